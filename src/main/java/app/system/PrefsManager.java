/*
 * Wraps the app_prefs preferences file with int accessors for the callers that share it.
 */
package app.system;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

/**
 * The app's one shared preferences store. Callers reach it as {@code prefs} or
 * {@code preferences}: both are the same store, so a value written through one is read through
 * the other. Each holder reads the current Application's store.
 */
public class PrefsManager {
    public final SharedPreferences prefs;
    public final SharedPreferences preferences;

    private PrefsManager(Context context) {
        prefs = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
        preferences = prefs;
    }

    public static PrefsManager getInstance() {
        // Creates a new holder on every call, but the SharedPreferences object underneath is the
        // one Android caches for that file name.
        return new PrefsManager(Utils.getApp());
    }

    public int getInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    public void putInt(String key, int value) {
        // apply updates memory at once and writes to disk in the background, so a following getInt
        // already sees the new value.
        prefs.edit().putInt(key, value).apply();
    }
}
