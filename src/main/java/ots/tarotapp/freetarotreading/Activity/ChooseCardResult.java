/*
 * Shows a finished three card reading from the "bundle" extra: the question text, then the cards
 * at list positions 0, 1 and 2 in the past, present and future slots. onCreate stores the bundle's
 * "type" in a field before the loop, because reading picks each card's text by that type and casts
 * the card to the matching subclass. The list must hold at least three cards of the subclass that
 * the type names, or get or the cast throws.
 */
package ots.tarotapp.freetarotreading.Activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.app.freetarotreading.R;

import java.util.ArrayList;

import ots.tarotapp.freetarotreading.pojo.HealthCardData;
import ots.tarotapp.freetarotreading.pojo.LoveCardData;
import ots.tarotapp.freetarotreading.pojo.MoneyCardData;
import ots.tarotapp.freetarotreading.pojo.StateofMindCardData;
import ots.tarotapp.freetarotreading.pojo.ThreeCardData;

/**
 * The reading: the question, then the past, present and future cards of ChooseCardActivity's
 * bundle, each with its name, image and the text of the reading's type.
 */
public class ChooseCardResult extends AppCompatActivity {

    /**
     * Reading kind from the bundle. 1, 6, 7 and 8 select the love, money, health and state of mind
     * text, and any other value selects the three card description.
     */
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choose_card_result);
        getSupportActionBar().setTitle("Your Reading");

        Bundle bundle = getIntent().getBundleExtra("bundle");
        type = bundle.getInt("type");
        // The elements keep their runtime subclass through serialization, which the casts in
        // reading depend on.
        ArrayList<ThreeCardData> cards = (ArrayList<ThreeCardData>) bundle.getSerializable("list");
        ((TextView) findViewById(R.id.question_text)).setText(bundle.getString("question"));

        // The three id arrays are parallel, so index i is the past, present or future slot and
        // each is filled from card i.
        int[] names = {R.id.past_name, R.id.present_name, R.id.future_name};
        int[] images = {R.id.past_image, R.id.present_image, R.id.future_image};
        int[] texts = {R.id.past_description, R.id.present_description, R.id.future_description};
        for (int i = 0; i < 3; i++) {
            // The card's image_url is trimmed and looked up as a drawable name in this package.
            // getIdentifier gives 0 for a name it does not know.
            ThreeCardData card = cards.get(i);
            ((TextView) findViewById(names[i])).setText(card.getCardName());
            ((ImageView) findViewById(images[i])).setBackgroundResource(getResources().getIdentifier(card.getImageUrl().trim(), "drawable", getPackageName()));
            ((TextView) findViewById(texts[i])).setText(reading(card));
        }
    }

    /**
     * Three card and career readings keep their text as the three card description.
     */
    private String reading(ThreeCardData card) {
        // Example: type 7 casts the card to HealthCardData and returns its health text, while type
        // 2 falls through to the default.
        switch (type) {
            case 1:
                return ((LoveCardData) card).getLoveCardDescription();
            case 6:
                return ((MoneyCardData) card).getMoneyCardDescription();
            case 7:
                return ((HealthCardData) card).getHealthCardDescription();
            case 8:
                return ((StateofMindCardData) card).getStateOfMindReading();
            default:
                return card.getThreeCardDescription();
        }
    }
}
