/*
 * Callbacks for a rewarded video becoming ready, opening, closing and granting a RewardItem.
 */
package app.ads.listener;

import com.google.android.gms.ads.reward.RewardItem;

public interface RewardAdCallback {

  void onAdReady();

  void onRewardedVideoAdOpened();

  void onRewardedVideoAdClosed();

  void onRewarded(RewardItem item);
}
