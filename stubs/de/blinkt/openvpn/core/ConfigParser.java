/*
 * Stand-in for the VPN engine's config reader (de.blinkt.openvpn, not served here): it reads the
 * OpenVPN config text the app hands it (remote, proto, port, auth-user-pass and inline blocks such
 * as <ca>...</ca>) into a VpnProfile.
 */
package de.blinkt.openvpn.core;

import java.io.BufferedReader;
import java.io.IOException;

import de.blinkt.openvpn.VpnProfile;

public class ConfigParser {
    private final VpnProfile profile = new VpnProfile();

    public void parseConfig(BufferedReader reader) throws IOException {
        String inlineTag = null;
        StringBuilder inline = new StringBuilder();
        for (String line; (line = reader.readLine()) != null; ) {
            String text = line.trim();
            if (inlineTag != null) {
                if (text.equals("</" + inlineTag + ">")) {
                    profile.mInline.put(inlineTag, inline.toString());
                    inlineTag = null;
                    inline.setLength(0);
                } else {
                    inline.append(line).append('\n');
                }
                continue;
            }
            if (text.isEmpty() || text.startsWith("#") || text.startsWith(";")) continue;
            if (text.startsWith("<") && text.endsWith(">") && !text.startsWith("</")) {
                inlineTag = text.substring(1, text.length() - 1);
                continue;
            }
            String[] words = text.split("\\s+");
            switch (words[0]) {
                case "remote":
                    if (words.length > 1) profile.mServerName = words[1];
                    if (words.length > 2) profile.mServerPort = words[2];
                    if (words.length > 3) profile.mUseUdp = words[3].startsWith("udp");
                    break;
                case "port":
                    if (words.length > 1) profile.mServerPort = words[1];
                    break;
                case "proto":
                    if (words.length > 1) profile.mUseUdp = words[1].startsWith("udp");
                    break;
                case "auth-user-pass":
                    profile.mAuthUserPass = true;
                    break;
                default:
                    break;
            }
        }
        if (inlineTag != null) throw new IOException("no closing tag for <" + inlineTag + ">");
    }

    public VpnProfile convertProfile() {
        return profile;
    }
}
