/*
 * Holds a points reply: an error code and message, two int values named points and credits, and a
 * sip string.
 */
package com.free.base.bean.response;

import com.alibaba.fastjson.annotation.JSONField;

public class PointsResponse {

    @JSONField(name = "errcode")
    public int errcode;
    /**
     * The JSON key errormsg is bound to the field errmsg, so the accessors are getErrmsg and
     * setErrmsg. The other annotations only repeat their field names.
     */
    @JSONField(name = "errormsg")
    public String errmsg;
    @JSONField(name = "points")
    public int points;
    @JSONField(name = "credits")
    public int credits;
    @JSONField(name = "sip")
    public String sip;

    public int getErrcode() {
        return errcode;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }


    public int getCredits() {
        return credits;
    }

    public void setCredits(int credits) {
        this.credits = credits;
    }


    public String getSip() {
        return sip;
    }

    public void setSip(String sip) {
        this.sip = sip;
    }
}
