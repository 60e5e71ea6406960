/*
 * Refreshes the cached ad configuration for two intent actions: a plain refresh that fetches only
 * when the stored copy is missing or older than two hours, and a forced refresh that skips that
 * age check. Both need READ_PHONE_STATE before requestAdsConfig sends an asynchronous GET, whose
 * success callback hands the body to saveAdsConfig to validate and persist. The refreshing flag,
 * shared between the request and its callback, stops a second request from starting while one is
 * in flight.
 */
package com.free.ads.service;

import android.Manifest;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.PermissionUtils;
import com.free.ads.config.AdsConfigBean;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.orhanobut.logger.Logger;

import analytics.tracking.AdViewUtils;
import app.ads.AdManager;
import app.ads.placeholder.AdsConfigUpdatedEvent;
import app.core.base.web.UrlUtils;
import app.net.HttpClientHolder;
import app.net.http.HttpCallback;
import app.system.PrefsManager;
import app.system.TimeUtils;
import app.util.AppUtils2;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class AdIntentService extends Service {

    // 正在刷新广告数据
    public boolean refreshing;

    /**
     * Wall-clock milliseconds when the current request began, used only to log how long the server
     * took.
     */
    public long refreshStartTime;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Returns the base class's default start mode; a null intent or any other action does nothing.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            String action = intent.getAction();

            if ("com.free.ads.service.action.refresh_data".equals(action)) {
                // AdManager reloads its config before the age check, so this happens on every
                // plain refresh whether or not a fetch follows.
                AdManager.getInstance().loadAdsConfig();
                // 读取缓存信息，缓存不超过2小时则不刷新广告配置
                long cacheTime = PrefsManager.getInstance().prefs.getLong("key_ads_config_encode_cache_time", -1L);
                // The stored value is the body saved by saveAdsConfig; decoding it here only tests
                // that something non-empty is present.
                String adsConfigJson = AppUtils2.decodeHex(PrefsManager.getInstance().prefs.getString("key_ads_config_encode", ""));
                long cacheTimeDelta = Math.abs(TimeUtils.getTimeSpanByNow(cacheTime, 1));
                // Valid only if content exists, a save time was ever written (-1 is the missing
                // default) and the age is at most 7,200,000 ms; a copy saved 90 minutes ago gives
                // 5,400,000, valid, and the log prints 90min.
                boolean checkIfCacheValid = !TextUtils.isEmpty(adsConfigJson) && cacheTime != -1 && cacheTimeDelta <= 2 * 60 * 60 * 1000;
                if (checkIfCacheValid) {
                    Logger.d("广告配置缓存有效..." + "缓存时间为 = " + Math.round(cacheTimeDelta * 1.0 / 60 / 1000) + "min");
                } else {
                    Logger.d("广告配置缓存无效..." + "缓存时间为 = " + (cacheTime != -1 ?
                            Math.round(cacheTimeDelta * 1.0 / 60 / 1000) : -1) + "min");
                }

                if (!checkIfCacheValid) {
                    if (PermissionUtils.isGranted(Manifest.permission.READ_PHONE_STATE)) {
                        requestAdsConfig();
                    } else {
                        Logger.e(Manifest.permission.READ_PHONE_STATE + " not granted");
                    }
                }
            } else if ("com.free.ads.service.action.refresh_data_force".equals(action)) {
                // The forced action ignores cache age but still needs the permission; without it
                // only an error is logged.
                if (PermissionUtils.isGranted(Manifest.permission.READ_PHONE_STATE)) {
                    requestAdsConfig();
                } else {
                    Logger.e(Manifest.permission.READ_PHONE_STATE + " not granted");
                }
            }
        }

        return super.onStartCommand(intent, flags, startId);
    }

    public final void requestAdsConfig() {
        Logger.d("isRefreshing = " + refreshing);

        // Further calls return at once until onComplete clears the flag.
        if (refreshing) {
            return;
        }

        refreshing = true;
        refreshStartTime = System.currentTimeMillis();

        String adUrl = AdManager.getAudienceUrl();

        String url = UrlUtils.buildUrl(adUrl, "m=param");
        Logger.d("url = " + url);
        Request request = new Request.Builder()
                .url(url)
                .build();

        Call call = HttpClientHolder.getInstance().client.newCall(request);

        // Enqueued through the Firebase Performance wrapper so the call is timed; the callbacks
        // run later, after this method returns.
        FirebasePerfOkHttpClient.enqueue(call, new HttpCallback() {
            @Override
            public void onSuccess(Response response) {
                long requestEndTime = System.currentTimeMillis();
                double cost = requestEndTime - refreshStartTime;
                Logger.d("服务器广告配置加载耗时 = " + (cost / 1000.0) + "s");

                try {
                    String adsConfig = response.body().string();
                    saveAdsConfig(adsConfig);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onException(Exception e) {

            }

            @Override
            public void onHttpError(Response response) {

            }

            @Override
            public void onComplete() {
                refreshing = false;
            }
        });
    }

    /**
     * Persists a response only if it decodes and parses into a non-null AdsConfigBean; empty input
     * or a parse failure leaves every preference untouched.
     */
    public final void saveAdsConfig(String adsConfig) {
        if (!TextUtils.isEmpty(adsConfig)) {
            String adsConfigJson = AppUtils2.decodeHex(adsConfig);
            boolean legal = false;
            try {
                AdsConfigBean adsConfigBean = JSON.parseObject(adsConfigJson, AdsConfigBean.class);
                if (adsConfigBean != null) {
                    legal = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (legal) {
                // Stores the body as received, not the decoded JSON, which is why readers decode
                // it again; the time written next restarts the two-hour window.
                PrefsManager.getInstance().prefs.edit().putString("key_ads_config_encode", adsConfig).apply();
                PrefsManager.getInstance().prefs.edit().putLong("key_ads_config_encode_cache_time", System.currentTimeMillis()).apply();
                PrefsManager.getInstance().prefs.edit().putString("key_ad_param_name", "loadFromServer").apply();
                PrefsManager.getInstance().prefs.edit().putLong("key_load_ads_install_time", AdViewUtils.getInstallTime()).apply();
                // Days since install, the span counted in units of 86,400,000 ms.
                PrefsManager.getInstance().prefs.edit().putLong("key_load_ads_install_days", TimeUtils.getTimeSpanByNow(AdViewUtils.getInstallTime(), 86400000)).apply();
                PrefsManager.getInstance().prefs.edit().putBoolean("key_load_ads_from_network", true).apply();
                Logger.d("广告配置加载成功,更新广告本地缓存 " + AppUtils2.decodeHex(adsConfig));

                // The reload and AdsConfigUpdatedEvent come after all the writes, so AdManager and
                // subscribers act once the new values are in place.
                AdManager.getInstance().loadAdsConfig();
                EventBus.getDefault().post(new AdsConfigUpdatedEvent());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
