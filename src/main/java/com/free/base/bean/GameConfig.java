/*
 * Game settings parsed from JSON by fastjson: entry limits, a URL, per-key rates, starting points
 * and timer, and a user rate. Nothing here checks or derives values.
 */
package com.free.base.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.Map;

public class GameConfig {
    @JSONField(name = "enter_count_limit")
    public int enterCountLimit;
    /**
     * The JSON key is spelled enter_intval_limit. The annotation must keep that spelling for the
     * value to reach this field.
     */
    @JSONField(name = "enter_intval_limit")
    public int enterIntervalLimit;
    public String url;
    /**
     * Maps string keys to Double rates. It is null when the JSON has no geo_rate key, so callers
     * must check before reading.
     */
    @JSONField(name = "geo_rate")
    public Map<String, Double> geoRate;
    /**
     * Int settings such as this one stay 0 when their key is absent from the JSON.
     */
    @JSONField(name = "start_points")
    public int startPoints;
    @JSONField(name = "start_timer")
    public int startTimer;
    @JSONField(name = "user_rate")
    public int userRate;

    public int getEnterCountLimit() {
        return enterCountLimit;
    }

    public int getEnterIntervalLimit() {
        return enterIntervalLimit;
    }

    public Map<String, Double> getGeoRate() {
        return geoRate;
    }

    public int getStartPoints() {
        return startPoints;
    }

    public int getStartTimer() {
        return startTimer;
    }

    public String getUrl() {
        return url;
    }

    public int getUserRate() {
        return userRate;
    }

    public void setEnterCountLimit(int enterCountLimit) {
        this.enterCountLimit = enterCountLimit;
    }

    public void setEnterIntervalLimit(int enterIntervalLimit) {
        this.enterIntervalLimit = enterIntervalLimit;
    }

    public void setGeoRate(Map<String, Double> geoRate) {
        this.geoRate = geoRate;
    }

    public void setStartPoints(int startPoints) {
        this.startPoints = startPoints;
    }

    public void setStartTimer(int startTimer) {
        this.startTimer = startTimer;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUserRate(int userRate) {
        this.userRate = userRate;
    }
}
