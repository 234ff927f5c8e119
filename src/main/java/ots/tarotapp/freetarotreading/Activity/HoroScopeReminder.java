/*
 * Loads the reminder's hour, minute, on flag and sign from PrefsHelper into a time picker, a
 * switch and a spinner, with defaults of 8:00, on and the first sign. Save writes all four back,
 * then starts AlarmService with CANCEL and then with CREATE, and closes the screen.
 */
package ots.tarotapp.freetarotreading.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.app.freetarotreading.R;

import java.util.Arrays;
import java.util.List;

import ots.tarotapp.freetarotreading.Services.AlarmService;
import ots.tarotapp.freetarotreading.Utils.PrefsHelper;

/**
 * The daily reminder's settings: time, on or off, and the sign it opens. Saving cancels the
 * reminder's alarm and schedules it again for the new settings.
 */
public class HoroScopeReminder extends AppCompatActivity {

    private PrefsHelper prefs;
    private TimePicker timePicker;
    private Switch reminderSwitch;
    private Spinner signSpinner;
    /**
     * The spinner's items. indexOf on this list maps a stored sign name back to a position.
     */
    private List<String> signs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.horoscope_reminder);
        getSupportActionBar().setTitle("Horoscope Reminder");
        prefs = new PrefsHelper(this);

        timePicker = findViewById(R.id.reminder_time);
        reminderSwitch = findViewById(R.id.reminder_switch);
        signSpinner = findViewById(R.id.reminder_sign);

        signs = Arrays.asList(getResources().getStringArray(R.array.signs));
        signSpinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, signs));
        // TimePicker's setHour and setMinute need API 23 or later.
        timePicker.setHour(prefs.getPref("remindersHours", 8));
        timePicker.setMinute(prefs.getPref("remindersMinutes", 0));
        reminderSwitch.setChecked(prefs.getPref("remindersStatus", true));
        // indexOf gives -1 when no sign was stored or the name is not in the array. Math.max turns
        // that into 0, the first sign.
        signSpinner.setSelection(Math.max(0, signs.indexOf(prefs.getPref("choose_reminder_sign", ""))));

        findViewById(R.id.save_reminder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    private void save() {
        prefs.savePref("remindersHours", timePicker.getHour());
        prefs.savePref("remindersMinutes", timePicker.getMinute());
        prefs.savePref("remindersStatus", reminderSwitch.isChecked());
        // The adapter holds Strings, so the cast holds and the stored text is the signs array
        // entry itself.
        prefs.savePref("choose_reminder_sign", (String) signSpinner.getSelectedItem());

        // AlarmService reads the new settings; it schedules nothing while reminders are off.
        startService(new Intent(this, AlarmService.class).setAction(AlarmService.CANCEL));
        // CANCEL is started before CREATE, so an earlier alarm is removed before one is set from
        // the new values.
        startService(new Intent(this, AlarmService.class).setAction(AlarmService.CREATE));
        Toast.makeText(this, "Reminder saved", Toast.LENGTH_SHORT).show();
        finish();
    }
}
