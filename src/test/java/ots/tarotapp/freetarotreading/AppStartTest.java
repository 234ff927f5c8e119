/*
 * Runs a cold start under Robolectric. Splash is set up, must start TimerService, and hands over
 * to MainActivity, whose grid tiles and drawer rows are printed and counted. The test then reads
 * the first-run preferences, takes the two AlarmService intents MainActivity started, CANCEL
 * before CREATE, runs the CREATE one by hand and waits until exactly one alarm is scheduled.
 */
package ots.tarotapp.freetarotreading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;

import com.app.freetarotreading.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ots.tarotapp.freetarotreading.Activity.MainActivity;
import ots.tarotapp.freetarotreading.Activity.Splash;
import ots.tarotapp.freetarotreading.Services.AlarmService;
import ots.tarotapp.freetarotreading.Services.TimerService;
import ots.tarotapp.freetarotreading.Utils.PrefsHelper;
import ots.tarotapp.freetarotreading.adapters.GridViewImageAdapter;
import ots.tarotapp.freetarotreading.pojo.DrawerListPojo;

/**
 * The app's start, as README's start command runs it: Splash opens the home screen, which this
 * prints.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void splashOpensHomeWithTilesDrawerAndFirstRunDefaults() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // getNextStartedService removes the intent it returns, so each call takes the next service
        // start in the order the starts were made.
        assertEquals(TimerService.class.getName(), shadowOf(splash).getNextStartedService().getComponent().getClassName());
        MainActivity home = AppHost.next(splash, MainActivity.class);

        GridView tiles = home.findViewById(R.id.gridview);
        ListView drawer = home.findViewById(R.id.drawer_list);
        System.out.println("Home screen: " + home.getSupportActionBar().getTitle());
        // mThumbIds holds drawable resource ids; getResourceEntryName turns each into its resource
        // name for the printout.
        for (Integer tile : ((GridViewImageAdapter) tiles.getAdapter()).mThumbIds) {
            System.out.println("  tile: " + home.getResources().getResourceEntryName(tile));
        }
        for (int i = 0; i < drawer.getCount(); i++) {
            System.out.println("  drawer: " + ((DrawerListPojo) drawer.getItemAtPosition(i)).getTitle());
        }
        // The other tests open tiles 0 through 11 and drawer rows 0 through 3 by position, so
        // these counts must hold.
        assertEquals(12, tiles.getCount());
        assertEquals(4, drawer.getCount());

        // The -1 and false fallbacks make an absent key fail these checks instead of matching a
        // default by chance.
        PrefsHelper prefs = new PrefsHelper(home);
        assertEquals("Aries", prefs.getPref("choose_sign", ""));
        assertEquals(8, prefs.getPref("remindersHours", -1));
        assertEquals(0, prefs.getPref("remindersMinutes", -1));
        assertTrue(prefs.getPref("remindersStatus", false));
        assertEquals("Aries", prefs.getPref("choose_reminder_sign", ""));

        // MainActivity sent AlarmService CANCEL then CREATE; AlarmService sets the daily alarm.
        Intent cancel = shadowOf(home).getNextStartedService();
        Intent create = shadowOf(home).getNextStartedService();
        assertEquals(AlarmService.CANCEL, cancel.getAction());
        assertEquals(AlarmService.CREATE, create.getAction());
        // Robolectric does not run a started service by itself, so the CREATE intent is handed to
        // the service here, with flags 0 and start id 1.
        Robolectric.buildIntentService(AlarmService.class, create).create().startCommand(0, 1);
        AlarmManager alarms = (AlarmManager) home.getSystemService(Context.ALARM_SERVICE);
        // The check is polled instead of made once, so the alarm may be set after startCommand
        // returns.
        AppHost.waitFor("the daily alarm", () -> shadowOf(alarms).getScheduledAlarms().size() == 1);
    }
}
