package app.vpn.listeners;

import com.peltatec.vpn.ServerActivity;

import app.util.AppUtils2;

public class ServerConfigSuccessListener implements f.c.d.k_2.b {
    public final ServerActivity.ServerLoader serverFragment;

    public ServerConfigSuccessListener(ServerActivity.ServerLoader serverFragment) {
        this.serverFragment = serverFragment;
    }

    @Override
    public void a(Object response) {
        String encode = (String) response;
        serverFragment.serverActivity.serverConfig = AppUtils2.decodeHex(encode);
    }
}
