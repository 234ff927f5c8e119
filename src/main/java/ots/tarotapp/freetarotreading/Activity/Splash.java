package ots.tarotapp.freetarotreading.Activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import ots.tarotapp.freetarotreading.Services.TimerService;
import ots.tarotapp.freetarotreading.Utils.PrefsHelper;

/**
 * The launcher. Starts the background refresh, then opens the home screen, or, when the daily
 * reminder opened the app, the horoscope of the reminder's sign.
 */
public class Splash extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startService(new Intent(this, TimerService.class));

        // NewAlarmReceiver sends "fromAlarm" as the string "true" and the sign under "sign".
        if ("true".equals(getIntent().getStringExtra("fromAlarm"))) {
            new PrefsHelper(this).savePref("choose_sign", getIntent().getStringExtra("sign"));
            startActivity(new Intent(this, BottomTabsActivity.class));
        } else {
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }
}
