package app.vpn.listeners;

import com.android.volley.Request;
import com.peltatec.vpn.SplashActivity;

public class SplashConfigResponseListener implements f.c.d.j_2.a<String> {
    public final SplashActivity activity;

    public SplashConfigResponseListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Request<String> request) {
        if (AppFlags.audienceLoaded) {
            f.c.d.j_2 requestQueue = d.y.a.a0(activity);
            f.c.d.n.d_2 cache = (f.c.d.n.d_2) requestQueue.e;
            cache.a();

            requestQueue.a(new f.c.d.n.k_2(Request.Method.GET, activity.fileDetailsUrl,
                    new SplashConfigSuccessListener(activity),
                    new SplashConfigErrorListener(activity)
            ));
            requestQueue.b(new SplashConfigFinishedListener(activity));
        }
    }
}
