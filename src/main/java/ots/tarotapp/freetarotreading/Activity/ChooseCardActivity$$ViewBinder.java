/*
 * Wires the views of a ChooseCardActivity layout into its fields and routes taps to its methods.
 * bind looks up each id in source through the finder, casts the view to the field's type and
 * stores it on target. The three card backs and the next button also get click listeners that call
 * the target method of the same name. unbind clears each field that bind set.
 */
package ots.tarotapp.freetarotreading.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.app.freetarotreading.R;
import com.google.android.gms.ads.AdView;

public class ChooseCardActivity$$ViewBinder<T extends ChooseCardActivity>
	implements ButterKnife.ViewBinder<T> {
	@Override
	@SuppressWarnings("unchecked")
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails with an error if the layout has no view with this id, and the
		// text argument names the expected field and method so that error points at what was
		// missing.
		view = finder.findRequiredView(source, R.id.pastCard, "field 'pastCard' and method 'pastCard'");
		// castView converts the found View to the field's declared type, here ImageView, so a
		// layout view of another type fails at this step rather than at first use.
		target.pastCard = finder.castView(view, R.id.pastCard, "field 'pastCard'");
		// The listener captures the final target, so each tap calls target.pastCard(). The
		// debouncing base class drops repeat taps that arrive before the first one has been
		// handled.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.pastCard();
			}
		});
		// pastCardFace gets no click listener. Only the back view receives taps.
		view = finder.findRequiredView(source, R.id.pastCard1, "field 'pastCardFace'");
		target.pastCardFace = finder.castView(view, R.id.pastCard1, "field 'pastCardFace'");
		view = finder.findRequiredView(source, R.id.current_card,
				"field 'currentCard' and method 'currentCard'");
		target.currentCard = finder.castView(view, R.id.current_card, "field 'currentCard'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.currentCard();
			}
		});
		view = finder.findRequiredView(source, R.id.current_card1, "field 'currentCardFace'");
		target.currentCardFace = finder.castView(view, R.id.current_card1, "field 'currentCardFace'");
		view = finder.findRequiredView(source, R.id.future_Card,
				"field 'futureCard' and method 'futureCard'");
		target.futureCard = finder.castView(view, R.id.future_Card, "field 'futureCard'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.futureCard();
			}
		});
		view = finder.findRequiredView(source, R.id.future_Card1, "field 'futureCardFace'");
		target.futureCardFace = finder.castView(view, R.id.future_Card1, "field 'futureCardFace'");
		view = finder.findRequiredView(source, R.id.next_choose_card,
				"field 'chooseCardNext' and method 'chooseCardNext'");
		// chooseCardNext is cast to Button and is the fourth view given a listener. Its handler
		// opens the result screen.
		target.chooseCardNext = finder.castView(view, R.id.next_choose_card,
				"field 'chooseCardNext'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.chooseCardNext();
			}
		});
		view = finder.findRequiredView(source, R.id.pastCardName, "field 'pastCardName'");
		target.pastCardName = finder.castView(view, R.id.pastCardName, "field 'pastCardName'");
		view = finder.findRequiredView(source, R.id.currentCardName, "field 'currentCardName'");
		target.currentCardName = finder.castView(view, R.id.currentCardName, "field 'currentCardName'");
		view = finder.findRequiredView(source, R.id.futureCardName, "field 'futureCardName'");
		target.futureCardName = finder.castView(view, R.id.futureCardName, "field 'futureCardName'");
		// The ad view is bound like the name labels, with no listener, and the activity loads and
		// manages the ad itself.
		view = finder.findRequiredView(source, R.id.adView, "field 'adview'");
		target.adview = finder.castView(view, R.id.adView, "field 'adview'");
	}

	@Override
	public void unbind(T target) {
		// Nulls the same fields bind set, in the same order. The listeners attached in bind stay
		// on the views.
		target.pastCard = null;
		target.pastCardFace = null;
		target.currentCard = null;
		target.currentCardFace = null;
		target.futureCard = null;
		target.futureCardFace = null;
		target.chooseCardNext = null;
		target.pastCardName = null;
		target.currentCardName = null;
		target.futureCardName = null;
		target.adview = null;
	}
}
