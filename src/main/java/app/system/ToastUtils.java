/*
 * Shows toasts through the application context, so no Activity is needed, but they must be created
 * on a thread with a Looper, usually the main thread.
 */
package app.system;

import android.widget.Toast;

import com.blankj.utilcode.util.Utils;

/** Short messages to the user. */
public final class ToastUtils {
    private ToastUtils() {
    }

    public static void show(String text, int duration) {
        Toast.makeText(Utils.getApp(), text, duration).show();
    }

    public static void show(int textId, int duration) {
        Toast.makeText(Utils.getApp(), textId, duration).show();
    }
}
