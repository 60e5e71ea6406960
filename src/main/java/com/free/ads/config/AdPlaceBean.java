/*
 * Holds the settings for one ad placement: on/off status, display style, cache and priority modes,
 * refresh limit, cache size, rotation timing, close-button size, backdrop colour, back-key
 * handling and display seconds. It also holds the ordered list of AdSourcesBean entries to poll
 * and a loading flag. Fields are public and also reached through getter/setter pairs. A few
 * getters return more than the stored field: getAdStyle and getShowTime override the stored value
 * when AppUtils.isSystemApp() is true, and getInterval and getShowCloseSize replace non-positive
 * values. The constants list the accepted codes for placement keys, styles, statuses, modes and
 * back masking.
 */
package com.free.ads.config;

import app.system.AppUtils;

import java.util.List;

public class AdPlaceBean {
    //广告同时刷新个数
    public int limit = 3;
    //缓存的最大数量
    public int cacheCount;
    //广告轮播时间
    public int interval = 30 ;
    //广告轮播间隔次数
    public int showInterval = 3 ;
    //关闭按钮大小
    public int showCloseSize =30 ;
    //广告主底层颜色
    public String backGroundColor = "#5c000000";
    //是否返回键失效
    public int isBack = 1;
    //广告位id
    public String adPlaceID;
    //广告状态，0关闭，1开启
    public int adStatus;
    //0普通广告(默认)  1跳过模式  2抽奖模式
    public int adStyle = AD_STYLE_NORMAL;
    //缓存优先模式，0补全模式，1权重模式
    public int priorMode;
    //缓存模式，0无缓存模式，1缓存模式
    public int cacheMode;
    //广告轮询顺序
    public List<AdSourcesBean> adSources;
    //是否正在刷新
    public boolean isLoading;
    //广告显示的秒数
    public int showTime;

    /**
     * Placement keys. ContentIntAd passes TYPE_VOIP_STARTPAGE to AdManager.getAdPlaceBean to fetch
     * that placement's settings.
     */
    public static final String TYPE_VOIP_LUCKY = "voip_lucky" ;//抽奖
    public static final String TYPE_VOIP_JIFEN = "voip_jifen" ;//积分墙
    public static final String TYPE_VOIP_JIFEN_VIDEO = "voip_jifen_video" ;//每日免费
    public static final String TYPE_VOIP_JIFEN_WHEEL = "voip_jifen_wheel" ;//每日幸运
    public static final String TYPE_VOIP_STARTPAGE = "voip_startpage" ;//启动页
    public static final String TYPE_VOIP_BANNER = "voip_banner" ;//首页
    public static final String TYPE_VOIP_WIN = "voip_win" ;//战报播放
    public static final String TYPE_VOIP_REWARDVIDEO = "voip_rewardvideo" ;
    public static final String TYPE_VOIP_CLOSE = "voip_close" ;// 退出广告
    public static final String TYPE_VPN_SHOUYE2 = "vpn_shouye2" ;


    /**
     * Codes for adStyle. The field starts at AD_STYLE_NORMAL, but getAdStyle returns AD_STYLE_SKIP
     * for system apps whatever is stored.
     */
    public static final int AD_STYLE_NORMAL = 0 ;//正常
    public static final int AD_STYLE_SKIP = 1 ;//跳过
    public static final int AD_STYLE_LUCKY = 2 ;//抽奖
    public static final int AD_STYLE_HI = 3 ;//高级
    public static final int AD_STYLE_RANDOM = 4 ;//随机


    /**
     * Codes for adStatus, with the same values as AdSourcesBean.AD_STATUS_ON/OFF.
     */
    public static final int AD_STATUS_ON = 1;
    public static final int AD_STATUS_OFF = 0;

    /**
     * Codes for priorMode. The field starts at 0, so a placement that never sets it is in
     * complement mode.
     */
    public static final int PRIOR_MODE_COMPLEMENT = 0;//补全模式
    public static final int PRIOR_MODE_WEIGHT = 1;//权重模式

    /**
     * Codes for cacheMode. The default of 0 means no cache unless the config sets 1.
     */
    public static final int CACHE_MODE_NO_CACHE = 0;//无缓存模式
    public static final int CACHE_MODE_CACHE = 1;//缓存模式

    /**
     * Fallback used by getInterval. It equals the field's initial value of 30.
     */
    public static final int DEFAULT_INTERVAL = 30 ;

    /**
     * Codes for isBack. The field starts at 1 (BACK_NOT_MASK).
     */
    public static final int BACK_MASK = 0;//屏蔽
    public static final int BACK_NOT_MASK = 1;//不屏蔽


    public String getAdPlaceID() {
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

    public int getPriorMode() {
        return priorMode;
    }

    public void setPriorMode(int priorMode) {
        this.priorMode = priorMode;
    }

    public int getCacheMode() {
        return cacheMode;
    }

    public void setCacheMode(int cacheMode) {
        this.cacheMode = cacheMode;
    }

    public int getCacheCount() {
        return cacheCount;
    }

    public int getAdStyle() {
        // For a system app this returns 1 even if adStyle was set to 2 (lucky), so callers that
        // branch on style see skip mode.
        if(AppUtils.isSystemApp()) {
            return AD_STYLE_SKIP;
        }


        return adStyle;
    }

    public void setAdStyle(int adStyle) {
        this.adStyle = adStyle;
    }

    public String getBackGroundColor() {
        return backGroundColor;
    }

    public int getIsBack() {
        return isBack;
    }

    public void setIsBack(int isBack) {
        this.isBack = isBack;
    }

    public void setBackGroundColor(String backGroundColor) {
        this.backGroundColor = backGroundColor;
    }

    public int getInterval() {
        // Repairs the field in place: an interval of 0 or -5 is overwritten with 30, so later
        // direct reads and toString also show 30.
        if(interval <= 0) {
            interval = DEFAULT_INTERVAL;
        }
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public int getShowInterval() {
        return showInterval;
    }

    public void setShowInterval(int showInterval) {
        this.showInterval = showInterval;
    }

    public int getShowCloseSize() {
        // Unlike getInterval, this does not store the fallback. A field of 0 stays 0 and toString
        // still prints 0.
        if(showCloseSize <= 0)
            return 30 ;
        return showCloseSize;
    }

    public void setShowCloseSize(int showCloseSize) {
        this.showCloseSize = showCloseSize;
    }

    public void setCacheCount(int cacheCount) {
        this.cacheCount = cacheCount;
    }

    public List<AdSourcesBean> getAdSources() {
        return adSources;
    }

    public void setAdSources(List<AdSourcesBean> adSources) {
        this.adSources = adSources;
    }

    public boolean isLoading() {
        return isLoading;
    }

    public void setLoading(boolean loading) {
        isLoading = loading;
    }


    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setShowTime(int showTime) {
        this.showTime = showTime;
    }

    public int getShowTime() {
        // For system apps this is always 1. Otherwise it is the raw field, which is 0 if the
        // config never set it.
        if(AppUtils.isSystemApp()) {
            return 1 ;
        }
        return showTime;
    }

    @Override
    public String toString() {
        // Reads the fields directly, so getter overrides and fallbacks are not reflected. limit
        // and adStyle are not printed.
        return "AdPlaceBean{" +
                "adPlaceID='" + adPlaceID + '\'' +
                ", adStatus=" + adStatus +
                ", priorMode=" + priorMode +
                ", cacheMode=" + cacheMode +
                ", cacheCount=" + cacheCount +
                ", interval=" + interval +
                ", showInterval=" + showInterval +
                ", showCloseSize=" + showCloseSize +
                ", backGroundColor='" + backGroundColor + '\'' +
                ", isBack=" + isBack +
                ", adSources=" + adSources +
                ", isLoading=" + isLoading +
                ", showTime=" + showTime +
                '}';
    }
}
