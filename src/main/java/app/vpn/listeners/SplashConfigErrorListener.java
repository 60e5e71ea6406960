/*
 * Handles failure of the splash's file-details request by clearing AppFlags.serverLoaded, so later
 * steps treat extraText as not loaded. Within this method, a message tagged WA3 is built from the
 * device id and the Volley error text.
 */
package app.vpn.listeners;

import android.os.Bundle;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.peltatec.vpn.SplashActivity;

import de.blinkt.openvpn.core.App;

import common.text.MessageBuilder;

public class SplashConfigErrorListener implements Response.ErrorListener {
    public final SplashActivity activity;

    public SplashConfigErrorListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Bundle bundle = new Bundle();
        bundle.putString("exception", MessageBuilder.startMessage(bundle, "device_id", App.device_id, "WA3")
                .append(error.toString()).toString());
        AppFlags.serverLoaded = false;
    }
}
