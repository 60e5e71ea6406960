/*
 * Decodes the hex body of the file-details reply into activity.extraText and sets
 * AppFlags.serverLoaded, marking the second splash request as succeeded for later steps.
 */
package app.vpn.listeners;

import com.android.volley.Response;
import com.peltatec.vpn.SplashActivity;

import app.util.AppUtils2;

public class SplashConfigSuccessListener implements Response.Listener<String> {
    public final SplashActivity activity;

    public SplashConfigSuccessListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        activity.extraText = AppUtils2.decodeHex(response);
        AppFlags.serverLoaded = true;
    }
}
