/*
 * Dialog button handler that opens this app's system settings page through PermissionUtils. It
 * then finishes the splash activity, so the user leaves the splash flow for the settings screen.
 */
package app.vpn.listeners;

import android.content.DialogInterface;

import com.blankj.utilcode.util.PermissionUtils;
import com.peltatec.vpn.SplashActivity;

public class PermissionSettingsClickListener implements DialogInterface.OnClickListener {
    public final SplashActivity activity;

    public PermissionSettingsClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PermissionUtils.launchAppDetailsSettings();
        activity.finish();
    }
}
