package app.vpn.listeners;

import com.android.volley.Response;
import com.peltatec.vpn.ServerActivity;

import app.util.AppUtils2;

public class ServerConfigSuccessListener implements Response.Listener<String> {
    public final ServerActivity.ServerLoader serverFragment;

    public ServerConfigSuccessListener(ServerActivity.ServerLoader serverFragment) {
        this.serverFragment = serverFragment;
    }

    @Override
    public void onResponse(String response) {
        String encode = (String) response;
        serverFragment.serverActivity.serverConfig = AppUtils2.decodeHex(encode);
    }
}
