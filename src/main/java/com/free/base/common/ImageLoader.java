/*
 * Builds a map from country code to country name out of a bundled JSON asset, once, when the class
 * is first used. It also decodes a country's flag image from the assets whenever one is asked for.
 */
package com.free.base.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.alibaba.fastjson.JSON;
import com.free.base.bean.DialPlan;
import com.blankj.utilcode.util.Utils;

import app.util.AppUtils2;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/** Country flags (assets/flags/<iso>.png) and country names by code (the dial plan). */
public final class ImageLoader {
    public static final Map<String, String> countryNameMap = new HashMap<>();

    static {
        // A later entry with the same code replaces the earlier one in the map.
        for (DialPlan plan : JSON.parseArray(AppUtils2.readAssetFile("dial_plan_simple.json"), DialPlan.class)) {
            countryNameMap.put(plan.getCountryCode(), plan.getCountryName());
        }
    }

    private ImageLoader() {
    }

    /** The country's flag, or null for a code that has none. */
    public static Bitmap loadFlagBitmap(String iso) {
        if (iso == null) return null;
        // Locale.US keeps the lower-casing the same whatever the device's locale is. A missing
        // asset throws IOException, which is caught below and returned as null.
        try (InputStream in = Utils.getApp().getAssets().open("flags/" + iso.toLowerCase(Locale.US) + ".png")) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }
}
