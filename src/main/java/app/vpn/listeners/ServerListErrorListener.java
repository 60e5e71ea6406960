/*
 * Gives the same failure reporting as the server-config case, but for the server list request. It
 * logs an app_param_error analytics event tagged SA2 with the device id and Volley error text, and
 * leaves serverList untouched.
 */
package app.vpn.listeners;

import android.os.Bundle;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.peltatec.vpn.ServerActivity;

import de.blinkt.openvpn.core.App;

import common.text.MessageBuilder;

public class ServerListErrorListener implements Response.ErrorListener {
    public final ServerActivity.ServerLoader loader;

    public ServerListErrorListener(ServerActivity.ServerLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Bundle bundle = new Bundle();
        bundle.putString("exception", MessageBuilder.startMessage(bundle, "device_id", App.device_id, "SA2")
                .append(error.toString()).toString());
        loader.serverActivity.firebaseAnalytics.logEvent("app_param_error", bundle);
    }
}
