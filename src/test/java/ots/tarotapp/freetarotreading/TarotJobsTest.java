/*
 * Walks the tarot screens from the home tiles. These are card of the day, card meanings (Major
 * Arcana and suit lists leading to CardDetail), the one-card reading, and six three-card readings
 * that go from question to card choice to result. Screens fetch behind a progress dialog. The
 * tests wait for an answer to fill a view, then check texts, images, a 180 degree turn for
 * reversed cards, and share texts. Further cases cover a suit the service lacks, screens destroyed
 * during a request, an empty question, and no active network.
 */
package ots.tarotapp.freetarotreading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.freetarotreading.R;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ots.tarotapp.freetarotreading.Activity.CardDetail;
import ots.tarotapp.freetarotreading.Activity.CardOfTheDay;
import ots.tarotapp.freetarotreading.Activity.ChooseCardActivity;
import ots.tarotapp.freetarotreading.Activity.ChooseCardResult;
import ots.tarotapp.freetarotreading.Activity.HoroscopeTarotActivity;
import ots.tarotapp.freetarotreading.Activity.MainActivity;
import ots.tarotapp.freetarotreading.Activity.Major_Arcana;
import ots.tarotapp.freetarotreading.Activity.SingleCard;
import ots.tarotapp.freetarotreading.Activity.TarotCardMeaning;
import ots.tarotapp.freetarotreading.Activity.ThreeCardReading;
import ots.tarotapp.freetarotreading.Utils.PrefsHelper;

/**
 * The tarot jobs, each from the home grid through the stand-in card service.
 */
@RunWith(RobolectricTestRunner.class)
public class TarotJobsTest {

    @Test
    public void cardOfTheDayShowsTheDaysCardAndSharesIt() {
        // Tile 0 opens card of the day. The card name is filled only when the answer arrives.
        CardOfTheDay screen = AppHost.tile(AppHost.home(), 0, CardOfTheDay.class);
        TextView name = screen.findViewById(R.id.card_name);
        TextView text = screen.findViewById(R.id.card_description);
        AppHost.waitFor("the card of the day", () -> name.length() > 0);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The description begins with "Today " and the name less " Reverse". For example, "The
        // Star Reverse" must begin "Today The Star".
        assertTrue(text.getText().toString().startsWith("Today " + name.getText().toString().replace(" Reverse", "")));
        ImageView image = screen.findViewById(R.id.card_image);
        assertNotNull(image.getBackground());
        // A reversed card's image is turned 180 degrees and an upright one 0. A delta of 0 demands
        // the exact value.
        assertEquals(name.getText().toString().contains("Reverse") ? 180f : 0f, image.getRotation(), 0);

        shadowOf(screen).clickMenuItem(R.id.action_share);
        // Share text: "Card of the day : ", the name, a blank line, then the description.
        assertEquals("Card of the day : " + name.getText() + "\n\n" + text.getText(), AppHost.shared(screen));
    }

    @Test
    public void cardMeaningsOpenTheMajorArcanaAndACardThatSwapsWithTheBottomList() throws Exception {
        TarotCardMeaning meanings = AppHost.tile(AppHost.home(), 2, TarotCardMeaning.class);
        // Row 0 of the meanings list opens the Major Arcana.
        AppHost.tapRow(meanings.findViewById(R.id.recycler_view), 0);
        Major_Arcana major = AppHost.next(meanings, Major_Arcana.class);
        RecyclerView cards = major.findViewById(R.id.recycler_view);
        AppHost.waitFor("the Major Arcana", () -> cards.getAdapter() != null);
        assertEquals(22, cards.getAdapter().getItemCount());

        // Row 1 is The Magician. CardDetail is built from the intent Major_Arcana started.
        AppHost.tapRow(cards, 1);
        Intent intent = shadowOf(major).getNextStartedActivity();
        ActivityController<CardDetail> controller = Robolectric.buildActivity(CardDetail.class, intent).setup();
        CardDetail detail = controller.get();
        assertEquals("The Magician", detail.getSupportActionBar().getTitle());
        assertTrue(((TextView) detail.findViewById(R.id.up_right_description)).getText().toString().startsWith("Upright, The Magician"));
        assertTrue(((TextView) detail.findViewById(R.id.reverse_description)).getText().toString().startsWith("Reversed, The Magician"));
        assertEquals(180f, detail.findViewById(R.id.reverse_image).getRotation(), 0);
        RecyclerView bottom = detail.findViewById(R.id.bottom_recycler_view);
        // The strip holds the deck less the card on screen: 22 − 1 = 21.
        assertEquals(21, bottom.getAdapter().getItemCount());

        // A card of the bottom list comes in on the same screen (singleTop), the Magician goes back.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TOP, detail.getPackageManager().getActivityInfo(detail.getComponentName(), 0).launchMode);
        AppHost.tapRow(bottom, 0);
        controller.newIntent(shadowOf(detail).getNextStartedActivity());
        assertEquals("The Fool", detail.getSupportActionBar().getTitle());
        assertTrue(((TextView) detail.findViewById(R.id.up_right_description)).getText().toString().startsWith("Upright, The Fool"));
        // The count is unchanged: The Fool leaves the strip and The Magician goes back into it.
        assertEquals(21, bottom.getAdapter().getItemCount());

        shadowOf(detail).clickMenuItem(R.id.action_share);
        // The share text opens with the "Up Right : " label and the upright description of the
        // card now shown.
        assertTrue(AppHost.shared(detail).startsWith("Up Right : \n\n Upright, The Fool"));

        // The shown card goes back to its place in the deck, whether the tapped one lies before
        // or after it: the strip stays in deck order, less the card on screen.
        String[] deck = {"The Fool", "The Magician", "The High Priestess", "The Empress", "The Emperor", "The Hierophant"};
        // taps are the strip rows tapped between steps, and shown is the deck index on screen at
        // each step. Trace: Fool (0); tap row 2, Empress (3), strip Fool, Magician, High
        // Priestess, Emperor, Hierophant; tap row 3, Emperor (4), strip ends Empress, Hierophant.
        int[] taps = {2, 3};
        int[] shown = {0, 3, 4};
        for (int step = 0; step < shown.length; step++) {
            if (step > 0) {
                AppHost.tapRow(bottom, taps[step - 1]);
                controller.newIntent(shadowOf(detail).getNextStartedActivity());
            }
            assertEquals(deck[shown[step]], detail.getSupportActionBar().getTitle());
            // Row r shows deck[r] before the gap left by the shown card and deck[r + 1] after it.
            // Five rows cover both sides of each gap.
            for (int row = 0; row < 5; row++) {
                assertEquals(deck[row < shown[step] ? row : row + 1], AppHost.rowText(bottom, row));
            }
        }
    }

    @Test
    public void aSuitRowOpensThatSuitsCardsAndDescription() {
        TarotCardMeaning meanings = AppHost.tile(AppHost.home(), 2, TarotCardMeaning.class);
        // Row 4 is the Suit of Pentacles. Its title is upper case, while its description starts in
        // lower case.
        AppHost.tapRow(meanings.findViewById(R.id.recycler_view), 4);
        Major_Arcana suit = AppHost.next(meanings, Major_Arcana.class);
        RecyclerView cards = suit.findViewById(R.id.recycler_view);
        AppHost.waitFor("the suit", () -> cards.getAdapter() != null);
        assertEquals("SUIT OF PENTACLES", suit.getSupportActionBar().getTitle());
        assertTrue(((TextView) suit.findViewById(R.id.major_arcana_text)).getText().toString().startsWith("suit of pentacles"));
        // Fourteen cards, the Ace first.
        assertEquals(14, cards.getAdapter().getItemCount());
        assertEquals("Ace of Pentacles", AppHost.rowText(cards, 0));

        // The last card, then the first from the strip: the last goes back to the strip's end.
        List<CharSequence> deck = new ArrayList<>();
        // Records rows 1 to 13 before any tap: the suit less the Ace, in order. This is the strip
        // expected once the Ace is shown.
        for (int i = 1; i < 14; i++) {
            deck.add(AppHost.rowText(cards, i));
        }
        // Opening card 13 leaves a strip of the Ace and rows 1 to 12. Tapping strip row 0 shows
        // the Ace and puts card 13 back at the strip's end.
        AppHost.tapRow(cards, 13);
        ActivityController<CardDetail> controller = Robolectric.buildActivity(CardDetail.class, shadowOf(suit).getNextStartedActivity()).setup();
        RecyclerView strip = controller.get().findViewById(R.id.bottom_recycler_view);
        AppHost.tapRow(strip, 0);
        controller.newIntent(shadowOf(controller.get()).getNextStartedActivity());
        assertEquals("Ace of Pentacles", controller.get().getSupportActionBar().getTitle());
        for (int i = 0; i < 13; i++) {
            assertEquals(deck.get(i), AppHost.rowText(strip, i));
        }
    }

    @Test
    public void aSuitTheServiceLacksClosesTheDialogWithTheNetworkError() {
        // Builds by hand the extras Major_Arcana reads under "bundle": Type, title and index.
        Bundle bundle = new Bundle();
        bundle.putString("Type", "minor");
        bundle.putString("title", "SUIT OF CUPS");
        bundle.putInt("index", 4);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Major_Arcana.class).putExtra("bundle", bundle);
        Major_Arcana suit = Robolectric.buildActivity(Major_Arcana.class, intent).setup().get();
        AppHost.waitFor("the dialog to close", () -> !ShadowDialog.getLatestDialog().isShowing());
        // On a failed fetch the dialog closes, network_error is toasted and no adapter is set.
        assertEquals(suit.getString(R.string.network_error), ShadowToast.getTextOfLatestToast());
        assertNull(((RecyclerView) suit.findViewById(R.id.recycler_view)).getAdapter());
    }

    @Test
    public void aScreenLeftWhileItsRequestRunsClosesItsDialogAndDropsTheAnswer() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        new PrefsHelper(context).savePref("choose_sign", "Leo");
        Bundle major = new Bundle();
        major.putString("Type", "major");
        Intent[] screens = {new Intent(context, CardOfTheDay.class), new Intent(context, SingleCard.class),
                new Intent(context, Major_Arcana.class).putExtra("bundle", major),
                new Intent(context, HoroscopeTarotActivity.class).putExtra("type", 9)};
        // In the same order as screens, each predicate tells whether that screen's answer reached
        // its views. All must stay false.
        List<Predicate<Activity>> answered = List.of(
                screen -> ((TextView) screen.findViewById(R.id.card_name)).length() > 0,
                screen -> screen.findViewById(R.id.singleCard1).getBackground() != null,
                screen -> ((RecyclerView) screen.findViewById(R.id.recycler_view)).getAdapter() != null,
                screen -> ((TextView) screen.findViewById(R.id.tarotDescriptionTextView)).length() > 0);
        List<Activity> left = new ArrayList<>();
        for (Intent intent : screens) {
            // The screen turns or closes while its request is under way.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).create();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            controller.destroy();
            assertFalse(intent.getComponent().getShortClassName(), dialog.isShowing());
            left.add(controller.get());
        }
        // A reading's question screen, its Next tapped: its dialog closes too.
        ActivityController<ThreeCardReading> question = Robolectric.buildActivity(ThreeCardReading.class,
                new Intent(context, ThreeCardReading.class).putExtra("type", 2)).setup();
        ((EditText) question.get().findViewById(R.id.question_edt)).setText("Will it go well?");
        question.get().findViewById(R.id.next).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        question.pause().stop().destroy();
        assertFalse(dialog.isShowing());

        // Long enough for every answer to come back.
        long end = System.currentTimeMillis() + 1500;
        AppHost.waitFor("the answers", () -> System.currentTimeMillis() > end);
        for (int i = 0; i < left.size(); i++) {
            assertFalse(left.get(i).getLocalClassName(), answered.get(i).test(left.get(i)));
        }
        // A dropped answer must not show an error toast either.
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void oneCardReadingTurnsTheCardThenShowsItsMeaning() {
        // Tile 3 opens the one-card reading. The card's image is set once the answer arrives.
        SingleCard screen = AppHost.tile(AppHost.home(), 3, SingleCard.class);
        ImageView face = screen.findViewById(R.id.singleCard1);
        AppHost.waitFor("the card", () -> face.getBackground() != null);

        // Next before the card is turned gives a toast and starts nothing.
        AppHost.click(screen.findViewById(R.id.next));
        assertEquals("Please select the card first", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());

        AppHost.click(screen.findViewById(R.id.singleCard));
        // The turn is awaited; afterwards the face and the card name are both visible.
        AppHost.waitFor("the flip", () -> face.getVisibility() == View.VISIBLE);
        TextView name = screen.findViewById(R.id.single_card_name);
        assertEquals(View.VISIBLE, name.getVisibility());

        AppHost.click(screen.findViewById(R.id.next));
        CardDetail detail = AppHost.next(screen, CardDetail.class);
        assertEquals(name.getText(), detail.getSupportActionBar().getTitle());
        // The upright text starts with the name and " speaks of", which is 10 characters long,
        // hence the name's length plus 10.
        assertEquals(name.getText() + " speaks of", ((TextView) detail.findViewById(R.id.up_right_description)).getText().toString().substring(0, name.length() + 10));
        // Opened from a single reading, CardDetail hides the reversed text and the strip.
        assertEquals(View.GONE, detail.findViewById(R.id.reverse_description).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.bottom_recycler_view).getVisibility());
    }

    @Test
    public void eachReadingFetchesItsCardsRevealsThemAndShowsItsTexts() {
        MainActivity home = AppHost.home();
        // Tiles 4 to 9 line up by index with the titles and with the past-text openings of the six
        // readings.
        int[] tiles = {4, 5, 6, 7, 8, 9};
        String[] titles = {"Three Card Reading", "Love Tarot Reading", "Career Tarot Reading",
                "Money Tarot Reading", "Health Tarot Reading", "State of Mind Tarot Reading"};
        String[] texts = {"Past: ", "Past: In love, ", "Past: In your career, ", "Past: With money, ",
                "Past: For your health, ", "Past: In your mind, "};
        for (int i = 0; i < tiles.length; i++) {
            ThreeCardReading question = AppHost.tile(home, tiles[i], ThreeCardReading.class);
            ((EditText) question.findViewById(R.id.question_edt)).setText("Will it go well?");
            AppHost.click(question.findViewById(R.id.next));
            // The question screen starts ChooseCardActivity only after its fetch answers, hence
            // the wait.
            AppHost.waitFor(titles[i], () -> shadowOf(question).peekNextStartedActivity() != null);
            ChooseCardActivity choose = AppHost.next(question, ChooseCardActivity.class);
            assertEquals(titles[i], choose.getSupportActionBar().getTitle());

            int[] backs = {R.id.pastCard, R.id.current_card, R.id.future_Card};
            int[] names = {R.id.pastCardName, R.id.currentCardName, R.id.futureCardName};
            // Next stays hidden until all three backs are tapped, and each tap must fill that
            // card's name.
            for (int card = 0; card < 3; card++) {
                assertEquals(View.GONE, choose.findViewById(R.id.next_choose_card).getVisibility());
                AppHost.click(choose.findViewById(backs[card]));
                assertTrue(((TextView) choose.findViewById(names[card])).length() > 0);
            }
            assertEquals(View.VISIBLE, choose.findViewById(R.id.next_choose_card).getVisibility());

            AppHost.click(choose.findViewById(R.id.next_choose_card));
            ChooseCardResult result = AppHost.next(choose, ChooseCardResult.class);
            assertEquals("Will it go well?", ((TextView) result.findViewById(R.id.question_text)).getText().toString());
            TextView past = result.findViewById(R.id.past_description);
            assertTrue(past.getText().toString(), past.getText().toString().startsWith(texts[i]));
            assertTrue(((TextView) result.findViewById(R.id.future_description)).getText().toString().startsWith("Future: "));
            // The past card's name on the result equals the one revealed on the choice screen, so
            // the drawn cards carry through.
            assertEquals(((TextView) choose.findViewById(R.id.pastCardName)).getText(),
                    ((TextView) result.findViewById(R.id.past_name)).getText());
        }
    }

    @Test
    public void aReadingWithoutAQuestionShowsTheFieldErrorAndSendsNothing() {
        ThreeCardReading question = AppHost.tile(AppHost.home(), 4, ThreeCardReading.class);
        TextInputLayout field = question.findViewById(R.id.input_layout_enter_question);
        // An empty question and an all-space question are both refused, so spaces alone do not
        // count as a question.
        for (String typed : new String[]{"", "   "}) {
            ((EditText) question.findViewById(R.id.question_edt)).setText(typed);
            AppHost.click(question.findViewById(R.id.next));
            assertEquals("Please enter your question first", field.getError());
            // getLatestDialog is null when no dialog has been shown yet, hence the null check.
            assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        }
        ((EditText) question.findViewById(R.id.question_edt)).setText("Why?");
        // Typing new text clears the field error without a click, and still nothing has started.
        assertNull(field.getError());
        assertNull(shadowOf(question).getNextStartedActivity());
    }

    @Test
    public void withoutNetworkTheCardScreensShowTheInternetMessage() {
        MainActivity home = AppHost.home();
        // A null active network makes the app see no connection.
        shadowOf((ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        String message = home.getString(R.string.internet_message);

        SingleCard single = AppHost.tile(home, 3, SingleCard.class);
        assertEquals(message, ShadowToast.getTextOfLatestToast());
        // The one-card screen toasts the message and finishes at once.
        assertTrue(single.isFinishing());

        // The toast is reset, so each check sees only the toast of its own screen.
        ShadowToast.reset();
        TarotCardMeaning meanings = AppHost.tile(home, 2, TarotCardMeaning.class);
        AppHost.tapRow(meanings.findViewById(R.id.recycler_view), 0);
        Major_Arcana major = AppHost.next(meanings, Major_Arcana.class);
        assertEquals(message, ShadowToast.getTextOfLatestToast());
        // Major_Arcana, opened from the meanings list, does the same: it toasts and finishes.
        assertTrue(major.isFinishing());

        ShadowToast.reset();
        ThreeCardReading question = AppHost.tile(home, 5, ThreeCardReading.class);
        ((EditText) question.findViewById(R.id.question_edt)).setText("Will it go well?");
        AppHost.click(question.findViewById(R.id.next));
        assertEquals(message, ShadowToast.getTextOfLatestToast());
        // The question screen stays open with its text kept, and Next starts nothing.
        assertEquals("Will it go well?", ((EditText) question.findViewById(R.id.question_edt)).getText().toString());
        assertNull(shadowOf(question).getNextStartedActivity());
    }
}
