/*
 * Stand-in for the Google Mobile Ads SDK's (older API, not served here) native ad: a test ad of
 * plain text fields, which reports its impression and clicks to the listener of its loader.
 */
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.AdListener;

public class UnifiedNativeAd {
    private final String adUnitId;
    private final AdListener listener;
    private boolean destroyed;

    public UnifiedNativeAd(String adUnitId, AdListener listener) {
        this.adUnitId = adUnitId;
        this.listener = listener;
    }

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }

    /**
     * Headline, body and call to action are fixed or the ad unit id here, not served content.
     */
    public String getHeadline() {
        return "Test ad";
    }

    public String getBody() {
        return adUnitId;
    }

    public String getCallToAction() {
        return "Open";
    }

    public void destroy() {
        destroyed = true;
    }

    void recordImpression() {
        if (!destroyed) listener.onAdImpression();
    }

    void performClick() {
        if (!destroyed) listener.onAdClicked();
    }
}
