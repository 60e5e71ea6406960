/*
 * Moves from the splash to Dark_uiActivity, but does nothing unless
 * SplashActivity.isActivityResumed reports the activity as resumed. The progress bar is hidden
 * only when it exists, then the next activity is started; the splash itself is not finished here.
 */
package app.vpn.listeners;

import android.content.Intent;
import android.view.View;

import com.peltatec.vpn.SplashActivity;
import com.peltatec.vpn.activity.Dark_uiActivity;

public class SplashNavigateRunnable implements Runnable {
    public final SplashActivity activity;

    public SplashNavigateRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!SplashActivity.isActivityResumed(activity)) return;
        if (activity.progressBar != null) {
            activity.progressBar.setVisibility(View.GONE);
        }
        activity.startActivity(new Intent(activity, Dark_uiActivity.class));
    }
}
