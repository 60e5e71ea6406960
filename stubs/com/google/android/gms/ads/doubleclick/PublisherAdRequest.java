/* Stand-in for the Google Mobile Ads SDK's (older API, not served here) publisher ad request. */
package com.google.android.gms.ads.doubleclick;

import android.os.Bundle;

public final class PublisherAdRequest {
    private PublisherAdRequest() {
    }

    public static final class Builder {
        private final Bundle extras = new Bundle();

        /**
         * All adapters' extras merge into one bundle here, not one per adapter.
         */
        public Builder addNetworkExtrasBundle(Class<?> adapter, Bundle extras) {
            this.extras.putAll(extras);
            return this;
        }
    }
}
