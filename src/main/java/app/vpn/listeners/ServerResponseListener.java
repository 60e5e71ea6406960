package app.vpn.listeners;

import android.os.Handler;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.peltatec.vpn.R;
import com.peltatec.vpn.ServerActivity;

public class ServerResponseListener implements RequestQueue.RequestFinishedListener<String> {
    public final ServerActivity.ServerLoader serverFragment;

    public ServerResponseListener(ServerActivity.ServerLoader serverFragment) {
        this.serverFragment = serverFragment;
    }

    @Override
    public void onRequestFinished(Request<String> request) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                serverFragment.serverActivity.countryButton.setBackground(serverFragment.serverActivity.getDrawable(R.drawable.bg_counrty_button));
                ServerActivity.ServerLoader.finishLoading(serverFragment);

            }
        }, 2000);
        serverFragment.serverActivity.countryButton.setBackground(serverFragment.serverActivity.getDrawable(R.drawable.bg_counrty_button));
        ServerActivity.ServerLoader.finishLoading(serverFragment);

    }
}
