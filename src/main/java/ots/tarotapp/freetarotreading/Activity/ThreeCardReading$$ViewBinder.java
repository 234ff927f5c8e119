/*
 * Connects ThreeCardReading's four view fields and its Next button to the inflated layout when
 * ButterKnife.bind runs, and clears the fields again on unbind. Each field is looked up by
 * resource id, then cast to the field's declared type; the quoted strings only label the lookup in
 * error messages.
 */
package ots.tarotapp.freetarotreading.Activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.app.freetarotreading.R;

public class ThreeCardReading$$ViewBinder<T extends ThreeCardReading> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent, so every bound field
    // is non-null once bind returns.
    view = finder.findRequiredView(source, R.id.question_edt, "field 'questionEdt'");
    target.questionEdt = finder.castView(view, R.id.question_edt, "field 'questionEdt'");
    view = finder.findRequiredView(source, R.id.input_layout_enter_question, "field 'questionInputLayout'");
    target.questionInputLayout = finder.castView(view, R.id.input_layout_enter_question, "field 'questionInputLayout'");
    view = finder.findRequiredView(source, R.id.three_card_reading_text, "field 'questionActivityQuotations'");
    target.questionActivityQuotations = finder.castView(view, R.id.three_card_reading_text, "field 'questionActivityQuotations'");
    view = finder.findRequiredView(source, R.id.adView, "field 'adview'");
    target.adview = finder.castView(view, R.id.adView, "field 'adview'");
    // Taps on the next view reach onNextClick through a debouncing listener, which drops rapid
    // repeat taps; unbind leaves this listener in place.
    view = finder.findRequiredView(source, R.id.next, "method 'onNextClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.onNextClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.questionEdt = null;
    target.questionInputLayout = null;
    target.questionActivityQuotations = null;
    target.adview = null;
  }
}
