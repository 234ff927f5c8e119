/*
 * One screen serves several tarot reading kinds, chosen by the int "type" intent extra: init sets
 * the title and blurb, loads a banner ad and wires the question field. When Next is tapped,
 * onNextClick checks for a non-blank question and a connection, shows the progress dialog, then
 * fetches that type's card list. Types 1 and 2 use a Retrofit service and types 5 to 8 use Volley
 * JSON requests to fixed endpoints. On success the list, type and question go to
 * ChooseCardActivity in a Bundle. pgDialog, questionEdt and type are shared between the click path
 * and the async callbacks, while the lifecycle methods pause, resume and destroy the ad and send
 * an analytics screen view.
 */
package ots.tarotapp.freetarotreading.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonObjectRequest;
import com.app.freetarotreading.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ots.tarotapp.freetarotreading.ApplicationPackage.TarotApp;
import ots.tarotapp.freetarotreading.NetworkCall.ApiClient;
import ots.tarotapp.freetarotreading.NetworkCall.Apis_interface;
import ots.tarotapp.freetarotreading.Utils.ConnectionDetector;
import ots.tarotapp.freetarotreading.Utils.VolleyController;
import ots.tarotapp.freetarotreading.pojo.CareerCardData;
import ots.tarotapp.freetarotreading.pojo.HealthCardData;
import ots.tarotapp.freetarotreading.pojo.LoveCardData;
import ots.tarotapp.freetarotreading.pojo.LoveCardMainResponse;
import ots.tarotapp.freetarotreading.pojo.MoneyCardData;
import ots.tarotapp.freetarotreading.pojo.StateofMindCardData;
import ots.tarotapp.freetarotreading.pojo.ThreeCardData;
import ots.tarotapp.freetarotreading.pojo.ThreeCardMainResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Expects ButterKnife.bind in onCreate to fill the four view fields before init runs, since init
 * uses each of them without a null check.
 */
public class ThreeCardReading extends AppCompatActivity {

    // Views are bound by ThreeCardReading$$ViewBinder
    EditText questionEdt;
    TextInputLayout questionInputLayout;
    TextView questionActivityQuotations;
    AdView adview;
    /**
     * Created in init and consulted on every Next tap, so connectivity is judged at the moment a
     * request would go out.
     */
    private ConnectionDetector connectionDetector;
    /**
     * One dialog is reused for every request: shown before a call is sent and dismissed on the
     * success, error and parse-failure paths, and again in onDestroy.
     */
    private ProgressDialog pgDialog;
    /**
     * Read once from the launching intent; it picks the header text in init and the endpoint and
     * payload in onNextClick, and is forwarded to ChooseCardActivity under the same key.
     */
    private int type;
    /**
     * Obtained from the application in init and used in onResume, which therefore relies on init
     * having run first.
     */
    private Tracker mTracker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.three_card_reading);
        // Binding must follow setContentView, because the views are looked up in the layout just
        // set, and precede init, which uses them.
        ButterKnife.bind(this);
        init();
    }

    private void init() {

        // A missing extra gives 0. For 0 and any value other than 1, 2 or 5 to 8, no branch below
        // matches, the title and blurb stay as the layout and theme set them, and onNextClick
        // sends no request.
        type = getIntent().getIntExtra("type", 0);

        if (type == 1) {
            getSupportActionBar().setTitle("Love Tarot Reading");
            questionActivityQuotations.setText("Love tarot reading can help by giving the most lucky outcome of your relationship.");
        } else if (type == 2) {
            getSupportActionBar().setTitle("Three Card Reading");
            questionActivityQuotations.setText("Three card reading gives you three different perspective past, present and future.");

        } else if (type == 5) {
            getSupportActionBar().setTitle("Career Tarot Reading");
            questionActivityQuotations.setText("Career Tarot Reading can guide you to taking positive steps to develop your career.");
        } else if (type == 6) {
            getSupportActionBar().setTitle("Money Tarot Reading");
            questionActivityQuotations.setText("Your money tarot reading can help determine your financial outlook on life.");
        } else if (type == 7) {
            getSupportActionBar().setTitle("Health Tarot Reading");
            questionActivityQuotations.setText("With the health tarot reading,the cards reveal about your health and wellbeing.");
        } else if (type == 8) {
            getSupportActionBar().setTitle("State of Mind Reading");
            questionActivityQuotations.setText("Know about your happiness and peace for your mind with this reading.");
        }
        // getSupportActionBar is used without a null check, so this screen relies on a theme that
        // supplies an action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        connectionDetector = new ConnectionDetector(ThreeCardReading.this);
        // Created here but only shown in onNextClick; one instance lets every callback dismiss the
        // same dialog that was shown.
        pgDialog = new ProgressDialog(ThreeCardReading.this);
        pgDialog.setTitle("Retrieving");
        pgDialog.setMessage("Please wait");

        // The ad is requested as soon as the screen opens, whatever the reading type.
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adview.loadAd(adRequest);

        // Only afterTextChanged acts: it clears the error that onNextClick puts on the layout once
        // the field holds any character.
        questionEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The untrimmed length is checked here while onNextClick trims, so typing a single
                // space clears the error, and a later Next sets it again because " ".trim() has
                // length 0.
                if (questionEdt.getText().length() > 0) {
                    questionInputLayout.setError(null);
                }
            }
        });

        // The cast assumes the application object is a TarotApp; getDefaultTracker supplies the
        // analytics tracker used in onResume.
        TarotApp application = (TarotApp) getApplication();
        mTracker = application.getDefaultTracker();
    }


    /**
     * Both handled items fall through to super, whose result is returned, so the framework still
     * sees every selection.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        switch (item.getItemId()) {
            case android.R.id.home:
                // Up closes this screen and plays the slide animations in place of the default
                // transition.
                finish();
                overridePendingTransition(R.anim.slide_in_left,
                        R.anim.slide_out_right);
                break;

            case R.id.action_home:
                // Home opens MainActivity on top without finishing this screen, so Back from there
                // returns here.
                Intent next = new Intent(ThreeCardReading.this, MainActivity.class);
                startActivity(next);
                overridePendingTransition(R.anim.slide_in_left,
                        R.anim.slide_out_right);
                break;
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.main, menu);
        // Returning true makes the menu inflated from R.menu.main appear; it holds the action_home
        // item handled above.
        return true;
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The animation override follows super.onBackPressed so it applies to the finish that call
        // triggers.
        overridePendingTransition(R.anim.slide_in_left,
                R.anim.slide_out_right);
    }

    /**
     * Invoked by the Next button's click listener. It validates first, then starts at most one
     * asynchronous request per tap, and the dialog stays up until the matching callback dismisses
     * it. Every success path builds the same Bundle: "list" holds the parsed cards, "type" repeats
     * the branch number and "question" the raw text, all sent as the "bundle" extra.
     */
    public void onNextClick() {

        // Whitespace-only input counts as empty: "  " trims to length 0, so the error is set on
        // the input layout and nothing is sent.
        if (questionEdt.getText().toString().trim().length() > 0) {
            // With no connection only a toast appears; the dialog is never shown on this path, so
            // nothing needs dismissing.
            if (connectionDetector.isConnectingToInternet()) {

                if (type == 2) {
                    pgDialog.show();
                    // A service proxy is created from ApiClient's client on each tap; Retrofit
                    // runs enqueue callbacks on the main thread on Android, so they can touch the
                    // views and dialog.
                    Apis_interface service = ApiClient.getClient().create(Apis_interface.class);
                    Call<ThreeCardMainResponse> call = service.getThreeCardData();
                    call.enqueue(new Callback<ThreeCardMainResponse>() {
                        @Override
                        public void onResponse(Call<ThreeCardMainResponse> call, Response<ThreeCardMainResponse> response) {
                            // Logs the HTTP status message for every response, successful or not.
                            Log.e("response", response.message());
                            // A non-success status is wrapped in an HttpException and routed to
                            // onFailure, so error statuses and transport failures end in the same
                            // toast and dismiss.
                            if (!response.isSuccessful()) {
                                onFailure(call, new HttpException(response));
                                return;
                            }
                            // The list goes into the Bundle as a Serializable, so its
                            // ThreeCardData items must be serializable for the intent to be
                            // delivered.
                            ArrayList<ThreeCardData> datas = response.body().getData();
                            pgDialog.dismiss();
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("list", datas);
                            bundle.putInt("type", 2);
                            // The question is read before the field is cleared on the next line;
                            // swapping the two would send an empty question.
                            bundle.putString("question", questionEdt.getText().toString());
                            // Clearing the field means that returning to this screen shows an
                            // empty question box.
                            questionEdt.setText(null);
                            // Moving forward uses the push animations, while leaving backward uses
                            // the slide animations.
                            startActivity(new Intent(ThreeCardReading.this, ChooseCardActivity.class).putExtra("bundle", bundle));
                            overridePendingTransition(R.anim.push_left, R.anim.push_out);
                        }

                        @Override
                        public void onFailure(Call<ThreeCardMainResponse> call, Throwable t) {
                            // Same message as the Volley branches use, so a status error and a
                            // lost connection look alike to the user.
                            Toast.makeText(ThreeCardReading.this, getResources().getString(R.string.network_error), Toast.LENGTH_SHORT).show();
                            pgDialog.dismiss();
                        }
                    });
                } else if (type == 1) {

                    pgDialog.show();
                    Apis_interface service = ApiClient.getClient().create(Apis_interface.class);
                    // Same flow as type 2 with LoveCardMainResponse, except that the success check
                    // wraps the handling and no response message is logged.
                    Call<LoveCardMainResponse> call = service.getLoveCardData();
                    call.enqueue(new Callback<LoveCardMainResponse>() {
                        @Override
                        public void onResponse(Call<LoveCardMainResponse> call, Response<LoveCardMainResponse> response) {
                            // Proceeds only on a success status; an error status fails like no
                            // answer.
                            if (response.isSuccessful()) {
                                ArrayList<LoveCardData> datas = response.body().getData();
                                pgDialog.dismiss();
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("list", datas);
                                bundle.putInt("type", 1);
                                bundle.putString("question", questionEdt.getText().toString());
                                questionEdt.setText(null);
                                startActivity(new Intent(ThreeCardReading.this, ChooseCardActivity.class).putExtra("bundle", bundle));
                                overridePendingTransition(R.anim.push_left, R.anim.push_out);
                            } else {
                                onFailure(call, new HttpException(response));
                            }

                        }

                        @Override
                        public void onFailure(Call<LoveCardMainResponse> call, Throwable t) {
                            Toast.makeText(ThreeCardReading.this, getResources().getString(R.string.network_error), Toast.LENGTH_SHORT).show();
                            pgDialog.dismiss();
                        }
                    });

                } else if (type == 5) {

                    pgDialog.show();

                    // Types 5 to 8 use Volley: a GET with no body to a fixed endpoint, whose JSON
                    // is parsed by hand here. Volley delivers both listeners on the main thread.
                    JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET,
                            "http://service-host.example/index.php/api/cards/career_cards", null,
                            new com.android.volley.Response.Listener<JSONObject>() {

                                @Override
                                public void onResponse(JSONObject response) {
                                    try {
                                        // The body must hold an array under "data"; if it is
                                        // absent, getJSONArray throws JSONException and the catch
                                        // below shows the network-error toast.
                                        JSONArray jsonArray = response.getJSONArray("data");
                                        ArrayList<CareerCardData> temp = new ArrayList<>();
                                        // Each element becomes one CareerCardData with four string
                                        // fields. A "data" array of two objects yields a list of
                                        // size 2 in the same order; an empty array still opens
                                        // ChooseCardActivity with an empty list.
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            CareerCardData careerCardData = new CareerCardData();
                                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                                            // getString throws when a key is missing, so one
                                            // incomplete element aborts the whole parse and
                                            // nothing is sent on.
                                            careerCardData.setId(jsonObject.getString("id"));
                                            careerCardData.setCardName(jsonObject.getString("card_name"));
                                            careerCardData.setImageUrl(jsonObject.getString("image_url"));
                                            // The description is read from
                                            // "career_card_description" and stored through
                                            // setThreeCardDescription.
                                            careerCardData.setThreeCardDescription(jsonObject.getString("career_card_description"));
                                            temp.add(careerCardData);
                                        }

                                        // The dialog is dismissed once the whole array has been
                                        // parsed, or in the catch below.
                                        pgDialog.dismiss();
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("list", temp);
                                        bundle.putInt("type", 5);
                                        // As in the Retrofit branches, the question is captured
                                        // before the field is cleared.
                                        bundle.putString("question", questionEdt.getText().toString());
                                        questionEdt.setText(null);
                                        startActivity(new Intent(ThreeCardReading.this, ChooseCardActivity.class).putExtra("bundle", bundle));
                                        overridePendingTransition(R.anim.push_left, R.anim.push_out);

                                    } catch (JSONException e) {
                                        // A malformed body ends like a failed request: stack
                                        // trace, toast, dialog dismissed.
                                        e.printStackTrace();
                                        Toast.makeText(ThreeCardReading.this, getResources().getString(R.string.network_error), Toast.LENGTH_SHORT).show();
                                        pgDialog.dismiss();
                                    } catch (Exception e) {
                                        // Other exceptions are only printed; the toast and dismiss
                                        // of the JSONException branch do not run here.
                                        e.printStackTrace();
                                    }

                                }
                            }, new com.android.volley.Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Transport and HTTP errors arrive here; the message is logged at
                            // debug level before the same toast and dismiss as the parse-failure
                            // path.
                            VolleyLog.d(this.getClass().getSimpleName(), "Error: " + error.getMessage());
                            Toast.makeText(ThreeCardReading.this, getResources().getString(R.string.network_error), Toast.LENGTH_SHORT).show();
                            pgDialog.dismiss();
                        }
                    });
                    // The request runs only once it is added to the queue held by
                    // VolleyController; building it alone sends nothing.
                    VolleyController.getInstance(getApplicationContext()).addToRequestQueue(jsonObjReq);
                } else if (type == 6) {

                    pgDialog.show();

                    // Same structure as the career branch, with type 6 and the money endpoint.
                    JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET,
                            "http://service-host.example/index.php/api/cards/money_cards", null,
                            new com.android.volley.Response.Listener<JSONObject>() {

                                @Override
                                public void onResponse(JSONObject response) {
                                    try {
                                        JSONArray jsonArray = response.getJSONArray("data");
                                        ArrayList<MoneyCardData> temp = new ArrayList<>();
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            MoneyCardData moneyCardData = new MoneyCardData();
                                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                                            moneyCardData.setId(jsonObject.getString("id"));
                                            moneyCardData.setCardName(jsonObject.getString("card_name"));
                                            moneyCardData.setImageUrl(jsonObject.getString("image_url"));
                                            // Money cards read their description from
                                            // "money_card_description" into
                                            // setMoneyCardDescription.
                                            moneyCardData.setMoneyCardDescription(jsonObject.getString("money_card_description"));
                                            temp.add(moneyCardData);
                                        }

                                        pgDialog.dismiss();
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("list", temp);
                                        bundle.putInt("type", 6);
                                        bundle.putString("question", questionEdt.getText().toString());
                                        questionEdt.setText(null);
                                        startActivity(new Intent(ThreeCardReading.this, ChooseCardActivity.class).putExtra("bundle", bundle));
                                        overridePendingTransition(R.anim.push_left, R.anim.push_out);

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        Toast.makeText(ThreeCardReading.this, getResources().getString(R.string.network_error), Toast.LENGTH_SHORT).show();
                                        pgDialog.dismiss();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }
                            }, new com.android.volley.Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            VolleyLog.d(this.getClass().getSimpleName(), "Error: " + error.getMessage());
                            Toast.makeText(ThreeCardReading.this, getResources().getString(R.string.network_error), Toast.LENGTH_SHORT).show();
                            pgDialog.dismiss();
                        }
                    });
                    VolleyController.getInstance(getApplicationContext()).addToRequestQueue(jsonObjReq);

                } else if (type == 7) {

                    pgDialog.show();

                    // Health variant: same flow with type 7, HealthCardData and the
                    // "health_card_description" key.
                    JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET,
                            "http://service-host.example/index.php/api/cards/health_cards", null,
                            new com.android.volley.Response.Listener<JSONObject>() {

                                @Override
                                public void onResponse(JSONObject response) {
                                    try {
                                        JSONArray jsonArray = response.getJSONArray("data");
                                        ArrayList<HealthCardData> temp = new ArrayList<>();
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            HealthCardData healthCardData = new HealthCardData();
                                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                                            healthCardData.setId(jsonObject.getString("id"));
                                            healthCardData.setCardName(jsonObject.getString("card_name"));
                                            healthCardData.setImageUrl(jsonObject.getString("image_url"));
                                            healthCardData.setHealthCardDescription(jsonObject.getString("health_card_description"));
                                            temp.add(healthCardData);
                                        }

                                        pgDialog.dismiss();
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("list", temp);
                                        bundle.putInt("type", 7);
                                        bundle.putString("question", questionEdt.getText().toString());
                                        questionEdt.setText(null);
                                        startActivity(new Intent(ThreeCardReading.this, ChooseCardActivity.class).putExtra("bundle", bundle));
                                        overridePendingTransition(R.anim.push_left, R.anim.push_out);

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        Toast.makeText(ThreeCardReading.this, getResources().getString(R.string.network_error), Toast.LENGTH_SHORT).show();
                                        pgDialog.dismiss();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }
                            }, new com.android.volley.Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            VolleyLog.d(this.getClass().getSimpleName(), "Error: " + error.getMessage());
                            Toast.makeText(ThreeCardReading.this, getResources().getString(R.string.network_error), Toast.LENGTH_SHORT).show();
                            pgDialog.dismiss();
                        }
                    });
                    VolleyController.getInstance(getApplicationContext()).addToRequestQueue(jsonObjReq);

                } else if (type == 8) {

                    pgDialog.show();

                    // State-of-mind variant: type 8, StateofMindCardData, and the description key
                    // "state_mind_reading_description" stored through setStateOfMindReading.
                    JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET,
                            "http://service-host.example/index.php/api/cards/state_mind_reading", null,
                            new com.android.volley.Response.Listener<JSONObject>() {

                                @Override
                                public void onResponse(JSONObject response) {
                                    try {
                                        JSONArray jsonArray = response.getJSONArray("data");
                                        ArrayList<StateofMindCardData> temp = new ArrayList<>();
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            StateofMindCardData stateofMindCardData = new StateofMindCardData();
                                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                                            stateofMindCardData.setId(jsonObject.getString("id"));
                                            stateofMindCardData.setCardName(jsonObject.getString("card_name"));
                                            stateofMindCardData.setImageUrl(jsonObject.getString("image_url"));
                                            stateofMindCardData.setStateOfMindReading(jsonObject.getString("state_mind_reading_description"));
                                            temp.add(stateofMindCardData);
                                        }

                                        pgDialog.dismiss();
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("list", temp);
                                        bundle.putInt("type", 8);
                                        bundle.putString("question", questionEdt.getText().toString());
                                        questionEdt.setText(null);
                                        startActivity(new Intent(ThreeCardReading.this, ChooseCardActivity.class).putExtra("bundle", bundle));
                                        overridePendingTransition(R.anim.push_left, R.anim.push_out);

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        Toast.makeText(ThreeCardReading.this, getResources().getString(R.string.network_error), Toast.LENGTH_SHORT).show();
                                        pgDialog.dismiss();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }
                            }, new com.android.volley.Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            VolleyLog.d(this.getClass().getSimpleName(), "Error: " + error.getMessage());
                            Toast.makeText(ThreeCardReading.this, getResources().getString(R.string.network_error), Toast.LENGTH_SHORT).show();
                            pgDialog.dismiss();
                        }
                    });
                    VolleyController.getInstance(getApplicationContext()).addToRequestQueue(jsonObjReq);

                }
            } else {
                // Shown when ConnectionDetector reports no connection; the question text is kept,
                // so the user can tap Next again.
                Toast.makeText(ThreeCardReading.this, getResources().getString(R.string.internet_message), Toast.LENGTH_SHORT).show();
            }
        } else {
            // The error appears on the input layout and is cleared by the TextWatcher from init
            // once text is typed.
            questionInputLayout.setError("Please enter your question first");
        }

    }

    /**
     * Resumes the ad paused in onPause and sends a screen view on every resume, including the
     * first one after onCreate.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (adview != null) {
            adview.resume();
        }
        // The screen name does not depend on type, so all reading kinds are reported as the same
        // screen.
        mTracker.setScreenName("Three Card Reading Question");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    public void onPause() {
        // The ad is paused before super.onPause, the reverse of the order in onResume.
        if (adview != null) {
            adview.pause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // The AdView is destroyed before super.onDestroy() releases the view hierarchy, and so is
        // a dialog still open for a request.
        if (adview != null) {
            adview.destroy();
        }
        pgDialog.dismiss();
        super.onDestroy();
    }

}
