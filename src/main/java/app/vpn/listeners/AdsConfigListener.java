package app.vpn.listeners;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.free.ads.config.AdsConfigBean;
import com.peltatec.vpn.SplashActivity;

import app.ads.AdManager;
import app.log.AppLogger;
import app.util.AppUtils2;

public class AdsConfigListener implements f.c.d.k_2.b {
    public final SplashActivity activity;

    public AdsConfigListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Object response) {
        String encode = (String) response;
        boolean parseValidity = false;
        AppLogger.log("load audience success");
        if (!TextUtils.isEmpty(encode)) {
            try {
                AdsConfigBean bean = (AdsConfigBean) f.b.a.a.parseObject(encode, AdsConfigBean.class);
                if (bean != null) {
                    parseValidity = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (parseValidity) {
                SPUtils.getInstance().put("key_ads_config_encode", AppUtils2.encodeHex(encode));
                SPUtils.getInstance().put("key_ads_config_encode_cache_time", System.currentTimeMillis());
                AdManager.getInstance().loadAdsConfig();
            }
        }
    }
}
