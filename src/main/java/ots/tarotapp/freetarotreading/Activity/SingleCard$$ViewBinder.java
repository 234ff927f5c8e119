/*
 * Connects a SingleCard screen to its layout: bind casts the card back, card face, name label and
 * ad view into the target's fields and sends clicks on the card back and on the next view to the
 * target's singleCard and next methods; unbind only clears the four fields.
 */
package ots.tarotapp.freetarotreading.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.app.freetarotreading.R;
import com.google.android.gms.ads.AdView;

public class SingleCard$$ViewBinder<T extends SingleCard> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.singleCard, "field 'singleCard' and method 'singleCard'");
    target.singleCard = finder.castView(view, R.id.singleCard, "field 'singleCard'");
    // ButterKnife's debouncing listener drops a further click that arrives before its posted
    // re-enable runs, so one tap calls singleCard once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.singleCard();
      }
    });
    view = finder.findRequiredView(source, R.id.singleCard1, "field 'singleCardFace'");
    target.singleCardFace = finder.castView(view, R.id.singleCard1, "field 'singleCardFace'");
    view = finder.findRequiredView(source, R.id.single_card_name, "field 'singleCardName'");
    target.singleCardName = finder.castView(view, R.id.single_card_name, "field 'singleCardName'");
    view = finder.findRequiredView(source, R.id.adView, "field 'adview'");
    target.adview = finder.castView(view, R.id.adView, "field 'adview'");
    // The next view is looked up only to attach the click; no field holds it.
    view = finder.findRequiredView(source, R.id.next, "method 'next'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.next();
      }
    });
  }

  @Override public void unbind(T target) {
    target.singleCard = null;
    target.singleCardFace = null;
    target.singleCardName = null;
    target.adview = null;
  }
}
