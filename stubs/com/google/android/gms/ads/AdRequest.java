/* Stand-in for the Google Mobile Ads SDK's (older API, not served here) ad request; no network is asked. */
package com.google.android.gms.ads;

import android.os.Bundle;

public final class AdRequest {
    /** The SDK's code for a request that cannot be served, such as one without an ad unit id. */
    public static final int ERROR_CODE_INVALID_REQUEST = 1;

    private AdRequest() {
    }

    public static final class Builder {
        /**
         * This builder drops extras and test devices, which the SDK's builder carries in the
         * request.
         */
        public Builder addNetworkExtrasBundle(Class<?> adapter, Bundle extras) {
            return this;
        }

        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
