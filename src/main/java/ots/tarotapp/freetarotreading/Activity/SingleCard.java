/*
 * Runs a one-card reading: onCreate sets up the screen and requests a single card from the
 * service, whose first entry supplies the face image, name, description and image name. Tapping
 * the card back flips it once and shows the name; the next control then opens CardDetail with
 * those three values, but only after the flip. Without a connection the screen closes at once, and
 * onDestroy cancels a pending request.
 */
package ots.tarotapp.freetarotreading.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.freetarotreading.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.List;

import ots.tarotapp.freetarotreading.ApplicationPackage.TarotApp;
import ots.tarotapp.freetarotreading.NetworkCall.ApiClient;
import ots.tarotapp.freetarotreading.NetworkCall.Apis_interface;
import ots.tarotapp.freetarotreading.Utils.ConnectionDetector;
import ots.tarotapp.freetarotreading.Utils.Utils;
import ots.tarotapp.freetarotreading.pojo.SingleCardData;
import ots.tarotapp.freetarotreading.pojo.SingleCardMainResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class SingleCard extends AppCompatActivity {

    @Bind(R.id.singleCard)
    ImageView singleCard;

    @Bind(R.id.singleCard1)
    ImageView singleCardFace;

    @Bind(R.id.single_card_name)
    TextView singleCardName;

    @Bind(R.id.adView)
    AdView adview;

    /**
     * isCardOpen becomes true on the first tap of the card back and is never reset, so the flip
     * runs once per screen.
     */
    private boolean isCardOpen = false,isCardDownLoaded = false;

    private ProgressDialog pgDialog;

    private ConnectionDetector connectionDetector;
    /**
     * Set from the first card of a successful response and null until then; next reads all three.
     */
    private String description,name,imageUrl;
    private Tracker mTracker;
    private Call<SingleCardMainResponse> call;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.single_card_activity);
        ButterKnife.bind(this);
        // init must run first, since callWebService uses the connectionDetector and pgDialog it
        // creates.
        init();

        // Make a call to service
        callWebService();


    }

    private void callWebService() {
        if (connectionDetector.isConnectingToInternet()) {
            pgDialog.show();
            call = ApiClient.getClient().create(Apis_interface.class).getSingleCardData();
            call.enqueue(new Callback<SingleCardMainResponse>() {
                @Override
                public void onResponse(Call<SingleCardMainResponse> call, Response<SingleCardMainResponse> response) {
                    // Closed before the status check; on an error status onFailure dismisses
                    // again, which does nothing to a closed dialog.
                    pgDialog.dismiss();
                    if (response.isSuccessful()){
                        List<SingleCardData> data = response.body().getData();
                        // The image name is looked up as a drawable in this app's package;
                        // getIdentifier returns 0 when none matches, and setBackgroundResource(0)
                        // clears the background. Only the first card in data is used.
                        int resID = getResources().getIdentifier(data.get(0).getImageUrl() , "drawable", getPackageName());
                        singleCardFace.setBackgroundResource(resID);
                        name = data.get(0).getCardName();
                        description = data.get(0).getOneCardDescription();
                        imageUrl = data.get(0).getImageUrl();
                    } else {
                        onFailure(call, new HttpException(response));
                    }
                }

                @Override
                public void onFailure(Call<SingleCardMainResponse> call, Throwable t) {
                    // A call cancelled by onDestroy has no screen left to tell.
                    if (!call.isCanceled()) {
                        Toast.makeText(SingleCard.this, getResources().getString(R.string.network_error), Toast.LENGTH_SHORT).show();
                    }
                    pgDialog.dismiss();
                }
            });
        } else {
            Toast.makeText(this, this.getResources().getString(R.string.internet_message), Toast.LENGTH_SHORT).show();
            // No request is made; the screen closes with the same slide used by the back and up
            // actions.
            finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }
    }

    private void init() {
        this.getSupportActionBar().setTitle("One Card Reading");
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.getSupportActionBar().setDisplayShowHomeEnabled(true);
        connectionDetector = new ConnectionDetector(this);
        pgDialog = new ProgressDialog(this);
        pgDialog.setTitle("Retrieving");
        pgDialog.setMessage("Please wait");
        pgDialog.setCancelable(false);
        AdRequest Adrequest = new AdRequest.Builder().build();
        adview.loadAd(Adrequest);
        mTracker = ((TarotApp) getApplication()).getDefaultTracker();
    }

    @OnClick(R.id.next)
    public void next() {
        // Before the flip only a prompt is shown, even if the data has already arrived.
        if (isCardOpen) {
            Bundle bundle = new Bundle();
            bundle.putInt("type", 3);
            // If the response has not filled name, description or imageUrl, trim throws
            // NullPointerException, which is caught here and shown as the network error toast
            // instead of opening CardDetail.
            try {
                bundle.putString("title", name.trim());
                bundle.putString("upRightDesc", description.trim());
                bundle.putString("upRightImage", imageUrl.trim());
                startActivity(new Intent(SingleCard.this, CardDetail.class).putExtra("bundle", bundle));
                overridePendingTransition(R.anim.push_left, R.anim.push_out);
            } catch (NullPointerException e){
                e.printStackTrace();
                Toast.makeText(this,getResources().getString(R.string.network_error) , Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "Please select the card first", Toast.LENGTH_SHORT).show();
        }
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // action_home opens MainActivity on top of this screen; the up arrow finishes it. Both
        // fall through to the superclass.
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

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left,
                R.anim.slide_out_right);

    }

    @OnClick(R.id.singleCard)
    public void singleCard() {
        // When tapped before the response, name is still null and the label is shown empty.
        if (!isCardOpen) {
            isCardOpen = true;
            Utils.applyRotation(singleCard, singleCardFace, 0, 90);
            singleCardName.setVisibility(View.VISIBLE);
            singleCardName.setText(name);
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

        // A screen view is sent on each resume, including a return from CardDetail.
        mTracker.setScreenName("Single Card Page");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    public void onDestroy() {
        if (adview != null) {
            adview.destroy();
        }
        // call stays null when there was no connection, so the check keeps onDestroy from failing
        // on that path.
        if (call != null) {
            call.cancel();
        }
        // Closes the dialog in case the request was still pending, so it does not outlive the
        // activity.
        pgDialog.dismiss();
        super.onDestroy();
    }

}
