/*
 * Handles the reminder broadcast: it marks the launch as coming from the alarm and opens Splash
 * with the sign chosen for reminders.
 */
package ots.tarotapp.freetarotreading.Receivers;

import android.content.Context;
import android.content.Intent;

import androidx.legacy.content.WakefulBroadcastReceiver;

import ots.tarotapp.freetarotreading.Activity.Splash;
import ots.tarotapp.freetarotreading.Utils.PrefsHelper;

public class NewAlarmReceiver extends WakefulBroadcastReceiver {


    private PrefsHelper prefs;

    @Override
    public void onReceive(Context context, Intent intent) {

        prefs = new PrefsHelper(context);

        Intent splashIntent = new Intent(context, Splash.class);
        splashIntent.putExtra("sign", prefs.getPref("choose_reminder_sign", ""));
        splashIntent.putExtra("fromAlarm", "true");
        splashIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        prefs.savePref("from_alarm", true);

        // On the first broadcast, while first_launch still holds its default "yes", the flag is
        // only switched to "no" and no screen opens. Later broadcasts start Splash.
        if (!prefs.getPref("first_launch", "yes").equalsIgnoreCase("yes")) {
            context.startActivity(splashIntent);
        } else {
            prefs.savePref("first_launch", "no");
        }
    }

}
