/*
 * Application subclass that keeps itself in a static field during onCreate, so Context() can
 * return the application context anywhere afterwards. It creates one analytics tracker on first
 * request and tags requests before adding them to VolleyController's single queue.
 */
package ots.tarotapp.freetarotreading.ApplicationPackage;

import android.app.Application;
import android.content.Context;

import com.android.volley.Request;
import com.app.freetarotreading.R;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.concurrent.atomic.AtomicInteger;

import ots.tarotapp.freetarotreading.Utils.VolleyController;

/**
 * The application: holds the shared tracker, hands requests to the shared Volley queue and
 * counts the feed requests a refresh still waits for.
 */
public class TarotApp extends Application {

    /**
     * Atomic, so increments and decrements from several threads do not lose updates.
     */
    public static AtomicInteger count = new AtomicInteger(0);
    private static TarotApp mInstance;
    private Tracker mTracker;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
    }

    public static Context Context() {
        // mInstance is null until onCreate has run, so a call before then throws.
        return mInstance.getApplicationContext();
    }

    /**
     * synchronized, so two first callers cannot create two trackers.
     */
    public synchronized Tracker getDefaultTracker() {
        if (mTracker == null) {
            mTracker = GoogleAnalytics.getInstance(this).newTracker(getString(R.string.ga_tracking_id));
        }
        return mTracker;
    }

    public <T> void addToRequestQueue(Request<T> req, String tag) {
        // The tag lets all requests sharing it be cancelled together through the queue's
        // cancelAll.
        req.setTag(tag);
        VolleyController.getInstance(this).addToRequestQueue(req);
    }
}
