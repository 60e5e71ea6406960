/* Stand-in for the Google Mobile Ads SDK's (older API, not served here) reward of a video ad. */
package com.google.android.gms.ads.reward;

public interface RewardItem {
    String getType();

    int getAmount();
}
