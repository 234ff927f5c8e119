/*
 * Builds a three column grid of sign tiles from the signs string array, paired by index with the
 * twelve drawables. A tap stores the sign's name and opens the next screen chosen by the "type"
 * extra. Since HoroscopeTarotActivity receives the type parsed as an int, type must be "main" or a
 * decimal string. Anything else, null included, makes parseInt throw.
 */
package ots.tarotapp.freetarotreading.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.freetarotreading.R;

import java.util.ArrayList;

import ots.tarotapp.freetarotreading.Utils.PrefsHelper;
import ots.tarotapp.freetarotreading.Utils.RecyclerItemClickListener;
import ots.tarotapp.freetarotreading.adapters.HoroscopeAdapter;
import ots.tarotapp.freetarotreading.pojo.SignPojo;

/**
 * The twelve signs. A tap saves the sign as "choose_sign"; the String extra "type" then decides
 * the next screen: "main" the horoscope tabs, "9" the monthly and "16" the yearly tarot reading.
 */
public class HoroScopeActivity extends AppCompatActivity {

    /**
     * Same order as the adapter's rows, so the tapped position indexes it directly.
     */
    private ArrayList<SignPojo> signs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.horoscope_activity);
        getSupportActionBar().setTitle("Choose Your Sign");
        final String type = getIntent().getStringExtra("type");
        final PrefsHelper prefs = new PrefsHelper(this);

        signs = new ArrayList<>();
        String[] names = getResources().getStringArray(R.array.signs);
        // Drawables are in zodiac order. The loop runs over names.length, so the signs array must
        // list at most twelve names in this same order.
        int[] images = {R.drawable.aries, R.drawable.taurus, R.drawable.gemini, R.drawable.cancer,
                R.drawable.leo, R.drawable.virgo, R.drawable.libra, R.drawable.scorpio,
                R.drawable.sagittarius, R.drawable.capricorn, R.drawable.aquarius, R.drawable.pisces};
        for (int i = 0; i < names.length; i++) {
            signs.add(new SignPojo(names[i], images[i]));
        }

        RecyclerView signsView = findViewById(R.id.signs_recycler_view);
        // Three columns lay the twelve signs out as four rows.
        signsView.setLayoutManager(new GridLayoutManager(this, 3));
        signsView.setAdapter(new HoroscopeAdapter(this, signs));
        signsView.addOnItemTouchListener(new RecyclerItemClickListener(this, signsView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Saved before the next screen starts. YearlyOverViewFragment, for one, matches
                // its stored entries against choose_sign.
                prefs.savePref("choose_sign", signs.get(position).getSignName());
                if ("main".equals(type)) {
                    startActivity(new Intent(HoroScopeActivity.this, BottomTabsActivity.class));
                } else {
                    startActivity(new Intent(HoroScopeActivity.this, HoroscopeTarotActivity.class)
                            .putExtra("type", Integer.parseInt(type)));
                }
                // push_left and push_out replace the default transition for whichever screen was
                // just started.
                overridePendingTransition(R.anim.push_left, R.anim.push_out);
            }

            // Long presses are received but do nothing on this screen.
            @Override
            public void onItemLongClick(View view, int position) {
            }
        }));
    }
}
