/* Stand-in for the Google Mobile Ads SDK's AdMob adapter (not served here): the key of its extras. */
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
    private AdMobAdapter() {
    }
}
