package ots.tarotapp.freetarotreading.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.freetarotreading.R;

import java.util.Arrays;
import java.util.List;

import ots.tarotapp.freetarotreading.Utils.RecyclerItemClickListener;
import ots.tarotapp.freetarotreading.adapters.MinorCardAdapter;

/**
 * The card meanings: the Major Arcana and the four suits. A row opens Major_Arcana with that
 * part of the deck; a suit's "index" is its number at the card service.
 */
public class TarotCardMeaning extends AppCompatActivity {

    // Suit rows follow the order of Major_Arcana's descriptions: cups, swords, wands, pentacles.
    private List<String> rows = Arrays.asList("MAJOR ARCANA", "SUIT OF CUPS", "SUIT OF SWORDS",
            "SUIT OF WANDS", "SUIT OF PENTACLES");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tarot_card_meaning);
        getSupportActionBar().setTitle("Tarot Card Meanings");

        RecyclerView rowsView = findViewById(R.id.recycler_view);
        rowsView.setLayoutManager(new LinearLayoutManager(this));
        rowsView.setAdapter(new MinorCardAdapter(this, rows));
        rowsView.addOnItemTouchListener(new RecyclerItemClickListener(this, rowsView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                if (position == 0) {
                    bundle.putString("Type", "major");
                } else {
                    bundle.putString("Type", "minor");
                    bundle.putString("title", rows.get(position));
                    bundle.putInt("index", position - 1);
                }
                startActivity(new Intent(TarotCardMeaning.this, Major_Arcana.class).putExtra("bundle", bundle));
                overridePendingTransition(R.anim.push_left, R.anim.push_out);
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        }));
    }
}
