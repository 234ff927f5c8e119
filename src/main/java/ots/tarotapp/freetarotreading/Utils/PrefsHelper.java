package ots.tarotapp.freetarotreading.Utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings and stored feed data, kept in one SharedPreferences file.
 */
public class PrefsHelper {

    private SharedPreferences prefs;

    public PrefsHelper(Context context) {
        prefs = context.getSharedPreferences("tarot_prefs", Context.MODE_PRIVATE);
    }

    public String getPref(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public int getPref(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public boolean getPref(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    /**
     * The stored value whatever its type, or null when the key was never saved.
     */
    public Object getPref(String key) {
        return prefs.getAll().get(key);
    }

    public void savePref(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public void savePref(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public void savePref(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public boolean isPrefExists(String key) {
        return prefs.contains(key);
    }
}
