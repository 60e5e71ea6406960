/*
 * Stand-in for the VPN engine's profile store (de.blinkt.openvpn, not served here; the tunnel is a
 * device these machines lack). Only the members the app calls.
 */
package de.blinkt.openvpn.core;

import android.content.Context;

public class ProfileManager {

    private ProfileManager() {
    }

    public static ProfileManager getInstance(Context context) {
        return new ProfileManager();
    }
}
