/*
 * Base class for one ad of type T from a network SDK. Subclasses wrap the SDK object, install an
 * SDK listener, and forward its events into the onBase* methods. Those methods send analytics,
 * update counters stored in PrefsManager, and pass the event to whichever optional listener has
 * been set. Callers must call setAdItem first, because it installs the listener that loadAd and
 * showAd rely on. The per-place show counter links reportAdShowEvent to setAdStyle, and the daily
 * click counter can trigger a 24-hour ad ban.
 */
package com.free.ads.bean;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.free.ads.config.AdPlaceBean;
import com.free.ads.service.AdsConfigUpdateWorker;
import com.blankj.utilcode.util.Utils;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import app.ads.AdManager;
import app.ads.listener.AdClickListener;
import app.ads.listener.AdLoadListener;
import app.ads.listener.RewardAdCallback;
import app.ads.listener.AdClosedListener;
import app.data.UserPrefs;
import app.net.HttpClientHolder;
import app.net.http.HttpCallback;
import app.system.PrefsManager;
import app.system.TimeUtils;
import app.core.base.web.UrlUtils;
import analytics.tracking.AdViewUtils;
import common.log.AppLogger;

import java.util.Locale;

import okhttp3.Request;

public abstract class AdObject<T> {

    public String adFormatType;
    /**
     * This is compared with millisecond differences in subclasses, so 3,000,000 ms means a cached
     * ad stays usable for 50 minutes after it loaded.
     */
    public static final int EXPIRED_TIME = 3 * 1000000;
    public String adPlaceId;
    public String adPlacementId;
    public String adScreen;
    public String sourceName;
    public int adStyle;
    public long createTime;
    public long startLoadTime;
    public long loadFinishTime;
    /**
     * Subclasses set this when a load succeeds, and it is the base of the expiry check. It starts
     * at 0, so an ad that has never loaded always counts as expired.
     */
    public long cacheTime;
    public boolean isLoadFailed;
    public String adSize;
    public int weight;
    public int luckyBonus;
    public T adItem;

    /**
     * Records a click in the lifetime count and the daily count, and may start a ban, before it
     * reports the click and calls the click listener. The bookkeeping is wrapped in a catch, so a
     * preference failure still lets the report and the listener run.
     */
    public void onBaseAdClicked() {
        try {
            PrefsManager prefsManager = PrefsManager.getInstance();
            int adClickCount = prefsManager.prefs.getInt("key_ad_click_count", 0);
            adClickCount++;
            PrefsManager.getInstance().prefs.edit().putInt("key_ad_click_count", adClickCount).apply();
            int todayAdClickCount = prefsManager.prefs.getInt("key_today_ad_click_count", 0);
            long lastAdClickTimestamp = prefsManager.prefs.getLong("key_last_ad_click_timestamp", 0);
            // The daily count restarts from zero when the previous click was not today, and only
            // then is this click added.
            if (!TimeUtils.isToday(lastAdClickTimestamp)) {
                todayAdClickCount = 0;
                AdManager.setTodayAdClickCount(0);
            }
            todayAdClickCount++;
            AdManager.setTodayAdClickCount(todayAdClickCount);
            lastAdClickTimestamp = System.currentTimeMillis();
            PrefsManager.getInstance().prefs.edit().putLong("key_last_ad_click_timestamp", lastAdClickTimestamp).apply();
            // A debug value of -1 means no override is set, and the limit then falls back to the
            // configured value, which defaults to 10.
            int maxAdClicks = prefsManager.prefs.getInt("key_max_ad_clicks_debug", -1);
            if (maxAdClicks == -1) {
                maxAdClicks = prefsManager.prefs.getInt("key_max_ad_clicks", 10);
            }
            AppLogger.log("todayAdClickCount = " + todayAdClickCount + " maxAdClicks = " + maxAdClicks);
            // Once today's click limit is exceeded, ads get forbidden
            if (todayAdClickCount == maxAdClicks + 1) {
                AppLogger.log("start forbidden...");
                AdsConfigUpdateWorker.scheduleUpdate(true);
                UserPrefs.forbidFor24Hours();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        reportAdClickEvent();
        if (adClickCallback != null)
            adClickCallback.onAdClicked();
    }

    /**
     * The listener is told about the load start before the event is tracked. Load start, success
     * and failure each pass their own code to trackAdEvent.
     */
    public void onBaseAdLoadStart(){
        if (adCallback != null)
            adCallback.onLoadStart();
        AdViewUtils.trackAdEvent(this, 0, null);
    }

    /**
     * The four reward hooks below only forward to adOnRewardedCallback. When it is null they do
     * nothing, and no analytics are sent from them.
     */
    public void onBaseAdOnRewardVideoOpened(){
        if (adOnRewardedCallback != null) {
            adOnRewardedCallback.onRewardedVideoAdOpened();
        }
    }

    public void onBaseAdOnRewardVideoStarted(){
        if (adOnRewardedCallback != null) {
            adOnRewardedCallback.onAdReady();
        }
    }

    public void onBaseAdOnRewarded(RewardItem rewardItem){
        if (adOnRewardedCallback != null) {
            adOnRewardedCallback.onRewarded(rewardItem);
        }
    }

    public void onBaseAdOnRewardVideoClosed(){
        if (adOnRewardedCallback != null) {
            adOnRewardedCallback.onRewardedVideoAdClosed();
        }
    }

    /**
     * Success is reported to analytics before the listener is called, so tracking happens even if
     * the listener throws.
     */
    public void onBaseAdLoadSuccess(){
        reportAdLoadSuccessEvent();
        if (adCallback != null) {
            adCallback.onAdLoaded(this);
        }
    }

    /**
     * The numeric SDK error code is sent to analytics as a string and passed unchanged to the
     * listener.
     */
    public void onBaseAdLoadError(int errorCode){
        reportAdLoadFailedEvent(errorCode);
        if (adCallback != null) {
            adCallback.onAdFailed(errorCode);
        }
    }

    public void onBaseAdClosed(){
        if (adOnCloseListener != null) {
            adOnCloseListener.onAdClosed();
        }
    }

    /**
     * TextUtils.equals accepts null, so an unset sourceName makes both checks return false.
     */
    public boolean isFacebook() {
        return TextUtils.equals(sourceName, "fb");
    }

    public boolean isAdmob() {
        return TextUtils.equals(sourceName, "admob");
    }

    public long getLoadFinishTime() {
        return loadFinishTime;
    }

    public void setLoadFinishTime(long loadFinishTime) {
        this.loadFinishTime = loadFinishTime;
    }

    public long getStartLoadTime() {
        return startLoadTime;
    }

    public void setStartLoadTime(long startLoadTime) {
        this.startLoadTime = startLoadTime;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public int getLuckyBonus() {
        return luckyBonus;
    }

    public void setLuckyBonus(int luckyBonus) {
        this.luckyBonus = luckyBonus;
    }

    /**
     * The four listener fields below are optional. Every dispatch checks for null first, so an
     * unset listener means the event is dropped.
     */
    public AdClickListener adClickCallback;

    public AdLoadListener adCallback;

    public AdClosedListener adOnCloseListener;

    public RewardAdCallback adOnRewardedCallback;

    public String getAdSize() {
        return adSize;
    }

    public void setAdSize(String adSize) {
        this.adSize = adSize;
    }

    public long getCacheTime() {
        return cacheTime;
    }

    public void setCacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public void setAdOnCloseListener(AdClosedListener adOnCloseListener) {
        this.adOnCloseListener = adOnCloseListener;
    }

    /**
     * Returns this so the call can be chained.
     */
    public AdObject setAdCallback(AdLoadListener adCallback) {
        this.adCallback = adCallback;
        return this;
    }

    public void setAdOnRewardedCallback(RewardAdCallback adOnRewardedCallback) {
        this.adOnRewardedCallback = adOnRewardedCallback;
    }

    public int getAdStyle() {
        return adStyle;
    }

    public String getAdPlacementId() {
        return adPlacementId;
    }

    public void reportAdLoadSuccessEvent() {
        AdViewUtils.trackAdEvent(this, 1, null);
    }

    public void reportAdLoadFailedEvent(int errorCode) {
        AdViewUtils.trackAdEvent(this, 2, String.valueOf(errorCode));
    }

    /**
     * Each show increments the stored "ad_place_<id>" counter, which setAdStyle later reads to
     * rotate styles for that place.
     */
    public void reportAdShowEvent() {
        String placeId = this.adPlaceId;
        PrefsManager prefsManager = PrefsManager.getInstance();
        int showCount = prefsManager.getInt("ad_place_" + placeId, 0);
        prefsManager.putInt("ad_place_" + placeId, showCount + 1);
        AdViewUtils.trackEvent("AD_Show", this);
    }

    /**
     * A sip number takes precedence over the user id. When both are empty, only the analytics
     * event is sent and no request is made. The request is queued asynchronously and its reply
     * is not read.
     */
    public void reportAdClickEvent() {
        AdViewUtils.trackEvent("AD_Click", this);
        String placeId = adPlaceId;
        String data = null;
        String sip = UserPrefs.getSipNumber();
        String userId = PrefsManager.getInstance().prefs.getString("key_user_id", "");
        if (!TextUtils.isEmpty(sip)) {
            data = String.format(Locale.US, "m=adclick&sip=%s&type=%s", sip, placeId);
        } else if (!TextUtils.isEmpty(userId)) {
            data = String.format(Locale.US, "m=adclick&userid=%s&type=%s", userId, placeId);
        }
        if (!TextUtils.isEmpty(data)) {
            data = UrlUtils.buildUrl(AdManager.getAudienceUrl(), data);
            Request request = new Request.Builder().url(data).build();
            FirebasePerfOkHttpClient.enqueue(HttpClientHolder.getInstance().client.newCall(request), new HttpCallback() {
            });
        }
    }

    /**
     * Adds the "npa"="1" extra only when consent is NON_PERSONALIZED. For any other status the
     * builder is left unchanged. The overload below does the same for the plain AdRequest builder.
     */
    public void checkIfAddAdmobNPA(PublisherAdRequest.Builder builder) {
        Context context = Utils.getApp();
        ConsentInformation consentInformation = ConsentInformation.getInstance(context);
        ConsentStatus consentStatus = consentInformation.getConsentStatus();
        if (consentStatus == ConsentStatus.NON_PERSONALIZED) {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
        }
    }

    public void checkIfAddAdmobNPA(AdRequest.Builder builder) {
        Context context = Utils.getApp();
        ConsentInformation consentInformation = ConsentInformation.getInstance(context);
        ConsentStatus consentStatus = consentInformation.getConsentStatus();
        if (consentStatus == ConsentStatus.NON_PERSONALIZED) {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
        }
    }

    public void setAdClickCallback(AdClickListener adClickCallback) {
        this.adClickCallback = adClickCallback;
    }

    public String getAdScreen() {
        return adScreen;
    }

    public void setAdScreen(String adScreen) {
        this.adScreen = adScreen;
    }

    public String getAdPlaceId() {
        return adPlaceId;
    }

    public void setAdPlaceId(String adPlaceId) {
        this.adPlaceId = adPlaceId;
    }

    public void setAdPlacementId(String adPlacementId) {
        this.adPlacementId = adPlacementId;
    }

    public void setAdFormatType(String adFormatType) {
        this.adFormatType = adFormatType;
    }

    public String getAdFormatType() {
        return this.adFormatType;
    }

    /**
     * Subclasses decide availability. The AdMob subclasses require a loaded ad younger than
     * EXPIRED_TIME.
     */
    public abstract boolean isAdAvailable();
    public abstract boolean isLoading();

    public abstract void setAdListener();

    public abstract boolean showAd();

    public abstract boolean showAd(Activity activity);

    public abstract boolean showAd(Fragment fragment);

    public abstract void destroy();

    abstract public void loadAd();

    public T getAdItem() {
        return adItem;
    }

    /**
     * The listener is installed here, right after the item is stored, because subclass
     * setAdListener implementations dereference adItem. This makes setAdItem a required first step
     * before loadAd.
     */
    public void setAdItem(T adItem) {
        this.adItem = adItem;
        setAdListener();
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("AdObject{");
        sb
                .append(", adPlaceId='").append(adPlaceId).append('\'')
                .append(", adPlacementId='").append(adPlacementId).append('\'')
                .append(", sourceName='").append(sourceName).append('\'')
                .append(", adFormatType='").append(adFormatType).append('\'')
                .append('}');
        return sb.toString();
    }

    /**
     * adPlaceId must already be set, because it selects which show counter is read. For example, a
     * show count of 7 gives index 7 % 3 = 1, which gives style 2. Any style other than
     * AD_STYLE_RANDOM is stored unchanged.
     */
    public void setAdStyle(int adStyle) {
        // Style 4 rotates through styles 1..3 by the place's show count
        if (adStyle == AdPlaceBean.AD_STYLE_RANDOM) {
            String placeId = this.adPlaceId;
            PrefsManager prefsManager = PrefsManager.getInstance();
            int showCount = prefsManager.getInt("ad_place_" + placeId, 0);
            int index = showCount % 3;
            int[] styles = new int[]{1, 2, 3};
            int finalStyle = styles[index];
            AppLogger.log(new StringBuilder("adPlaceId = ").append(this.adPlaceId)
                    .append(" showCount = ").append(showCount)
                    .append(" index = ").append(index)
                    .append(" finalStyle = ").append(finalStyle)
                    .toString());
            adStyle = finalStyle;
        }
        this.adStyle = adStyle;
    }
}
