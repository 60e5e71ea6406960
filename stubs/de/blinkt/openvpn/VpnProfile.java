/*
 * Stand-in for the VPN engine's profile (de.blinkt.openvpn, not served here; the tunnel is a
 * device these machines lack): what ConfigParser reads from an OpenVPN config, the app's own
 * settings on it, and a UUID.
 */
package de.blinkt.openvpn;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class VpnProfile {
    public String mName = "";
    public String mUsername = "";
    public String mPassword = "";
    public String mServerName = "";
    public String mServerPort = "1194";
    public boolean mUseUdp = true;
    public boolean mAuthUserPass;
    /** The config's inline blocks (ca, cert, key, tls-auth...) by tag. */
    public Map<String, String> mInline = new LinkedHashMap<>();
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
