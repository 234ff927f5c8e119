/*
 * Hosts the daily, weekly, monthly and yearly reading screens behind a bottom navigation bar, with
 * a banner ad and an interstitial ad. When the stored "from_alarm" flag is set, init wipes 18
 * cached feed entries, then fires one background GET per feed through the application's request
 * queue. Each RSS reply is parsed into JSON and saved in preferences. The static TarotApp.count
 * tracks outstanding feeds: updateSignData raises it once per feed, and storeSignsData or the
 * error listener lowers it. Whichever call brings it to zero closes the progress dialog, and a
 * final successful store also reloads the daily screen and clears from_alarm.
 */
package ots.tarotapp.freetarotreading.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.app.freetarotreading.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.xml.sax.InputSource;

import ots.tarotapp.freetarotreading.ApplicationPackage.TarotApp;
import ots.tarotapp.freetarotreading.NetworkCall.HttpLogin;
import ots.tarotapp.freetarotreading.Utils.ConnectionDetector;
import ots.tarotapp.freetarotreading.Utils.PrefsHelper;
import ots.tarotapp.freetarotreading.fragments.DailyFragments;
import ots.tarotapp.freetarotreading.fragments.MonthlyFragment;
import ots.tarotapp.freetarotreading.fragments.WeeklyFragment;
import ots.tarotapp.freetarotreading.fragments.YearlyFragment;
import ots.tarotapp.freetarotreading.pojo.AllSignsList;

public class BottomTabsActivity extends AppCompatActivity {
    TarotApp tarotApp;
    /**
     * Filled by the ButterKnife binder during onCreate, which assigns target.adview from the same
     * package, so this field cannot be private; it is null until binding runs.
     */
    AdView adview;
    private ConnectionDetector connectionDetector;
    private Tracker mTracker;
    private JSONObject signData = new JSONObject();
    HttpLogin httpLogin = new HttpLogin();
    private InterstitialAd mInterstitialAd;
    PrefsHelper prefs;
    /**
     * Created only in init when from_alarm is set; updateSignData, the error listener and
     * storeSignsData hide or dismiss it.
     */
    ProgressDialog progressDialog;

    /**
     * Maps each bottom menu item to a new fragment instance that replaces whatever is in
     * R.id.container. Returning true marks the tapped item as selected, while an unknown id
     * returns false and leaves the selection unchanged.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(MenuItem item) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

            switch (item.getItemId()) {
                case R.id.navigation_home:

                    fragmentTransaction.replace(R.id.container, new DailyFragments());
                    fragmentTransaction.commit();

                    return true;
                case R.id.navigation_dashboard:

                    fragmentTransaction.replace(R.id.container, new WeeklyFragment());
                    fragmentTransaction.commit();

                    return true;
                case R.id.navigation_notifications:
                    fragmentTransaction.replace(R.id.container, new MonthlyFragment());
                    fragmentTransaction.commit();
                    return true;

                case R.id.navigation_dashboard1:

                    fragmentTransaction.replace(R.id.container, new YearlyFragment());
                    fragmentTransaction.commit();
                    return true;
            }
            return false;
        }

    };

    /**
     * Resets every cached feed to an empty string and its matching is_ flag to false, so screens
     * find no stale text while the refresh runs. These 18 key pairs must match the ones listed in
     * updateSignData, because storeSignsData writes back under the same names.
     */
    private void clearData() {
        prefs.savePref("daily_overview", "");
        prefs.savePref("daily_horoscope", "");
        prefs.savePref("daily_single_love", "");
        prefs.savePref("daily_couple_love", "");
        prefs.savePref("daily_finance", "");
        prefs.savePref("daily_career", "");
        prefs.savePref("daily_beauty", "");
        prefs.savePref("daily_teen", "");
        prefs.savePref("daily_flirt", "");
        prefs.savePref("weekly_romantic", "");
        prefs.savePref("weekly_overview", "");
        prefs.savePref("weekly_business", "");
        prefs.savePref("weekly_travel", "");
        prefs.savePref("weekly_flirt", "");
        prefs.savePref("monthly_overview", "");
        prefs.savePref("monthly_romantic", "");
        prefs.savePref("monthly_business", "");
        prefs.savePref("monthly_fitness", "");
        prefs.savePref("is_daily_overview", false);
        prefs.savePref("is_daily_horoscope", false);
        prefs.savePref("is_daily_single_love", false);
        prefs.savePref("is_daily_couple_love", false);
        prefs.savePref("is_daily_finance", false);
        prefs.savePref("is_daily_career", false);
        prefs.savePref("is_daily_beauty", false);
        prefs.savePref("is_daily_teen", false);
        prefs.savePref("is_daily_flirt", false);
        prefs.savePref("is_weekly_romantic", false);
        prefs.savePref("is_weekly_overview", false);
        prefs.savePref("is_weekly_business", false);
        prefs.savePref("is_weekly_travel", false);
        prefs.savePref("is_weekly_flirt", false);
        prefs.savePref("is_monthly_overview", false);
        prefs.savePref("is_monthly_romantic", false);
        prefs.savePref("is_monthly_business", false);
        prefs.savePref("is_monthly_fitness", false);
    }

    private void updateSignData() {
        clearData();
        // Each entry bundles a flag key, a data key and a feed page name, giving 9 daily, 5 weekly
        // and 4 monthly feeds, 18 in all.
        List<AllSignsList> allSigns = new ArrayList<>();
        allSigns.add(new AllSignsList("is_daily_overview", "daily_overview", "daily-horoscope.aspx"));
        allSigns.add(new AllSignsList("is_daily_horoscope", "daily_horoscope", "daily-extended.aspx"));
        allSigns.add(new AllSignsList("is_daily_single_love", "daily_single_love", "daily-singles.aspx"));
        allSigns.add(new AllSignsList("is_daily_couple_love", "daily_couple_love", "daily-couples.aspx"));
        allSigns.add(new AllSignsList("is_daily_finance", "daily_finance", "daily-finance.aspx"));
        allSigns.add(new AllSignsList("is_daily_career", "daily_career", "daily-work.aspx"));
        allSigns.add(new AllSignsList("is_daily_beauty", "daily_beauty", "daily-beauty.aspx"));
        allSigns.add(new AllSignsList("is_daily_teen", "daily_teen", "daily-teen.aspx"));
        allSigns.add(new AllSignsList("is_daily_flirt", "daily_flirt", "daily-flirt.aspx"));

        allSigns.add(new AllSignsList("is_weekly_overview", "weekly_overview", "weekly-overview.aspx"));
        allSigns.add(new AllSignsList("is_weekly_romantic", "weekly_romantic", "weekly-romantic.aspx"));
        allSigns.add(new AllSignsList("is_weekly_business", "weekly_business", "weekly-business.aspx"));
        allSigns.add(new AllSignsList("is_weekly_travel", "weekly_travel", "weekly-travel.aspx"));
        allSigns.add(new AllSignsList("is_weekly_flirt", "weekly_flirt", "weekly-flirt.aspx"));

        allSigns.add(new AllSignsList("is_monthly_overview", "monthly_overview", "monthly-overview.aspx"));
        allSigns.add(new AllSignsList("is_monthly_romantic", "monthly_romantic", "monthly-romantic.aspx"));
        allSigns.add(new AllSignsList("is_monthly_business", "monthly_business", "monthly-business.aspx"));
        allSigns.add(new AllSignsList("is_monthly_fitness", "monthly_fitness", "monthly-fitness.aspx"));

        // When offline, nothing is fetched and the dialog that init just showed is dismissed at
        // once, so the screen is not left blocked.
        if (isNetworkAvailable(BottomTabsActivity.this)) {
            for (int i = 0; i < allSigns.size(); i++) {
                startUpdateAnotherSigns(allSigns.get(i));
                // After the loop the counter stands 18 above its prior value, and each finished
                // request lowers it by one.
                TarotApp.count.addAndGet(1);
            }
        } else {
            progressDialog.dismiss();
        }
    }

    /**
     * Returns true only when an active network exists and reports itself connected; a null active
     * network gives false.
     */
    public boolean isNetworkAvailable(Context ctx) {
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnected();
    }

    /**
     * Builds a GET request for this feed page and hands it to the application's request queue from
     * a new thread set to maximum priority. A parsed reply goes to storeSignsData with this
     * entry's flag and data keys, while a network error only lowers the pending counter. When
     * offline it just logs and returns.
     */
    public void startUpdateAnotherSigns(AllSignsList allSignsList) {
        if (isNetworkAvailable(BottomTabsActivity.this)) {
            Thread st = new Thread(new Runnable() {
                @Override
                public void run() {
                    StringRequest strReq = new StringRequest(Request.Method.GET,
                            "https://www.astrology.com/us/offsite/rss/" + allSignsList.getCategoryUrl(), new Response.Listener<String>() {

                        @Override
                        public void onResponse(String response) {
                            try {
                                // The RSS text is parsed in memory into a DOM, so storeSignsData
                                // can look up elements by tag name.
                                DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
                                DocumentBuilder db = dbf.newDocumentBuilder();
                                InputSource is = new InputSource();
                                is.setCharacterStream(new StringReader(response));

                                Document doc = db.parse(is);
                                storeSignsData(doc, allSignsList.getIsCategoryDataExist(), allSignsList.getCategoryData(), prefs);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {

                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // A failed feed still counts as finished, so the last request to
                            // complete, by error or by success, is the one that hides the dialog.
                            if (TarotApp.count.decrementAndGet() == 0) {
                                progressDialog.hide();
                            }
                        }
                    });

                    // Adding request to request queue
                    tarotApp.addToRequestQueue(strReq, "string_req");
                }
            });
            st.setPriority(Thread.MAX_PRIORITY);
            st.start();
        } else {
            Log.e("No Internet connection", "No Internet Connection");
        }
    }

    /**
     * Order matters here: requestWindowFeature must come before setContentView, and
     * ButterKnife.bind needs the inflated layout so that adview exists before init loads an ad
     * into it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.bottom_tabs_activity);
        prefs = new PrefsHelper(this);
        tarotApp = (TarotApp) getApplication();
        ButterKnife.bind(this);
        init();
    }


    /**
     * Sets up the ads, analytics, title and navigation, then shows the daily screen. When the
     * activity was started from the reminder, it also begins the full refresh behind a dialog the
     * user cannot cancel.
     */
    private void init() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        mInterstitialAd = createNewIntAd();
        loadIntAdd();
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adview.loadAd(adRequest);
        mTracker = ((TarotApp) this.getApplication()).getDefaultTracker();
        prefs = new PrefsHelper(this);
        // The title is the sign saved under choose_sign, or empty if none has been saved.
        getSupportActionBar().setTitle(prefs.getPref("choose_sign", ""));
        connectionDetector = new ConnectionDetector(this);
        BottomNavigationView navigation = findViewById(R.id.navigation);
        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);

        // The daily screen is always shown first; if a refresh runs, storeSignsData replaces it
        // again once every feed is in, so that it reads the new data.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.container, new DailyFragments());
        fragmentTransaction.commit();

        // Opened by the daily reminder (NewAlarmReceiver sets "from_alarm"): refresh every feed.
        if (prefs.getPref("from_alarm", false)) {
            // The dialog must exist before updateSignData runs, because that method dismisses it
            // immediately when offline.
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Please wait");
            progressDialog.setCancelable(false);
            progressDialog.show();
            updateSignData();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds the menu that holds the reminder item handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.result_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes this screen and shows the interstitial if one has finished loading,
        // and the reminder item opens HoroScopeReminder. Both cases still fall through to the
        // superclass handler.
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();

            }
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }
        if (id == R.id.reminder) {

            Intent intent = new Intent(this, HoroScopeReminder.class);
            startActivity(intent);
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Uses the same exit path as the up arrow: leave with the slide animation, then show an
        // interstitial if one is loaded.
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();

        }
    }

    @Override
    public void onPause() {
        // The banner is paused before the superclass call here and resumed after it in onResume,
        // following the activity's own lifecycle.
        if (adview != null) {
            adview.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adview != null) {
            adview.resume();
        }
        // Each return to this screen sends one screen-view hit under a fixed name.
        mTracker.setScreenName("HoroScope Detail Page");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    public void onDestroy() {
        // The banner is destroyed before the superclass tears down the activity.
        if (adview != null) {
            adview.destroy();
        }
        super.onDestroy();
    }


    /**
     * Builds the interstitial with the unit id from the full_scree_add string resource. The
     * listener only logs load, failure and close events, so a closed ad is not requested again.
     */
    private InterstitialAd createNewIntAd() {
        InterstitialAd interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.full_scree_add));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

                Log.e("add loaded", "add loaded");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.e("add load fail", "ad loading failure");
            }

            @Override
            public void onAdClosed() {
                Log.e("close add", "add closed");
            }
        });

        return interstitialAd;
    }

    // load for normal full screen
    private void loadIntAdd() {
        // Requested once, from init; the isLoaded checks in the two exit handlers decide whether
        // it is shown.
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * Turns one RSS document into {"Date": ..., "SignsData": [up to 12 sign objects]}, stores it
     * as a string under categoryData and sets isCategoryDataExist to true. Sign i (1 to 12) takes
     * its name from title element i+1 and its text from description element i, so for i = 1 the
     * name comes from the third title and the text from the second description. A missing element
     * gives a null item and a NullPointerException, which skips only that sign. The built object
     * is returned whether or not saving succeeded.
     */
    public JSONObject storeSignsData(Document doc, String isCategoryDataExist, String categoryData, PrefsHelper prefs) {
        JSONObject jsonObj = new JSONObject();
        JSONArray jsonArr = new JSONArray();

        for (int i = 1; i <= 12; i++) {
            JSONObject childJsonObj = new JSONObject();

            try {
                if (i == 1) {
                    // The date is read only once, from the pubDate element at index 5.
                    jsonObj.put("Date", doc.getElementsByTagName("pubDate").item(5).getTextContent());
                }
                String str = doc.getElementsByTagName("title").item(i + 1).getTextContent();

                // The first match wins, checked in calendar order. A title that names no sign
                // leaves SignName unset, but the description is still stored.
                if (str.contains("Aries")) {
                    childJsonObj.put("SignName", "Aries");
                } else if (str.contains("Taurus")) {
                    childJsonObj.put("SignName", "Taurus");
                } else if (str.contains("Gemini")) {
                    childJsonObj.put("SignName", "Gemini");
                } else if (str.contains("Cancer")) {
                    childJsonObj.put("SignName", "Cancer");
                } else if (str.contains("Leo")) {
                    childJsonObj.put("SignName", "Leo");
                }  else if (str.contains("Virgo")) {
                    childJsonObj.put("SignName", "Virgo");
                }  else if (str.contains("Libra")) {
                    childJsonObj.put("SignName", "Libra");
                }  else if (str.contains("Scorpio")) {
                    childJsonObj.put("SignName", "Scorpio");
                }  else if (str.contains("Sagittarius")) {
                    childJsonObj.put("SignName", "Sagittarius");
                }  else if (str.contains("Capricorn")) {
                    childJsonObj.put("SignName", "Capricorn");
                }  else if (str.contains("Aquarius")) {
                    childJsonObj.put("SignName", "Aquarius");
                }  else if (str.contains("Pisces")) {
                    childJsonObj.put("SignName", "Pisces");
                }



                // HTML tags and entities are stripped first, then everything from the "More
                // horoscopes!" marker onward is cut off. For example, "Be bold today. More
                // horoscopes!" keeps "Be bold today. ".
                String html_text = Html.fromHtml(doc.getElementsByTagName("description").item(i).getTextContent()).toString();
                String data = html_text.substring(0, html_text.indexOf("More horoscopes!"));
                childJsonObj.put("Description", data);
                jsonArr.put(childJsonObj);
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
        try {

            Log.e("saving data for",categoryData);
            jsonObj.put("SignsData", jsonArr);
            prefs.savePref(isCategoryDataExist, true);
            // During a reminder refresh the stored string has "From Alarm" appended after the
            // JSON's closing brace.
            if (prefs.getPref("from_alarm", false)) {
                prefs.savePref(categoryData, jsonObj.toString()+"From Alarm");
            }else{
                prefs.savePref(categoryData, jsonObj.toString());
            }
            // Only the reply that brings the pending counter to zero rebuilds the daily screen,
            // reattaches the navigation listener, closes the dialog and clears from_alarm, so
            // later launches of init skip the refresh.
            if (TarotApp.count.decrementAndGet() == 0) {
                BottomNavigationView navigation = findViewById(R.id.navigation);
                navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);

                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.container, new DailyFragments());
                fragmentTransaction.commit();
                progressDialog.hide();
                progressDialog.dismiss();
                prefs.savePref("from_alarm",false);
            }
        } catch (Exception er) {
            er.printStackTrace();
        }
        return jsonObj;
    }

}
