/*
 * Drives the horoscope screens. A home tile opens the twelve-sign grid, and the chosen sign opens
 * either the tabbed feed screen or a tarot reading. Each feed page fetches JSON, stores it in
 * preferences under its category key together with an "is_" flag, and shows the chosen sign's
 * Description. The helpers collect the texts of views with id signs_text and parse the stored
 * JSON, so the assertions compare what is shown with what was saved. Further cases cover a failing
 * feed, a page whose host is destroyed during a request, the yearly data TimerService stores, and
 * both tarot readings with their share text.
 */
package ots.tarotapp.freetarotreading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.app.freetarotreading.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import ots.tarotapp.freetarotreading.Activity.BottomTabsActivity;
import ots.tarotapp.freetarotreading.Activity.HoroScopeActivity;
import ots.tarotapp.freetarotreading.Activity.HoroScopeReminder;
import ots.tarotapp.freetarotreading.Activity.HoroscopeTarotActivity;
import ots.tarotapp.freetarotreading.Activity.MainActivity;
import ots.tarotapp.freetarotreading.Services.TimerService;
import ots.tarotapp.freetarotreading.Utils.PrefsHelper;
import ots.tarotapp.freetarotreading.fragments.DailyOverViewFragment;

/**
 * The horoscope jobs, each from the home grid through the stand-in feed and card service.
 */
@RunWith(RobolectricTestRunner.class)
public class HoroscopeJobsTest {

    /** Picks a sign on the sign grid that the home tile opened. */
    private static <T extends Activity> T chooseSign(int tile, int sign, Class<T> screen) {
        // tile picks the home tile that opens the grid. sign is the grid row, counted from Aries
        // at 0, so 2 is Gemini, 4 is Leo and 11 is Pisces, as the titles asserted below show.
        // screen is the class expected to start next.
        HoroScopeActivity signs = AppHost.tile(AppHost.home(), tile, HoroScopeActivity.class);
        RecyclerView grid = signs.findViewById(R.id.signs_recycler_view);
        assertEquals(12, grid.getAdapter().getItemCount());
        AppHost.tapRow(grid, sign);
        return AppHost.next(signs, screen);
    }

    /** The texts of every horoscope page the screen holds now. */
    private static List<String> pages(View view) {
        List<String> texts = new ArrayList<>();
        // Recurses depth first through every ViewGroup and keeps only views with id signs_text, so
        // the texts of all pages attached now are gathered in tree order, not just the visible
        // one.
        if (view.getId() == R.id.signs_text) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(pages(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** The sign's text in the feed data stored under the category. */
    private static String stored(PrefsHelper prefs, String category, String sign) throws JSONException {
        // The stored value is an object whose SignsData array holds SignName and Description
        // pairs. A sign that is not listed gives null, and an empty or malformed value throws
        // JSONException.
        JSONArray signs = new JSONObject(prefs.getPref(category, "")).getJSONArray("SignsData");
        for (int i = 0; i < signs.length(); i++) {
            if (signs.getJSONObject(i).getString("SignName").equals(sign)) {
                return signs.getJSONObject(i).getString("Description");
            }
        }
        return null;
    }

    private static void showsStoredText(BottomTabsActivity tabs, String category, int tabCount) {
        PrefsHelper prefs = new PrefsHelper(tabs);
        // The feed's flag is stored just before its data.
        AppHost.waitFor(category, () -> prefs.getPref("is_" + category, false) && !prefs.getPref(category, "").isEmpty()
                && pages(tabs.getWindow().getDecorView()).contains(uncheckedStored(prefs, category)));
        // The tab counts are 9 daily, 5 weekly and 4 monthly, the same split as the feed keys in
        // ReminderJobsTest.FEEDS.
        assertEquals(tabCount, ((TabLayout) tabs.findViewById(R.id.tab_layout)).getTabCount());
    }

    private static String uncheckedStored(PrefsHelper prefs, String category) {
        try {
            // The sign is fixed to Leo because the only caller picks Leo. JSONException becomes an
            // AssertionError, so the lambda given to waitFor needs no checked exception.
            return stored(prefs, category, "Leo");
        } catch (JSONException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void aSignsHoroscopeTabsFetchStoreAndShowItsFeeds() throws JSONException {
        // Tile 1, row 4: Leo, opening BottomTabsActivity.
        BottomTabsActivity tabs = chooseSign(1, 4, BottomTabsActivity.class);
        PrefsHelper prefs = new PrefsHelper(tabs);
        assertEquals("Leo", prefs.getPref("choose_sign", ""));
        assertEquals("Leo", tabs.getSupportActionBar().getTitle());
        showsStoredText(tabs, "daily_overview", 9);
        // The stored entry starts with the sign and the period, so the daily feed answered for
        // Leo.
        assertTrue(stored(prefs, "daily_overview", "Leo").startsWith("Leo, today: "));

        BottomNavigationView navigation = tabs.findViewById(R.id.navigation);
        navigation.setSelectedItemId(R.id.navigation_dashboard);
        showsStoredText(tabs, "weekly_overview", 5);
        assertTrue(stored(prefs, "weekly_overview", "Leo").startsWith("Leo, this week: "));
        // Only the page on screen answers Share: the daily pages left with their section.
        shadowOf(tabs).clickMenuItem(R.id.action_share);
        assertEquals(stored(prefs, "weekly_overview", "Leo"), AppHost.shared(tabs));
        // Once the shared text has been read, no further started activity may remain.
        assertNull(shadowOf(tabs).getNextStartedActivity());
        navigation.setSelectedItemId(R.id.navigation_notifications);
        showsStoredText(tabs, "monthly_overview", 4);

        // Opened again, a page shows the stored data and fetches nothing.
        prefs.savePref("daily_overview", "{\"SignsData\":[{\"SignName\":\"Leo\",\"Description\":\"Kept text\"}]}");
        // Going back to the daily section must show the replaced preference. "Kept text" would
        // vanish if a fetch overwrote it.
        navigation.setSelectedItemId(R.id.navigation_home);
        AppHost.waitFor("the stored text", () -> pages(tabs.getWindow().getDecorView()).contains("Kept text"));

        shadowOf(tabs).clickMenuItem(R.id.action_share);
        assertEquals("Kept text", AppHost.shared(tabs));
        shadowOf(tabs).clickMenuItem(R.id.action_home);
        // Menu items: action_home starts MainActivity, and reminder starts HoroScopeReminder.
        assertEquals(MainActivity.class.getName(), shadowOf(tabs).getNextStartedActivity().getComponent().getClassName());
        shadowOf(tabs).clickMenuItem(R.id.reminder);
        assertEquals(HoroScopeReminder.class.getName(), shadowOf(tabs).getNextStartedActivity().getComponent().getClassName());
    }

    /** A daily page of the given feed, shown on its own screen. */
    private static DailyOverViewFragment page(FragmentActivity screen, String url) {
        // The bundle names the flag key, the data key and the url the page fetches. commitNow
        // attaches the page before this returns.
        Bundle feed = new Bundle();
        feed.putString("is_category", "is_daily_overview");
        feed.putString("category", "daily_overview");
        feed.putString("url", url);
        DailyOverViewFragment page = new DailyOverViewFragment();
        page.setArguments(feed);
        screen.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        return page;
    }

    @Test
    public void aPageWhoseFeedFailsClosesItsDialogStoresNothingAndFetchesAgainWhenShownAgain() {
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PrefsHelper prefs = new PrefsHelper(screen);
        // This url leads to a failing fetch, so the progress dialog must close and the flag must
        // stay false.
        DailyOverViewFragment page = page(screen, "daily-unknown.aspx");
        AppHost.waitFor("the failed fetch", () -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(prefs.getPref("is_daily_overview", false));

        // Detach then attach rebuilds the page's view. With nothing stored, the page shows its
        // dialog again and fetches a second time.
        screen.getSupportFragmentManager().beginTransaction().detach(page).commitNow();
        screen.getSupportFragmentManager().beginTransaction().attach(page).commitNow();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        AppHost.waitFor("the second failed fetch", () -> !ShadowDialog.getLatestDialog().isShowing());

        // A page whose screen turns or closes before the answer: the answer is stored, no crash.
        List<Throwable> crashes = new ArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // Work off the main thread that throws reaches the default handler, not the test. The
        // handler collects those throwables and is restored in finally.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            ActivityController<FragmentActivity> gone = Robolectric.buildActivity(FragmentActivity.class).setup();
            page(gone.get(), "daily-horoscope.aspx");
            gone.destroy();
            AppHost.waitFor("the answer", () -> !prefs.getPref("daily_overview", "").isEmpty());
            // The extra 300 ms lets any work the page does after storing run against the destroyed
            // screen before crashes is checked.
            long end = System.currentTimeMillis() + 300;
            AppHost.waitFor("the page's thread", () -> System.currentTimeMillis() > end);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
        assertEquals(new ArrayList<Throwable>(), crashes);
    }

    @Test
    public void theYearlyPageShowsTheSignsTextOfTheYear() {
        PrefsHelper prefs = new PrefsHelper(AppHost.home());
        // TimerService writes the yearly key that the yearly page reads. It is started by hand
        // because Robolectric runs no service on its own.
        Robolectric.buildService(TimerService.class).create().startCommand(0, 1);
        AppHost.waitFor("the yearly data", () -> prefs.isPrefExists("yearly_overview_2020"));

        // Row 2 is Gemini; navigation_dashboard1 switches to the yearly section.
        BottomTabsActivity tabs = chooseSign(1, 2, BottomTabsActivity.class);
        ((BottomNavigationView) tabs.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_dashboard1);
        AppHost.waitFor("the yearly page", () -> pages(tabs.getWindow().getDecorView())
                .contains("2020 keeps Gemini busy with learning; a new skill opens doors late in the year."));
    }

    @Test
    public void monthlyTarotShowsTheSignsTextAndSharesIt() {
        // Tile 10 opens monthly tarot and row 11 is Pisces. The text arrives later, hence the wait
        // on its length.
        HoroscopeTarotActivity reading = chooseSign(10, 11, HoroscopeTarotActivity.class);
        TextView text = reading.findViewById(R.id.tarotDescriptionTextView);
        AppHost.waitFor("the monthly reading", () -> text.length() > 0);
        assertEquals("Pisces", reading.getSupportActionBar().getTitle());
        assertTrue(text.getText().toString().startsWith("Pisces, this month: "));

        shadowOf(reading).clickMenuItem(R.id.action_share);
        // The share text is "Monthly Tarot Reading : ", the sign, a blank line, then the shown
        // text.
        assertEquals("Monthly Tarot Reading : Pisces\n\n" + text.getText(), AppHost.shared(reading));
    }

    @Test
    public void yearlyTarotShowsTheSignsTextAndSharesIt() {
        // Tile 11 opens yearly tarot. Here the text is checked at once with no wait, so it must be
        // set during setup.
        HoroscopeTarotActivity reading = chooseSign(11, 2, HoroscopeTarotActivity.class);
        TextView text = reading.findViewById(R.id.tarotDescriptionTextView);
        assertEquals("Gemini", reading.getSupportActionBar().getTitle());
        assertEquals("The Lovers guide your year: a clear choice made with the heart opens new doors.", text.getText().toString());

        shadowOf(reading).clickMenuItem(R.id.action_share);
        assertEquals("Yearly Tarot Reading : Gemini\n\n" + text.getText(), AppHost.shared(reading));
    }
}
