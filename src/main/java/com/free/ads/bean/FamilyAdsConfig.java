/*
 * JSON holder for the family_list array of ContentAdsBean entries; the list stays null if the key
 * is absent.
 */
package com.free.ads.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class FamilyAdsConfig {

    @JSONField(name = "family_list")
    public List<ContentAdsBean> familyList;


    public List<ContentAdsBean> getFamilyList() {
        return familyList;
    }

    public void setFamilyList(List<ContentAdsBean> familyList) {
        this.familyList = familyList;
    }

    @Override
    public String toString() {
        return "FamilyAdsConfig{" +
                "familyList=" + familyList +
                '}';
    }
}
