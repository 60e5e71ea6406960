/*
 * Wraps an Audience Network interstitial as an AdObject. adItem must already be set before
 * setAdListener or loadAd, since both call it directly. The listener records load times, sets
 * cacheTime on success and destroys the ad on error. showAd removes this object from AdManager's
 * cache and asks for a refresh before displaying, and the Activity and Fragment overloads simply
 * delegate to it.
 */
package com.free.ads.bean;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import app.ads.AdManager;
import common.log.AppLogger;

public class FbIntAd extends AdObject<InterstitialAd> {

    public FbIntAd() {
        adFormatType = "int";
    }

    @Override
    public void destroy() {
        adItem.destroy();
    }

    @Override
    public boolean isAdAvailable() {
        // The 3,000,000 ms (50 minute) window starts from cacheTime, which is set in onAdLoaded.
        return System.currentTimeMillis() - cacheTime < 3000000L && adItem.isAdLoaded();
    }

    @Override
    public boolean isLoading() {
        // True from creation until the load either succeeds or fails.
        return !isLoadFailed && !adItem.isAdLoaded();
    }

    @Override
    public void loadAd() {
        // Paired with loadFinishTime, which the load callbacks set, to bound the load duration.
        startLoadTime = System.currentTimeMillis();
        AdManager.getInstance().addFacebookTestDevices();
        adItem.loadAd();
        onBaseAdLoadStart();
    }

    @Override
    public void setAdListener() {
        // Attach this before loadAd so that load results reach this object's callbacks.
        adItem.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                onBaseAdClosed();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                AppLogger.error("onError getErrorCode =  " + adError.getErrorCode() + " getErrorMessage = " + adError.getErrorMessage());
                isLoadFailed = true;
                loadFinishTime = System.currentTimeMillis();
                // The failed ad is destroyed right away. isLoadFailed makes isLoading return false
                // from then on.
                adItem.destroy();
                onBaseAdLoadError(adError.getErrorCode());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                cacheTime = System.currentTimeMillis();
                loadFinishTime = System.currentTimeMillis();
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
        try {
            if (isAdAvailable()) {
                AdManager adManager = AdManager.getInstance();
                // Taken out of the shared cache before showing so the same interstitial is not
                // handed out twice; refreshAds runs before show.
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
        // The interstitial shows itself, so the Activity argument is not used.
        return showAd();
    }

    @Override
    public boolean showAd(Fragment fragment) {
        return showAd();
    }
}
