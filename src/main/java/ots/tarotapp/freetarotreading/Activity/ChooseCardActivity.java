/*
 * Shows a three-card spread of past, current and future cards face down, and reveals each card
 * when its back is tapped. An int type from the intent's "bundle" extra selects the reading (1, 2,
 * 5, 6, 7 or 8). It decides the title, which serializable card list is read and which screen name
 * goes to analytics. setData puts the face images in place at start, each tap method sets that
 * card's name and flips it once, and checkNextButton shows the Next button after all three are
 * open. Next forwards the same bundle to ChooseCardResult, and an ad view is loaded, then paused,
 * resumed and destroyed with the activity.
 */
package ots.tarotapp.freetarotreading.Activity;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.app.freetarotreading.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;

import ots.tarotapp.freetarotreading.ApplicationPackage.TarotApp;
import ots.tarotapp.freetarotreading.Utils.Utils;
import ots.tarotapp.freetarotreading.pojo.CareerCardData;
import ots.tarotapp.freetarotreading.pojo.HealthCardData;
import ots.tarotapp.freetarotreading.pojo.LoveCardData;
import ots.tarotapp.freetarotreading.pojo.MoneyCardData;
import ots.tarotapp.freetarotreading.pojo.StateofMindCardData;
import ots.tarotapp.freetarotreading.pojo.ThreeCardData;

public class ChooseCardActivity extends AppCompatActivity implements Animation.AnimationListener {

    /**
     * Back image of the past card. It takes the taps, while pastCardFace holds the face image
     * shown after the flip. The current and future pairs follow the same pattern.
     */
    ImageView pastCard;
    ImageView pastCardFace;
    ImageView currentCard;
    ImageView currentCardFace;
    ImageView futureCard;
    ImageView futureCardFace;
    Button chooseCardNext;
    AdView adview;
    /**
     * Set by the first tap on each card and never cleared, so a card flips only once and the Next
     * button, once shown, stays shown.
     */
    private boolean isPastCardOpen = false;
    private boolean isCurrentCardOpen = false;
    private boolean isFutureCardOpen = false;
    private boolean isCurrent = false;
    private boolean isPast = false;
    private boolean isFuture = false;
    /**
     * init fills only the list that matches type, and the others stay null. Each list is read at
     * index 0, 1 and 2 for past, current and future, so it needs at least three entries.
     */
    private ArrayList<ThreeCardData> threeCardData;
    private ArrayList<LoveCardData> loveCardDataList;
    private ArrayList<HealthCardData> healthCardData;
    private ArrayList<CareerCardData> careerCardData;
    private ArrayList<MoneyCardData> moneyCardData;
    private ArrayList<StateofMindCardData> stateofMindCardData;
    /**
     * Reading kind taken from the bundle. Values other than 1, 2, 5, 6, 7 and 8 leave the title,
     * card data, names and analytics hit unset, though taps still flip the cards.
     */
    private int type;
    /**
     * Kept so chooseCardNext can pass the same type and list on to the result screen.
     */
    private Bundle bundle;

    private Tracker mTracker;

    TextView pastCardName;

    TextView currentCardName;

    TextView futureCardName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.choose_card);

        // Binding must come before init, because init reads adview and the three face views that
        // binding fills in.
        ButterKnife.bind(this);
        init();
    }

    private void init() {

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // getBundleExtra returns null if the caller sent no "bundle" extra, so every launch must
        // supply it with "type" and "list" entries.
        bundle = getIntent().getBundleExtra("bundle");
        type = bundle.getInt("type");

        // Each branch sets the title and casts the "list" entry to the list type for that reading.
        // The generic part of the cast is not checked at runtime, so a mismatched element type
        // surfaces only when setData first reads an element.
        if (type == 2) {

            /*set actionbar title */
            getSupportActionBar().setTitle("Three Card Reading");

            /*fetch three card data*/
            threeCardData = (ArrayList<ThreeCardData>) bundle.getSerializable("list");

        } else if (type == 1) {

            /*set actionbar title */
            getSupportActionBar().setTitle("Love Tarot Reading");

            /*fetch love card data*/
            loveCardDataList = (ArrayList<LoveCardData>) bundle.getSerializable("list");

        } else if (type == 5) {
            getSupportActionBar().setTitle("Career Tarot Reading");

            /*fetch career card data*/
            careerCardData = (ArrayList<CareerCardData>) bundle.getSerializable("list");
        } else if (type == 6) {
            getSupportActionBar().setTitle("Money Tarot Reading");

            /*fetch money card data*/
            moneyCardData = (ArrayList<MoneyCardData>) bundle.getSerializable("list");
        } else if (type == 7) {
            getSupportActionBar().setTitle("Health Tarot Reading");

            /*fetch health card data*/
            healthCardData = (ArrayList<HealthCardData>) bundle.getSerializable("list");
        } else if (type == 8) {
            getSupportActionBar().setTitle("State of Mind Tarot Reading");

            /*fetch state of mind card data*/
            stateofMindCardData = (ArrayList<StateofMindCardData>) bundle.getSerializable("list");
        }
        // The ad request is built and sent once per activity creation. The ad's later lifecycle is
        // handled in onPause, onResume and onDestroy.
        AdRequest adRequest = new AdRequest.Builder().build();
        adview.loadAd(adRequest);

        // The tracker comes from the application object and is used in onResume, which runs after
        // onCreate, so it is set before the first screen hit.
        mTracker = ((TarotApp) getApplication()).getDefaultTracker();

        // Card faces are loaded here onto the hidden *Face views, so a flip shows an image already
        // in place.
        setData(type);
    }

    /**
     * Resolves each card's imageUrl as the name of a drawable in this package and sets it as the
     * background of the matching face view: index 0 to past, 1 to current and 2 to future. The
     * text is trimmed first, so the name with or without surrounding spaces resolves to the same
     * drawable. getIdentifier returns 0 when no drawable has that name, and a background resource
     * of 0 leaves the face view with no background. The six branches differ only in which list
     * they read.
     */
    private void setData(int type) {
        if (type == 2)
        {
            Resources resources = getResources();

            // Each trimmed name is logged at error level under a past, current or future tag
            // before its lookup.
            Log.e("past", threeCardData.get(0).getImageUrl().trim());
            final int resourceId1 = resources.getIdentifier(threeCardData.get(0).getImageUrl().trim(), "drawable",
                    getPackageName());
            pastCardFace.setBackgroundResource(resourceId1);

            Log.e("current", threeCardData.get(1).getImageUrl().trim());
            final int resourceId2 = resources.getIdentifier(threeCardData.get(1).getImageUrl().trim(), "drawable",
                    getPackageName());
            currentCardFace.setBackgroundResource(resourceId2);

            Log.e("future", threeCardData.get(2).getImageUrl().trim());
            final int resourceId3 = resources.getIdentifier(threeCardData.get(2).getImageUrl().trim(), "drawable",
                    getPackageName());
            futureCardFace.setBackgroundResource(resourceId3);
        }
        else
        if(type == 1){
            Resources resources = getResources();

            Log.e("past", loveCardDataList.get(0).getImageUrl().trim());
            final int resourceId1 = resources.getIdentifier(loveCardDataList.get(0).getImageUrl().trim(), "drawable",
                    getPackageName());
            pastCardFace.setBackgroundResource(resourceId1);

            Log.e("current", loveCardDataList.get(1).getImageUrl().trim());
            final int resourceId2 = resources.getIdentifier(loveCardDataList.get(1).getImageUrl().trim(), "drawable",
                    getPackageName());
            currentCardFace.setBackgroundResource(resourceId2);

            Log.e("future", loveCardDataList.get(2).getImageUrl().trim());
            final int resourceId3 = resources.getIdentifier(loveCardDataList.get(2).getImageUrl().trim(), "drawable",
                    getPackageName());
            futureCardFace.setBackgroundResource(resourceId3);

        }
        else  if(type==5)
        {
            Resources resources = getResources();

            Log.e("past", careerCardData.get(0).getImageUrl().trim());
            final int resourceId1 = resources.getIdentifier(careerCardData.get(0).getImageUrl().trim(), "drawable",
                    getPackageName());
            pastCardFace.setBackgroundResource(resourceId1);

            Log.e("current", careerCardData.get(1).getImageUrl().trim());
            final int resourceId2 = resources.getIdentifier(careerCardData.get(1).getImageUrl().trim(), "drawable",
                    getPackageName());
            currentCardFace.setBackgroundResource(resourceId2);

            Log.e("future", careerCardData.get(2).getImageUrl().trim());
            final int resourceId3 = resources.getIdentifier(careerCardData.get(2).getImageUrl().trim(), "drawable",
                    getPackageName());
            futureCardFace.setBackgroundResource(resourceId3);
        }
        else  if(type==6)
        {
            Resources resources = getResources();

            Log.e("past", moneyCardData.get(0).getImageUrl().trim());
            final int resourceId1 = resources.getIdentifier(moneyCardData.get(0).getImageUrl().trim(), "drawable",
                    getPackageName());
            pastCardFace.setBackgroundResource(resourceId1);

            Log.e("current", moneyCardData.get(1).getImageUrl().trim());
            final int resourceId2 = resources.getIdentifier(moneyCardData.get(1).getImageUrl().trim(), "drawable",
                    getPackageName());
            currentCardFace.setBackgroundResource(resourceId2);

            Log.e("future", moneyCardData.get(2).getImageUrl().trim());
            final int resourceId3 = resources.getIdentifier(moneyCardData.get(2).getImageUrl().trim(), "drawable",
                    getPackageName());
            futureCardFace.setBackgroundResource(resourceId3);
        }
        else  if(type==7)
        {
            Resources resources = getResources();

            Log.e("past", healthCardData.get(0).getImageUrl().trim());
            final int resourceId1 = resources.getIdentifier(healthCardData.get(0).getImageUrl().trim(), "drawable",
                    getPackageName());
            pastCardFace.setBackgroundResource(resourceId1);

            Log.e("current", healthCardData.get(1).getImageUrl().trim());
            final int resourceId2 = resources.getIdentifier(healthCardData.get(1).getImageUrl().trim(), "drawable",
                    getPackageName());
            currentCardFace.setBackgroundResource(resourceId2);

            Log.e("future", healthCardData.get(2).getImageUrl().trim());
            final int resourceId3 = resources.getIdentifier(healthCardData.get(2).getImageUrl().trim(), "drawable",
                    getPackageName());
            futureCardFace.setBackgroundResource(resourceId3);
        }
        else  if(type==8)
        {
            Resources resources = getResources();

            Log.e("past", stateofMindCardData.get(0).getImageUrl().trim());
            final int resourceId1 = resources.getIdentifier(stateofMindCardData.get(0).getImageUrl().trim(), "drawable",
                    getPackageName());
            pastCardFace.setBackgroundResource(resourceId1);

            Log.e("current", stateofMindCardData.get(1).getImageUrl().trim());
            final int resourceId2 = resources.getIdentifier(stateofMindCardData.get(1).getImageUrl().trim(), "drawable",
                    getPackageName());
            currentCardFace.setBackgroundResource(resourceId2);

            Log.e("future", stateofMindCardData.get(2).getImageUrl().trim());
            final int resourceId3 = resources.getIdentifier(stateofMindCardData.get(2).getImageUrl().trim(), "drawable",
                    getPackageName());
            futureCardFace.setBackgroundResource(resourceId3);
        }
    }

    /**
     * The name text is rewritten on every tap, but the flip from pastCard (back) to pastCardFace
     * runs only on the first.
     */
    public void pastCard() {
        // Index 0 of the type's list is the past card. An unknown type leaves the name text
        // unchanged.
        if (type == 2) {
            pastCardName.setText(threeCardData.get(0).getCardName());
        } else if (type == 1) {
            pastCardName.setText(loveCardDataList.get(0).getCardName());
        } else if (type == 5) {
            pastCardName.setText(careerCardData.get(0).getCardName());
        } else if (type == 6) {
            pastCardName.setText(moneyCardData.get(0).getCardName());
        } else if (type == 7) {
            pastCardName.setText(healthCardData.get(0).getCardName());
        } else if (type == 8) {
            pastCardName.setText(stateofMindCardData.get(0).getCardName());
        }
        // The flag is set before the rotation starts, so a second tap during the animation does
        // not start another flip.
        if (!isPastCardOpen) {
            isPastCardOpen = true;
            Utils.applyRotation(pastCard, pastCardFace, 0, 90);
        }
        // Called on every tap, including repeat taps on an open card. It can only make the button
        // visible, never hide it.
        checkNextButton();


    }

    /**
     * Same steps as pastCard for index 1 and the current views: set the name on each tap, flip
     * only on the first, then check whether all three are open.
     */
    public void currentCard() {
        if (type == 2) {
            currentCardName.setText(threeCardData.get(1).getCardName());
        } else if (type == 1) {
            currentCardName.setText(loveCardDataList.get(1).getCardName());
        } else if (type == 5) {
            currentCardName.setText(careerCardData.get(1).getCardName());
        } else if (type == 6) {
            currentCardName.setText(moneyCardData.get(1).getCardName());
        } else if (type == 7) {
            currentCardName.setText(healthCardData.get(1).getCardName());
        } else if (type == 8) {
            currentCardName.setText(stateofMindCardData.get(1).getCardName());
        }
        if (!isCurrentCardOpen) {
            isCurrentCardOpen = true;
            Utils.applyRotation(currentCard, currentCardFace, 0, 90);
        }
        checkNextButton();
    }

    /**
     * Same steps for index 2 and the future views. For example, tapping past, past again, then
     * current leaves Next hidden, and a following tap here shows it.
     */
    public void futureCard() {
        if (type == 2) {
            futureCardName.setText(threeCardData.get(2).getCardName());
        } else if (type == 1) {
            futureCardName.setText(loveCardDataList.get(2).getCardName());
        } else if (type == 5) {
            futureCardName.setText(careerCardData.get(2).getCardName());
        } else if (type == 6) {
            futureCardName.setText(moneyCardData.get(2).getCardName());
        } else if (type == 7) {
            futureCardName.setText(healthCardData.get(2).getCardName());
        } else if (type == 8) {
            futureCardName.setText(stateofMindCardData.get(2).getCardName());
        }
        if (!isFutureCardOpen) {
            isFutureCardOpen = true;
            Utils.applyRotation(futureCard, futureCardFace, 0, 90);
        }
        checkNextButton();
    }

    /**
     * Passes the bundle received at launch, with its type and list, to ChooseCardResult without
     * finishing this activity.
     */
    public void chooseCardNext() {

        startActivity(new Intent(ChooseCardActivity.this, ChooseCardResult.class).putExtra("bundle", bundle));
        overridePendingTransition(R.anim.push_left, R.anim.push_out);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // The up arrow finishes this screen and plays the slide-in-left/slide-out-right
            // transition.
            case android.R.id.home:
                finish();
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                break;
            // The home item starts MainActivity on top of this one without finishing it. Both
            // cases break, and the result of super is returned for every item.
            case R.id.action_home:
                startActivity(new Intent(this, MainActivity.class));
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes the activity first, and the transition set after it applies
        // to that finish.
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    public void checkNextButton() {
        // The order of opening does not matter. The check runs after every tap, and only the tap
        // that opens the last of the three changes anything.
        if (isCurrentCardOpen && isPastCardOpen && isFutureCardOpen) {
            chooseCardNext.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {

    }

    @Override
    public void onPause() {
        // The ad is paused before super.onPause, and the null check skips it if no ad view is
        // bound.
        if (adview != null) {
            adview.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        // Super runs first here, the reverse of onPause, before the ad resumes and a screen view
        // is sent.
        super.onResume();

        if (adview != null) {
            adview.resume();
        }


        // Sends one screen-view hit per resume, named for the reading type, so returning to this
        // screen counts again. Unknown types send none.
        if (type == 2) {
            mTracker.setScreenName("Three Card Reading Choose Card");
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        } else if (type == 1) {
            mTracker.setScreenName("Love Card Reading Choose Card");
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        } else if (type == 5) {
            mTracker.setScreenName("Career Card Reading Choose Card");
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        } else if (type == 6) {
            mTracker.setScreenName("Money Card Reading Choose Card");
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        } else if (type == 7) {
            mTracker.setScreenName("Health Card Reading Choose Card");
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        } else if (type == 8) {
            mTracker.setScreenName("State of Mind Card Reading Choose Card");
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        }
    }

    /**
     * Called before the activity is destroyed.
     */
    @Override
    public void onDestroy() {
        // The ad view is destroyed before super.onDestroy, ending the ad work started in init.
        if (adview != null) {
            adview.destroy();
        }
        super.onDestroy();
    }
}
