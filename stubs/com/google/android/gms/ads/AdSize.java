/*
 * Stand-in for the Google Mobile Ads SDK (not served here): a banner's size; the adaptive size is
 * the width asked for with a fixed banner height.
 */
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {
    private static final int BANNER_HEIGHT_DP = 50;
    private final int width;
    private final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width, BANNER_HEIGHT_DP);
    }

    public int getHeightInPixels(Context context) {
        return Math.round(height * context.getResources().getDisplayMetrics().density);
    }
}
