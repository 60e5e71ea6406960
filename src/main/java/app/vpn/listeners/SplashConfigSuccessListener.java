package app.vpn.listeners;

import com.peltatec.vpn.SplashActivity;

import app.util.AppUtils2;

public class SplashConfigSuccessListener implements f.c.d.k_2.b {
    public final SplashActivity activity;

    public SplashConfigSuccessListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Object response) {
        String encode = (String) response;
        activity.extraText = AppUtils2.decodeHex(encode);
        AppFlags.serverLoaded = true;
    }
}
