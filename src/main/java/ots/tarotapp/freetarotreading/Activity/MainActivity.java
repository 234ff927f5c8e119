/*
 * Home screen: a 12-tile grid whose positions each open a reading screen, a navigation drawer with
 * four entries, a banner ad, and an analytics screen view sent on each resume. onCreate binds the
 * drawer, drawer list, grid and ad views through ButterKnife before init runs, because init uses
 * them directly. init also seeds preferences on first run, namely the default sign and an 08:00
 * daily reminder, and asks AlarmService to drop and recreate its alarm. Readings that share
 * ThreeCardReading are told apart by an int "type" extra, while HoroScopeActivity receives its
 * "type" as a string.
 */
package ots.tarotapp.freetarotreading.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.legacy.app.ActionBarDrawerToggle;

import butterknife.ButterKnife;

import com.app.freetarotreading.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;
import java.util.Calendar;

import ots.tarotapp.freetarotreading.ApplicationPackage.TarotApp;
import ots.tarotapp.freetarotreading.Services.AlarmService;
import ots.tarotapp.freetarotreading.Utils.PrefsHelper;
import ots.tarotapp.freetarotreading.adapters.CustomAdapter;
import ots.tarotapp.freetarotreading.adapters.GridViewImageAdapter;
import ots.tarotapp.freetarotreading.pojo.DrawerListPojo;

public class MainActivity extends AppCompatActivity {
    GridView gridview;
    AdView adview;
    private String mTitle = "";
    /**
     * Created in init. onPostCreate and onOptionsItemSelected both use it, so both depend on init
     * having run first.
     */
    private ActionBarDrawerToggle mDrawerToggle;
    DrawerLayout mDrawerLayout;
    ListView mDrawerList;
    private ArrayList<DrawerListPojo> drawerList;
    private PrefsHelper prefs;
    private Tracker mTracker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Must come before init: adview, mDrawerLayout and mDrawerList are assigned only by this
        // binding.
        ButterKnife.bind(this);
        init();
    }

    private void init() {

        // Looks up again the same R.id.gridview the binder already assigned.
        gridview = findViewById(R.id.gridview);
        gridview.setAdapter(new GridViewImageAdapter(this));
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                // Tile position selects the screen. For example, 4 opens ThreeCardReading with
                // type 2, 5 opens it with type 1, and 10 and 11 open the monthly and yearly
                // readings. Any other position does nothing.
                switch (position) {
                    case 0:
                        cardOfTheDay();
                        break;
                    case 1:
                        horoScope();
                        break;
                    case 2:
                        tarotCardMeaning();
                        break;
                    case 3:
                        singleCard();
                        break;
                    case 4:
                        threeCardReading();
                        break;
                    case 5:
                        loveCardReading();
                        break;
                    case 6:
                        careerTarotReadingClickHandler();
                        break;
                    case 7:
                        moneyTarotReadingClickHandler();
                        break;
                    case 8:
                        healthTarotReadingClickHandler();
                        break;
                    case 9:
                        stateOfMindTarotReadingClickHandler();
                        break;
                    case 10:
                        monthlyTarotReadingClickHandler();
                        break;
                    case 11:
                        yearlyTarotReadingClickHandler();
                        break;

                    default:
                        break;
                }
            }
        });


        getSupportActionBar().setTitle("Home");
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        drawerList = new ArrayList<>();

        prefs = new PrefsHelper(this);

        // With no saved sign, "Aries" is stored so that screens reading "choose_sign" always find
        // a name.
        if ((prefs.getPref("choose_sign", "")).equalsIgnoreCase(""))
            prefs.savePref("choose_sign", "Aries");

        // A stored hour of -1, the getter's default, marks a first launch where no reminder was
        // ever set.
        if((prefs.getPref("remindersHours",-1)) == -1) {

            prefs.savePref("remindersHours", 8);
            prefs.savePref("remindersMinutes", 00);
            prefs.savePref("remindersStatus", true);

            // Cancel runs before start so that any existing alarm is cleared before one is
            // scheduled at the saved 08:00.
            cancel();
            start();
            prefs.savePref("first_launch", "yes");
        }

        // The reminder sign starts as a copy of the chosen sign, but only while it is still empty.
        if((prefs.getPref("choose_reminder_sign", "")).equalsIgnoreCase("") && !(prefs.getPref("choose_sign","")).equalsIgnoreCase(""))
        {
            prefs.savePref("choose_reminder_sign", (prefs.getPref("choose_sign", "")));
        }
        // Obtain the shared Tracker instance.
        TarotApp application = (TarotApp) getApplication();
        // mTracker must be set here, because onResume sends a screen view through it on every
        // resume.
        mTracker = application.getDefaultTracker();

        //------------ Loading Banner Ads --------------------//
        AdRequest adRequest = new AdRequest.Builder().build();
        adview.loadAd(adRequest);

        /*------ ACTION BAR DRAWER TOGGLE----------- */
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,
                R.drawable.ic_menu_white_24dp, R.string.drawer_open,
                R.string.drawer_close) {
            @Override
            public void onDrawerClosed(View view) {
                getSupportActionBar().setTitle("Home");
                invalidateOptionsMenu(); // creates call to
                // onPrepareOptionsMenu()
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                getSupportActionBar().setTitle("Home");
                invalidateOptionsMenu();
            }
        };

        mDrawerLayout.setDrawerListener(mDrawerToggle);

        // drawerList must be filled before the adapter is built around it.
        createList();
        CustomAdapter adapter = new CustomAdapter(drawerList, this);
        mDrawerList.setAdapter(adapter);
    }
    /**
     * Sends AlarmService a CANCEL action whose startTime is always today at 08:00:00.000,
     * independent of the saved reminder time.
     */
    public void cancel(){

        Calendar updateTime = Calendar.getInstance();

        updateTime.set(Calendar.HOUR_OF_DAY, 8);
        updateTime.set(Calendar.MINUTE, 00);
        updateTime.set(Calendar.SECOND, 00);
        updateTime.set(Calendar.MILLISECOND, 00);

        Intent updateServiceIntent = new Intent(this,AlarmService.class);
        updateServiceIntent.putExtra("startTime", updateTime.getTimeInMillis());
        updateServiceIntent.setAction(AlarmService.CANCEL);
        startService(updateServiceIntent);

    }

    /**
     * Schedules the next reminder at the saved hour and minute with seconds and milliseconds
     * zeroed. For example, with 08:00 saved, a call at 09:30 targets tomorrow at 08:00 and a call
     * at 07:00 targets today at 08:00.
     */
    public void start(){

        int hour = prefs.getPref("remindersHours",-1);
        int minute = prefs.getPref("remindersMinutes",-1);

        Calendar now = Calendar.getInstance();
        Calendar updateTime = (Calendar) now.clone();

        updateTime.set(Calendar.HOUR_OF_DAY, hour);
        updateTime.set(Calendar.MINUTE, minute);
        updateTime.set(Calendar.SECOND, 00);
        updateTime.set(Calendar.MILLISECOND, 00);

        // Uses <= so that a time exactly equal to now also moves to the next day, and the start
        // time sent is therefore after now.
        if (updateTime.compareTo(now) <= 0) {
                updateTime.add(Calendar.DATE, 1);
        }

        Intent updateServiceIntent = new Intent(this,AlarmService.class);
        updateServiceIntent.putExtra("startTime", updateTime.getTimeInMillis());
        updateServiceIntent.setAction(AlarmService.CREATE);
        startService(updateServiceIntent);
    }
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Syncs the toggle's indicator with the drawer's restored open or closed state once the
        // activity has been restored.
        mDrawerToggle.syncState();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toggle consumes the home tap to open or close the drawer; every other item goes to
        // the superclass.
        if (mDrawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    public void singleCard() {
        Intent intent = new Intent(this, SingleCard.class);
        startActivity(intent);
        overridePendingTransition(R.anim.push_left, R.anim.push_out);

    }

    public void threeCardReading() {

        // ThreeCardReading type values used here: 1 love, 2 three-card, 5 career, 6 money, 7
        // health, 8 state of mind.
        Intent intent = new Intent(this, ThreeCardReading.class).putExtra(
                "type", 2);
        startActivity(intent);
        overridePendingTransition(R.anim.push_left, R.anim.push_out);

    }

    public void loveCardReading() {

        Intent intent = new Intent(this, ThreeCardReading.class).putExtra(
                "type", 1);
        startActivity(intent);
        overridePendingTransition(R.anim.push_left, R.anim.push_out);

    }

    public void tarotCardMeaning() {

        Intent intent = new Intent(this, TarotCardMeaning.class);
        startActivity(intent);
        overridePendingTransition(R.anim.push_left, R.anim.push_out);

    }

    public void cardOfTheDay() {

        Intent intent = new Intent(this, CardOfTheDay.class);
        startActivity(intent);
        overridePendingTransition(R.anim.push_left, R.anim.push_out);

    }

    public void horoScope() {

        // HoroScopeActivity reads its "type" as a string, here "main" for the plain horoscope.
        Intent intent = new Intent(MainActivity.this, HoroScopeActivity.class)
                .putExtra("type", "main");
        startActivity(intent);
        overridePendingTransition(R.anim.push_left, R.anim.push_out);

    }

    public void careerTarotReadingClickHandler() {

        Intent intent = new Intent(this, ThreeCardReading.class).putExtra(
                "type", 5);
        startActivity(intent);
        overridePendingTransition(R.anim.push_left, R.anim.push_out);
    }

    public void moneyTarotReadingClickHandler() {

        Intent intent = new Intent(this, ThreeCardReading.class).putExtra(
                "type", 6);
        startActivity(intent);
        overridePendingTransition(R.anim.push_left, R.anim.push_out);
    }

    public void healthTarotReadingClickHandler() {

        Intent intent = new Intent(this, ThreeCardReading.class).putExtra(
                "type", 7);
        startActivity(intent);
        overridePendingTransition(R.anim.push_left, R.anim.push_out);
    }

    public void stateOfMindTarotReadingClickHandler() {

        Intent intent = new Intent(this, ThreeCardReading.class).putExtra(
                "type", 8);
        startActivity(intent);
        overridePendingTransition(R.anim.push_left, R.anim.push_out);
    }

    public void monthlyTarotReadingClickHandler() {

        // Integer.toString(9) passes "9" as text, not an int.
        Intent intent = new Intent(this, HoroScopeActivity.class).putExtra(
                "type", Integer.toString(9));
        startActivity(intent);
        overridePendingTransition(R.anim.push_left, R.anim.push_out);
    }

    public void yearlyTarotReadingClickHandler() {

        Intent intent = new Intent(this, HoroScopeActivity.class).putExtra(
                "type", Integer.toString(16));
        startActivity(intent);
        overridePendingTransition(R.anim.push_left, R.anim.push_out);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adview != null) {
            adview.resume();
        }

        // Sends one screen-view hit named "Home Page" on every resume, including returns from the
        // screens opened above.
        mTracker.setScreenName("Home Page");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

    }

    @Override
    public void onPause() {
        if (adview != null) {
            adview.pause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {

        if (adview != null) {
            adview.destroy();
        }
        super.onDestroy();
    }

    private void createList() {

        // Entries appear in the order they are added, each with its label, icon and the color
        // string "#FFC107".
        DrawerListPojo obj = new DrawerListPojo(
                "HOROSCOPE REMINDER", R.drawable.ic_settings_white_24dp,
                "#FFC107");
        drawerList.add(obj);

        DrawerListPojo obj2 = new DrawerListPojo("FEEDBACK",
                R.drawable.ic_feedback_white_24dp, "#FFC107");
        drawerList.add(obj2);

        DrawerListPojo obj3 = new DrawerListPojo("Share",
                R.drawable.ic_share_white_24dp, "#FFC107");
        drawerList.add(obj3);

        DrawerListPojo obj4 = new DrawerListPojo("Privacy Policy",
                R.drawable.info, "#FFC107");
        drawerList.add(obj4);

    }
}
