/*
 * Handles the Volley reply that carries the ads configuration JSON. A non-empty body is first
 * test-parsed with fastjson into AdsConfigBean. Only when that gives a non-null bean is the raw
 * text cached hex-encoded in shared preferences, together with a save timestamp. AdManager is then
 * told to reload its configuration.
 */
package app.vpn.listeners;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.free.ads.config.AdsConfigBean;
import com.peltatec.vpn.SplashActivity;

import app.ads.AdManager;
import app.system.PrefsManager;
import app.util.AppUtils2;

import common.log.AppLogger;

public class AdsConfigListener implements Response.Listener<String> {
    public final SplashActivity activity;

    public AdsConfigListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        // Stays false on an empty body, a parse exception or a null bean, and in those cases
        // nothing is cached or reloaded.
        boolean parseValidity = false;
        AppLogger.log("load audience success");
        if (!TextUtils.isEmpty(response)) {
            try {
                AdsConfigBean bean = JSON.parseObject(response, AdsConfigBean.class);
                if (bean != null) {
                    parseValidity = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (parseValidity) {
                // Both preference writes come before loadAdsConfig, so the reload sees the new
                // text and time.
                PrefsManager.getInstance().prefs.edit().putString("key_ads_config_encode", AppUtils2.encodeHex(response)).apply();
                PrefsManager.getInstance().prefs.edit().putLong("key_ads_config_encode_cache_time", System.currentTimeMillis()).apply();
                AdManager.getInstance().loadAdsConfig();
            }
        }
    }
}
