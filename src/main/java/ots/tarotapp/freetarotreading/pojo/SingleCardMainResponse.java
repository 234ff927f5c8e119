/*
 * Gson model of a response whose "data" key holds a list of SingleCardData. @SerializedName fixes
 * the JSON name and @Expose keeps the field under expose-only Gson. A missing key leaves data
 * null.
 */
package ots.tarotapp.freetarotreading.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SingleCardMainResponse {

    @SerializedName("data")
    @Expose
    private List<SingleCardData> data = null;

    public List<SingleCardData> getData() {
        return data;
    }

    public void setData(List<SingleCardData> data) {
        this.data = data;
    }

}
