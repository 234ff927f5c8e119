/*
 * Gson model of a response whose "data" key holds a list of MajorCardData. It is Serializable so
 * it can be passed in Java serialization, and that only succeeds when the list and its elements
 * are serializable too. data is null when the key is absent.
 */
package ots.tarotapp.freetarotreading.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MajorCardMainResponse implements Serializable {
    @SerializedName("data")
    @Expose
    private List<MajorCardData> data = null;

    public List<MajorCardData> getData() {
        return data;
    }

    public void setData(List<MajorCardData> data) {
        this.data = data;
    }
}
