/*
 * Binds HoroscopeTarotActivity's banner ad and description text fields to views found by id,
 * casting each view to its field's type. unbind sets both fields back to null. The quoted field
 * name in each call is the label ButterKnife uses when it reports a missing view.
 */
package ots.tarotapp.freetarotreading.Activity;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.app.freetarotreading.R;
import com.google.android.gms.ads.AdView;

public class HoroscopeTarotActivity$$ViewBinder<T extends HoroscopeTarotActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with an error naming 'adview' when the layout has no R.id.adView,
        // instead of leaving the field null.
        target.adview = finder.castView(finder.findRequiredView(source, R.id.adView, "field 'adview'"), R.id.adView, "field 'adview'");
        target.descriptionTextView = finder.castView(finder.findRequiredView(source, R.id.tarotDescriptionTextView, "field 'descriptionTextView'"), R.id.tarotDescriptionTextView, "field 'descriptionTextView'");
    }

    @Override
    public void unbind(T target) {
        target.adview = null;
        target.descriptionTextView = null;
    }
}
