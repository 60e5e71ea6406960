/*
 * Adapter that renders header rows and country rows from CountrySection items. It keeps
 * allSections, a copy of the rows it was built with, as the unfiltered source for search.
 * hasHeader and appendSections hold the grouping rule shared with the activity: one header per
 * first letter, matched case-insensitively and added the first time that letter appears.
 */
package com.free.base.country;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.free.base.R;
import com.free.base.bean.DialPlan;
import com.free.base.common.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class CountrySectionAdapter extends BaseSectionQuickAdapter<CountrySection, BaseViewHolder> {

    /**
     * This list is filled once in the constructor. Later changes to getData() do not reach it.
     */
    public List<CountrySection> allSections = new ArrayList<>();

    public CountrySectionAdapter(List<CountrySection> data) {
        super(R.layout.item_country_layout, R.layout.item_country_header_layout, data);

        if (data != null) {
            this.allSections.addAll(data);
        }
    }

    /**
     * Only rows with a DialPlan are bound here. The calling code gets a "+" prefix, so "91" shows
     * as "+91".
     */
    @Override
    public void convert(BaseViewHolder helper, CountrySection item) {
        DialPlan dialPlan = item.t;
        if (null != dialPlan) {
            Bitmap flagBitmap = ImageLoader.loadFlagBitmap(dialPlan.getCountryCode());
            helper.setImageBitmap(R.id.iv_country_flag, flagBitmap);
            helper.setText(R.id.tv_country_name, dialPlan.getCountryName());
            helper.setText(R.id.tv_country_code, "+" + dialPlan.getCountryCallingCode());
        }
    }

    @Override
    public void convertHead(BaseViewHolder helper, CountrySection item) {
        helper.setText(R.id.tv_header_name, item.header);
    }

    /**
     * A linear scan on each call, so building a list of n rows this way costs on the order of n
     * squared comparisons. headerName and every header text must be non-null, or toUpperCase
     * throws.
     */
    public static boolean hasHeader(List<CountrySection> sections, String headerName) {
        for (CountrySection section : sections) {
            if (section.isHeader && TextUtils.equals(headerName.toUpperCase(), section.header.toUpperCase())) {
                return true;
            }
        }
        return false;
    }


    public final void appendSections(List<CountrySection> sections, List<CountrySection> destSections) {
        if (!sections.isEmpty()) {
            for (CountrySection section : sections) {
                DialPlan item = section.t;
                if (null != item) {
                    if (!TextUtils.isEmpty(item.getCountryName())) {
                        String letters = item.getCountryName().substring(0, 1);
                        if (!hasHeader(destSections, letters)) {
                            destSections.add(new CountrySection(true, letters));
                        }
                        destSections.add(new CountrySection(item));
                    }
                }
            }
        }
    }

}
