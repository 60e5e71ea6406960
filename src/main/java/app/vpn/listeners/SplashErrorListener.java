package app.vpn.listeners;

import com.android.volley.VolleyError;
import com.peltatec.vpn.SplashActivity;

public class SplashErrorListener implements f.c.d.k_2.a {
    public final SplashActivity activity;

    public SplashErrorListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(VolleyError error) {
    }
}
