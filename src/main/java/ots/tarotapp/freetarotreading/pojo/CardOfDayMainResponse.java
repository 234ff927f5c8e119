/*
 * Gson model of a response whose "data" key holds a list of CardOfTheDayResponse. @SerializedName
 * maps the key, and @Expose keeps the field when Gson excludes unannotated fields. data stays null
 * if the key is absent.
 */
package ots.tarotapp.freetarotreading.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CardOfDayMainResponse {

    @SerializedName("data")
    @Expose
    private List<CardOfTheDayResponse> data = null;

    public List<CardOfTheDayResponse> getData() {
        return data;
    }

    public void setData(List<CardOfTheDayResponse> data) {
        this.data = data;
    }

}
