/*
 * Shows the card of the day fetched from a web service, with banner and interstitial ads and
 * screen-view tracking. onCreate binds the views and runs init, which builds the progress dialog,
 * ads and tracker, then starts RetrieveFeedTask. The task shows the dialog and reads the whole
 * HTTP response off the main thread. Back on the main thread, it fills the image, name and
 * description from the single element of the response's "data" array. Sharing copies whatever the
 * name and description views show at that moment.
 */
package ots.tarotapp.freetarotreading.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.app.freetarotreading.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ots.tarotapp.freetarotreading.ApplicationPackage.TarotApp;
import ots.tarotapp.freetarotreading.Utils.ConnectionDetector;

public class CardOfTheDay extends AppCompatActivity {
    ImageView cardImage;
    TextView cardName;
    TextView cardDescription;
    AdView adview;
    private ProgressDialog pgDialog;
    private ConnectionDetector connectionDetector;
    private InterstitialAd mInterstitialAd;
    private Tracker mTracker;
    /**
     * Kept as a field so onDestroy can cancel a request still running.
     */
    private RetrieveFeedTask feedTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_of_the_day);
        ButterKnife.bind(this);
        // init must run before callWebService, because the task's onPreExecute shows the pgDialog
        // that init creates.
        init();
        //call web service
        callWebService();
    }

    private void init() {
        getSupportActionBar().setTitle("Card Of The Day");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        pgDialog = new ProgressDialog(this);
        pgDialog.setTitle("Retrieving");
        pgDialog.setMessage("Please wait");
        // The dialog cannot be dismissed by the user. Only onPostExecute closes it, whether the
        // request succeeded or failed, or onDestroy, which also cancels the request.
        pgDialog.setCancelable(false);
        //create object of connection detector
        connectionDetector = new ConnectionDetector(this);
        //send ga track
        mTracker = ((TarotApp) getApplication()).getDefaultTracker();
        // set interstitial ads
        mInterstitialAd = createNewIntAd();
        loadIntAdd();
        //load banner ad
        AdRequest adRequest = new AdRequest.Builder().build();
        adview.loadAd(adRequest);
    }

    //Create New Interstitial Ad
    private InterstitialAd createNewIntAd() {
        InterstitialAd newInterstitialAd = new InterstitialAd(this);
        newInterstitialAd.setAdUnitId(getString(R.string.full_scree_add));
        newInterstitialAd.setAdListener(new AdListener() {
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
        return newInterstitialAd;
    }

    //Load the interstitial ad
    private void loadIntAdd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }

    private void callWebService() {
        // Call the webservice to fetch Card of the day data
        feedTask = new RetrieveFeedTask();
        // execute runs onPreExecute on this thread, doInBackground on a background thread and
        // onPostExecute back on the main thread.
        feedTask.execute();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        String shareBody = "";
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                // Show the interstitial ad
                if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                break;
            case R.id.action_share:
                // Until the response has filled them, these views show the layout's own text, so
                // that is what would be shared.
                shareBody = "Card of the day : " + cardName.getText().toString() + "\n\n" + cardDescription.getText().toString();
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(sharingIntent, "Choose App..."));
                break;
            case R.id.action_home:
                startActivity(new Intent(CardOfTheDay.this, MainActivity.class));
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate your menu.
        getMenuInflater().inflate(R.menu.result_menu, menu);
        return true;
    }

    @Override
    public void onBackPressed() {
        // super finishes the activity; the slide transition and the loaded interstitial follow.
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        // Show the interstitial ad
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    @Override
    public void onPause() {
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
        //ga analytics
        mTracker.setScreenName("Card of the Day");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    public void onDestroy() {
        if (adview != null) {
            adview.destroy();
        }
        // cancel(true) may interrupt the background read, and a cancelled AsyncTask does not reach
        // onPostExecute, so the dialog is dismissed here as well.
        feedTask.cancel(true);
        pgDialog.dismiss();
        super.onDestroy();
    }

    private class RetrieveFeedTask extends AsyncTask<Void, Void, String> {
        @Override
        protected void onPreExecute() {
            // Runs on the main thread before the request, so the dialog covers the whole fetch.
            pgDialog.show();
        }

        @Override
        protected String doInBackground(Void... urls) {
            try {
                // A fixed endpoint fetched with HttpURLConnection's default GET; the body is read
                // in full before parsing.
                URL url = new URL("http://daily-service.example/index.php/api/cards/card_of_day");
                HttpURLConnection con = (HttpURLConnection) url.openConnection();
                try {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(
                            con.getInputStream()));
                    StringBuilder sb = new StringBuilder();
                    String line = null;
                    // readLine drops line endings, so each line gets "\n" back; the trailing
                    // newline does not affect JSON parsing.
                    while ((line = reader.readLine()) != null) {
                        sb.append(line + "\n");
                    }
                    reader.close();
                    return sb.toString();
                } finally {
                    // disconnect runs whether the read returned or threw.
                    con.disconnect();
                }
            } catch (Exception e) {
                // Any failure, from the URL to the read, is logged and turned into null, which
                // onPostExecute treats as a failed request.
                Log.e("ERROR", e.getMessage(), e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(String response) {
            // Dismissing first closes the dialog on every path, including failure and bad JSON.
            pgDialog.dismiss();
            // A null response means the request failed
            if (response == null) {
                // On failure the message is only logged, and the views keep their layout content.
                Log.e("response is : ", getResources().getString(R.string.network_error));
            } else {
                try {
                    JSONObject jObject = new JSONObject(response);
                    // "data" is read as text and parsed again; if it holds an array, getString
                    // yields its JSON text, so this parses either way.
                    JSONArray dataArray = new JSONArray(jObject.getString("data"));
                    // Only a response with exactly one card is shown; an empty array or several
                    // cards leave the views unchanged.
                    if (dataArray.length() == 1) {
                        JSONObject dataObj = dataArray.getJSONObject(0);
                        int id = getResources().getIdentifier(dataObj.getString("image_url"), "drawable", getPackageName());
                        cardImage.setBackgroundResource(id);
                        cardName.setText(dataObj.getString("card_name"));
                        cardDescription.setText(dataObj.getString("tarot_cards"));
                        // A card name containing "Reverse" marks a reversed card, so its image is
                        // turned upside down.
                        if (cardName.getText().toString().contains("Reverse")) {
                            cardImage.setRotation(180);
                        }

                    }
                } catch (JSONException e) {
                    // A missing key stops filling at that point. For example, if "card_name" is
                    // absent, the image is already set but the name and description are not.
                    e.printStackTrace();
                }
            }
        }
    }

}
