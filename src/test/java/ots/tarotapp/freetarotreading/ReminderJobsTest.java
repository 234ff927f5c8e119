/*
 * Drives the drawer, the reminder settings screen, the feedback form and the work the system
 * starts: an alarm firing, the BOOT_COMPLETED broadcast, the job it schedules and TimerService's
 * background refresh. After each screen that changes reminders, AlarmService is run through
 * AppHost.runAlarmService, and the result is read from ShadowAlarmManager. Refreshes are checked
 * through the preference keys in FEEDS, each with its "is_" flag and its JSON. What a firing does
 * depends on the first_launch, choose_reminder_sign and from_alarm preferences.
 */
package ots.tarotapp.freetarotreading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TimePicker;


import com.app.freetarotreading.R;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ots.tarotapp.freetarotreading.Activity.BottomTabsActivity;
import ots.tarotapp.freetarotreading.Activity.Feedback_Page;
import ots.tarotapp.freetarotreading.Activity.HoroScopeReminder;
import ots.tarotapp.freetarotreading.Activity.MainActivity;
import ots.tarotapp.freetarotreading.Activity.Splash;
import ots.tarotapp.freetarotreading.Services.AlarmJobService;
import ots.tarotapp.freetarotreading.Services.TimerService;
import ots.tarotapp.freetarotreading.Utils.PrefsHelper;

/**
 * The drawer, the reminder and the jobs Android starts: the alarm, the boot broadcast, the boot
 * job and the background refresh.
 */
@RunWith(RobolectricTestRunner.class)
public class ReminderJobsTest {

    /**
     * Eighteen feed keys: nine daily, five weekly and four monthly. After a refresh, each must
     * have its "is_" flag set and hold JSON for the sign.
     */
    private static final String[] FEEDS = {"daily_overview", "daily_horoscope", "daily_single_love",
            "daily_couple_love", "daily_finance", "daily_career", "daily_beauty", "daily_teen", "daily_flirt",
            "weekly_overview", "weekly_romantic", "weekly_business", "weekly_travel", "weekly_flirt",
            "monthly_overview", "monthly_romantic", "monthly_business", "monthly_fitness"};

    private static ShadowAlarmManager alarms() {
        // Uses the application's AlarmManager, so alarms set from any screen or service show in
        // one shadow.
        Context context = RuntimeEnvironment.getApplication();
        return shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
    }

    private static void tapDrawerRow(MainActivity home, int row) {
        ListView drawer = home.findViewById(R.id.drawer_list);
        // Builds the row's view straight from the adapter, with no view to reuse, and clicks it,
        // so the drawer need not be opened or laid out.
        AppHost.click(drawer.getAdapter().getView(row, null, drawer));
    }

    @Test
    public void drawerRowsOpenReminderFeedbackShareAndPrivacy() {
        MainActivity home = AppHost.home();
        // AlarmService intents started by MainActivity are run here, so the reminder alarm exists
        // before the drawer is used.
        AppHost.runAlarmService(home);
        tapDrawerRow(home, 0);
        assertEquals(HoroScopeReminder.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        tapDrawerRow(home, 1);
        assertEquals(Feedback_Page.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        tapDrawerRow(home, 2);
        // Row 2 shares a text, and row 3 shows a privacy dialog that btnOk closes.
        assertTrue(AppHost.shared(home).startsWith("I am using the Tarot Reading app"));
        tapDrawerRow(home, 3);
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        AppHost.click(privacy.findViewById(R.id.btnOk));
        assertFalse(privacy.isShowing());
    }

    @Test
    public void reminderSettingsAreShownSavedAndRescheduleTheAlarm() {
        MainActivity home = AppHost.home();
        AppHost.runAlarmService(home);
        HoroScopeReminder reminder = Robolectric.buildActivity(HoroScopeReminder.class).setup().get();
        TimePicker time = reminder.findViewById(R.id.reminder_time);
        Spinner sign = reminder.findViewById(R.id.reminder_sign);
        Switch status = reminder.findViewById(R.id.reminder_switch);
        // A fresh screen shows the first-run defaults: 08:00, on, Aries.
        assertEquals(8, time.getHour());
        assertEquals(0, time.getMinute());
        assertTrue(status.isChecked());
        assertEquals("Aries", sign.getSelectedItem());

        time.setHour(21);
        time.setMinute(30);
        // Spinner position 5 is Virgo, counting from Aries at 0.
        sign.setSelection(5);
        AppHost.click(reminder.findViewById(R.id.save_reminder));
        // Saving starts AlarmService with the new settings. Running it replaces the old alarm, so
        // exactly one remains, at 21:30.
        AppHost.runAlarmService(reminder);
        PrefsHelper prefs = new PrefsHelper(reminder);
        assertEquals(21, prefs.getPref("remindersHours", -1));
        assertEquals(30, prefs.getPref("remindersMinutes", -1));
        assertEquals("Virgo", prefs.getPref("choose_reminder_sign", ""));
        assertEquals(1, alarms().getScheduledAlarms().size());
        // The trigger time is converted in the default time zone, so its hour and minute compare
        // directly with what was picked.
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarms().peekNextScheduledAlarm().getTriggerAtMs());
        assertEquals(21, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, at.get(Calendar.MINUTE));

        // A second screen loads the saved 21:30. Turning the switch off and saving must leave no
        // alarm at all.
        HoroScopeReminder again = Robolectric.buildActivity(HoroScopeReminder.class).setup().get();
        assertEquals(21, ((TimePicker) again.findViewById(R.id.reminder_time)).getHour());
        ((Switch) again.findViewById(R.id.reminder_switch)).setChecked(false);
        AppHost.click(again.findViewById(R.id.save_reminder));
        AppHost.runAlarmService(again);
        assertFalse(prefs.getPref("remindersStatus", true));
        assertTrue(alarms().getScheduledAlarms().isEmpty());
    }

    @Test
    public void feedbackRefusesAnEmptyMessageAndHandsOneToAnEmailApp() {
        Feedback_Page feedback = Robolectric.buildActivity(Feedback_Page.class).setup().get();
        EditText message = feedback.findViewById(R.id.feedback_edt);
        AppHost.click(feedback.findViewById(R.id.send_feedback));
        // An empty message sets the field's error and starts no activity.
        assertEquals("Please write your feedback first", message.getError());
        assertNull(shadowOf(feedback).getNextStartedActivity());

        message.setText("Lovely readings");
        AppHost.click(feedback.findViewById(R.id.send_feedback));
        Intent chooser = shadowOf(feedback).getNextStartedActivity();
        // The started activity is a chooser. The email intent inside EXTRA_INTENT carries the
        // message/rfc822 type and the typed text.
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", email.getType());
        assertEquals("Lovely readings", email.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void theDailyReminderOpensTheReminderSignsHoroscopeAndRefreshesEveryFeed() throws Exception {
        MainActivity home = AppHost.home();
        AppHost.runAlarmService(home);
        PrefsHelper prefs = new PrefsHelper(home);
        prefs.savePref("choose_reminder_sign", "Scorpio");
        Application app = RuntimeEnvironment.getApplication();

        // The first firing after the first launch only clears first_launch.
        alarms().peekNextScheduledAlarm().operation.send();
        // first_launch ends as "no", and no activity is started by this firing.
        AppHost.waitFor("the first firing", () -> prefs.getPref("first_launch", "").equals("no"));
        assertNull(shadowOf(app).getNextStartedActivity());

        alarms().peekNextScheduledAlarm().operation.send();
        // The second firing starts Splash from the application context. Set up with that intent,
        // Splash goes to the reminder sign's tabs instead of home.
        AppHost.waitFor("the reminder", () -> shadowOf(app).peekNextStartedActivity() != null);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Splash.class.getName(), opened.getComponent().getClassName());
        BottomTabsActivity tabs = AppHost.next(Robolectric.buildActivity(Splash.class, opened).setup().get(), BottomTabsActivity.class);
        assertEquals("Scorpio", tabs.getSupportActionBar().getTitle());

        // The wait ends only when from_alarm is present and false. The true fallback keeps it
        // waiting while the key is absent.
        AppHost.waitFor("the refresh", () -> !prefs.getPref("from_alarm", true));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        for (String feed : FEEDS) {
            assertTrue(feed, prefs.getPref("is_" + feed, false));
            // Every feed must be flagged and hold a Scorpio entry, so the refresh fetched for the
            // reminder sign, not for choose_sign.
            assertTrue(feed, prefs.getPref(feed, "").contains("\"SignName\":\"Scorpio\""));
        }
    }

    @Test
    public void afterBootTheJobSetsTheNextAlarmOnlyWhenRemindersAreOn() {
        Context context = RuntimeEnvironment.getApplication();
        PrefsHelper prefs = new PrefsHelper(context);
        JobScheduler jobs = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // With reminders off, boot shows "Alarm is OFF" and schedules no job.
        prefs.savePref("remindersStatus", false);
        context.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        AppHost.waitFor("the boot broadcast", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Alarm is OFF", ShadowToast.getTextOfLatestToast());
        assertTrue(jobs.getAllPendingJobs().isEmpty());

        // Today's reminder time has passed: the next alarm is tomorrow at that time.
        Calendar now = Calendar.getInstance();
        prefs.savePref("remindersStatus", true);
        // The saved time is the current hour and minute, so today's time has already been reached
        // when the job runs.
        prefs.savePref("remindersHours", now.get(Calendar.HOUR_OF_DAY));
        prefs.savePref("remindersMinutes", now.get(Calendar.MINUTE));
        context.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        AppHost.waitFor("the boot job", () -> !jobs.getAllPendingJobs().isEmpty());
        assertEquals("Alarm is ON", ShadowToast.getTextOfLatestToast());
        JobInfo job = jobs.getAllPendingJobs().get(0);
        assertEquals(AlarmJobService.class.getName(), job.getService().getClassName());

        // The scheduler does not run the job in the test, so the service is created directly and
        // onStartJob is called with null parameters.
        Robolectric.buildService(AlarmJobService.class).create().get().onStartJob(null);
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarms().peekNextScheduledAlarm().getTriggerAtMs());
        // Example: at 14:05 on day 100 the alarm must be at 14:05 on day 101. On the last day of
        // the year both sides wrap to day 1 alike.
        now.add(Calendar.DATE, 1);
        assertEquals(now.get(Calendar.DAY_OF_YEAR), at.get(Calendar.DAY_OF_YEAR));
        assertEquals(now.get(Calendar.HOUR_OF_DAY), at.get(Calendar.HOUR_OF_DAY));
        assertEquals(now.get(Calendar.MINUTE), at.get(Calendar.MINUTE));
    }

    @Test
    public void theBackgroundRefreshStoresEveryFeedAndTheYearlyData() throws Exception {
        PrefsHelper prefs = new PrefsHelper(AppHost.home());
        // Splash starts the running service again on every later opening of the app.
        Robolectric.buildService(TimerService.class).create().startCommand(0, 1).startCommand(0, 2);
        // Done only when all eighteen feeds are flagged and contain Aries, the default sign, and
        // the yearly key exists.
        AppHost.waitFor("every feed", () -> {
            for (String feed : FEEDS) {
                if (!prefs.getPref("is_" + feed, false) || !prefs.getPref(feed, "").contains("Aries")) {
                    return false;
                }
            }
            return prefs.isPrefExists("yearly_overview_2020");
        });
        // Each feed holds all twelve signs. The yearly value is a bare array of twelve, not an
        // object with SignsData.
        assertEquals(12, new org.json.JSONObject(prefs.getPref("monthly_fitness", "")).getJSONArray("SignsData").length());
        assertEquals(12, new org.json.JSONArray(prefs.getPref("yearly_overview_2020", "")).length());
    }
}
