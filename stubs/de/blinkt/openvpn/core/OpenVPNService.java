/*
 * Stand-in for the VPN engine's service (de.blinkt.openvpn, not served here; the tunnel is a
 * device these machines lack, so nothing is sent anywhere). Started with a profile's UUID, it
 * reports CONNECTING, then CONNECTED when the profile names a server, or NOPROCESS when it names
 * none; stopVPN through its binder reports DISCONNECTED.
 */
package de.blinkt.openvpn.core;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import de.blinkt.openvpn.LaunchVPN;
import de.blinkt.openvpn.VpnProfile;

public class OpenVPNService extends Service {
    public static final String START_SERVICE = "de.blinkt.openvpn.START_SERVICE";
    public static boolean abortConnectionVPN;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final IOpenVPNServiceInternal.Stub binder = new IOpenVPNServiceInternal.Stub() {
        @Override
        public boolean stopVPN(boolean replaceConnection) {
            handler.removeCallbacksAndMessages(null);
            VpnStatus.updateStateString("DISCONNECTED", "", ConnectionStatus.LEVEL_NOTCONNECTED);
            stopSelf();
            return true;
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // An intent for binding only (the app's START_SERVICE) starts no connection.
        if (intent != null && START_SERVICE.equals(intent.getAction())) return START_NOT_STICKY;
        abortConnectionVPN = false;
        String uuid = intent == null ? null : intent.getStringExtra(LaunchVPN.EXTRA_KEY);
        VpnProfile profile = uuid == null ? null : ProfileManager.get(this, uuid);
        VpnStatus.updateStateString("CONNECTING", "", ConnectionStatus.LEVEL_START);
        handler.post(() -> {
            if (profile != null && !profile.mServerName.isEmpty()) {
                VpnStatus.setConnectedVPN(uuid);
                VpnStatus.updateStateString("CONNECTED", profile.mServerName, ConnectionStatus.LEVEL_CONNECTED);
            } else {
                VpnStatus.updateStateString("NOPROCESS", "", ConnectionStatus.LEVEL_NOTCONNECTED);
            }
        });
        return START_NOT_STICKY;
    }
}
