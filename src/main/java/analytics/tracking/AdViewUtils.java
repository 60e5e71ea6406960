package analytics.tracking;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.WindowManager;

import com.free.base.helper.util.Utils;
import com.google.firebase.analytics.FirebaseAnalytics;

/** The app's analytics events, and the window helpers of the ad screens. */
public final class AdViewUtils {
    private AdViewUtils() {
    }

    public static void trackEvent(String event, Bundle params) {
        FirebaseAnalytics.getInstance(Utils.getApp()).logEvent(event, params);
    }

    public static void trackEvent(String event, String key, String value) {
        Bundle params = new Bundle();
        params.putString(key, value);
        trackEvent(event, params);
    }

    public static void trackValue(String event, String value) {
        trackEvent(event, "value", value);
    }

    public static void setStatusBarColor(Activity activity, int color) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(color);
    }

    public static int getStatusBarHeight() {
        int id = Utils.getApp().getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id == 0 ? 0 : Utils.getApp().getResources().getDimensionPixelSize(id);
    }

    /** When the package was first installed, or 0 when it is not found. */
    public static long getInstallTime(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0).firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
