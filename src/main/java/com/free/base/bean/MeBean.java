/*
 * Holds the current user's account data from JSON: user id, sip, phone, points and the invitee's
 * sip. Every field is a String, including points.
 */
package com.free.base.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class MeBean {
    /**
     * fastjson maps the lowercase key userid here, and invitee_sip onto inviteeSip below.
     */
    @JSONField(name = "userid")
    public String userId;
    public String sip;
    public String phone;
    public String points;
    @JSONField(name = "invitee_sip")
    public String inviteeSip;

    public String getInviteeSip() {
        return inviteeSip;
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

    public void setInviteeSip(String inviteeSip) {
        this.inviteeSip = inviteeSip;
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
