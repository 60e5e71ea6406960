/*
 * Stores the hex-decoded body of a successful server-config request in the loader's activity as
 * serverConfig, replacing any earlier value. Nothing else is triggered here.
 */
package app.vpn.listeners;

import com.android.volley.Response;
import com.peltatec.vpn.ServerActivity;

import app.util.AppUtils2;

public class ServerConfigSuccessListener implements Response.Listener<String> {
    public final ServerActivity.ServerLoader loader;

    public ServerConfigSuccessListener(ServerActivity.ServerLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onResponse(String response) {
        loader.serverActivity.serverConfig = AppUtils2.decodeHex(response);
    }
}
