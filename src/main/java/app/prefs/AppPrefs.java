/*
 * Reads the rate prompt's counter from its own preferences file, separate from app_prefs; the
 * count is 0 until something writes it.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

/** The rate prompt's own preferences. */
public final class AppPrefs {
    private AppPrefs() {
    }

    public static SharedPreferences getRatePrefs() {
        return Utils.getApp().getSharedPreferences("rate_prefs", Context.MODE_PRIVATE);
    }

    public static int getRateShowTimes() {
        return getRatePrefs().getInt("rate_try_show_times_key", 0);
    }
}
