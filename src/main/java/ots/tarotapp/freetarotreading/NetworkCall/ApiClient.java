/*
 * Builds one Retrofit instance on first use, for the cards service base URL with Gson converting
 * JSON bodies, and returns that same instance on later calls.
 */
package ots.tarotapp.freetarotreading.NetworkCall;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    /**
     * Endpoint paths resolve against this. Retrofit requires a base URL that ends in a slash.
     */
    public static final String BASE_URL = "http://cards-api.example/index.php/api/cards/";
    private static Retrofit retrofit = null;

    /**
     * Callbacks run on the main thread, since they update the screens.
     */
    public static Retrofit getClient() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build();
        }
        return retrofit;
    }
}
