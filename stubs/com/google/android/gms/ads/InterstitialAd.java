/*
 * Stand-in for the Google Mobile Ads SDK's (older API, not served here) interstitial: a load
 * answers on the main looper, loaded when an ad unit id is set and failed when it is empty; show
 * reports the ad opened, then closed.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public final class InterstitialAd {
    private final Handler main = new Handler(Looper.getMainLooper());
    private String adUnitId;
    private AdListener listener = new AdListener() {
    };
    private boolean loading;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * The request is ignored; only an empty ad unit id fails.
     */
    public void loadAd(AdRequest request) {
        loading = true;
        main.post(() -> {
            loading = false;
            loaded = !TextUtils.isEmpty(adUnitId);
            if (loaded) {
                listener.onAdLoaded();
            } else {
                listener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
            }
        });
    }

    /**
     * Shows nothing: opened is reported at once and closed on the next main looper turn.
     */
    public void show() {
        if (!loaded) return;
        loaded = false;
        listener.onAdOpened();
        main.post(listener::onAdClosed);
    }
}
