/* Stand-in for the VPN engine (de.blinkt.openvpn, not served here): the connection's level. */
package de.blinkt.openvpn.core;

public enum ConnectionStatus {
    LEVEL_CONNECTED,
    LEVEL_START,
    LEVEL_NOTCONNECTED
}
