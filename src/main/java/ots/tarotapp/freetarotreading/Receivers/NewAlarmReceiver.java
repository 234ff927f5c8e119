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

        Intent mothaIntent = new Intent(context, Splash.class);
        mothaIntent.putExtra("sign", prefs.getPref("choose_reminder_sign", ""));
        mothaIntent.putExtra("fromAlarm", "true");
        mothaIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        prefs.savePref("from_alarm", true);

        if (!prefs.getPref("first_launch", "yes").equalsIgnoreCase("yes")) {
            context.startActivity(mothaIntent);
        } else {
            prefs.savePref("first_launch", "no");
        }
    }

}
