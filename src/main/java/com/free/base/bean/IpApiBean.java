/*
 * A single-field holder; getCountryCode returns the field as stored, null until set.
 */
package com.free.base.bean;

/** The stored reply of an IP lookup that names the country as {@code countryCode}. */
public class IpApiBean {
    public String countryCode;

    public String getCountryCode() {
        return countryCode;
    }
}
