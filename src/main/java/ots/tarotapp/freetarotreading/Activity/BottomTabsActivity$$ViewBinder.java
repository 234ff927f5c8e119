/*
 * ButterKnife binder for BottomTabsActivity: bind finds the required R.id.adView view in source
 * and casts it into the adview field, failing with the quoted field description if the layout
 * lacks it, and unbind sets that field back to null.
 */
package ots.tarotapp.freetarotreading.Activity;

import android.view.View;

import butterknife.ButterKnife;

import com.app.freetarotreading.R;

public class BottomTabsActivity$$ViewBinder<T extends BottomTabsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.adView, "field 'adview'");
    target.adview = finder.castView(view, R.id.adView, "field 'adview'");
  }

  @Override public void unbind(T target) {
    target.adview = null;
  }
}
