package app.vpn.listeners;

import android.os.Bundle;

import com.android.volley.VolleyError;
import com.peltatec.vpn.ServerActivity;

import de.blinkt.openvpn.core.App;

import app.helper.MessageBuilder;

public class ServerListErrorListener implements f.c.d.k_2.a {
    public final ServerActivity.ServerLoader serverFragment;

    public ServerListErrorListener(ServerActivity.ServerLoader serverFragment) {
        this.serverFragment = serverFragment;
    }

    @Override
    public void a(VolleyError error) {
        Bundle bundle = new Bundle();
        bundle.putString("exception", MessageBuilder.startMessage(bundle, "device_id", App.device_id, "SA2")
                .append(error.toString()).toString());
        serverFragment.serverActivity.firebaseAnalytics.logEvent("app_param_error", bundle);
    }
}
