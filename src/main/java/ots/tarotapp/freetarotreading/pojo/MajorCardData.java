/*
 * Gson model for one card meaning, holding the name, the image name and the upright and reversed
 * texts, each mapped from the snake_case key in its annotation. It implements Serializable, so it
 * can be passed as a Serializable extra, and it offers getters only.
 */
package ots.tarotapp.freetarotreading.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One card of the card meanings, with its upright and reversed readings.
 */
public class MajorCardData implements Serializable {

    @SerializedName("card_name")
    @Expose
    private String cardName;

    @SerializedName("image_url")
    @Expose
    private String imageUrl;

    @SerializedName("tarot_cards_upright")
    @Expose
    private String tarotCardsUpright;

    @SerializedName("tarot_cards_reverse")
    @Expose
    private String tarotCardsReverse;

    public String getCardName() {
        return cardName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTarotCardsUpright() {
        return tarotCardsUpright;
    }

    public String getTarotCardsReverse() {
        return tarotCardsReverse;
    }
}
