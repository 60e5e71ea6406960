/*
 * A plain holder; getAds returns the same list object the field holds, null until set.
 */
package com.free.ads.config;

import java.util.List;

/**
 * The ads config: every placement, as the backend sends it ({@code {"ads": [...]}}).
 */
public class AdsConfigBean {
    public List<AdPlaceBean> ads;

    public List<AdPlaceBean> getAds() {
        return ads;
    }
}
