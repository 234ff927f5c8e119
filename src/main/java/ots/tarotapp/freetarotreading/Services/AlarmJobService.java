/*
 * Job that registers the repeating daily reminder alarm with AlarmManager, using the hour and
 * minute saved in preferences. The alarm fires NewAlarmReceiver. All work happens synchronously in
 * onStartJob, and the job is finished right away without rescheduling.
 */
package ots.tarotapp.freetarotreading.Services;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import java.util.Calendar;

import ots.tarotapp.freetarotreading.Receivers.NewAlarmReceiver;
import ots.tarotapp.freetarotreading.Utils.PrefsHelper;

public class AlarmJobService extends JobService {

    private PrefsHelper sharedPreference;
    int hours, minut;

    @Override
    public boolean onStartJob(JobParameters jobParameters) {

        sharedPreference = new PrefsHelper(AlarmJobService.this);
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        Intent newIntent = new Intent(AlarmJobService.this, NewAlarmReceiver.class);
        // Request code 0 with an intent for the same receiver matches the PendingIntent built in
        // AlarmService. Both services therefore address one alarm, and AlarmService's cancel
        // removes the one set here.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(AlarmJobService.this, 0, newIntent, 0);

        if (sharedPreference.getPref("remindersStatus", false)) {

            hours = sharedPreference.getPref("remindersHours", -1);
            minut = sharedPreference.getPref("remindersMinutes", -1);

            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, hours);
            calendar.set(Calendar.MINUTE, minut);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            long alarmTime;

            // A time that has already passed today moves to tomorrow. With 07:30 saved and the
            // clock at 09:00, today's 07:30 is behind now, so the first trigger is 07:30 the next
            // day.
            if (calendar.getTimeInMillis() < System.currentTimeMillis()) {
                alarmTime = calendar.getTimeInMillis() + AlarmManager.INTERVAL_DAY;
            } else {
                alarmTime = calendar.getTimeInMillis();
            }

            if (sharedPreference.getPref("remindersStatus", false)) {
                alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, alarmTime, AlarmManager.INTERVAL_DAY, pendingIntent);
            }
        }


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            jobFinished(jobParameters, false);

        return true;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        return true;
    }


}
