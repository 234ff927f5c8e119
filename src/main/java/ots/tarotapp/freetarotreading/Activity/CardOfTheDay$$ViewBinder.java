/*
 * Binds CardOfTheDay's card image, name, description and banner ad views to its fields, and clears
 * them on unbind. Each layout id is looked up with findRequiredView and cast to the field's type
 * with castView. The quoted field description is passed along so that a failed lookup names the
 * field.
 */
package ots.tarotapp.freetarotreading.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.app.freetarotreading.R;
import com.google.android.gms.ads.AdView;

public class CardOfTheDay$$ViewBinder<T extends CardOfTheDay> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.card_image, "field 'cardImage'");
    target.cardImage = finder.castView(view, R.id.card_image, "field 'cardImage'");
    view = finder.findRequiredView(source, R.id.card_name, "field 'cardName'");
    target.cardName = finder.castView(view, R.id.card_name, "field 'cardName'");
    view = finder.findRequiredView(source, R.id.card_description, "field 'cardDescription'");
    target.cardDescription = finder.castView(view, R.id.card_description, "field 'cardDescription'");
    view = finder.findRequiredView(source, R.id.adView, "field 'adview'");
    target.adview = finder.castView(view, R.id.adView, "field 'adview'");
  }

  /**
   * Nulling the fields releases the activity's view references; they are unusable until bound
   * again.
   */
  @Override public void unbind(T target) {
    target.cardImage = null;
    target.cardName = null;
    target.cardDescription = null;
    target.adview = null;
  }
}
