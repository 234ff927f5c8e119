/*
 * Binds the eight views CardDetail uses to its fields, and clears them again on unbind. For each
 * layout id, findRequiredView looks the view up in the source, and castView turns it into the
 * field's declared type. The quoted field description travels with both calls, so a missing or
 * mistyped view can be reported by field name. The ids come from the CardDetail layout, so that
 * layout must hold every one of them.
 */
package ots.tarotapp.freetarotreading.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.app.freetarotreading.R;
import com.google.android.gms.ads.AdView;

public class CardDetail$$ViewBinder<T extends CardDetail> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bottom_recycler_view, "field 'bottomList'");
    target.bottomList = finder.castView(view, R.id.bottom_recycler_view, "field 'bottomList'");
    view = finder.findRequiredView(source, R.id.reverse_image, "field 'reverseImage'");
    target.reverseImage = finder.castView(view, R.id.reverse_image, "field 'reverseImage'");
    view = finder.findRequiredView(source, R.id.reverse_text, "field 'reverseText'");
    target.reverseText = finder.castView(view, R.id.reverse_text, "field 'reverseText'");
    view = finder.findRequiredView(source, R.id.reverse_description, "field 'reverseDescription'");
    target.reverseDescription = finder.castView(view, R.id.reverse_description, "field 'reverseDescription'");
    view = finder.findRequiredView(source, R.id.up_right_description, "field 'upRightDescription'");
    target.upRightDescription = finder.castView(view, R.id.up_right_description, "field 'upRightDescription'");
    view = finder.findRequiredView(source, R.id.up_right_image, "field 'upRightImage'");
    target.upRightImage = finder.castView(view, R.id.up_right_image, "field 'upRightImage'");
    view = finder.findRequiredView(source, R.id.adView, "field 'adview'");
    target.adview = finder.castView(view, R.id.adView, "field 'adview'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
  }

  /**
   * Setting each field back to null drops the activity's references to its views; code that reads
   * these fields after unbind gets null.
   */
  @Override public void unbind(T target) {
    target.bottomList = null;
    target.reverseImage = null;
    target.reverseText = null;
    target.reverseDescription = null;
    target.upRightDescription = null;
    target.upRightImage = null;
    target.adview = null;
    target.scrollView = null;
  }
}
