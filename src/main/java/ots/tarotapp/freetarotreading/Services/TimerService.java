/*
 * Service that refreshes cached horoscope text in the background. onCreate lists seventeen feed
 * categories, each with an exists-flag key, a data key and a feed path, then starts a Timer that
 * fires after one second and then hourly. Each run, if online, fetches the daily feed on the timer
 * thread. It then starts one thread per category, all writing into the same preferences through
 * HttpLogin.storeSignsData. Finally it copies the yearly data from a bundled asset into
 * preferences. onDestroy cancels the timer.
 */
package ots.tarotapp.freetarotreading.Services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;

import ots.tarotapp.freetarotreading.ApplicationPackage.TarotApp;
import ots.tarotapp.freetarotreading.NetworkCall.HttpLogin;
import ots.tarotapp.freetarotreading.Utils.ConnectionDetector;
import ots.tarotapp.freetarotreading.Utils.PrefsHelper;
import ots.tarotapp.freetarotreading.pojo.AllSignsList;

public class TimerService extends Service {
    /**
     * A single Timer uses one background thread, so hourly runs never overlap each other, though
     * category threads started by an earlier run may still be working.
     */
    private Timer timer = new Timer();

    private String previousDate, newUpdatedDate;
    private ConnectionDetector connectionDetector;
    private PrefsHelper prefs;
    private ArrayList<AllSignsList> list;
    /**
     * Holds the result of the latest daily overview fetch; each run replaces it.
     */
    private JSONObject signData = new JSONObject();

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        prefs = new PrefsHelper(TarotApp.Context());
        connectionDetector = new ConnectionDetector(TarotApp.Context());

        list = new ArrayList<>();

        // Each entry gives the key set to true once data exists, the key that receives the JSON,
        // and the feed path appended to the base feed address.
        list.add(new AllSignsList("is_daily_horoscope", "daily_horoscope", "daily-extended.aspx"));
        list.add(new AllSignsList("is_daily_single_love", "daily_single_love", "daily-singles.aspx"));
        list.add(new AllSignsList("is_daily_couple_love", "daily_couple_love", "daily-couples.aspx"));
        list.add(new AllSignsList("is_daily_finance", "daily_finance", "daily-finance.aspx"));
        list.add(new AllSignsList("is_daily_career", "daily_career", "daily-work.aspx"));
        list.add(new AllSignsList("is_daily_beauty", "daily_beauty", "daily-beauty.aspx"));
        list.add(new AllSignsList("is_daily_teen", "daily_teen", "daily-teen.aspx"));
        list.add(new AllSignsList("is_daily_flirt", "daily_flirt", "daily-flirt.aspx"));
        list.add(new AllSignsList("is_weekly_overview", "weekly_overview", "weekly-overview.aspx"));
        list.add(new AllSignsList("is_weekly_romantic", "weekly_romantic", "weekly-romantic.aspx"));
        list.add(new AllSignsList("is_weekly_business", "weekly_business", "weekly-business.aspx"));
        list.add(new AllSignsList("is_weekly_travel", "weekly_travel", "weekly-travel.aspx"));
        list.add(new AllSignsList("is_weekly_flirt", "weekly_flirt", "weekly-flirt.aspx"));
        list.add(new AllSignsList("is_monthly_overview", "monthly_overview", "monthly-overview.aspx"));
        list.add(new AllSignsList("is_monthly_romantic", "monthly_romantic", "monthly-romantic.aspx"));
        list.add(new AllSignsList("is_monthly_business", "monthly_business", "monthly-business.aspx"));
        list.add(new AllSignsList("is_monthly_fitness", "monthly_fitness", "monthly-fitness.aspx"));

        // From Android O, a started service must go foreground with a notification on a channel.
        // Creating a channel whose id already exists has no further effect, so repeated onCreate
        // calls are fine.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            String CHANNEL_ID = "my_channel_01";
            NotificationChannel channel = new NotificationChannel(
                    CHANNEL_ID,
                    "Channel human readable title",
                    NotificationManager.IMPORTANCE_HIGH);

            ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(channel);

            Notification notification = new Notification.Builder(this, CHANNEL_ID)
                    .setContentTitle("Fetching Horoscope")
                    .setContentText("Fetching Your Horoscope")
                    .build();

            startForeground(1, notification);
        }
        // First run after 1000 ms, then every 1000*60*60 = 3,600,000 ms, one hour. This is
        // fixed-delay scheduling, so a late run pushes later ones back.
        timer.schedule(timertask, 1000, 1000 * 60 * 60);
    }

    private TimerTask timertask = new TimerTask() {
        @Override
        public void run() {
            try {

                if (connectionDetector.isConnectingToInternet()) {

                    try {

                        // previousDate comes from the stored daily_horoscope JSON, or is null if
                        // nothing is stored. Malformed stored text throws JSONException, which is
                        // caught and leaves the earlier value.
                        if (!prefs.isPrefExists("daily_horoscope")) {
                            previousDate = null;
                        } else {
                            JSONObject dailyHoroscopeData = new JSONObject(prefs.getPref("daily_horoscope", ""));
                            previousDate = dailyHoroscopeData.getString("Date");
                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    Document document = new HttpLogin().getDocument("https://www.astrology.com/us/offsite/rss/" + "daily-horoscope.aspx");
                    // This call runs synchronously on the timer thread, so its Date can be read
                    // next. If the fetch failed, the result has no Date and getString throws,
                    // which is caught.
                    signData = new HttpLogin().storeSignsData(document, "is_daily_overview", "daily_overview", prefs);

                    try {
                        newUpdatedDate = signData.getString("Date");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // Each category fetch runs on its own thread, so this loop returns at once and
                    // the yearly step below does not wait for those fetches.
                    for (int i = 0; i < list.size(); i++) {
                        startUpdateAnotherSigns(list.get(i));
                    }

                    getYearlyHoroscopes();

                } else {

                    Log.e("No Internet connection", "No Internet Connection");
                }

            } catch (Exception exception) {
                // Catching everything keeps the schedule alive: an exception escaping run would
                // end the Timer's thread and stop all later runs.
                exception.printStackTrace();
            }

        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after killing it; onCreate then
        // builds a new Timer and category list.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        timer.cancel();
        super.onDestroy();
    }


    private void getYearlyHoroscopes() {
        try {

            // If the asset is missing, readYearlyHoroscope returns an empty string, the JSONObject
            // constructor throws, and the catch shows the message. Only the "data" array is saved.
            JSONObject jsonObject = new JSONObject(readYearlyHoroscope("2020"));

            JSONArray data = jsonObject.getJSONArray("data");
            prefs.savePref("yearly_overview_2020", data.toString());

        } catch (Exception ex) {
            ex.printStackTrace();
            // This runs on the timer's thread, which can't show a toast.
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(getApplicationContext(), "Error: " + ex.getMessage(), Toast.LENGTH_LONG).show());
        }
    }


    /**
     * Reads the asset line by line and restores the newline that each readLine drops. On any error
     * it returns what was read so far, possibly an empty string.
     */
    private String readYearlyHoroscope(String year) {
        StringBuilder buf = new StringBuilder();
        try {
            InputStream json = getAssets().open("yearlyhoroscope" + year + ".txt");
            BufferedReader in = new BufferedReader(new InputStreamReader(json));
            String str;
            while ((str = in.readLine()) != null) {
                buf.append(str);
                buf.append('\n');
            }
            in.close();
            json.close();
            System.gc();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return buf.toString();
    }


    /**
     * Checks connectivity again, then fetches and stores one category on a new max-priority
     * thread. When offline it only logs.
     */
    public void startUpdateAnotherSigns(AllSignsList allSignsList) {

        if (connectionDetector.isConnectingToInternet()) {

            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {

                    Document document = new HttpLogin().getDocument("https://www.astrology.com/us/offsite/rss/" + allSignsList.getCategoryUrl());
                    new HttpLogin().storeSignsData(document, allSignsList.getIsCategoryDataExist(), allSignsList.getCategoryData(), prefs);
                }
            });

            thread.setPriority(Thread.MAX_PRIORITY);
            thread.start();


        } else {

            Log.e("No Internet connection", "No Internet Connection");
        }

    }

}
