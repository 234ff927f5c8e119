/*
 * Gson model for a one card draw, mapping card_name, image_url and one_card_description. Unlike
 * ThreeCardData, it is neither Serializable nor the parent of the reading-specific card types, and
 * it has getters only.
 */
package ots.tarotapp.freetarotreading.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The card drawn for a one card reading.
 */
public class SingleCardData {

    @SerializedName("card_name")
    @Expose
    private String cardName;

    @SerializedName("image_url")
    @Expose
    private String imageUrl;

    @SerializedName("one_card_description")
    @Expose
    private String oneCardDescription;

    public String getCardName() {
        return cardName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getOneCardDescription() {
        return oneCardDescription;
    }
}
