/*
 * Connects a Major_Arcana screen to its layout: bind finds the recycler view, the heading text and
 * the ad view by id in the given source and casts each into the matching target field, while
 * unbind sets those three fields back to null.
 */
package ots.tarotapp.freetarotreading.Activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.app.freetarotreading.R;
import com.google.android.gms.ads.AdView;

public class Major_Arcana$$ViewBinder<T extends Major_Arcana> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'rcView'");
    target.rcView = finder.castView(view, R.id.recycler_view, "field 'rcView'");
    view = finder.findRequiredView(source, R.id.major_arcana_text, "field 'majorArcanaText'");
    target.majorArcanaText = finder.castView(view, R.id.major_arcana_text, "field 'majorArcanaText'");
    view = finder.findRequiredView(source, R.id.adView, "field 'adview'");
    target.adview = finder.castView(view, R.id.adView, "field 'adview'");
  }

  /**
   * After this the target no longer holds its views.
   */
  @Override public void unbind(T target) {
    target.rcView = null;
    target.majorArcanaText = null;
    target.adview = null;
  }
}
