/*
 * Holds process-wide ad state: a config parsed from hex-encoded JSON kept in shared preferences,
 * and an AdCache of loaded AdObjects. Lookups run from the config, to an AdPlaceBean matched by
 * ID, to a cached AdObject picked by that place's prior mode; isAdReady and preloadAd build on
 * this chain. refreshAds runs only while a network is connected: it drops failed cache entries,
 * then starts an AdPlaceLoader for each enabled place that lacks an available cached ad.
 * getAdsConfig parses only once, while loadAdsConfig re-parses on every call, so the encoded
 * string must already be in preferences before either is used.
 */
package app.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import app.ads.listener.AdLoadListener;
import common.log.AppLogger;
import app.system.PrefsManager;
import app.system.TimeUtils;
import app.util.AppUtils2;

import com.alibaba.fastjson.JSON;
import com.free.ads.R;
import com.free.ads.bean.AdObject;
import com.free.ads.bean.FamilyAdsConfig;
import com.free.ads.config.AdPlaceBean;
import com.free.ads.config.AdsConfigBean;
import com.blankj.utilcode.util.Utils;
import com.google.android.gms.ads.AdRequest;

import analytics.tracking.AdViewUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.SortedMap;

public class AdManager {

    /**
     * Shared manager returned by getInstance; it stays null until the first call.
     */
    public static AdManager instance;

    /**
     * When true, isDebugMode reports debug mode whatever the stored preference says.
     */
    public boolean forceDebugMode;

    public boolean initialized;

    /**
     * Parsed config, filled lazily by getAdsConfig or replaced by loadAdsConfig; it stays null
     * while the stored string is missing, decodes to empty text, or fails to parse.
     */
    public AdsConfigBean adsConfig;

    public FamilyAdsConfig familyAdsConfig;

    /**
     * Searched by getCachedAd and loadAdIfMissing; refreshAds removes entries whose load failed.
     */
    public AdCache adCache;

    /**
     * Comma-separated device IDs; they are split and registered only while isDebugMode is true.
     */
    public String admobTestDevices;
    public String facebookTestDevices;

    /**
     * Creates the manager on the first call. The class lock is taken only while instance is null,
     * and the field is checked again inside the lock, so two racing first calls construct it once.
     */
    public static AdManager getInstance() {
        if (instance == null) {
            synchronized (AdManager.class) {
                if (instance == null) {
                    instance = new AdManager();
                }
            }
        }

        return instance;
    }

    public AdManager() {
        ContextCompat.getColor(Utils.getApp(), R.color.ad_color_block_bg);

        new Handler();
        admobTestDevices =
                "A28CE1E093F4EE1E1C9ED0C65345EA01," +
                        "71BBBB569C7F5AA83BD4BBE7ED11FC9B," +
                        "20DCC670C56D50EEE6FA913E6308EB23," +
                        "4623BDA1C9AD38A6404B76A7952A741E," +
                        "205102E34AF44ECAFCA7FC463AD93A41," +
                        "1D92862D62FC21C4F9E45BFE242F4F6F," +
                        "D0721E3BC118D4B4A178FED68E5D4BF1," +
                        "5D987C77B9C1DCA311C700D48D09719B," +
                        "FB6689556DBCA26E80B6494BDD9A2826," +
                        "D0721E3BC118D4B4A178FED68E5D4BF1," +
                        "04BB409E552B0D633113574A917AD7B8," +
                        "18EF8009C75AD56DADDB8D3FF689BB34," +
                        "E34FD824B82BCE496EE57FA05BB6B712";

        facebookTestDevices =
                "9c2b331e-7dec-492e-8e88-81c31b253ecb," +
                        "db173747-590a-4d7b-bd31-c762d8a1526c," +
                        "43f45ef3-af49-4a43-84a8-75b8c03f5836," +
                        "c1d49773-a142-40bb-b9a8-768254391f6a," +
                        "cae088ba-1293-4ee6-980e-1346d6a4beaa," +
                        "c2a110d9-ac55-48e2-a7e9-0d3561f1c416,"+
                        "939aca53-962d-48e1-aaa5-97d0b9185810," +
                        "d9c640c0-99a5-4f2d-afa1-41e30b2c1fac,"+
                        "b5c3eead-eb98-44e5-a238-d3315711e307,"+
                        "141f9842-6f71-4eb4-bbbd-951878a8a598" ;

        adCache = new AdCache();
    }

    /**
     * Linear scan of the config's places that returns the first one whose ID equals adPlaceId. It
     * returns null for an empty ID, a missing config or place list, or no match, and it skips null
     * entries and entries with null IDs.
     */
    public AdPlaceBean getAdPlaceBean(String adPlaceId) {
        if (!TextUtils.isEmpty(adPlaceId) && getAdsConfig() != null && getAdsConfig().getAds() != null) {
            for (AdPlaceBean ad : getAdsConfig().getAds()) {
                if (ad == null) {
                    continue;
                }

                String adPlaceID = ad.getAdPlaceID();
                if (adPlaceID == null) {
                    continue;
                }

                if (adPlaceID.equals(adPlaceId)) {
                    return ad;
                }
            }
        }

        return null;
    }

    /**
     * Writes four preference entries, each through its own editor with apply: the passed name, the
     * install time, the whole days since install, and a false network-load flag.
     */
    public final void saveInstallInfo(String nation) {
        SharedPreferences.Editor editor = PrefsManager.getInstance().prefs.edit();
        editor.putString("key_ad_param_name", nation).apply();

        editor = PrefsManager.getInstance().prefs.edit();
        editor.putLong("key_load_ads_install_time", AdViewUtils.getInstallTime(Utils.getApp(), Utils.getApp().getPackageName())).apply();

        // The span unit is one day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
        long installDays = TimeUtils.getTimeSpanByNow(AdViewUtils.getInstallTime(Utils.getApp(), Utils.getApp().getPackageName()), 24 * 60 * 60 * 1000);
        editor = PrefsManager.getInstance().prefs.edit();
        editor.putLong("key_load_ads_install_days", installDays).apply();

        editor = PrefsManager.getInstance().prefs.edit();
        editor.putBoolean("key_load_ads_from_network", false).apply();
    }

    /**
     * True only when the place exists, is not switched off, and getCachedAd finds an ad for it.
     * Unlike preloadAd, it ignores the key_show_ads preference.
     */
    public boolean isAdReady(String adPlaceId) {
        AdPlaceBean ad = getInstance().getAdPlaceBean(adPlaceId);

        //判断当前广告位是否启用
        boolean adOpen = ad != null && ad.getAdStatus() != AdPlaceBean.AD_STATUS_OFF;

        if (adOpen) {
            //检查广告缓存
            AdObject adObject = getInstance().getCachedAd(adPlaceId);

            if (adObject == null) {
                adOpen = false;
            }
        }

        return adOpen;
    }

    /**
     * Chooses one available cached ad for the place according to its prior mode. Any mode other
     * than complement or weight yields null.
     */
    public AdObject getCachedAd(String adPlaceId) {
        AdPlaceBean adPlaceBean = getAdPlaceBean(adPlaceId);
        if (adPlaceBean == null) {
            return null;
        }

        int priorMode = adPlaceBean.getPriorMode();
        AdObject result = null;

        // Complement mode does not stop at the first match, so the result is the last available ad
        // for this place in cache order.
        if (priorMode == AdPlaceBean.PRIOR_MODE_COMPLEMENT) {
            for (AdObject adObject : this.adCache.ads) {
                if (adObject != null && !TextUtils.isEmpty(adObject.getAdPlaceId()) &&
                        adObject.getAdPlaceId().equals(adPlaceBean.getAdPlaceID()) && adObject.isAdAvailable()) {
                    result = adObject;
                }
            }
            return result;
        } else if (priorMode == AdPlaceBean.PRIOR_MODE_WEIGHT) {
            // 同一广告位下可用的缓存广告
            ArrayList<AdObject> sameAds = new ArrayList<>();
            // Collects every available cached ad for this place.
            for (AdObject adObject : this.adCache.ads) {
                if (adObject.getAdPlaceId().equals(adPlaceBean.getAdPlaceID()) && adObject.isAdAvailable()) {
                    sameAds.add(adObject);
                }
            }
            if (!sameAds.isEmpty()) {
                if (adPlaceBean.getPriorMode() == AdPlaceBean.PRIOR_MODE_COMPLEMENT) {
                    result = sameAds.get(0);
                } else {
                    AdWeightMap weightMap = new AdWeightMap(sameAds);

                    if (weightMap.weightMap.size() == 1) {
                        result = weightMap.weightMap.get(weightMap.weightMap.firstKey());
                    } else if (weightMap.weightMap.size() > 1) {
                        // Draws a number in [0, lastKey) and takes the first key strictly above
                        // it. With keys 2.0, 5.0 and 10.0 and a draw of 3.7, the tail map is {5.0,
                        // 10.0}, so the ad under 5.0 is returned.
                        double lastKey = weightMap.weightMap.lastKey();
                        double random = Math.random() * lastKey;
                        SortedMap<Double, AdObject> selected = weightMap.weightMap.tailMap(random, false);

                        result = weightMap.weightMap.get(selected.firstKey());
                    }
                }
            }
            return result;
        }

        return null;
    }

    /**
     * Parses the stored hex-encoded JSON only while adsConfig is null, then keeps returning the
     * cached object. Any exception is printed, and the current field, possibly null, is returned.
     */
    public AdsConfigBean getAdsConfig() {
        try {
            if (adsConfig == null) {
                String json = PrefsManager.getInstance().prefs.getString("key_ads_config_encode", "");
                String adsConfigJson = AppUtils2.decodeHex(json);
                if (!TextUtils.isEmpty(adsConfigJson)) {
                    adsConfig = JSON.parseObject(adsConfigJson, AdsConfigBean.class);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return adsConfig;
    }

    /**
     * 获取受众地址
     */
    public static String getAudienceUrl() {
        // Returns an empty string when no audience URL is stored.
        return PrefsManager.getInstance().prefs.getString("key_audience_url", "");
    }

    /**
     * Logs the count, then stores it under key_today_ad_click_count.
     */
    public static void setTodayAdClickCount(int todayAdClickCount) {
        AppLogger.debug("todayAdClickCount = " + todayAdClickCount);
        PrefsManager.getInstance().prefs.edit().putInt("key_today_ad_click_count", todayAdClickCount).apply();
    }

    /**
     * Debug mode is on when either the in-memory flag or the stored preference, which defaults to
     * false, is set.
     */
    public boolean isDebugMode() {
        boolean enableAdsDebugMode = PrefsManager.getInstance().prefs.getBoolean("key_enable_ads_debug_mode", false);
        return this.forceDebugMode || enableAdsDebugMode;
    }

    /**
     * Unlike getAdsConfig, this always re-reads and re-parses. When decoding gives empty text or
     * parsing throws, the earlier adsConfig is left in place.
     */
    public void loadAdsConfig() {
        try {
            String encodeStr = PrefsManager.getInstance().prefs.getString("key_ads_config_encode", "");
            String adsConfigJson = AppUtils2.decodeHex(encodeStr);
            if (!TextUtils.isEmpty(adsConfigJson)) {
                adsConfig = JSON.parseObject(adsConfigJson, AdsConfigBean.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Loads the stored config, recording where it came from (the launch screen's bundled copy). */
    public void loadAdsConfig(String paramName) {
        // The install info is written first, then the config is parsed from preferences.
        saveInstallInfo(paramName);
        loadAdsConfig();
    }

    /**
     * Starts a background load for one place only when ads are allowed, which is the default when
     * the key is absent, the place exists and is not off, and no available ad is cached for it.
     */
    public void preloadAd(String adPlaceId) {
        AdPlaceBean adPlaceBean = getAdPlaceBean(adPlaceId);
        boolean showAds = PrefsManager.getInstance().prefs.getBoolean("key_show_ads", true);
        boolean adOpen = showAds && adPlaceBean != null && adPlaceBean.getAdStatus() != AdPlaceBean.AD_STATUS_OFF;

        AdObject cachedAd = null;
        if (adOpen) {
            cachedAd = getInstance().getCachedAd(adPlaceId);
        }

        if (adOpen && cachedAd == null) {
            try {
                Context context = Utils.getApp();
                AdPlaceLoader adLoader = new AdPlaceLoader(context, adPlaceBean);
                // This listener only logs a successful load; failures and the start event are
                // ignored.
                adLoader.listener = new AdLoadListener() {
                    @Override
                    public void onLoadStart() {

                    }

                    @Override
                    public void onAdLoaded(AdObject adObject) {
                        AppLogger.debug("onLoadSuccess adPlaceId = " + adObject.getAdPlaceId());
                    }

                    @Override
                    public void onAdFailed(int error) {

                    }
                };
                adLoader.load();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Adds each AdMob test device ID to the request builder, but only in debug mode.
     */
    public void addAdmobTestDevices(AdRequest.Builder builder) {
        if (getInstance().isDebugMode()) {
            ArrayList<String> adTestDevices = new ArrayList<>();
            // The split is guarded, so a failure leaves the list empty and nothing is added.
            try {
                String[] split = admobTestDevices.split(",");
                adTestDevices.addAll(Arrays.asList(split));
            } catch (Exception e) {
                e.printStackTrace();
            }

            for (String testDevice : adTestDevices) {
                builder.addTestDevice(testDevice);
            }
        }
    }

    /**
     * Registers each Facebook test device ID with AdSettings, but only in debug mode.
     */
    public void addFacebookTestDevices() {
        if (getInstance().isDebugMode()) {
            ArrayList<String> adTestDevices = new ArrayList<>();
            try {
                String[] split = facebookTestDevices.split(",");
                adTestDevices.addAll(Arrays.asList(split));
            } catch (Exception e) {
                e.printStackTrace();
            }

            for (String testDevice : adTestDevices) {
                com.facebook.ads.AdSettings.addTestDevice(testDevice);
            }
        }
    }

    //将广告静默加载并缓存起来
    public void refreshAds() {
        //检查是否有网络连接，没有网络连接直接返回
        ConnectivityManager connectivityManager = (ConnectivityManager) Utils.getApp().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager counts as having no active network.
        NetworkInfo info = connectivityManager == null ? null : connectivityManager.getActiveNetworkInfo();

        // 当前没有网络
        boolean networkConnected = info != null && info.isConnected();
        if (!networkConnected) {
            return;
        }

        // Removal goes through the iterator, because removing from the list while a for-each loop
        // is running would throw ConcurrentModificationException.
        Iterator<AdObject> iterator = adCache.ads.iterator();
        while (iterator.hasNext()) {
            AdObject adObject = iterator.next();
            if (adObject.isLoadFailed) {
                iterator.remove();
            }
        }

        // Without a config, or when it lists no places, nothing is loaded, including the final
        // voip_close preload.
        if (getAdsConfig() == null) {
            return;
        }
        List<AdPlaceBean> ads = getAdsConfig().getAds();
        if (ads == null || ads.isEmpty()) {
            return;
        }

        for (AdPlaceBean adPlaceBean : ads) {
            if (adPlaceBean == null) {
                continue;
            }

            //如果广告是关闭则不加载
            if (adPlaceBean.getAdStatus() == AdPlaceBean.AD_STATUS_OFF) {
                continue;
            }
            // voip_jifen_wheel is loaded even when its cache mode is no-cache; every other place
            // with that mode is skipped.
            if (TextUtils.equals(adPlaceBean.getAdPlaceID(), "voip_jifen_wheel")) {
                loadAdIfMissing(adPlaceBean);
            } else {
                if (adPlaceBean.getCacheMode() == AdPlaceBean.CACHE_MODE_NO_CACHE) {
                    continue;
                }
                loadAdIfMissing(adPlaceBean);
            }
        }

        // voip_close goes through preloadAd, so it also respects key_show_ads and the cached-ad
        // check.
        preloadAd("voip_close");
    }

    /**
     * Starts a load only when no available cached ad matches this place ID. The listener does
     * nothing, so any effect on the cache comes from AdPlaceLoader itself.
     */
    public final void loadAdIfMissing(AdPlaceBean adPlaceBean) {
        boolean hasCachedAd = false;
        for (AdObject ad : adCache.ads) {
            if (ad != null && ad.isAdAvailable() && ad.getAdPlaceId().equals(adPlaceBean.getAdPlaceID())) {
                hasCachedAd = true;
                break;
            }
        }
        if (hasCachedAd) {
            return;
        }
        AdPlaceLoader loader = new AdPlaceLoader(Utils.getApp(), adPlaceBean);
        loader.listener = new AdLoadListener() {

            @Override
            public void onAdFailed(int errorCode) {
            }

            @Override
            public void onLoadStart() {
            }

            @Override
            public void onAdLoaded(AdObject adObject) {
            }
        };
        loader.load();
    }

}
