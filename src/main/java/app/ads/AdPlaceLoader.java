/*
 * Loads an ad for one placement by walking its configured sources until one loads. For each source
 * it builds the AdMob ad object the source names and waits for that ad's callback. A failure
 * reaches onLoadFailed, which advances sourceIndex and calls load() again; a success reaches
 * onLoadSucceeded, which caches the ad with AdManager. The listener must be set before load() to
 * see onLoadStart and the final result. For example, with a disabled interstitial source followed
 * by a reward source, the first fails at once with -1 and the reward ad is loaded next.
 */
package app.ads;

import android.content.Context;
import android.text.TextUtils;

import com.free.ads.bean.AdObject;
import com.free.ads.bean.AdmobIntAd;
import com.free.ads.bean.AdmobRewardAd;
import com.free.ads.bean.AdmobUnifiedAdvanceAd;
import com.free.ads.bean.GameAd;
import com.free.ads.config.AdPlaceBean;
import com.free.ads.config.AdSourcesBean;
import com.blankj.utilcode.util.Utils;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.orhanobut.logger.Logger;

import app.ads.listener.AdLoadListener;
import app.system.TimeUtils;

import java.util.List;

/**
 * @Description: 广告加载器
 */
public class AdPlaceLoader  {

  /**
   * Loads one ad for a placement, trying its sources in list order; each failure moves to the next
   * source until one succeeds or the list runs out.
   */
  public Context context;
  /**
   * Read on every attempt for its place ID and style, and holds the loading flag.
   */
  public AdPlaceBean placeBean;
  public final List<AdSourcesBean> adSources;

  /**
   * Set at the start of each attempt; onLoadSucceeded reads it to log the load time in seconds.
   */
  public long loadStartTime;
  /**
   * Position of the source being tried. Only onLoadFailed moves it, and always forward.
   */
  public int sourceIndex;
  /**
   * Optional: every call through it is null-checked.
   */
  public AdLoadListener listener;

  /**
   * Only the field for the format being loaded is set; the other two keep whatever an earlier
   * attempt left in them.
   */
  public AdmobRewardAd rewardAd;
  public AdmobIntAd interstitialAd;
  public AdmobUnifiedAdvanceAd unifiedAd;

  public AdPlaceLoader(Context context, AdPlaceBean adPlaceBean) {
    this.context = context;
    this.placeBean = adPlaceBean;
    this.adSources = placeBean.getAdSources();
  }

  /**
   * 加载广告
   */
  public AdPlaceLoader load() {
    // Returns null rather than this, and no listener callback fires, so callers must handle a null
    // loader.
    if (adSources == null || adSources.isEmpty()) {
      return null;
    }

    // Reset on every attempt, including each fallback, so the logged load time covers only the
    // last source tried.
    loadStartTime = System.currentTimeMillis();

    // Called once per source attempt, so a placement with three failing sources reports three
    // starts.
    if (listener != null) {
      listener.onLoadStart();
    }
    placeBean.setLoading(true);
    // Requires sourceIndex < adSources.size(); the index is never reset, so a loader whose sources
    // were all tried cannot be loaded again.
    AdSourcesBean bean = adSources.get(sourceIndex);
    String adFormatType = bean.getAdFormatType();
    String adSourceName = bean.getAdSourceName();

    // Source name and format are matched exactly, case included, and TextUtils.equals also treats
    // two nulls as equal.
    if (TextUtils.equals(adSourceName, "admob") && TextUtils.equals(adFormatType, "int")) {
      // A status of 0 fails immediately with -1, which recurses straight into load() for the next
      // source.
      if (bean.getAdStatus() == AdSourcesBean.AD_STATUS_OFF) {
        onLoadFailed(-1);
        return this;
      }
      // The source's place ID from the config is the AdMob unit ID; the wrapper records both that
      // ID and the placement's own ID.
      InterstitialAd admobIntAd = new InterstitialAd(context);
      admobIntAd.setAdUnitId(bean.getAdPlaceID());

      interstitialAd = new AdmobIntAd();
      interstitialAd.setCreateTime(System.currentTimeMillis());
      interstitialAd.setAdItem(admobIntAd);
      interstitialAd.setAdPlaceId(placeBean.getAdPlaceID());
      interstitialAd.setAdPlacementId(bean.getAdPlaceID());
      interstitialAd.setSourceName(bean.getAdSourceName());
      interstitialAd.setWeight(bean.getAdWeight());
      interstitialAd.setLuckyBonus(bean.getLuckyBonus());
      interstitialAd.setAdCallback(new AdLoadForwarder(this));
      interstitialAd.loadAd();
    } else if (TextUtils.equals(adSourceName, "admob") && TextUtils.equals(adFormatType, "adv_nav")) {
      if (bean.getAdStatus() == AdSourcesBean.AD_STATUS_OFF) {
        onLoadFailed(-1);
        return this;
      }
      unifiedAd = new AdmobUnifiedAdvanceAd();
      unifiedAd.setAdPlaceId(placeBean.getAdPlaceID());
      unifiedAd.setAdPlacementId(bean.getAdPlaceID());
      unifiedAd.setWeight(bean.getAdWeight());
      unifiedAd.setLuckyBonus(bean.getLuckyBonus());
      unifiedAd.setAdSize(bean.getAdSize());
      unifiedAd.setAdStyle(placeBean.getAdStyle());
      unifiedAd.setAdScreen(bean.getAdScreen());
      unifiedAd.setSourceName(bean.getAdSourceName());
      unifiedAd.setAdCallback(new AdLoadForwarder(this));
      unifiedAd.loadAd();
    } else if (TextUtils.equals(adSourceName, "admob") && TextUtils.equals(adFormatType, "reward")) {
      if (bean.getAdStatus() == AdSourcesBean.AD_STATUS_OFF) {
        onLoadFailed(-1);
        return this;
      }
      // The rewarded video object is shared app-wide and comes from the application, not from this
      // loader's context.
      RewardedVideoAd rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(Utils.getApp());
      rewardAd = new AdmobRewardAd();
      rewardAd.setAdPlaceId(placeBean.getAdPlaceID());
      rewardAd.setAdItem(rewardedVideoAd);
      rewardAd.setAdPlacementId(bean.getAdPlaceID());
      rewardAd.setWeight(bean.getAdWeight());
      rewardAd.setLuckyBonus(bean.getLuckyBonus());
      rewardAd.setAdSize(bean.getAdSize());
      rewardAd.setAdScreen(bean.getAdScreen());
      rewardAd.setSourceName(bean.getAdSourceName());
      rewardAd.setAdCallback(new AdLoadForwarder(this));
      rewardAd.loadAd();
    } else if (TextUtils.equals(adSourceName, "admob") && TextUtils.equals(adFormatType, "game")) {
      // The game format has no status check.
      GameAd gameAd = new GameAd();
      gameAd.setAdPlaceId(placeBean.getAdPlaceID());
      gameAd.setAdFormatType(bean.getAdFormatType());
      // The game ad carries the source's place ID as its item.
      gameAd.setAdItem(bean.getAdPlaceID());
      gameAd.setAdCallback(new AdLoadForwarder(this));
      gameAd.loadAd();
    } else {
      // A source matching none of the four branches fails as a disabled one does, so the next
      // source is tried.
      onLoadFailed(-1);
    }
    return this;
  }


  /**
   * 加载失败
   */
  public void onLoadFailed(int errorCode) {
    // Advance before logging, so the logged position is the next source to try.
    sourceIndex++;
    Logger.w("adPlaceID = " + placeBean.getAdPlaceID() + " 加载失败 errorCode = " + errorCode
            + "，开始加载下一个广告 position = " + sourceIndex + " adSourceSize = " + adSources.size());

    // Only the final error code reaches the listener; earlier codes are only logged.
    if (sourceIndex < adSources.size()) {
      // A source that fails synchronously nests one more load() call on the same stack, so n
      // disabled sources in a row recurse n deep.
      load();
    } else {
      placeBean.setLoading(false);
      if (listener != null) {
        listener.onAdFailed(errorCode);
      }
    }
  }

  /**
   * 加载成功
   */
  public void onLoadSucceeded(AdObject adObject) {
    // Throws NullPointerException if no AdManager instance exists.
    placeBean.setLoading(false);
    AdManager adManager = AdManager.getInstance();
    if (adManager == null) {
      throw null;
    }
    // A null ad is not cached but is still passed to onAdLoaded.
    if (adObject != null) {
      adObject.setCacheTime(System.currentTimeMillis());
      adManager.adCache.addAd(adObject);
    }
    // Exceptions thrown by the listener are caught and printed, so they never reach the ad
    // callback.
    try {
      // Elapsed time since the last attempt started, in whole seconds; for example 2.7 s gives 2.
      long loadTime = TimeUtils.getTimeSpanByNow(loadStartTime, 1000);
      Logger.d("adPlaceID = " + placeBean.getAdPlaceID() + "加载成功 loadPosition = " + sourceIndex + " loadTime = " + loadTime);
      if (listener != null) {
        listener.onAdLoaded(adObject);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
