package app.vpn.listeners;

import com.peltatec.vpn.ServerActivity;

import app.util.AppUtils2;

public class ServerListSuccessListener implements f.c.d.k_2.b {
    public final ServerActivity.ServerLoader serverFragment;

    public ServerListSuccessListener(ServerActivity.ServerLoader serverFragment) {
        this.serverFragment = serverFragment;
    }

    @Override
    public void a(Object response) {
        String encode = (String) response;
        serverFragment.serverActivity.serverList = AppUtils2.decodeHex(encode);
    }
}
