/*
 * Stand-in for the VPN engine's config reader (de.blinkt.openvpn, not served here): it reads the
 * server of the OpenVPN config text the app hands it (its remote line) into a VpnProfile.
 */
package de.blinkt.openvpn.core;

import java.io.BufferedReader;
import java.io.IOException;

import de.blinkt.openvpn.VpnProfile;

public class ConfigParser {
    private final VpnProfile profile = new VpnProfile();

    public void parseConfig(BufferedReader reader) throws IOException {
        for (String line; (line = reader.readLine()) != null; ) {
            String[] words = line.trim().split("\\s+");
            // Only the remote host is read; the real parser reads every option.
            if (words[0].equals("remote") && words.length > 1) profile.mServerName = words[1];
        }
    }

    public VpnProfile convertProfile() {
        return profile;
    }
}
