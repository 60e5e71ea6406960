/* Stand-in for the Google Mobile Ads SDK (not served here): a banner's size; the adaptive size has a fixed banner height. */
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {
    private static final int BANNER_HEIGHT_DP = 50;
    private final int height;

    private AdSize(int height) {
        this.height = height;
    }

    /**
     * Ignores the width and fixes 50 dp; the SDK derives the height from it.
     */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(BANNER_HEIGHT_DP);
    }

    public int getHeightInPixels(Context context) {
        return Math.round(height * context.getResources().getDisplayMetrics().density);
    }
}
