/*
 * Holds a single Volley RequestQueue, built on first use from the application context, so every
 * caller of getInstance adds to the same queue.
 */
package ots.tarotapp.freetarotreading.Utils;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The one Volley request queue of the app.
 */
public class VolleyController {

    private static VolleyController mInstance;
    private RequestQueue mRequestQueue;

    private VolleyController(Context context) {
        // The application context is kept rather than the caller's, so this static singleton does
        // not hold an Activity alive.
        mRequestQueue = Volley.newRequestQueue(context.getApplicationContext());
    }

    /**
     * synchronized, so concurrent first calls create only one instance. The context passed on
     * later calls is ignored.
     */
    public static synchronized VolleyController getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new VolleyController(context);
        }
        return mInstance;
    }

    public <T> void addToRequestQueue(Request<T> req) {
        mRequestQueue.add(req);
    }
}
