/*
 * Call-screen top bar inflated from a layout with a country title and a plain title.
 * setShowCountryTitle shows the country title and removes the plain one from the layout, and
 * nothing in this class switches them back.
 */
package com.free.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.free.base.R;

public class CallTopToolBar extends RelativeLayout {

    public View countryTitleView;
    public View titleView;

    public CallTopToolBar(Context context) {
        super(context);
        initView(context);
    }

    public CallTopToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CallTopToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void initView(Context context) {
        // Inflated into this view, so both titles are children that can be found by ID.
        LayoutInflater.from(context).inflate(R.layout.view_call_top_toolbar, this);
        countryTitleView = findViewById(R.id.tv_country_title);
        titleView = findViewById(R.id.tv_title);
    }

    public void setShowCountryTitle() {
        countryTitleView.setVisibility(VISIBLE);
        titleView.setVisibility(GONE);
    }

}
