package com.free.base.bean;

/** The stored reply of an IP lookup that names the country as {@code country}. */
public class IpInfo {
    private String country;

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }
}
