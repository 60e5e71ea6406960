/*
 * Performs the same ad-config refresh as a WorkManager task: scheduleUpdate enqueues a single
 * named one-time request carrying a force flag, and doWork runs it synchronously on the worker
 * thread. doWork skips the network when the cached copy is under two hours old unless forced,
 * checks READ_PHONE_STATE, then fetches and passes the body to saveAdsConfig, which validates it,
 * writes it with related markers to preferences and notifies AdManager and event subscribers.
 */
package com.free.ads.service;

import android.Manifest;
import android.content.Context;
import android.text.TextUtils;

import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;
import androidx.work.Worker;
import androidx.work.WorkerParameters;
import androidx.work.WorkManager;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.PermissionUtils;
import com.free.ads.config.AdsConfigBean;
import com.blankj.utilcode.util.Utils;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.orhanobut.logger.Logger;

import analytics.tracking.AdViewUtils;
import app.ads.AdManager;
import app.ads.placeholder.AdsConfigUpdatedEvent;
import app.core.base.web.UrlUtils;
import app.net.HttpClientHolder;
import app.system.PrefsManager;
import app.system.TimeUtils;
import app.util.AppUtils2;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class AdsConfigUpdateWorker extends Worker {

    /**
     * Start time of the request, kept only to log how long the server took.
     */
    public long requestStartTime;

    public AdsConfigUpdateWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    /**
     * Any failure while building or enqueueing is caught and printed, so callers never see an
     * exception.
     */
    public static void scheduleUpdate(boolean forceUpdate) {
        Logger.d("trigger start update ads config...");

        // 使用 KEEP：已有同名任务时不重复提交
        try {
            // The flag travels as a Boolean under key_force_update, the key doWork reads back.
            Map<String, Object> map = new HashMap<>();
            map.put("key_force_update", forceUpdate);
            Data inputData = new Data(map);
            // 校验输入数据大小
            inputData.toByteArray();
            OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(AdsConfigUpdateWorker.class)
                    .addTag(AdsConfigUpdateWorker.class.getSimpleName())
                    .setInputData(inputData)
                    .build();
            // The class name is the unique work name, so with KEEP a call made while an earlier
            // request is still pending or running is dropped, even when this one asks to force.
            String uid = AdsConfigUpdateWorker.class.getName();
            WorkManager workManager = WorkManager.getInstance(Utils.getApp());
            List<OneTimeWorkRequest> workList = Collections.singletonList(request);
            workManager.beginUniqueWork(uid, ExistingWorkPolicy.KEEP, workList).enqueue();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public ListenableWorker.Result doWork() {
        boolean forceUpdate = false;

        // A missing or non-Boolean value leaves forceUpdate false.
        Object forceValue = getInputData().getKeyValueMap().get("key_force_update");
        if (forceValue instanceof Boolean) {
            forceUpdate = (Boolean) forceValue;
        }

        boolean checkIfCacheValid = true;

        // 读取缓存信息，缓存不超过2小时则不刷新广告配置
        long cacheTime = PrefsManager.getInstance().prefs.getLong("key_ads_config_encode_cache_time", -1);
        String adsConfigJson = AppUtils2.decodeHex(PrefsManager.getInstance().prefs.getString("key_ads_config_encode", ""));
        long cacheTimeDelta = Math.abs(TimeUtils.getTimeSpanByNow(cacheTime, 1));
        // The initial true makes this a plain assignment; a config saved 30 minutes ago gives
        // 1,800,000, within 7,200,000, so it is valid, while one saved three hours ago gives
        // 10,800,000 and is not.
        checkIfCacheValid &= !TextUtils.isEmpty(adsConfigJson) && cacheTime != -1 && cacheTimeDelta <= 2 * 60 * 60 * 1000;
        if (checkIfCacheValid) {
            Logger.d("广告配置缓存有效..." + "缓存时间为 = " + Math.round(cacheTimeDelta * 1.0 / 60 / 1000) + "min");
        } else {
            Logger.d("广告配置缓存无效..." + "缓存时间为 = " + (cacheTime != -1 ?
                    Math.round(cacheTimeDelta * 1.0 / 60 / 1000) : -1) + "min");
        }

        Logger.d("forceUpdate = " + forceUpdate + " checkIfCacheValid = " + checkIfCacheValid);

        // Only an unforced run with a fresh cache ends here, returning failure without any
        // request; a forced run always goes on to the permission check.
        if (!forceUpdate) {
            if (checkIfCacheValid) {
                return ListenableWorker.Result.failure();
            }
        }

        // Without the permission the work returns failure and nothing is fetched, forced or not.
        if (PermissionUtils.isGranted(Manifest.permission.READ_PHONE_STATE)) {
            requestStartTime = System.currentTimeMillis();

            String adUrl = AdManager.getAudienceUrl();

            String url = UrlUtils.buildUrl(adUrl, "m=param");
            Logger.d("url = " + url);

            try {
                Request request = new Request.Builder()
                        .url(url)
                        .build();
                Call call = HttpClientHolder.getInstance().client.newCall(request);
                // Blocks this worker thread until the response arrives, timed through the Firebase
                // Performance wrapper.
                Response response = FirebasePerfOkHttpClient.execute(call);
                // Non-2xx or bodiless responses save nothing; a non-2xx body is closed unread.
                if (response != null && response.isSuccessful() && response.body() != null) {
                    // Reads the whole body, so the time logged next covers both the wait and the
                    // read.
                    String adsConfig = response.body().string();
                    long requestEndTime = System.currentTimeMillis();
                    double cost = requestEndTime - requestStartTime;
                    Logger.d("服务器广告配置加载耗时 = " + (cost / 1000.0) + "s");
                    saveAdsConfig(adsConfig);
                } else if (response != null && response.body() != null) {
                    response.close();
                }
            } catch (Exception e) {
                // Network and reading errors are only printed; the result below is still success.
                e.printStackTrace();
            }

            // Success is reported once a fetch was attempted, whether or not anything was saved.
            return ListenableWorker.Result.success();
        } else {
            Logger.e(Manifest.permission.READ_PHONE_STATE + " not granted");
            return ListenableWorker.Result.failure();
        }
    }

    /**
     * Persists the body only when it decodes and parses into a non-null AdsConfigBean; otherwise
     * preferences stay as they were.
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
                // The raw body is stored and the current time becomes the cache time that doWork
                // ages against its two-hour limit.
                PrefsManager.getInstance().prefs.edit().putString("key_ads_config_encode", adsConfig).apply();
                PrefsManager.getInstance().prefs.edit().putLong("key_ads_config_encode_cache_time", System.currentTimeMillis()).apply();
                PrefsManager.getInstance().prefs.edit().putString("key_ad_param_name", "loadFromServer").apply();
                PrefsManager.getInstance().prefs.edit().putLong("key_load_ads_install_time", AdViewUtils.getInstallTime()).apply();
                // Days since install, counted in units of 86,400,000 ms.
                PrefsManager.getInstance().prefs.edit().putLong("key_load_ads_install_days", TimeUtils.getTimeSpanByNow(AdViewUtils.getInstallTime(), 86400000)).apply();
                PrefsManager.getInstance().prefs.edit().putBoolean("key_load_ads_from_network", true).apply();
                Logger.d("广告配置加载成功,更新广告本地缓存 " + AppUtils2.decodeHex(adsConfig));

                // Runs after all writes, so the reload and any AdsConfigUpdatedEvent subscriber
                // follow the new values.
                AdManager.getInstance().loadAdsConfig();
                EventBus.getDefault().post(new AdsConfigUpdatedEvent());
            }
        }
    }
}
