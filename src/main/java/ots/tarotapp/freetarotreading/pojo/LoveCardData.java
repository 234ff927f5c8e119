/*
 * A ThreeCardData with the love text, mapped from love_card_description and shown by
 * ChooseCardResult for type 1.
 */
package ots.tarotapp.freetarotreading.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One card of a love reading.
 */
public class LoveCardData extends ThreeCardData {

    @SerializedName("love_card_description")
    @Expose
    private String loveCardDescription;

    public String getLoveCardDescription() {
        return loveCardDescription;
    }
}
