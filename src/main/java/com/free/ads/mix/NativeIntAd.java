/*
 * Shows a cached native ad as a full-screen interstitial activity. launchAd passes a place id and
 * a placement id as intent extras. onCreate picks a random window animation and checks both
 * extras. It then finds an available cached ad matching both ids, looks up that ad's place config,
 * and may set a random gradient background before rendering the ad into the container. Any missing
 * input leads to notifyAdClosedAndFinish, which fires the ad's close callbacks before finishing,
 * and onDestroy destroys whatever ad was chosen.
 */
package com.free.ads.mix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.free.ads.R;
import com.free.ads.bean.AdObject;
import com.free.ads.config.AdPlaceBean;

import app.ads.AdCache;
import app.ads.AdManager;
import app.ads.activity.TransparentStatusActivity;
import app.ads.click.NativeIntAdCloseListener;
import app.ads.view.AdViewRenderer;

import analytics.tracking.AdViewUtils;

import java.util.Random;

public class NativeIntAd extends TransparentStatusActivity {

    public AdObject adObject;
    public AdPlaceBean placeBean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This is set before super.onCreate so the base class sees it during its own creation.
        isTransparent = true;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ad_native_container_layout);

        WindowManager.LayoutParams lp = getWindow().getAttributes(); // 获取当前窗体的相关属性
        int animId = R.style.AdFadeAnim;
        Random random = new Random();
        int animIndex = random.nextInt(10);
        // nextInt(10) gives 0 to 9, and modulo 5 folds that to 0 to 4, so each of the five
        // animations has a 2 in 10 chance. For example, 7 becomes 2, the down-to-up animation.
        animIndex = animIndex % 5;
        switch (animIndex) {
            case 0:
                animId = R.style.AdSlideInFromLeftAnim;
                break;
            case 1:
                animId = R.style.AdSlideInFromRightAnim;
                break;
            case 2:
                animId = R.style.AdDownToUpAnim;
                break;
            case 3:
                animId = R.style.AdUpToDownAnim;
                break;
            case 4:
                animId = R.style.AdFadeAnim;
                break;
        }
        lp.windowAnimations = animId;
        // The window animation takes effect only after the modified attributes are written back to
        // the window.
        getWindow().setAttributes(lp);


        if (getIntent() == null) {
            // No ad or place config has been chosen yet at these exits, so notifyAdClosedAndFinish
            // only finishes the activity.
            notifyAdClosedAndFinish();
            return;
        }

        String adPlacementId = getIntent().getStringExtra("ad_placement_id");
        if (TextUtils.isEmpty(adPlacementId)) {
            notifyAdClosedAndFinish();
            return;
        }

        String adPlaceId = getIntent().getStringExtra("ad_place_id");
        if (TextUtils.isEmpty(adPlaceId)) {
            notifyAdClosedAndFinish();
            return;
        }

        // 根据adPlacementId+adPlaceId从缓存中取可用的广告
        AdCache adCache = AdManager.getInstance().adCache;
        AdObject cachedAd = null;
        if (!TextUtils.isEmpty(adPlacementId) && !TextUtils.isEmpty(adPlaceId)) {
            // Later matches overwrite earlier ones, so the last available match in cache order is
            // the ad that gets shown.
            for (AdObject candidate : adCache.ads) {
                if (TextUtils.equals(candidate.getAdPlacementId(), adPlacementId)
                        && TextUtils.equals(candidate.getAdPlaceId(), adPlaceId) && candidate.isAdAvailable()) {
                    cachedAd = candidate;
                }
            }
        }
        adObject = cachedAd;

        if (adObject == null) {
            notifyAdClosedAndFinish();
            return;
        }

        // The place config is looked up by the chosen ad's own place id, and an unknown place ends
        // the page after firing the ad's close callback.
        placeBean = AdManager.getInstance().getAdPlaceBean(adObject.getAdPlaceId());
        if (placeBean == null) {
            notifyAdClosedAndFinish();
            return;
        }

        ViewGroup adContainer = findViewById(R.id.ad_native_container);


        // 样式不为2时随机设置渐变背景
        if (adObject.getAdStyle() != AdPlaceBean.AD_STYLE_LUCKY && adContainer != null) {
            // Each of the ten gradients matches one value of nextInt(10), so each has a 1 in 10
            // chance. Ads in the lucky style keep the layout's own background.
            int gradientIndex = new Random().nextInt(10);
            switch (gradientIndex) {
                case 0:
                    adContainer.setBackgroundResource(R.drawable.ad_bg_gradient_blue);
                    break;
                case 1:
                    adContainer.setBackgroundResource(R.drawable.ad_bg_gradient_green);
                    break;

                case 2:
                    adContainer.setBackgroundResource(R.drawable.ad_bg_gradient_green_blue);
                    break;

                case 3:
                    adContainer.setBackgroundResource(R.drawable.ad_bg_gradient_light_blue);
                    break;

                case 4:
                    adContainer.setBackgroundResource(R.drawable.ad_bg_gradient_light_green);
                    break;

                case 5:
                    adContainer.setBackgroundResource(R.drawable.ad_bg_gradient_dark_purple);
                    break;

                case 6:
                    adContainer.setBackgroundResource(R.drawable.ad_bg_gradient_orange);
                    break;
                case 7:
                    adContainer.setBackgroundResource(R.drawable.ad_bg_gradient_purple);
                    break;

                case 8:
                    adContainer.setBackgroundResource(R.drawable.ad_bg_gradient_red);
                    break;

                case 9:
                    adContainer.setBackgroundResource(R.drawable.ad_bg_gradient_yellow);
                    break;
            }
        }

        // 透明状态栏
        AdViewUtils.setStatusBarColor(this, Color.TRANSPARENT);
        // Top padding equal to the status bar height keeps the ad content below the now
        // transparent status bar, while the background shows behind it.
        adContainer.setPadding(0, AdViewUtils.getStatusBarHeight(), 0, 0);

        try {
            // A render failure reports the close and finishes, as the early exits do; onDestroy
            // still destroys the ad.
            AdViewRenderer.renderAd(adObject, adContainer, 0, new NativeIntAdCloseListener(this));
        } catch (Exception e) {
            e.printStackTrace();

            notifyAdClosedAndFinish();
        }
    }

    public final void notifyAdClosedAndFinish() {
        // For the reward-video place, the reward-video close callback fires before the general
        // close callback.
        if (placeBean != null && TextUtils.equals(placeBean.getAdPlaceID(), "voip_rewardvideo")) {
            // 激励视频先回调视频关闭
            if (adObject != null) {
                adObject.onBaseAdOnRewardVideoClosed();
            }
        }
        if (adObject != null) {
            adObject.onBaseAdClosed();
        }


        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The ad is destroyed here rather than in notifyAdClosedAndFinish, so it is released
        // however the activity ends.
        if (adObject != null) {
            adObject.destroy();
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the page only when the place config is BACK_NOT_MASK. Otherwise it is
        // ignored, which includes the case where placeBean is null.
        if (placeBean != null && placeBean.getIsBack() == AdPlaceBean.BACK_NOT_MASK) {
            super.onBackPressed();
        }
    }

    /**
     * 启动广告页面
     */
    public static void launchAd(Context context, String adPlaceId, String adPlacementId) {
        try {
            Intent intent = new Intent(context, NativeIntAd.class);
            intent.putExtra("ad_place_id", adPlaceId);
            intent.putExtra("ad_placement_id", adPlacementId);
            if (!(context instanceof Activity)) {
                // Starting an activity from a context that is not an Activity, such as a service
                // or the application, requires FLAG_ACTIVITY_NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            // Any failure to start the activity is printed and swallowed, so the caller gets no
            // error.
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
