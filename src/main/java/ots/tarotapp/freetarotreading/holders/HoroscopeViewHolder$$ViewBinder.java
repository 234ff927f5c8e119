/*
 * Binds HoroscopeViewHolder's image to the view with id image found in the source and casts it to
 * the field's type. unbind sets the field back to null.
 */
package ots.tarotapp.freetarotreading.holders;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.app.freetarotreading.R;

public class HoroscopeViewHolder$$ViewBinder<T extends HoroscopeViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
  }

  @Override public void unbind(T target) {
    target.image = null;
  }
}
