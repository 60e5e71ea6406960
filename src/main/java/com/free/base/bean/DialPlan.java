/*
 * Describes one country's dialing rules, parsed by fastjson from compact JSON such as the
 * dial_plan_simple.json asset. CallLogBean.getName matches countryCode against the default country
 * code, and the plan's country code drives phone-number parsing.
 */
package com.free.base.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class DialPlan {
    /**
     * The JSON uses short keys n, c, cc, l and p. These annotations map each one onto a
     * descriptive field, so the source data must keep those exact keys.
     */
    @JSONField(name = "n")
    public String countryName;
    @JSONField(name = "c")
    public String countryCode;
    @JSONField(name = "cc")
    public String countryCallingCode;
    @JSONField(name = "l")
    public int numberLength;
    @JSONField(name = "p")
    public String usualPrefix;

    /**
     * No-arg constructor that lets fastjson create instances while parsing an array before it
     * fills the fields.
     */
    public DialPlan() {
    }

    public DialPlan(String countryName, String countryCode, String countryCallingCode, int numberLength,
                    String usualPrefix) {
        this.countryName = countryName;
        this.countryCode = countryCode;
        this.countryCallingCode = countryCallingCode;
        this.numberLength = numberLength;
        this.usualPrefix = usualPrefix;
    }

    public final String getCountryCallingCode() {
        return countryCallingCode;
    }

    public final String getCountryCode() {
        return countryCode;
    }

    public final String getCountryName() {
        return countryName;
    }

    public final int getNumberLength() {
        return numberLength;
    }

    public final String getUsualPrefix() {
        return usualPrefix;
    }

    public void setCountryCallingCode(String countryCallingCode) {
        this.countryCallingCode = countryCallingCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public void setNumberLength(int numberLength) {
        this.numberLength = numberLength;
    }

    public void setUsualPrefix(String usualPrefix) {
        this.usualPrefix = usualPrefix;
    }

    @Override
    public String toString() {
        return "DialPlan{" +
                "countryName='" + countryName + '\'' +
                ", countryCode='" + countryCode + '\'' +
                ", countryCallingCode='" + countryCallingCode + '\'' +
                ", numberLength=" + numberLength +
                ", usualPrefix='" + usualPrefix + '\'' +
                '}';
    }
}
