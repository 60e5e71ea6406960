/*
 * Stand-in for the VPN engine's profile (de.blinkt.openvpn, not served here; the tunnel is a
 * device these machines lack): what ConfigParser reads from an OpenVPN config, the app's own
 * settings on it, and a UUID.
 */
package de.blinkt.openvpn;

import java.util.HashSet;
import java.util.UUID;

public class VpnProfile {
    public String mName = "";
    public String mUsername = "";
    public String mPassword = "";
    public String mServerName = "";
    public boolean mAllowedAppsVpnAreDisallowed;
    public HashSet<String> mAllowedAppsVpn = new HashSet<>();
    private UUID mUuid = UUID.randomUUID();

    public UUID getUUID() {
        return mUuid;
    }

    public void setUUID(UUID uuid) {
        mUuid = uuid;
    }
}
