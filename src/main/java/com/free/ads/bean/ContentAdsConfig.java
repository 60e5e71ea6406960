/*
 * Top-level content ad configuration parsed from JSON. It holds an app status flag, to be compared
 * with the status constants, and the list of ContentAdsBean entries.
 */
package com.free.ads.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class ContentAdsConfig {


    /**
     * 0: normal status
     */
    public static final int APP_STATUS_NORMAL = 0;
    /**
     * 1: paused status
     */
    public static final int APP_STATUS_PAUSED = 1;

    /**
     * If the JSON omits app_status, the field keeps Java's default of 0, which equals
     * APP_STATUS_NORMAL.
     */
    @JSONField(name = "app_status")
    public int appStatus;

    /**
     * Stays null when the JSON lacks ads_list, so callers must check before iterating.
     */
    @JSONField(name = "ads_list")
    public List<ContentAdsBean> adsList;

    public List<ContentAdsBean> getAdsList() {
        return adsList;
    }

    public void setAdsList(List<ContentAdsBean> adsList) {
        this.adsList = adsList;
    }

    public int getAppStatus() {
        return appStatus;
    }

    public void setAppStatus(int appStatus) {
        this.appStatus = appStatus;
    }

    @Override
    public String toString() {
        return "ContentAdsConfig{" +
                "appStatus=" + appStatus +
                ", adsList=" + adsList +
                '}';
    }
}
