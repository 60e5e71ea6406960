/*
 * Holds one ad entry that fastjson reads and writes. Each field has a plain getter and setter, and
 * nothing else is computed.
 */
package com.free.base.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class AdsConfig {
    public String desc;
    public String icon;
    /**
     * fastjson maps the snake_case JSON key package_name onto this field. The other fields use
     * their own names as JSON keys.
     */
    @JSONField(name = "package_name")
    public String packageName;
    public String referrer;
    public String title;

    public String getDesc() {
        return desc;
    }

    public String getIcon() {
        return icon;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getReferrer() {
        return referrer;
    }

    public String getTitle() {
        return title;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setReferrer(String referrer) {
        this.referrer = referrer;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
