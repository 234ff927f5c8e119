/*
 * Restores the daily reminder when its broadcast arrives, if reminders are enabled in preferences.
 * On Lollipop and later it schedules AlarmJobService through JobScheduler, and that job sets the
 * alarm. On older versions it starts AlarmService with CREATE instead. A toast reports whether
 * reminders are on.
 */
package ots.tarotapp.freetarotreading.Receivers;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.Toast;

import ots.tarotapp.freetarotreading.Services.AlarmJobService;
import ots.tarotapp.freetarotreading.Services.AlarmService;
import ots.tarotapp.freetarotreading.Utils.PrefsHelper;

public class NewDeviceBootReceiver extends BroadcastReceiver {


    PrefsHelper sharedPreference;

    @Override
    public void onReceive(Context context, Intent intent) {

        sharedPreference = new PrefsHelper(context);

        // remindersStatus defaults to false, so a missing preference counts as off.
        if (sharedPreference.getPref("remindersStatus", false)) {
            Intent newintent = new Intent(context, AlarmService.class);
            newintent.setAction(AlarmService.CREATE);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                System.out.println("job schedule");
                scheduleJob(context);
            } else {
                context.startService(newintent);
            }

            Toast.makeText(context, "Alarm is ON", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(context, "Alarm is OFF", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * The job id is fixed at 0, so scheduling again replaces any pending job with that id. The job
     * may run after one second and must run within three.
     */
    public void scheduleJob(Context context) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ComponentName componentName = new ComponentName(context, AlarmJobService.class);
            JobInfo info = new JobInfo.Builder(0, componentName)
                    .setMinimumLatency(1 * 1000)
                    .setOverrideDeadline(3 * 1000)
                    .build();

            JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
            scheduler.schedule(info);
        }

    }
}
