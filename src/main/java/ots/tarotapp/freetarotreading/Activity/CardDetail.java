/*
 * Shows one tarot card's upright and reversed meanings, with banner and interstitial ads and
 * screen-view tracking. The intent's "bundle" extra selects the mode. Type 4 brings a serializable
 * card list and an index: that card is shown with its reversed image turned 180 degrees, and the
 * other cards fill a horizontal strip. Any other type shows only an upright image and text.
 * Tapping a strip card calls reSetPage, which starts this activity again with only the tapped
 * position; onNewIntent then swaps that card with the shown one in originalCardList, keeping
 * clickedIndexMain and selectedCardData in step.
 */
package ots.tarotapp.freetarotreading.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.app.freetarotreading.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;

import ots.tarotapp.freetarotreading.ApplicationPackage.TarotApp;
import ots.tarotapp.freetarotreading.Utils.RecyclerItemClickListener;
import ots.tarotapp.freetarotreading.adapters.BottomListAdapter;
import ots.tarotapp.freetarotreading.pojo.MajorCardData;

public class CardDetail extends AppCompatActivity {
    RecyclerView bottomList;
    ImageView reverseImage;
    TextView reverseText;
    TextView reverseDescription;
    TextView upRightDescription;
    ImageView upRightImage;
    AdView adview;
    ScrollView scrollView;
    private BottomListAdapter adapter;
    private Bundle bundle;
    /**
     * In type 4 mode this holds the deck without the card on screen, so strip position p and list
     * index p name the same card.
     */
    private ArrayList<MajorCardData> originalCardList;
    /**
     * Deck position of the card on screen, which is where it goes back into originalCardList when
     * another card replaces it.
     */
    private int clickedIndexMain;
    /**
     * The card on screen; it is kept outside originalCardList, and sharing reads it.
     */
    private MajorCardData selectedCardData;
    private InterstitialAd mInterstitialAd;
    private Tracker mTracker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.card_detail);
        // Binding must come after setContentView, because the views are found in the inflated
        // layout; init then relies on the bound fields.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        //get the data from previous activity
        bundle = getIntent().getBundleExtra("bundle");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(bundle.getString("title"));
        //ga analytics
        //send ga track
        mTracker = ((TarotApp) getApplication()).getDefaultTracker();
        // set interstitial ads
        mInterstitialAd = createNewIntAd();
        // The interstitial starts loading at creation so it may be ready by the time the user
        // leaves through home or back.
        loadIntAdd();
        //load banner ad
        AdRequest adRequest = new AdRequest.Builder().build();
        adview.loadAd(adRequest);
        // Type 4 is the only mode that carries a card list; every other type takes the single-card
        // branch below.
        if (bundle.getInt("type") == 4) {
            //get the card list from the bundle
            originalCardList = (ArrayList<MajorCardData>) bundle.getSerializable("cardList");
            //get the index of clicked item
            clickedIndexMain = bundle.getInt("index");
            //get selected card data
            selectedCardData = originalCardList.get(clickedIndexMain);
            upRightDescription.setText(originalCardList.get(bundle.getInt("index")).getTarotCardsUpright());
            reverseDescription.setText(originalCardList.get(bundle.getInt("index")).getTarotCardsReverse());
            Log.e("card image url", originalCardList.get(bundle.getInt("index")).getImageUrl().trim());
            // getIdentifier turns the trimmed image name into a drawable id in this package; the
            // same id is used for both images.
            int id = getResources().getIdentifier(originalCardList.get(bundle.getInt("index")).getImageUrl().trim(), "drawable", getPackageName());
            upRightImage.setBackgroundResource(id);
            reverseImage.setBackgroundResource(id);
            // Turning the second image upside down is what presents it as the reversed card.
            reverseImage.setRotation(180);
            // Removing the shown card before the adapter is built keeps it out of the strip.
            // Example: with 22 cards and index 5, the strip lists 21 cards, deck cards 0-4 and
            // then 6-21.
            originalCardList.remove(clickedIndexMain);
            adapter = new BottomListAdapter(CardDetail.this, originalCardList);
            LinearLayoutManager layoutManager = new LinearLayoutManager(CardDetail.this);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            bottomList.setLayoutManager(layoutManager);
            bottomList.setAdapter(adapter);
            bottomList.addOnItemTouchListener(new RecyclerItemClickListener(this, bottomList, new RecyclerItemClickListener.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // position is used as an index into originalCardList, which at that moment does
                    // not contain the shown card.
                    reSetPage(position);
                }

                // Long presses on the strip do nothing.
                @Override
                public void onItemLongClick(View view, int position) {
                }
            }));
        } else {
            // Single-card mode reads the image name from "upRightImage" and the text from
            // "upRightDesc"; the reversed views and the strip are hidden because this mode has no
            // reversed data.
            int id = getResources().getIdentifier(bundle.getString("upRightImage").trim(), "drawable", getPackageName());
            upRightImage.setBackgroundResource(id);
            upRightDescription.setText(bundle.getString("upRightDesc"));
            reverseImage.setVisibility(View.GONE);
            reverseText.setVisibility(View.GONE);
            reverseDescription.setVisibility(View.GONE);
            bottomList.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate your menu.
        getMenuInflater().inflate(R.menu.result_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Handle item selection
        String shareBody = "";
        switch (item.getItemId()) {
            case android.R.id.home:
                // The activity finishes first. The interstitial, if it has loaded, is then shown
                // over the departing screen, and the slide animation replaces the default exit
                // transition.
                finish();
                // Show the interstitial ad
                if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                break;
            case R.id.action_share:
                // Type 4 shares both meanings of selectedCardData, which follows strip taps; other
                // types share only the upright text from the bundle.
                if (bundle.getInt("type") == 4) {
                    shareBody = "Up Right : \n\n " + selectedCardData.getTarotCardsUpright() + "\n\n Reverse :\n\n" + selectedCardData.getTarotCardsReverse();
                } else {
                    shareBody = "Up Right : " + "\n\n" + bundle.getString("upRightDesc");
                }
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(sharingIntent, "Choose App..."));

                break;
            case R.id.action_home:
                // MainActivity is started on top of this activity, which is not finished here.
                startActivity(new Intent(CardDetail.this, MainActivity.class));
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // super finishes the activity; the transition and the interstitial follow, as in the
        // home-button case.
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        // Show the interstitial ad
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    /**
     * The new bundle carries only the strip position, with no type or card list. onNewIntent reads
     * it into a local variable, so the bundle field keeps its type 4 from launch for sharing and
     * onResume.
     */
    public void reSetPage(int index) {
        Log.e("index is :", "" + index);
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        startActivity(new Intent(CardDetail.this, CardDetail.class).putExtra("bundle", bundle));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Bundle bundle = intent.getBundleExtra("bundle");
        // The index is a strip position, which equals an originalCardList index. Example with the
        // shown card at 5: tapping 2 removes deck card 2 and puts the shown card back at 4, and
        // the main index becomes 2. Tapping 7 removes deck card 8 and puts the shown card back at
        // 5, and the main index becomes 8.
        int clickedIndexAdapter = bundle.getInt("index");
        Log.e("clicked position", "" + clickedIndexAdapter);
        //get clicked item
        MajorCardData clickedItem = originalCardList.get(clickedIndexAdapter);
        // Remove the item from original list
        originalCardList.remove(clickedIndexAdapter);
        // Put the previously selected card back at its old position, one place earlier when the
        // removed card stood before it
        try {
            // add throws IndexOutOfBoundsException when the index is larger than the current list
            // size.
            originalCardList.add(clickedIndexAdapter < clickedIndexMain ? clickedIndexMain - 1 : clickedIndexMain, selectedCardData);
        } catch (IndexOutOfBoundsException ex) {
            // The old position is past the end of the list
            originalCardList.add(clickedIndexMain - 1, selectedCardData);
        }
        // The tapped card's place in the deck: the strip lacked the old card before it
        clickedIndexMain = clickedIndexAdapter < clickedIndexMain ? clickedIndexAdapter : clickedIndexAdapter + 1;
        // The tapped card becomes the shown card; it stays out of originalCardList, keeping the
        // strip-to-list index match.
        selectedCardData = clickedItem;
        // The adapter is told its data changed after the removal and insertion above, so the strip
        // is redrawn.
        adapter.notifyDataSetChanged();
        // Moves the scroll position back up so the new card's details are seen from the start.
        scrollView.scrollTo(0, scrollView.getTop());
        upRightDescription.setText(selectedCardData.getTarotCardsUpright());
        reverseDescription.setText(selectedCardData.getTarotCardsReverse());
        // Unlike init, the image name is used here without trimming.
        int id = getResources().getIdentifier(selectedCardData.getImageUrl(), "drawable", getPackageName());
        upRightImage.setBackgroundResource(id);
        reverseImage.setBackgroundResource(id);
        reverseImage.setRotation(180);
        // The first title came from the bundle's "title"; after a swap the card's own name is
        // shown.
        getSupportActionBar().setTitle(selectedCardData.getCardName());
    }

    @Override
    public void onPause() {
        // The banner is paused while the activity is not in the foreground and resumed in
        // onResume.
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
        if (bundle.getInt("type") == 4) {
            mTracker.setScreenName("Tarot Card Card Detail");
        } else {
            mTracker.setScreenName("Single Card Card Detail");
        }
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    public void onDestroy() {
        if (adview != null) {
            // The banner is destroyed together with the activity.
            adview.destroy();
        }
        super.onDestroy();
    }

    //Create New Interstitial Ad
    private InterstitialAd createNewIntAd() {
        // The listener only logs load success, load failure and close.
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
        // This uses mInterstitialAd, so it must run after createNewIntAd has assigned it.
        mInterstitialAd.loadAd(adRequest);
    }
}
