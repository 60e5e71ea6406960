package app.vpn.listeners;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.volley.Request;
import com.peltatec.vpn.SplashActivity;

public class SplashUpdateListener implements f.c.d.j_2.a<String> {
    public final SplashActivity activity;

    public SplashUpdateListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Request<String> request) {
            SharedPreferences preferences = activity.getSharedPreferences("app_values", Context.MODE_PRIVATE);
            long lastUpdateTime = preferences.getLong("updated_time", 0);
            long currentTime =  System.currentTimeMillis();

            // Reload at most once every four hours
            if (currentTime - lastUpdateTime >= 4 * 3600000) {
                f.c.d.j_2 requestQueue = d.y.a.a0(activity);
                f.c.d.n.d_2 cache = (f.c.d.n.d_2) requestQueue.e;
                cache.a();

                requestQueue.a(new f.c.d.n.k_2(Request.Method.GET, activity.appDetailsUrl,
                        new SplashDataSuccessListener(activity),
                        new SplashDataErrorListener(activity)
                ));
                requestQueue.b(new SplashConfigResponseListener(activity));
            }
    }
}
