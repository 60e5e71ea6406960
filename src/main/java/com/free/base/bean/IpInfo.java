/*
 * A single-field holder; getCountry returns the field unchanged, null until set.
 */
package com.free.base.bean;

/** The stored reply of an IP lookup that names the country as {@code country}. */
public class IpInfo {
    public String country;

    public String getCountry() {
        return country;
    }
}
