/*
 * Thin static wrappers over android.util.Log, all using the tag App.
 */
package common.log;

import android.util.Log;

/** The app's log, under one tag. */
public final class AppLogger {
    private static final String TAG = "App";

    private AppLogger() {
    }

    /**
     * log and info both write at INFO level.
     */
    public static void log(String message) {
        Log.i(TAG, message);
    }

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void info(String message) {
        Log.i(TAG, message);
    }

    public static void warn(String message) {
        Log.w(TAG, message);
    }

    public static void error(String message) {
        // String.valueOf turns a null message into the text null.
        Log.e(TAG, String.valueOf(message));
    }
}
