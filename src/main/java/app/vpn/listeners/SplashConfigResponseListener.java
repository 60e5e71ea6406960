/*
 * Second link in the splash loading chain: it runs once the app-details request finishes, and acts
 * only if that request succeeded so that AppFlags.audienceLoaded is true. A fresh Volley queue
 * then fetches activity.fileDetailsUrl, with the body going to SplashConfigSuccessListener, errors
 * to SplashConfigErrorListener, and completion to SplashConfigFinishedListener.
 */
package app.vpn.listeners;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.peltatec.vpn.SplashActivity;

public class SplashConfigResponseListener implements RequestQueue.RequestFinishedListener<String> {
    public final SplashActivity activity;

    public SplashConfigResponseListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestFinished(Request<String> request) {
        if (AppFlags.audienceLoaded) {
            RequestQueue requestQueue = Volley.newRequestQueue(activity);
            // Clearing the cache first keeps a previously stored reply from being served instead
            // of a network fetch.
            requestQueue.getCache().clear();

            requestQueue.add(new StringRequest(Request.Method.GET, activity.fileDetailsUrl,
                    new SplashConfigSuccessListener(activity),
                    new SplashConfigErrorListener(activity)
            ));
            requestQueue.addRequestFinishedListener(new SplashConfigFinishedListener(activity));
        }
    }
}
