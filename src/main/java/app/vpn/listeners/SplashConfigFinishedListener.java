/*
 * When a launch request finishes and AppFlags.serverLoaded is set, saves the activity's privacyUrl
 * and extraText, each encoded with StringCodec, under the keys the main screen reads, together
 * with the time of saving.
 */
package app.vpn.listeners;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.peltatec.vpn.SplashActivity;

import lib.app.core.StringCodec;

/**
 * The last step of the launch screen's downloads: when both details arrived, they become the
 * current ones in "app_values", stored as the main screen stores them.
 */
public class SplashConfigFinishedListener implements RequestQueue.RequestFinishedListener<String> {
    public final SplashActivity activity;

    public SplashConfigFinishedListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestFinished(Request<String> request) {
        // The callback fires once for every finished request, whether it succeeded or failed.
        // Nothing is written until the flag is set, and each later call rewrites the same values
        // with a fresh time.
        if (AppFlags.serverLoaded) {
            StringCodec codec = new StringCodec();
            activity.getSharedPreferences("app_values", Context.MODE_PRIVATE).edit()
                    .putString("app_details", codec.encode(activity.privacyUrl))
                    .putString("file_details", codec.encode(activity.extraText))
                    .putLong("updated_time", System.currentTimeMillis())
                    .apply();
        }
    }
}
