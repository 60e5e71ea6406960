/*
 * Holds one leaderboard entry from JSON: user id, sip, phone, points and invitee count. Every
 * field is a String, so callers convert them before any numeric comparison.
 */
package com.free.base.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class RankBean {
    /**
     * fastjson maps the keys userid and invitee_count onto userId and inviteeCount.
     */
    @JSONField(name = "userid")
    public String userId;
    public String sip;
    public String phone;
    public String points;
    @JSONField(name = "invitee_count")
    public String inviteeCount;

    public String getInviteeCount() {
        return inviteeCount;
    }

    public String getPhone() {
        return phone;
    }

    public String getPoints() {
        return points;
    }

    public String getSip() {
        return sip;
    }

    public String getUserId() {
        return userId;
    }

    public void setInviteeCount(String inviteeCount) {
        this.inviteeCount = inviteeCount;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public void setSip(String sip) {
        this.sip = sip;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
