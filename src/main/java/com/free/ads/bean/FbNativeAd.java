/*
 * Wraps an Audience Network native ad as an AdObject, with the same cache window and loading rule
 * as the interstitial wrapper. On error it flags failure without destroying the ad, and it never
 * removes itself from AdManager's cache. Showing opens NativeIntAd.launchAd with the place and
 * placement ids from the application, an Activity or an attached Fragment.
 */
package com.free.ads.bean;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;
import com.free.ads.mix.NativeIntAd;
import com.blankj.utilcode.util.Utils;

import app.ads.AdManager;
import common.log.AppLogger;

public class FbNativeAd extends AdObject<NativeAd> {

    public FbNativeAd() {
        adFormatType = "nav";
    }

    @Override
    public void destroy() {
        adItem.destroy();
    }

    @Override
    public boolean isAdAvailable() {
        // Available for 3,000,000 ms (50 minutes) after onAdLoaded sets cacheTime, and only while
        // the SDK reports the ad as loaded.
        return System.currentTimeMillis() - cacheTime < 3000000L && adItem.isAdLoaded();
    }

    @Override
    public boolean isLoading() {
        return !isLoadFailed && !adItem.isAdLoaded();
    }

    @Override
    public void loadAd() {
        startLoadTime = System.currentTimeMillis();
        AdManager.getInstance().addFacebookTestDevices();
        // MediaCacheFlag.ALL asks the SDK to cache all media before reporting the ad as loaded.
        adItem.loadAd(NativeAdBase.MediaCacheFlag.ALL);
        onBaseAdLoadStart();
    }

    @Override
    public void setAdListener() {
        // Must be attached before loadAd, which relies on adItem already being set.
        adItem.setAdListener(new NativeAdListener() {

            @Override
            public void onMediaDownloaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                AppLogger.error("onError getErrorCode =  " + adError.getErrorCode() + " getErrorMessage = " + adError.getErrorMessage());
                isLoadFailed = true;
                // Only isLoadFailed is set here; unlike the interstitial, no load timestamps are
                // recorded.
                onBaseAdLoadError(adError.getErrorCode());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                cacheTime = System.currentTimeMillis();
                onBaseAdLoadSuccess();
            }

            @Override
            public void onAdClicked(Ad ad) {
                onBaseAdClicked();
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                reportAdShowEvent();
            }
        });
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
        if (isAdAvailable()) {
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
