/*
 * Binds DailyOverViewFragment's signDescription to the view with id signs_text found in the source
 * and casts it to the field's type. unbind sets the field back to null so no view reference
 * remains.
 */
package ots.tarotapp.freetarotreading.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.app.freetarotreading.R;

public class DailyOverViewFragment$$ViewBinder<T extends DailyOverViewFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.signs_text, "field 'signDescription'");
    target.signDescription = finder.castView(view, R.id.signs_text, "field 'signDescription'");
  }

  @Override public void unbind(T target) {
    target.signDescription = null;
  }
}
