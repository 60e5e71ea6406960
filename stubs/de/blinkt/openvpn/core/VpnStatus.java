/*
 * Stand-in for the VPN engine's status hub (de.blinkt.openvpn, not served here): it keeps the
 * state and byte-count listeners and tells them each change.
 */
package de.blinkt.openvpn.core;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class VpnStatus {
    private static final List<StateListener> stateListeners = new CopyOnWriteArrayList<>();
    private static final List<ByteCountListener> byteCountListeners = new CopyOnWriteArrayList<>();

    public interface StateListener {
        void updateState(String state, String logmessage, int localizedResId, ConnectionStatus level);

        void setConnectedVPN(String uuid);
    }

    public interface ByteCountListener {
        void updateByteCount(long in, long out, long diffIn, long diffOut);
    }

    public static void addStateListener(StateListener listener) {
        // A new listener isn't told the last state here; the real hub replays it at once.
        if (!stateListeners.contains(listener)) stateListeners.add(listener);
    }

    public static void removeStateListener(StateListener listener) {
        stateListeners.remove(listener);
    }

    public static void addByteCountListener(ByteCountListener listener) {
        if (!byteCountListeners.contains(listener)) byteCountListeners.add(listener);
    }

    public static void removeByteCountListener(ByteCountListener listener) {
        byteCountListeners.remove(listener);
    }

    static void updateStateString(String state, String message, ConnectionStatus level) {
        // localizedResId is always 0 here.
        for (StateListener listener : stateListeners) listener.updateState(state, message, 0, level);
    }

    static void setConnectedVPN(String uuid) {
        for (StateListener listener : stateListeners) listener.setConnectedVPN(uuid);
    }
}
