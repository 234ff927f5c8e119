/*
 * Binds BottomListHolder's cardName to the view with id cardName found in the source and casts it
 * to the field's type. unbind sets the field to null.
 */
package ots.tarotapp.freetarotreading.holders;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.app.freetarotreading.R;

public class BottomListHolder$$ViewBinder<T extends BottomListHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cardName, "field 'cardName'");
    target.cardName = finder.castView(view, R.id.cardName, "field 'cardName'");
  }

  @Override public void unbind(T target) {
    target.cardName = null;
  }
}
