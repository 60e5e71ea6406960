/*
 * Describes one server endpoint with a plain port and an optional en port. getEnport, getFinalPort
 * and isEnMode all go through the same stored preference, so one flag changes which port is used
 * and whether en mode is on.
 */
package com.free.base.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import app.system.PrefsManager;

public class ServersBean {
    public String host;
    public String port;
    public String enport;
    public float pingTime;
    public String prefix;

    public String getHost() {
        return host;
    }

    public String getEnport() {
        // When the stored boolean key_force_enable_vos_encrypt is true, a fixed port string is
        // returned in place of the field. Every caller of this getter then sees that value.
        if (PrefsManager.getInstance().prefs.getBoolean("key_force_enable_vos_encrypt", false)) {
            return "2070";
        }
        return enport;
    }

    @JSONField(serialize = false)
    public String getFinalPort() {
        String finalPort = getEnport();
        if (!TextUtils.isEmpty(finalPort)){
            return finalPort;
        }
        return port;
    }

    public float getPingTime() {
        return pingTime;
    }

    public String getPort() {
        return port;
    }

    public String getPrefix() {
        return prefix;
    }

    @JSONField(serialize = false)
    public boolean isEnMode() {
        return !TextUtils.isEmpty(getEnport());
    }

    public void setEnport(String enport) {
        this.enport = enport;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setPingTime(float pingTime) {
        this.pingTime = pingTime;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    @Override
    public String toString() {
        // Uses getEnport, so the debug text shows the forced port when the preference is on.
        return "ServersBean{" +
                "host='" + host + '\'' +
                ", port='" + port + '\'' +
                ", enport='" + getEnport() + '\'' +
                ", pingTime=" + pingTime +
                ", prefix='" + prefix + '\'' +
                '}';
    }
}
