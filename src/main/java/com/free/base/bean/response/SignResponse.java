/*
 * Holds a reply bound by fastjson. It has account values (phone, passwd, sip, mode), point
 * amounts, per-feature caps and intervals, nested AdsConfig, TabConfig, GameConfig and MsgBean
 * objects, and a ServersBean list. JSONField annotations map snake_case JSON keys onto camelCase
 * fields, and unannotated fields bind by their own names. Every getter returns its field as stored
 * except getMaxAdClicks, which first consults AppUtils.isSystemApp. Setters only assign, so no
 * value is checked or clamped, and public fields can be read or written directly, bypassing the
 * accessors.
 */
package com.free.base.bean.response;

import com.free.base.bean.AdsConfig;
import com.free.base.bean.GameConfig;
import com.free.base.bean.MsgBean;
import com.free.base.bean.ServersBean;
import com.free.base.bean.TabConfig;

import app.system.AppUtils;
import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;
import java.util.Map;

public class SignResponse {

    /**
     * mode is a free String, so a value outside these three constants is stored as received;
     * nothing in this class ties mode to them.
     */
    public static final String MODE_TCP = "tcp";
    public static final String MODE_TLS = "tls";
    public static final String MODE_UDP = "udp";

    /**
     * dailyCreditsStatus is a plain int bound from the key daily_credit_status, so a value other
     * than 0 or 1 passes through getDailyCreditsStatus unchanged.
     */
    public static final int CREDITS_STATUS_DISABLE = 0;
    public static final int CREDITS_STATUS_ENABLE = 1;

    /**
     * The annotation binds the lowercase key abtest to a field whose name starts with two
     * capitals.
     */
    @JSONField(name = "abtest")
    public String ABTest;

    public int errcode;
    public String phone;
    public String passwd;
    public String sip;
    public String mode;
    public int points;
    /**
     * new_user arrives as an int rather than a boolean, so callers compare it as a number.
     */
    @JSONField(name = "new_user")
    public int newUser;
    /**
     * interval binds by its own name and is separate from videoInterval, which comes from
     * video_interval.
     */
    public int interval;
    /**
     * Starts at -1, so a reply without min_version leaves -1 here, while every other unset int
     * field stays 0.
     */
    @JSONField(name = "min_version")
    public int minVersion = -1;
    public String invite;
    @JSONField(name = "ads_config")
    public AdsConfig adsConfig;
    @JSONField(name = "tab_config")
    public TabConfig tabConfig;
    @JSONField(name = "game_config")
    public GameConfig gameConfig;
    /**
     * Stays null if the reply omits servers, so callers of getServers must handle null.
     */
    public List<ServersBean> servers;

    @JSONField(name = "invite_points")
    public int invitePoints;
    //邀请能赚积分的国家列表
    @JSONField(name = "invite_country_points")
    public Map<String, List<String>> inviteCountryPoints;

    //勾选领取积分开关
    @JSONField(name = "daily_credit_status")
    public int dailyCreditsStatus;

    @JSONField(name = "reward_points")
    public int rewardPoints;

    @JSONField(name = "offer_points")
    public int offerPoints;

    @JSONField(name = "msg")
    public MsgBean msgBean;

    @JSONField(name = "max_video")
    public int maxVideo;

    @JSONField(name = "video_interval")
    public int videoInterval;

    @JSONField(name = "wheel_points")
    public int wheelPoints;
    @JSONField(name = "max_wheel")
    public int maxWheel;

    /**
     * The received max_adclicks value always lands in this public field; reading the field
     * directly bypasses the system-app override in getMaxAdClicks.
     */
    @JSONField(name = "max_adclicks")
    public int maxAdClicks;
    /**
     * maxRate is the only float field; the other caps and intervals are ints.
     */
    @JSONField(name = "max_rate")
    public float maxRate;

    public String getABTest() {
        return ABTest;
    }

    public AdsConfig getAdsConfig() {
        return adsConfig;
    }

    public int getDailyCreditsStatus() {
        return dailyCreditsStatus;
    }

    public int getErrcode() {
        return errcode;
    }

    public GameConfig getGameConfig() {
        return gameConfig;
    }

    public int getInterval() {
        return interval;
    }

    public String getInvite() {
        return invite;
    }

    public Map<String, List<String>> getInviteCountryPoints() {
        return inviteCountryPoints;
    }

    public int getInvitePoints() {
        return invitePoints;
    }

    /**
     * When AppUtils.isSystemApp() is true, the stored value is never returned. A stored 10 still
     * yields 2, and setMaxAdClicks stores it regardless.
     */
    public int getMaxAdClicks() {
        if (AppUtils.isSystemApp()) {
            return 2;
        }
        return maxAdClicks;
    }

    public float getMaxRate() {
        return maxRate;
    }

    public int getMaxVideo() {
        return maxVideo;
    }

    public int getMaxWheel() {
        return maxWheel;
    }

    public int getMinVersion() {
        return minVersion;
    }

    public String getMode() {
        return mode;
    }

    public MsgBean getMsgBean() {
        return msgBean;
    }

    public int getNewUser() {
        return newUser;
    }

    public int getOfferPoints() {
        return offerPoints;
    }

    public String getPasswd() {
        return passwd;
    }

    public String getPhone() {
        return phone;
    }

    public int getPoints() {
        return points;
    }

    public int getRewardPoints() {
        return rewardPoints;
    }

    public List<ServersBean> getServers() {
        return servers;
    }

    public String getSip() {
        return sip;
    }

    public TabConfig getTabConfig() {
        return tabConfig;
    }

    public int getVideoInterval() {
        return videoInterval;
    }

    public int getWheelPoints() {
        return wheelPoints;
    }

    public void setABTest(String ABTest) {
        this.ABTest = ABTest;
    }

    public void setAdsConfig(AdsConfig adsConfig) {
        this.adsConfig = adsConfig;
    }

    public void setDailyCreditsStatus(int dailyCreditsStatus) {
        this.dailyCreditsStatus = dailyCreditsStatus;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public void setGameConfig(GameConfig gameConfig) {
        this.gameConfig = gameConfig;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public void setInvite(String invite) {
        this.invite = invite;
    }

    public void setInviteCountryPoints(Map<String, List<String>> inviteCountryPoints) {
        this.inviteCountryPoints = inviteCountryPoints;
    }

    public void setInvitePoints(int invitePoints) {
        this.invitePoints = invitePoints;
    }

    public void setMaxAdClicks(int maxAdClicks) {
        this.maxAdClicks = maxAdClicks;
    }

    public void setMaxRate(float maxRate) {
        this.maxRate = maxRate;
    }

    public void setMaxVideo(int maxVideo) {
        this.maxVideo = maxVideo;
    }

    public void setMaxWheel(int maxWheel) {
        this.maxWheel = maxWheel;
    }

    public void setMinVersion(int minVersion) {
        this.minVersion = minVersion;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setMsgBean(MsgBean msgBean) {
        this.msgBean = msgBean;
    }

    public void setNewUser(int newUser) {
        this.newUser = newUser;
    }

    public void setOfferPoints(int offerPoints) {
        this.offerPoints = offerPoints;
    }

    public void setPasswd(String passwd) {
        this.passwd = passwd;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public void setRewardPoints(int rewardPoints) {
        this.rewardPoints = rewardPoints;
    }

    public void setServers(List<ServersBean> servers) {
        this.servers = servers;
    }

    public void setSip(String sip) {
        this.sip = sip;
    }

    public void setTabConfig(TabConfig tabConfig) {
        this.tabConfig = tabConfig;
    }

    public void setVideoInterval(int videoInterval) {
        this.videoInterval = videoInterval;
    }

    public void setWheelPoints(int wheelPoints) {
        this.wheelPoints = wheelPoints;
    }

}
