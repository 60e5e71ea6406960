/*
 * Stand-in for the Google Mobile Ads SDK's (older API, not served here) native ad view: a plain
 * frame; once it is given its ad, the ad counts an impression and taps on its asset views count
 * as the ad's clicks.
 */
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class UnifiedNativeAdView extends FrameLayout {
    private View headlineView;
    private View bodyView;
    private View callToActionView;

    public UnifiedNativeAdView(Context context) {
        super(context);
    }

    public UnifiedNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeadlineView(View view) {
        headlineView = view;
    }

    public void setBodyView(View view) {
        bodyView = view;
    }

    public void setCallToActionView(View view) {
        callToActionView = view;
    }

    /**
     * Records the impression at once, where the SDK waits until the ad view is seen on screen.
     */
    public void setNativeAd(UnifiedNativeAd ad) {
        for (View asset : new View[]{headlineView, bodyView, callToActionView}) {
            if (asset != null) asset.setOnClickListener(v -> ad.performClick());
        }
        ad.recordImpression();
    }
}
