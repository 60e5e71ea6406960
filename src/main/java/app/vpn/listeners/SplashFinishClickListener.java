/*
 * Dialog button handler that finishes the splash activity, closing it when the user picks this
 * button.
 */
package app.vpn.listeners;

import android.content.DialogInterface;

import com.peltatec.vpn.SplashActivity;

public class SplashFinishClickListener implements DialogInterface.OnClickListener {
    public final SplashActivity activity;

    public SplashFinishClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
