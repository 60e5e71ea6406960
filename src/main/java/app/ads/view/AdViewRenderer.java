/*
 * Inflates a native ad into a container, choosing a layout from the ad's class, placement id,
 * screen and size. The ad is first removed from AdManager's cache and a refresh is requested; then
 * the container is cleared and made visible. Admob unified ads use a small, big or full-screen
 * layout bound through AdViewUtils, and full-screen ones also get a close or countdown control
 * wired to the given listener. Facebook ads go to AdViewUtils' full or big renderers, and every
 * other combination leaves the container empty.
 */
package app.ads.view;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import analytics.tracking.AdViewUtils;
import app.ads.AdManager;
import app.ads.listener.AdCloseClickListener;

import com.free.ads.R;
import com.free.ads.bean.AdObject;
import com.free.ads.bean.AdmobUnifiedAdvanceAd;
import com.free.ads.bean.FbNativeAd;
import com.free.ads.config.AdPlaceBean;
import com.blankj.utilcode.util.Utils;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

/**
 * 自制UI渲染器
 */
public class AdViewRenderer {

  /**
   * 渲染广告样式
   */
  public static void renderAd(AdObject ad, ViewGroup adContainer, int adCount,
                                   AdCloseClickListener closeClickListener) {

    AdManager adManager = AdManager.getInstance();
    // The ad being shown is taken out of the cache before refreshAds runs, so it is no longer
    // counted among the cached ads.
    adManager.adCache.ads.remove(ad);

    //刷新缓存广告
    adManager.refreshAds();

    // The container is cleared and shown before any branch runs, so a branch that adds nothing
    // leaves it visible but empty.
    adContainer.removeAllViews();
    adContainer.setVisibility(View.VISIBLE);

    if (ad instanceof AdmobUnifiedAdvanceAd) {

      // This placement is tested first, so it always gets the small layout, even if its screen is
      // "full".
      if (TextUtils.equals(ad.getAdPlaceId(), "vpn_shouye2")) {

        AdmobUnifiedAdvanceAd advanceAd = (AdmobUnifiedAdvanceAd) ad;

        adContainer.removeAllViews();
        try {
          if (advanceAd.getAdItem() != null) {
            UnifiedNativeAd nativeAd = advanceAd.getAdItem();
            UnifiedNativeAdView unifiedNativeAdView = (UnifiedNativeAdView) LayoutInflater.from(Utils.getApp())
                    .inflate(R.layout.ad_admob_adv_unified_small_layout, adContainer, false);
            AdViewUtils.bindNativeAd(nativeAd, unifiedNativeAdView, adCount);
            AdViewUtils.registerNativeAd(unifiedNativeAdView, nativeAd);
            adContainer.removeAllViews();
            adContainer.addView(unifiedNativeAdView);
          }
        } catch (Exception e) {
          // Any failure here, such as the inflated root not being a UnifiedNativeAdView, is only
          // printed; the container stays empty.
          e.printStackTrace();
        }

      } else if (!TextUtils.equals(ad.getAdScreen(), "full") && !TextUtils.equals(ad.getAdPlaceId(), "voip_close") && !TextUtils.equals(ad.getAdPlaceId(), "voip_lucky") && !TextUtils.equals(ad.getAdPlaceId(), "voip_jifen") && !TextUtils.equals(ad.getAdPlaceId(), "voip_startpage") && !TextUtils.equals(ad.getAdPlaceId(), "voip_jifen_wheel") && !TextUtils.equals(ad.getAdPlaceId(), "voip_jifen_video")) {

        // voip_win is not in the exclusion list above, so it reaches this check and gets the big
        // layout whatever its size; other non-big sizes render nothing.
        if (TextUtils.equals(ad.getAdSize(), "big") || TextUtils.equals(ad.getAdPlaceId(), "voip_win")) {
          AdmobUnifiedAdvanceAd advanceAd = (AdmobUnifiedAdvanceAd) ad;
          adContainer.removeAllViews();
          try {
            if (advanceAd.getAdItem() != null) {
              UnifiedNativeAd nativeAd = advanceAd.getAdItem();
              UnifiedNativeAdView unifiedNativeAdView = (UnifiedNativeAdView) LayoutInflater.from(Utils.getApp())
                      .inflate(R.layout.ad_admob_adv_unified_big_layout, adContainer, false);
              AdViewUtils.bindNativeAd(nativeAd, unifiedNativeAdView, adCount);
              adContainer.removeAllViews();
              adContainer.addView(unifiedNativeAdView);
            }
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
      } else {
        // Full-screen path: adScreen is "full", or the placement is one of the excluded voip_ ids
        // in the condition above.
        AdmobUnifiedAdvanceAd advanceAd = (AdmobUnifiedAdvanceAd) ad;

        adContainer.removeAllViews();
        try {
          if (advanceAd.getAdItem() != null) {
            UnifiedNativeAd nativeAd = advanceAd.getAdItem();
            AdPlaceBean adPlaceBean = AdManager.getInstance().getAdPlaceBean(advanceAd.getAdPlaceId());
            // The normal layout is the fallback when the style is none of skip, lucky or hi.
            int layout = R.layout.ad_admob_adv_unified_full_layout_normal;
            if (advanceAd.getAdStyle() == AdPlaceBean.AD_STYLE_SKIP) {
              layout = R.layout.ad_admob_adv_unified_full_layout_skip;
            } else if (advanceAd.getAdStyle() == AdPlaceBean.AD_STYLE_LUCKY) {
              layout = R.layout.ad_admob_adv_unified_full_layout_lucky;
            } else if (advanceAd.getAdStyle() == AdPlaceBean.AD_STYLE_HI) {
              layout = R.layout.ad_admob_adv_unified_full_layout_hi;
            }
            UnifiedNativeAdView unifiedNativeAdView = (UnifiedNativeAdView) LayoutInflater.from(Utils.getApp())
                    .inflate(layout, adContainer, false);
            AdViewUtils.bindNativeAd(nativeAd, unifiedNativeAdView, adCount);
            // Skip and hi styles hand the close listener to a countdown in AdViewUtils; lucky and
            // normal bind it straight to ad_native_close.
            if (advanceAd.getAdStyle() == AdPlaceBean.AD_STYLE_SKIP) {
              AdViewUtils.startSkipCountdown(adPlaceBean, unifiedNativeAdView, closeClickListener);
            } else if (advanceAd.getAdStyle() == AdPlaceBean.AD_STYLE_LUCKY) {
              View closeView = unifiedNativeAdView.findViewById(R.id.ad_native_close);
              closeView.setOnClickListener(closeClickListener);
            } else if (advanceAd.getAdStyle() == AdPlaceBean.AD_STYLE_HI) {
              AdViewUtils.startHiCountdown(adPlaceBean, unifiedNativeAdView, closeClickListener);
            } else {
              View closeView = unifiedNativeAdView.findViewById(R.id.ad_native_close);
              closeView.setOnClickListener(closeClickListener);
            }
            // Registration runs after the views are bound and the close control is wired.
            AdViewUtils.registerNativeAd(unifiedNativeAdView, nativeAd);

            // Cleared once more right before adding, so the container holds only this ad's view.
            adContainer.removeAllViews();
            adContainer.addView(unifiedNativeAdView);
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    } else if (ad instanceof FbNativeAd) {
      // For Facebook ads only voip_close joins "full" here; the other voip_ ids that force
      // full-screen for Admob do not.
      if (TextUtils.equals(ad.getAdScreen(), "full") || TextUtils.equals(ad.getAdPlaceId(), "voip_close")) {
        //全屏
        AdViewUtils.renderFbFullAd((FbNativeAd) ad, adCount, adContainer, closeClickListener);
      } else {
        // A non-full Facebook ad is rendered only when its size is "big"; otherwise the container
        // stays empty.
        if ("big".equals(ad.getAdSize())) {
          AdViewUtils.renderFbBigAd((FbNativeAd) ad, adCount, adContainer, closeClickListener);
        }

      }
    }
  }
}
