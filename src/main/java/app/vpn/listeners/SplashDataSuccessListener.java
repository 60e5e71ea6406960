/*
 * Stores the hex-decoded app-details reply in activity.privacyUrl and sets
 * AppFlags.audienceLoaded, which lets SplashConfigResponseListener go on to the file-details
 * request.
 */
package app.vpn.listeners;

import com.android.volley.Response;
import com.peltatec.vpn.SplashActivity;

import app.util.AppUtils2;

public class SplashDataSuccessListener implements Response.Listener<String> {
    public final SplashActivity activity;

    public SplashDataSuccessListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        activity.privacyUrl = AppUtils2.decodeHex(response);
        AppFlags.audienceLoaded = true;
    }
}
