/*
 * Gson model of a response whose "data" key holds an ArrayList of LoveCardData. @Expose keeps the
 * field under excludeFieldsWithoutExposeAnnotation. A body without "data" leaves the field null,
 * so callers must check before iterating.
 */
package ots.tarotapp.freetarotreading.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class LoveCardMainResponse {

    @SerializedName("data")
    @Expose
    private ArrayList<LoveCardData> data = null;

    public ArrayList<LoveCardData> getData() {
        return data;
    }

    public void setData(ArrayList<LoveCardData> data) {
        this.data = data;
    }

}
