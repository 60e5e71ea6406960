/*
 * Wraps an AdMob RewardedVideoAd in the AdObject lifecycle. The SDK's reward listener sends loads
 * and failures to the base load hooks, sends open, start, reward and close to the reward callback,
 * and counts leaving the app as a click. showAd removes the ad from the AdManager cache before
 * displaying it. loadAd sends the stored placement id with each request.
 */
package com.free.ads.bean;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.Utils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import app.ads.AdManager;

public class AdmobRewardAd extends AdObject<RewardedVideoAd> {
    public AdmobRewardAd() {
        adFormatType = "reward";
    }

    @Override
    public void setAdListener() {
        adItem.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                // cacheTime starts the expiry window used by isAdAvailable, and loadFinishTime
                // records when the load ended.
                cacheTime = System.currentTimeMillis();
                loadFinishTime = System.currentTimeMillis();
                onBaseAdLoadSuccess();
            }

            @Override
            public void onRewardedVideoAdOpened() {
                onBaseAdOnRewardVideoOpened();
            }

            @Override
            public void onRewardedVideoStarted() {
                onBaseAdOnRewardVideoStarted();
            }

            @Override
            public void onRewarded(RewardItem rewardItem) {
                onBaseAdOnRewarded(rewardItem);
            }

            @Override
            public void onRewardedVideoAdClosed() {
                onBaseAdOnRewardVideoClosed();
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {
                // Leaving the app through the ad goes through the shared click handling, so it
                // counts toward the daily click limit.
                onBaseAdClicked();
            }

            @Override
            public void onRewardedVideoCompleted() {

            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int errorCode) {
                loadFinishTime = System.currentTimeMillis();
                onBaseAdLoadError(errorCode);
            }
        });
    }

    @Override
    public boolean isAdAvailable() {
        // An ad is usable only while it is loaded and less than 3,000,000 ms (50 minutes) have
        // passed since it finished loading.
        return System.currentTimeMillis() - getCacheTime() < EXPIRED_TIME && adItem.isLoaded();
    }

    @Override
    public boolean isLoading() {
        // Always false, so a caller cannot tell from this that a reward load is still in progress.
        return false;
    }

    @Override
    public boolean showAd() {
        try {
            if (isAdAvailable()) {
                reportAdShowEvent();
                AdManager adManager = AdManager.getInstance();
                // The ad is removed from the shared cache and a refresh is requested before show,
                // so the same instance is not offered twice. Any exception makes the method return
                // false.
                adManager.adCache.ads.remove(this);
                adManager.refreshAds();
                adItem.show();
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean showAd(Activity activity) {
        return showAd();
    }

    @Override
    public boolean showAd(Fragment fragment) {
        return showAd();
    }

    @Override
    public void destroy() {
        // Uses the application context from Utils.getApp() and does not need an Activity.
        adItem.destroy(Utils.getApp());
    }

    @Override
    public void loadAd() {
        setStartLoadTime(System.currentTimeMillis());
        AdRequest.Builder builder = new AdRequest.Builder();
        AdManager adManager = AdManager.getInstance();
        adManager.addAdmobTestDevices(builder);
        checkIfAddAdmobNPA(builder);
        // Unlike the interstitial, this request passes the placement id directly and adds no "rdp"
        // extra. Only test devices and the consent extra are applied.
        adItem.loadAd(getAdPlacementId(),  builder.build());
        onBaseAdLoadStart();
    }
}
