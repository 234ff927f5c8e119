/*
 * Gson model for a card of a three card reading, Serializable so that ChooseCardResult can receive
 * a list of cards in its bundle. Its id, name, image name and description map from snake_case
 * keys, and the setters let code build a card without JSON. Subclasses add the love, money, health
 * and state of mind texts, and ChooseCardResult casts back to them according to the reading type.
 */
package ots.tarotapp.freetarotreading.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One card of a three card reading. The other readings' cards extend it with their own text.
 */
public class ThreeCardData implements Serializable {

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("card_name")
    @Expose
    private String cardName;

    /**
     * ChooseCardResult trims this value and looks it up as a drawable name, so it must name one of
     * the app's drawables.
     */
    @SerializedName("image_url")
    @Expose
    private String imageUrl;

    @SerializedName("three_card_description")
    @Expose
    private String threeCardDescription;

    public void setId(String id) {
        this.id = id;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getThreeCardDescription() {
        return threeCardDescription;
    }

    public void setThreeCardDescription(String threeCardDescription) {
        this.threeCardDescription = threeCardDescription;
    }
}
