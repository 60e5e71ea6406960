/*
 * Holds a list of country codes with a points string. It only stores and returns them.
 */
package com.free.base.bean;

import java.util.List;

public class TopCountry {
    public List<String> countryCodeList;
    public String points;

    public List<String> getCountryCodeList() {
        return countryCodeList;
    }

    public String getPoints() {
        return points;
    }

    public void setCountryCodeList(List<String> countryCodeList) {
        this.countryCodeList = countryCodeList;
    }

    public void setPoints(String points) {
        this.points = points;
    }
}
