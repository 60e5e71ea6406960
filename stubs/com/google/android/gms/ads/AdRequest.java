/*
 * Stand-in for the Google Mobile Ads SDK's (older API, not served here) ad request: it carries
 * the extras and test devices that the app adds; no network is asked.
 */
package com.google.android.gms.ads;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class AdRequest {
    /** The SDK's code for a request that cannot be served, such as one without an ad unit id. */
    public static final int ERROR_CODE_INVALID_REQUEST = 1;

    public final Bundle networkExtras;
    public final List<String> testDevices;

    private AdRequest(Builder builder) {
        networkExtras = builder.extras;
        testDevices = builder.testDevices;
    }

    public static final class Builder {
        private final Bundle extras = new Bundle();
        private final List<String> testDevices = new ArrayList<>();

        public Builder addNetworkExtrasBundle(Class<?> adapter, Bundle extras) {
            this.extras.putAll(extras);
            return this;
        }

        public Builder addTestDevice(String deviceId) {
            testDevices.add(deviceId);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
