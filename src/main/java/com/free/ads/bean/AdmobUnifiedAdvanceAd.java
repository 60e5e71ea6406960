/*
 * Wraps a Google Mobile Ads unified native ad as an AdObject. loadAd builds an AdLoader: its
 * loaded callback stores the ad, sets isLoaded and reports success, and an AdListener forwards
 * clicks, failures and impressions to the base-class hooks. Availability needs both isLoaded and
 * an inherited cacheTime younger than the cache window. Showing never renders the ad here; every
 * showAd overload hands the place and placement ids to NativeIntAd.launchAd once the ad is
 * available.
 */
package com.free.ads.bean;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.free.ads.config.AdPlaceBean;
import com.free.ads.mix.NativeIntAd;
import com.blankj.utilcode.util.Utils;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.reward.RewardItem;

import app.ads.AdManager;
import common.log.AppLogger;

import java.util.Locale;

public class AdmobUnifiedAdvanceAd extends AdObject<UnifiedNativeAd> {

    /**
     * Null until the first loadAd call, so isLoading reports false before any request has been
     * made.
     */
    public AdLoader adLoader;

    /**
     * Set to true only in the loaded callback and never reset in this class.
     */
    public boolean isLoaded;

    public AdmobUnifiedAdvanceAd() {
        adFormatType = "adv_nav";
    }

    @Override
    public void destroy() {
        // adItem is assigned only when an ad arrives, so a wrapper that never loaded has nothing
        // to destroy.
        if (adItem != null) {
            adItem.destroy();
        }
    }

    @Override
    public boolean isAdAvailable() {
        // The window is 3,000,000 ms, or 50 minutes. An ad cached 60 minutes ago is unavailable
        // even though isLoaded is still true.
        return System.currentTimeMillis() - cacheTime < 3000000L && isLoaded;
    }

    @Override
    public boolean isLoading() {
        return adLoader != null && adLoader.isLoading();
    }

    @Override
    public void loadAd() {
        // Uses the application context, so loading does not depend on any Activity being alive.
        AdLoader.Builder builder = new AdLoader.Builder(Utils.getApp(), adPlacementId);

        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                isLoaded = true;
                // The ad is stored before onBaseAdLoadSuccess so that success handlers already see
                // it.
                setAdItem(unifiedNativeAd);
                onBaseAdLoadSuccess();
            }
        });

        // 设置可以控制视频内容的属性。
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();

        NativeAdOptions.Builder optionsBuilder = new NativeAdOptions.Builder();
        // Read from the default locale, so the corner choice follows the device language and not a
        // view's direction.
        boolean isRtl = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
        // Determine where to place the ad choices.
        if (isRtl) {
            // Full-screen ads of these three styles put ad choices at the leading corner: left
            // when LTR, right when RTL. All other ads use the trailing corner, which is why the
            // two branches mirror each other.
            if ((adStyle == AdPlaceBean.AD_STYLE_LUCKY
                    || adStyle == AdPlaceBean.AD_STYLE_HI
                    || adStyle == AdPlaceBean.AD_STYLE_NORMAL)
                    && TextUtils.equals(adScreen, "full")) {
                // Full screen: top right corner
                optionsBuilder.setAdChoicesPlacement(1);
            } else {
                // Otherwise: top left corner
                optionsBuilder.setAdChoicesPlacement(0);
            }
        } else {
            if ((adStyle == AdPlaceBean.AD_STYLE_LUCKY
                    || adStyle == AdPlaceBean.AD_STYLE_HI
                    || adStyle == AdPlaceBean.AD_STYLE_NORMAL)
                    && TextUtils.equals(adScreen, "full")) {
                // Full screen: top left corner
                optionsBuilder.setAdChoicesPlacement(0);
            } else {
                // Otherwise: top right corner
                optionsBuilder.setAdChoicesPlacement(1);
            }
        }
        optionsBuilder.setVideoOptions(videoOptions);
        builder.withNativeAdOptions(optionsBuilder.build());
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
                super.onAdClicked();
                onBaseAdClicked();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                AppLogger.warn("adPlaceId = " + adPlaceId + " adPlacementId = " + adPlacementId +
                        " errorCode = " + errorCode);
                // Flagged before onBaseAdLoadError runs, so error handlers observe the failed
                // state.
                isLoadFailed = true;
                onBaseAdLoadError(errorCode);
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
                reportAdShowEvent();
                // For this place an impression counts as a finished reward video. Start and reward
                // fire together, with the reward type set to adPlaceId and a fixed amount of 50.
                if (TextUtils.equals(adPlaceId, "voip_rewardvideo")) {
                    onBaseAdOnRewardVideoStarted();
                    onBaseAdOnRewarded(new RewardItem() {
                        @Override
                        public String getType() {
                            return adPlaceId;
                        }

                        @Override
                        public int getAmount() {
                            return 50;
                        }
                    });
                }
            }
        });

        // Built only after every option and listener is on the builder; anything added to the
        // builder afterwards would not affect this loader.
        adLoader = builder.build();
        Bundle extras = new Bundle();
        extras.putInt("rdp", 1);
        // The extras bundle is attached for the AdMob adapter only; test devices and the NPA check
        // then modify the same request builder before it is built.
        AdRequest.Builder adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras);
        AdManager.getInstance().addAdmobTestDevices(adRequest);
        checkIfAddAdmobNPA(adRequest);
        adLoader.loadAd(adRequest.build());
        // Reported after the request is issued, not before it.
        onBaseAdLoadStart();
    }

    /**
     * Left empty because loadAd attaches the listeners while building the loader.
     */
    @Override
    public void setAdListener() {

    }

    @Override
    public boolean showAd() {
        if (isAdAvailable()) {
            NativeIntAd.launchAd(Utils.getApp(), adPlaceId, adPlacementId);
            return true;
        }
        return false;
    }

    @Override
    public boolean showAd(Activity activity) {
        if (isAdAvailable() && activity != null) {
            NativeIntAd.launchAd(activity, adPlaceId, adPlacementId);
            return true;
        }
        return false;
    }

    @Override
    public boolean showAd(Fragment fragment) {
        // isAdded guards getContext, which has no context to return for a detached fragment.
        if (isAdAvailable() && fragment != null && fragment.isAdded()) {
            NativeIntAd.launchAd(fragment.getContext(), adPlaceId, adPlacementId);
            return true;
        }
        return false;
    }
}
