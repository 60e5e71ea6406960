package app.vpn.listeners;

import com.android.volley.Response;
import com.peltatec.vpn.ServerActivity;

import app.util.AppUtils2;

public class ServerListSuccessListener implements Response.Listener<String> {
    public final ServerActivity.ServerLoader serverFragment;

    public ServerListSuccessListener(ServerActivity.ServerLoader serverFragment) {
        this.serverFragment = serverFragment;
    }

    @Override
    public void onResponse(String response) {
        String encode = (String) response;
        serverFragment.serverActivity.serverList = AppUtils2.decodeHex(encode);
    }
}
