/*
 * First link in the splash loading chain: when a request finishes, it reads updated_time from the
 * app_values preferences, a value this method never writes. Only if four hours or more have passed
 * does it queue a cache-cleared GET of activity.appDetailsUrl. The reply goes to the SplashData
 * listeners, and completion triggers SplashConfigResponseListener.
 */
package app.vpn.listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.format.DateUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.peltatec.vpn.SplashActivity;

public class SplashUpdateListener implements RequestQueue.RequestFinishedListener<String> {
    public final SplashActivity activity;

    public SplashUpdateListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestFinished(Request<String> request) {
            SharedPreferences preferences = activity.getSharedPreferences("app_values", Context.MODE_PRIVATE);
            // A missing value reads as 0, so the age check passes at once. Example: a last update
            // at 10:00 skips a finish at 13:59 and reloads on one at 14:00.
            long lastUpdateTime = preferences.getLong("updated_time", 0);
            long currentTime =  System.currentTimeMillis();

            // Reload at most once every four hours
            if (currentTime - lastUpdateTime >= 4 * DateUtils.HOUR_IN_MILLIS) {
                RequestQueue requestQueue = Volley.newRequestQueue(activity);
                requestQueue.getCache().clear();

                requestQueue.add(new StringRequest(Request.Method.GET, activity.appDetailsUrl,
                        new SplashDataSuccessListener(activity),
                        new SplashDataErrorListener(activity)
                ));
                requestQueue.addRequestFinishedListener(new SplashConfigResponseListener(activity));
            }
    }
}
