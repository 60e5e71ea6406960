/*
 * Reads and writes keys in one private SharedPreferences file named preference_store, and every
 * instance opens that same file.
 */
package lib.app.core;

import android.content.Context;
import android.content.SharedPreferences;

/** The premium screens' own preferences. */
public class PreferenceStore {
    private final SharedPreferences prefs;

    public PreferenceStore(Context context) {
        prefs = context.getSharedPreferences("preference_store", Context.MODE_PRIVATE);
    }

    public void putBoolean(String key, boolean value) {
        // apply() updates the values in memory at once and writes the file in the background.
        prefs.edit().putBoolean(key, value).apply();
    }

    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }
}
