/*
 * Wraps an AdMob InterstitialAd in the AdObject lifecycle. loadAd builds a request with the "rdp"
 * extra, test devices and the consent extra, then records the load start. The SDK listener records
 * timing and forwards load results, clicks and closes to the base class. showAd takes the ad out
 * of the shared AdManager cache before displaying it.
 */
package com.free.ads.bean;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import app.ads.AdManager;
import common.log.AppLogger;

public class AdmobIntAd extends AdObject<InterstitialAd> {

    public AdmobIntAd() {
        adFormatType = "int";
    }

    @Override
    public void setAdListener() {
        adItem.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // Setting cacheTime here starts the 50-minute window that isAdAvailable checks.
                cacheTime = System.currentTimeMillis();
                loadFinishTime = System.currentTimeMillis();
                onBaseAdLoadSuccess();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                AppLogger.log(new StringBuilder("adPlaceId = ").append(adPlaceId)
                        .append(" adPlacementId = ").append(adPlacementId)
                        .append(" errorCode = ").append(errorCode)
                        .toString());
                loadFinishTime = System.currentTimeMillis();
                onBaseAdLoadError(errorCode);
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
                onBaseAdClicked();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                onBaseAdClosed();
            }
        });
    }

    @Override
    public boolean isAdAvailable() {
        // Both conditions must hold. An ad that loaded 60 minutes ago (3,600,000 ms) is rejected
        // even though the SDK still reports it as loaded.
        return System.currentTimeMillis() - getCacheTime() < EXPIRED_TIME && adItem.isLoaded();
    }

    @Override
    public boolean isLoading() {
        return adItem.isLoading();
    }

    @Override
    public boolean showAd() {
        try {
            if (isAdAvailable()) {
                reportAdShowEvent();
                AdManager adManager = AdManager.getInstance();
                // The ad is removed from the cache and a refresh is requested before show, so the
                // same instance is not handed out again. Any exception makes the method return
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

    }

    @Override
    public void loadAd() {
        // The start time is stored before the request is sent. onBaseAdLoadStart runs after loadAd
        // is called, so the listener hears about the start once the request is under way.
        setStartLoadTime(System.currentTimeMillis());
        Bundle extras = new Bundle();
        // The "rdp" extra is attached to every interstitial request, and the NPA extra is added
        // separately depending on consent.
        extras.putInt("rdp", 1);
        AdRequest.Builder builder = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras);
        AdManager adManager = AdManager.getInstance();
        adManager.addAdmobTestDevices(builder);
        checkIfAddAdmobNPA(builder);
        this.adItem.loadAd(builder.build());
        onBaseAdLoadStart();
    }
}
