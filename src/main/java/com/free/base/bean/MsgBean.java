/*
 * Holds one server message parsed from JSON, keyed by msg_id, msg_type, update_time and
 * msg_content. isAlertType and isLockType classify the message by comparing type with the two
 * constants.
 */
package com.free.base.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;

public class MsgBean {
    /**
     * Matched exactly, case included, against type. Any other value makes both checks false.
     */
    public static final String TYPE_LOCK = "lock";
    public static final String TYPE_ALERT = "alert";

    @JSONField(name = "msg_id")
    public String id;
    public String sip;
    @JSONField(name = "msg_type")
    public String type;
    /**
     * Kept as the raw string from update_time. Nothing here parses it as a date.
     */
    @JSONField(name = "update_time")
    public String time;
    @JSONField(name = "msg_content")
    public String content;
    public String flag;

    public MsgBean() {
    }

    public String getContent() {
        return content;
    }

    public String getFlag() {
        return flag;
    }

    public String getId() {
        return id;
    }

    public String getSip() {
        return sip;
    }

    public String getTime() {
        return time;
    }

    public String getType() {
        return type;
    }

    @JSONField(serialize = false)
    public boolean isAlertType() {
        if (TextUtils.equals(type, TYPE_ALERT)) {
            return true;
        }
        return false;
    }

    @JSONField(serialize = false)
    public boolean isLockType() {
        if (TextUtils.equals(type, TYPE_LOCK)) {
            return true;
        }
        return false;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSip(String sip) {
        this.sip = sip;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "MsgBean{" +
                "id='" + id + '\'' +
                ", sip='" + sip + '\'' +
                ", type='" + type + '\'' +
                ", time='" + time + '\'' +
                ", content='" + content + '\'' +
                ", flag='" + flag + '\'' +
                '}';
    }
}
