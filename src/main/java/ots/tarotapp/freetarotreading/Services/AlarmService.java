/*
 * IntentService that sets or cancels the daily reminder alarm, depending on the action of the
 * intent it receives. Intents are handled one at a time on a worker thread. Only CREATE and CANCEL
 * pass the filter; any other action, or none, is ignored. CREATE needs reminders enabled in
 * preferences, while CANCEL runs regardless.
 */
package ots.tarotapp.freetarotreading.Services;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.Calendar;

import ots.tarotapp.freetarotreading.Receivers.NewAlarmReceiver;
import ots.tarotapp.freetarotreading.Utils.PrefsHelper;

public class AlarmService extends IntentService {

    private static final String TAG = "C";
    public static final String CREATE = "CREATE";
    public static final String CANCEL = "CANCEL";
    private IntentFilter matcher;
    String action;
    static final int RQS_1 = 1259;
    PrefsHelper sharedPreference;
    int hours, minut;

    public AlarmService() {
        super(TAG);
        // The filter is used only to test incoming actions through matchAction; it is never
        // registered with the system.
        matcher = new IntentFilter();
        matcher.addAction(CREATE);
        matcher.addAction(CANCEL);

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            action = intent.getAction();
            // A null intent would throw here, and the catch below absorbs that along with any
            // other error.
            if (action == null || !matcher.matchAction(action)) {
                return;
            } else {
                execute(action);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void execute(String action) {

        sharedPreference = new PrefsHelper(getBaseContext());
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        Intent newintent = new Intent(AlarmService.this, NewAlarmReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, newintent, 0);

        // The saved time is read for both actions but only CREATE uses it. Unlike AlarmJobService,
        // the start is today's saved hour and minute as is, repeated at roughly one-day intervals.
        if (sharedPreference.getPref("remindersStatus", false) || CANCEL.equals(action)) {

            hours = sharedPreference.getPref("remindersHours", -1);
            minut = sharedPreference.getPref("remindersMinutes", -1);
            System.out.println("hours..............." + hours);
            System.out.println("minut..............." + minut);
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, hours);
            calendar.set(Calendar.MINUTE, minut);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);

            if (CREATE.equals(action)) {
                alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
            } else if (CANCEL.equals(action)) {
                // Cancelling matches the pending broadcast by receiver intent and request code, so
                // it also removes an alarm set by AlarmJobService.
                alarmManager.cancel(pendingIntent);
            }

        }

    }


}
