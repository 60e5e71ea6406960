/* Stand-in for Facebook Audience Network's native ad (5.x API, not served here). */
package com.facebook.ads;

import android.content.Context;

public class NativeAd extends NativeAdBase {
    /**
     * The context is dropped in this stub.
     */
    public NativeAd(Context context, String placementId) {
        super(placementId);
    }
}
