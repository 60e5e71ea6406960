/* Stand-in for Facebook Audience Network's settings (5.x API, not served here): the test devices. */
package com.facebook.ads;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public final class AdSettings {
    private static final Set<String> TEST_DEVICES = new CopyOnWriteArraySet<>();

    private AdSettings() {
    }

    /**
     * Nothing reads this set in the stub, while the real SDK serves test ads to these devices.
     */
    public static void addTestDevice(String deviceIdHash) {
        TEST_DEVICES.add(deviceIdHash);
    }
}
