package app.vpn.listeners;

import android.os.Bundle;

import com.android.volley.VolleyError;
import com.peltatec.vpn.ServerActivity;

import de.blinkt.openvpn.core.App;

import app.helper.MessageBuilder;

public class ServerConfigErrorListener implements f.c.d.k_2.a {
    public final ServerActivity.ServerLoader serverFragment;

    public ServerConfigErrorListener(ServerActivity.ServerLoader serverFragment) {
        this.serverFragment = serverFragment;
    }

    @Override
    public void a(VolleyError error) {
        Bundle bundle = new Bundle();
        bundle.putString("exception", MessageBuilder.startMessage(bundle, "device_id", App.device_id, "SA1")
                .append(error.toString()).toString());
        serverFragment.serverActivity.firebaseAnalytics.logEvent("app_param_error", bundle);
    }
}
