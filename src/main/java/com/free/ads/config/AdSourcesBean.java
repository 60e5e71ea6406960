/*
 * Describes one ad source inside a placement: network name, format, unit ID, per-source status,
 * weight, full-screen mode, native size and a lucky bonus value. Plain getter/setter pairs wrap
 * the public fields. getAdPlaceID is the only getter with logic. When the key_load_test_ads
 * preference is true, it returns fixed IDs for admob adv_nav, admob int and any reward source, and
 * otherwise returns the stored ID.
 */
package com.free.ads.config;

import android.text.TextUtils;

import app.system.PrefsManager;

public class AdSourcesBean {
    //广告平台名称
    public String adSourceName;
    //广告类型
    public String adFormatType;
    //广告ID
    public String adPlaceID;
    //该渠道展示状态
    public int adStatus;
    //广告展示权重
    public int adWeight;
    //全屏广告模式
    public String adScreen ;
    //广告尺寸
    public String adSize ;
    public int luckyBonus ;

    /**
     * Values expected in adSourceName. getAdPlaceID compares against SOURCE_ADMOB with exact
     * string matching.
     */
    public static final String SOURCE_FB = "fb";
    public static final String SOURCE_ADMOB = "admob";

    /**
     * Values for adFormatType. FORMAT_TYPE_BAN and FORMAT_TYPE_BANNER are different strings, and
     * comparisons are exact, so "banner" never matches "ban".
     */
    public static final String FORMAT_TYPE_INT = "int";//插屏展示位
    public static final String FORMAT_TYPE_BAN = "ban";//banner展示位
    public static final String FORMAT_TYPE_NAV = "nav";//原生广告
    public static final String FORMAT_TYPE_ADV_NAV = "adv_nav";
    public static final String FORMAT_TYPE_REWARD = "reward";//激励视频广告展示位
    public static final String FORMAT_TYPE_GAME = "game";//游戏类型

    public static final String FORMAT_TYPE_BANNER = "banner";

    /**
     * Values for adScreen.
     */
    public static final String SCREEN_DIALOG = "dialog";//弹框
    public static final String SCREEN_FULL = "full";// 全屏

    /**
     * Values for adSize on native sources.
     */
    public static final String NATIVE_AD_SIZE_BIG = "big";//大图
    public static final String NATIVE_AD_SIZE_MIDDLE = "middle";//中图
    public static final String NATIVE_AD_SIZE_SMALL = "small";//小图

    /**
     * Per-source status codes, matching AdPlaceBean's AD_STATUS values.
     */
    public static final int AD_STATUS_OFF = 0;
    public static final int AD_STATUS_ON = 1;

    public String getAdScreen() {
        return adScreen;
    }

    public String getAdSize() {
        return adSize;
    }

    public void setAdScreen(String adScreen) {
        this.adScreen = adScreen;
    }

    public void setAdSize(String adSize) {
        this.adSize = adSize;
    }

    public int getLuckyBonus() {
        return luckyBonus;
    }

    public void setLuckyBonus(int luckyBonus) {
        this.luckyBonus = luckyBonus;
    }

    public String getAdSourceName() {
        return adSourceName;
    }

    public void setAdSourceName(String adSourceName) {
        this.adSourceName = adSourceName;
    }

    public String getAdFormatType() {
        return adFormatType;
    }

    public void setAdFormatType(String adFormatType) {
        this.adFormatType = adFormatType;
    }

    public String getAdPlaceID() {
        // The preference is read on every call, so toggling it changes the returned ID without
        // reloading the config.
        if(PrefsManager.getInstance().prefs.getBoolean("key_load_test_ads",false)) {
            // TextUtils.equals tolerates nulls: a null source name or format matches none of these
            // branches.
            if(TextUtils.equals(adSourceName,SOURCE_ADMOB) && TextUtils.equals(adFormatType,FORMAT_TYPE_ADV_NAV)) {
                return "ca-app-pub-3940256099942544/2247696110";
            } else if(TextUtils.equals(adSourceName,SOURCE_ADMOB) && TextUtils.equals(adFormatType,FORMAT_TYPE_INT)) {
                return "ca-app-pub-3940256099942544/1033173712";
            } else if(TextUtils.equals(adFormatType,FORMAT_TYPE_REWARD)) {
                return "ca-app-pub-3940256099942544/5224354917";
            }
        }
        // Reached when the flag is off or no branch matches, e.g. admob with format "ban".
        return adPlaceID;
    }

    public void setAdPlaceID(String adPlaceID) {
        this.adPlaceID = adPlaceID;
    }

    public int getAdStatus() {
        return adStatus;
    }

    public void setAdStatus(int adStatus) {
        this.adStatus = adStatus;
    }

    public int getAdWeight() {
        return adWeight;
    }

    public void setAdWeight(int adWeight) {
        this.adWeight = adWeight;
    }

    @Override
    public String toString() {
        // Prints the stored adPlaceID, not the substituted one. luckyBonus is wrapped in quotes
        // even though it is an int.
        return "AdSourcesBean{" +
                "adSourceName='" + adSourceName + '\'' +
                ", adFormatType='" + adFormatType + '\'' +
                ", adPlaceID='" + adPlaceID + '\'' +
                ", adStatus=" + adStatus +
                ", adWeight=" + adWeight +
                ", adScreen='" + adScreen + '\'' +
                ", adSize='" + adSize + '\'' +
                ", luckyBonus='" + luckyBonus + '\'' +
                '}';
    }
}
