package app.vpn.listeners;

import android.os.Bundle;

import com.android.volley.VolleyError;
import com.peltatec.vpn.SplashActivity;

import de.blinkt.openvpn.core.App;

import app.helper.MessageBuilder;

public class SplashConfigErrorListener implements f.c.d.k_2.a {
    public final SplashActivity activity;

    public SplashConfigErrorListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(VolleyError error) {
        Bundle bundle = new Bundle();
        bundle.putString("exception", MessageBuilder.startMessage(bundle, "device_id", App.device_id, "WA3")
                .append(error.toString()).toString());
        AppFlags.serverLoaded = false;
    }
}
