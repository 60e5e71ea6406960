package com.free.base.bean.response;

import f.b.a.e.b;

/**
 * Every field is annotated with a name; ints never set stay 0.
 */
public class PointsResponse {

    @b(name = "errcode")
    public int errcode;
    /**
     * The field is errmsg but the annotation's name is "errormsg", which the other responses use
     * as their field name.
     */
    @b(name = "errormsg")
    public String errmsg;
    @b(name = "points")
    public int points;
    @b(name = "credits")
    public int credits;
    @b(name = "sip")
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
