/*
 * Volley error callback for the splash screen whose handler has an empty body, so a failed request
 * that uses it leaves all flags and activity state unchanged.
 */
package app.vpn.listeners;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.peltatec.vpn.SplashActivity;

public class SplashErrorListener implements Response.ErrorListener {
    public final SplashActivity activity;

    public SplashErrorListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
