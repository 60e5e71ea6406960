/*
 * Holds a reply that carries an error code, an error message, a password string and a phone
 * string, exposed both as public fields and through plain getters and setters.
 */
package com.free.base.bean.response;

public class GetSipPhoneResponse {

    public int errcode;
    /**
     * Spelled errormsg here, while PointsResponse maps the same JSON key onto a field named
     * errmsg.
     */
    public String errormsg;
    public String password;
    public String phone;

    public int getErrcode() {
        return errcode;
    }

    public String getErrormsg() {
        return errormsg;
    }

    public String getPassword() {
        return password;
    }

    public String getPhone() {
        return phone;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public void setErrormsg(String errormsg) {
        this.errormsg = errormsg;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
