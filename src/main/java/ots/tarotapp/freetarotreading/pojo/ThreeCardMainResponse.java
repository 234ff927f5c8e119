/*
 * Gson model of a response whose "data" key holds an ArrayList of ThreeCardData. @Expose keeps the
 * field when Gson skips unannotated fields. data remains null if the body has no "data" key.
 */
package ots.tarotapp.freetarotreading.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ThreeCardMainResponse {

    @SerializedName("data")
    @Expose
    private ArrayList<ThreeCardData> data = null;

    public ArrayList<ThreeCardData> getData() {
        return data;
    }

    public void setData(ArrayList<ThreeCardData> data) {
        this.data = data;
    }

}
