/*
 * Shows one group of tarot cards in a two-column grid fetched from the card service. The "Type"
 * value in the intent's "bundle" extra picks the request: "major" asks for the major cards, and
 * anything else reads a suit title for the heading and fetches the minor cards named by the
 * "index" extra. A successful answer stores the cards in list and builds the adapter from it, and
 * a tap on a card then opens CardDetail with that list. The request and the ad view are held in
 * fields so the lifecycle methods can pause, resume, cancel and release them.
 */
package ots.tarotapp.freetarotreading.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.app.freetarotreading.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.io.Serializable;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ots.tarotapp.freetarotreading.ApplicationPackage.TarotApp;
import ots.tarotapp.freetarotreading.NetworkCall.ApiClient;
import ots.tarotapp.freetarotreading.NetworkCall.Apis_interface;
import ots.tarotapp.freetarotreading.Utils.ConnectionDetector;
import ots.tarotapp.freetarotreading.Utils.RecyclerItemClickListener;
import ots.tarotapp.freetarotreading.adapters.Major_Arcana_Adapters;
import ots.tarotapp.freetarotreading.pojo.MajorCardData;
import ots.tarotapp.freetarotreading.pojo.MajorCardMainResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class Major_Arcana extends AppCompatActivity {
    @Bind(R.id.recycler_view)
    RecyclerView rcView;

    @Bind(R.id.major_arcana_text)
    TextView majorArcanaText;

    @Bind(R.id.adView)
    AdView adview;

    private GridLayoutManager layoutManager;
    private ProgressDialog pgDialog;
    private String type;
    private Bundle bundle;
    /**
     * Cards from the successful response; null until one arrives, and shared by the grid adapter
     * and the tap handler.
     */
    private List<MajorCardData> list;
    private ConnectionDetector connectionDetector;
    /**
     * The one request this screen makes, kept so onDestroy can cancel it; null when there was no
     * connection.
     */
    private Call<MajorCardMainResponse> call;

    private Tracker mTracker;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.major_arcana);
        // Must come before init, which uses rcView, majorArcanaText and adview right away.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The starting intent must carry a "bundle" extra with a "Type" string; both are read
        // without a null check.
        bundle = this.getIntent().getBundleExtra("bundle");
        type = bundle.getString("Type");
        connectionDetector = new ConnectionDetector(this);
        pgDialog = new ProgressDialog(this);
        pgDialog.setTitle("Retrieving");
        pgDialog.setMessage("Please wait");
        pgDialog.setCancelable(false);
        mTracker = ((TarotApp) getApplication()).getDefaultTracker();

        // The manager is attached only when a response arrives, so the grid stays empty while the
        // dialog shows.
        layoutManager = new GridLayoutManager(this, 2);
        rcView.setHasFixedSize(true);
        // Without a connection no request is made: a toast shows and onBackPressed closes the
        // screen, yet the touch listener and ad request at the end of init still run.
        if (connectionDetector.isConnectingToInternet()) {
            pgDialog.show();
            // Compared ignoring case, so "Major" also matches; any other value, including a suit
            // name, takes the minor branch.
            if (type.equalsIgnoreCase("major")) {
                getSupportActionBar().setTitle("Major Arcana");
                majorArcanaText.setText("The 22 Cards of the Major Arcana Often Considerd the Most Importent Cards of the Deck.");
                call = ApiClient.getClient().create(Apis_interface.class).getMajorCard();
                call.enqueue(new Callback<MajorCardMainResponse>() {
                    @Override
                    public void onResponse(Call<MajorCardMainResponse> call, Response<MajorCardMainResponse> response) {

                        // Success is judged by the HTTP status; an error status fails like no answer.
                        if (response.isSuccessful()) {
                            pgDialog.dismiss();
                            // The adapter gets this same list object, so the tap handler's
                            // list.get(position) indexes the cards the grid shows.
                            list = response.body().getData();

                            Major_Arcana_Adapters mAdapter = new Major_Arcana_Adapters(Major_Arcana.this, list);
                            rcView.setLayoutManager(layoutManager);
                            rcView.setAdapter(mAdapter);
                        } else {
                            onFailure(call, new HttpException(response));
                        }
                    }

                    @Override
                    public void onFailure(Call<MajorCardMainResponse> call, Throwable t) {
                        // A call cancelled by onDestroy has no screen left to tell.
                        if (!call.isCanceled()) {
                            Toast.makeText(Major_Arcana.this, getResources().getString(R.string.network_error), Toast.LENGTH_SHORT).show();
                        }
                        // Dismissed whether or not the call was cancelled, so the non-cancelable
                        // dialog does not stay up.
                        pgDialog.dismiss();
                    }
                });
            } else {
                // The minor branch needs a "title" string: it becomes the action bar title and is
                // switched on below, and switching on a null string throws.
                getSupportActionBar().setTitle(bundle.getString("title"));
                int suit = 0;
                // The title must match one of the four labels exactly, case included; for example
                // "SUIT OF SWORDS" gives suit 1 and the swords text, while "Suit of Swords" gives
                // -1 and leaves majorArcanaText unchanged.
                switch (bundle.getString("title")) {
                    case "SUIT OF CUPS":
                        suit = 0;
                        break;
                    case "SUIT OF PENTACLES":
                        suit = 3;
                        break;
                    case "SUIT OF SWORDS":
                        suit = 1;
                        break;
                    case "SUIT OF WANDS":
                        suit = 2;
                        break;
                    default:
                        suit = -1;
                        break;
                }
                // suit only chooses the description text. Which cards are fetched depends only on
                // the "index" extra.
                switch (suit) {
                    case 0:
                        majorArcanaText.setText("suit of cups deal with the emotional level of consciousness and are associated with feelings, love and relationship.");
                        break;
                    case 1:
                        majorArcanaText.setText("suit of swords are associated with change, action, power, force, ambition, oppression and conflict.");
                        break;
                    case 2:
                        majorArcanaText.setText("suit of wands are associated with primal energy, intuition, creativity, inspiration, determination and expansion.");
                        break;
                    case 3:
                        majorArcanaText.setText("suit of pentacles cover material aspects of life including work, business, trade and money.");
                        break;
                    default:
                        break;

                }

                // The full URL is passed in, ending in the "index" extra; Bundle.getInt returns 0
                // when that key is missing, so the path then ends in 0.
                call = ApiClient.getClient().create(Apis_interface.class).getMinorCard("http://cards-api.example/index.php/api/cards/card_minor/" + bundle.getInt("index"));
                call.enqueue(new Callback<MajorCardMainResponse>() {
                    @Override
                    public void onResponse(Call<MajorCardMainResponse> call, Response<MajorCardMainResponse> response) {

                        if (response.isSuccessful()) {
                            pgDialog.dismiss();
                            list = response.body().getData();

                            Major_Arcana_Adapters mAdapter = new Major_Arcana_Adapters(Major_Arcana.this, list);
                            rcView.setLayoutManager(layoutManager);
                            rcView.setAdapter(mAdapter);

                            JSONArray jsonArray = new JSONArray();
                            JSONObject jsonObject = null;
                            for (int i = 0; i < list.size(); i++) {
                                try {
                                    jsonObject = new JSONObject();
                                    jsonObject.put("card_name", list.get(i).getCardName());
                                    jsonObject.put("card_image", list.get(i).getImageUrl());

                                    jsonArray.put(jsonObject);

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            // jsonObject refers to the last card built in the loop, or stays null
                            // when the list is empty, so at most one object is logged.
                            if (jsonObject != null) {
                                Log.e("json object", jsonObject.toString());
                            }


                        } else {
                            onFailure(call, new HttpException(response));
                        }
                    }

                    @Override
                    public void onFailure(Call<MajorCardMainResponse> call, Throwable t) {
                        // A call cancelled by onDestroy has no screen left to tell.
                        if (!call.isCanceled()) {
                            Toast.makeText(Major_Arcana.this, getResources().getString(R.string.network_error), Toast.LENGTH_SHORT).show();
                        }
                        pgDialog.dismiss();
                    }
                });
            }
        } else {
            Toast.makeText(this, this.getResources().getString(R.string.internet_message), Toast.LENGTH_SHORT).show();
            onBackPressed();
        }
        // Registered on every path, before any data arrives; each tap opens CardDetail with type
        // 4, the tapped card's name, its position as "index" and the whole list under "cardList".
        rcView.addOnItemTouchListener(new RecyclerItemClickListener(this, rcView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // This local bundle shadows the bundle field, so the extras received by this
                // screen are left as they were.
                Bundle bundle = new Bundle();
                bundle.putInt("type", 4);
                bundle.putString("title", list.get(position).getCardName());
                bundle.putInt("index", position);
                // The list is cast to Serializable to fit putSerializable; the runtime list must
                // itself be serializable for the cast to succeed.
                bundle.putSerializable("cardList", (Serializable) list);

                startActivity(new Intent(Major_Arcana.this, CardDetail.class).putExtra("bundle", bundle));
                // Must follow startActivity directly for the push animations to apply to this
                // transition.
                overridePendingTransition(R.anim.push_left, R.anim.push_out);

            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));
        // Loaded on every path, including the no-connection exit above.
        AdRequest Adrequest = new AdRequest.Builder().build();
        adview.loadAd(Adrequest);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        // Returning true lets the inflated menu be shown.
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // action_home opens MainActivity on top of this screen without finishing it;
        // android.R.id.home, the up arrow enabled in init, finishes this screen instead. Both then
        // go on to the superclass.
        switch (id) {
            case R.id.action_home:
                Intent i = new Intent(this, MainActivity.class);
                startActivity(i);
                overridePendingTransition(R.anim.slide_in_left,
                        R.anim.slide_out_right);
                break;
            case android.R.id.home:
                finish();
                overridePendingTransition(R.anim.slide_in_left,
                        R.anim.slide_out_right);
                break;

            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // The slide animation is set after super.onBackPressed, which finishes the activity, so it
        // applies to that exit.
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left,
                R.anim.slide_out_right);

    }

    /**
     * The ad view is paused before super.onPause, resumed after super.onResume and destroyed
     * before super.onDestroy. onDestroy also cancels a pending request and closes its dialog.
     */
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
        // A screen view is sent on each resume, so returning from CardDetail counts again.
        mTracker.setScreenName("Major Arcana");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    public void onDestroy() {
        if (adview != null) {
            adview.destroy();
        }
        if (call != null) {
            // A cancelled enqueued call reports to onFailure, not onResponse, so the grid and list
            // are not touched after destruction.
            call.cancel();
        }
        // Dismissed here as well, since a dialog still showing when its activity is destroyed
        // leaks its window.
        pgDialog.dismiss();
        super.onDestroy();
    }
}
