/*
 * Shows a monthly or yearly tarot reading for the zodiac sign saved in preferences, chosen by the
 * int "type" extra: 9 fetches JSON over the network with Volley, and 16 reads a bundled asset
 * file. onCreate looks up the views, then init maps the sign name to a 1-based id and prepares the
 * action bar, dialog and ads. Only then does getTarotData run, because it reads chosenSignId and
 * pgDialog. Both paths take the "data" array, pick the entry at chosenSignId - 1 and show its
 * "description", which the share menu later reuses. An interstitial ad is loaded up front and
 * shown on back or up navigation if it has finished loading.
 */
package ots.tarotapp.freetarotreading.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonObjectRequest;
import com.app.freetarotreading.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.InputStreamReader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ots.tarotapp.freetarotreading.Utils.PrefsHelper;
import ots.tarotapp.freetarotreading.Utils.VolleyController;

public class HoroscopeTarotActivity extends AppCompatActivity {
    TextView descriptionTextView;
    AdView adview;
    private ProgressDialog pgDialog;
    /**
     * Last description shown; it stays null until a reading loads, and string concatenation in the
     * share text then turns it into the word "null".
     */
    String tarotDescription;
    /**
     * Reading kind from the launching intent, -1 when the extra is absent; only 9 (monthly) and 16
     * (yearly) trigger a fetch and produce share text.
     */
    int type;
    String chosenSignString;
    /**
     * 1-based position of the saved sign in init's twelve-name chain. It stays 0 when the name
     * matches none of them, so the array index becomes -1 and the lookup throws a JSONException
     * that both fetch paths catch.
     */
    int chosenSignId = 0;
    PrefsHelper prefs;
    private InterstitialAd mInterstitialAd;
    /**
     * Kept so onDestroy can cancel a monthly request still in flight; it stays null on the yearly
     * path.
     */
    private JsonObjectRequest objReq;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_horoscope_tarot);
        prefs = new PrefsHelper(this);
        // The fields are filled here by findViewById rather than through the ViewBinder, so both
        // lookups must succeed before init uses adview.
        descriptionTextView = findViewById(R.id.tarotDescriptionTextView);
        adview = findViewById(R.id.adView);

        type = getIntent().getIntExtra("type", -1);
        // init must run before getTarotData: the fetch needs chosenSignId and shows pgDialog, and
        // init creates both.
        init();
        getTarotData();

    }

    private void init(){

        mInterstitialAd=createNewIntAd();
        loadIntAdd();

        // Sign name saved under "choose_sign". MainActivity stores "Aries" there when it finds it
        // empty. The name is also used as the action bar title below.
        chosenSignString = (String) prefs.getPref("choose_sign");

        // The match is exact and case-sensitive. For example, "Gemini" gives 3, so the reading is
        // taken from index 2 of the "data" array.
        if (chosenSignString.equals("Aries"))
            chosenSignId = 1;
        else if (chosenSignString.equals("Taurus"))
            chosenSignId = 2;
        else if (chosenSignString.equals("Gemini"))
            chosenSignId = 3;
        else if (chosenSignString.equals("Cancer"))
            chosenSignId = 4;
        else if (chosenSignString.equals("Leo"))
            chosenSignId = 5;
        else if (chosenSignString.equals("Virgo"))
            chosenSignId = 6;
        else if (chosenSignString.equals("Libra"))
            chosenSignId = 7;
        else if (chosenSignString.equals("Scorpio"))
            chosenSignId = 8;
        else if (chosenSignString.equals("Sagittarius"))
            chosenSignId = 9;
        else if (chosenSignString.equals("Capricorn"))
            chosenSignId = 10;
        else if (chosenSignString.equals("Aquarius"))
            chosenSignId = 11;
        else if (chosenSignString.equals("Pisces"))
            chosenSignId = 12;
        getSupportActionBar().setTitle(chosenSignString);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);



        pgDialog = new ProgressDialog(this);
        pgDialog.setTitle("Retrieving");
        pgDialog.setMessage("Please wait");
        // The dialog cannot be cancelled by the user, so each path that shows it has to dismiss it
        // in both the success and error listeners, and onDestroy, which cancels the request.
        pgDialog.setCancelable(false);

        AdRequest adRequest = new AdRequest.Builder().build();
        // Banner ad request; pause, resume and destroy of this view follow the activity lifecycle
        // below.
        adview.loadAd(adRequest);
    }

    private void getTarotData() {

        
        // Monthly path: asynchronous Volley GET while the blocking dialog is shown.
        if (type == 9) {
            pgDialog.show();
            // No request body. The response must be an object whose "data" array holds one entry
            // per sign, in the same order as the id mapping in init.
            objReq = new JsonObjectRequest(Request.Method.GET,
                    "http://cards-api.example/index.php/api/cards/horoscope_monthly",
                    null, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        // Dismissed before parsing so that a JSON failure below still clears the
                        // dialog.
                        pgDialog.dismiss();
                        JSONArray resultArray = response.getJSONArray("data");
                        JSONObject ResultData = (JSONObject) resultArray
                                .get(chosenSignId - 1);

                        tarotDescription = ResultData
                                .getString("description");

                        // Volley delivers responses on the main thread, so the text view can be
                        // updated directly here.
                        descriptionTextView.setText(tarotDescription);


                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A malformed response, a missing "data" or "description" key, or an
                        // out-of-range sign index ends here as a long toast.
                        Toast.makeText(
                                getApplicationContext(),
                                "Error: " + e.getMessage(),
                                Toast.LENGTH_LONG).show();
                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Network or server failure: the dialog is cleared, the error is logged, and
                    // its message is shown briefly; the text view keeps its layout content.
                    pgDialog.dismiss();
                    VolleyLog.d(getClass().getSimpleName(), "Error: " + error.getMessage());
                    Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });

            // Adding request to request queue
            VolleyController.getInstance(getApplicationContext()).addToRequestQueue(objReq);
        }
        else if (type == 16) {

            // Yearly path: synchronous, reading the whole asset before the screen finishes
            // creating.
            try {

                // Runs on the calling thread with no progress dialog. If readYearlyTarot returned
                // an empty string, the JSONObject constructor throws and the catch below only
                // prints it.
                JSONObject resultObject = new JSONObject(readYearlyTarot());
                // Same JSON shape as the monthly response: an object with a "data" array indexed
                // by chosenSignId - 1.
                JSONArray resultArray = resultObject
                        .getJSONArray("data");
                JSONObject ResultData = (JSONObject) resultArray
                        .get(chosenSignId - 1);
                tarotDescription = ResultData
                        .getString("description");
                descriptionTextView.setText(tarotDescription);

            } catch (Exception e) {

                // Failures are only printed, so the text view keeps its layout content and
                // tarotDescription stays null.
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads the asset "yearlytarot.txt" line by line, appending '\n' after each line, so the
     * result always ends in a newline when the file has content. On any exception it returns
     * whatever was read before the failure, which may be empty.
     */
    private String readYearlyTarot() {

        StringBuilder sb = new StringBuilder();

        try {

            // Without an explicit charset, InputStreamReader decodes with the platform default
            // charset.
            BufferedReader r = new BufferedReader(new InputStreamReader(
                    getAssets().open("yearlytarot.txt")));
            String line;
            while ((line = r.readLine()) != null) {
                sb.append(line).append('\n');
            }
            r.close();
            System.gc();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        catch (Exception e) {
            e.printStackTrace();
        }

        return sb.toString();
    }

    @Override
    public void onBackPressed() {
        // super finishes the activity first. The slide animation and the interstitial, if it has
        // loaded, then play over the screen being returned to.
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

        if(mInterstitialAd != null && mInterstitialAd.isLoaded()){
            mInterstitialAd.show();
        }
    }

    @Override
    public void onPause() {
        // The banner is paused before super.onPause and resumed after super.onResume, mirroring
        // the lifecycle order.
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
    }

    @Override
    public void onDestroy() {

        if (adview != null) {
            adview.destroy();
        }
        // Cancelling stops Volley from delivering the response, so the listeners do not touch
        // views of a destroyed activity.
        if (objReq != null) {
            objReq.cancel();
        }
        // pgDialog always exists here, because onCreate calls init, which creates it.
        pgDialog.dismiss();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // result_menu supplies the share and home items handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.result_menu, menu);


        return true;
    }

    /**
     * Depends on mInterstitialAd already being created; init calls createNewIntAd first.
     */
    private void loadIntAdd(){

        AdRequest adRequest=new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);

    }

    /**
     * The ad unit id comes from a string resource. The listener only logs load, failure and close,
     * so a failed load is not retried and isLoaded stays false.
     */
    private InterstitialAd createNewIntAd() {
        InterstitialAd ad = new InterstitialAd(this);
        ad.setAdUnitId(getResources().getString(R.string.full_scree_add));
        ad.setAdListener(new AdListener() {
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

        return ad;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // Stays empty for any type other than 9 or 16, and the chooser is then sent an empty text.
        String share = "";


        switch (id) {
            case android.R.id.home:
                // Up arrow: the activity finishes, then the interstitial is shown if it is ready,
                // then the slide animation is applied.
                finish();
                if (mInterstitialAd != null && mInterstitialAd.isLoaded())
                    mInterstitialAd.show();

                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                break;
            case R.id.action_share:

                // For example, monthly with Leo produces "Monthly Tarot Reading : Leo", a blank
                // line, then the description.
                if (type == 9)
                    share = "Monthly Tarot Reading : " + chosenSignString
                            + "\n" + "\n" + tarotDescription;
                else if (type == 16)
                    share = "Yearly Tarot Reading : " + chosenSignString + "\n"
                            + "\n" + tarotDescription;

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_TEXT, share);
                startActivity(Intent.createChooser(sendIntent, "Choose App..."));
                break;

            case R.id.action_home:
                // Opens the home screen as a new activity on top, without finishing this one and
                // without intent flags.
                Intent intent = new Intent(HoroscopeTarotActivity.this, MainActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                break;
            default:
                break;
        }

        // Every item, including the ones handled above, falls through to the superclass result.
        return super.onOptionsItemSelected(item);
    }
}
