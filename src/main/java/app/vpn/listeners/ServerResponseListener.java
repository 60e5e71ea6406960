/*
 * Runs when a queued server request ends, whether it succeeded or failed. It resets the country
 * button background and calls ServerLoader.finishLoading right away, then posts the same two steps
 * to run again two seconds later.
 */
package app.vpn.listeners;

import android.os.Handler;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.peltatec.vpn.R;
import com.peltatec.vpn.ServerActivity;

public class ServerResponseListener implements RequestQueue.RequestFinishedListener<String> {
    public final ServerActivity.ServerLoader loader;

    public ServerResponseListener(ServerActivity.ServerLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onRequestFinished(Request<String> request) {
        // The no-argument Handler binds to the calling thread's looper; Volley delivers finished
        // callbacks on the main thread, so the delayed step runs there too.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loader.serverActivity.countryButton.setBackground(loader.serverActivity.getDrawable(R.drawable.bg_counrty_button));
                ServerActivity.ServerLoader.finishLoading(loader);

            }
        }, 2000);
        loader.serverActivity.countryButton.setBackground(loader.serverActivity.getDrawable(R.drawable.bg_counrty_button));
        ServerActivity.ServerLoader.finishLoading(loader);

    }
}
