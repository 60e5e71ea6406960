/*
 * A cross-promotion card that shows another app's icon, title and description from an AdsConfig.
 * Colors come from resources, and XML attributes can override them; from_source picks the
 * placement label sent with the click event. Only setAdsConfig with a non-null config fills the
 * views, makes the card visible and turns on clicks. A click builds the store link, logs it,
 * tracks an event and opens the store details page for the promoted package.
 */
package com.free.base.view;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.free.base.R;
import com.free.base.bean.AdsConfig;
import com.squareup.picasso.Picasso;

import analytics.tracking.AdViewUtils;
import common.log.AppLogger;

public class CustomAdsView extends FrameLayout implements View.OnClickListener {
    public Context context;
    public ImageView iconView;
    public TextView titleView;
    public TextView descView;
    public AdsConfig adsConfig;
    public int titleColor;
    public int descColor;
    public int backgroundColor;
    /**
     * 0 labels clicks as LeftSideBar; any other value labels them as CreditTab.
     */
    public int fromSource = 0;

    public CustomAdsView(Context context) {
        super(context);
        this.initView(context, null);
    }

    public CustomAdsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initView(context, attrs);
    }

    public CustomAdsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initView(context, attrs);
    }

    public final void initView(Context context, AttributeSet attrs) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_custom_ads_layout, this);
        this.backgroundColor = ContextCompat.getColor(context, R.color.colorPrimary);
        this.titleColor = ContextCompat.getColor(context, R.color.colorWhite);
        this.descColor = ContextCompat.getColor(context, R.color.colorWhiteHalf);
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CustomAdsView);
            // When built from XML, a color attribute left out keeps the resource color set above.
            this.backgroundColor = array.getColor(R.styleable.CustomAdsView_cav_background, this.backgroundColor);
            this.titleColor = array.getColor(R.styleable.CustomAdsView_title_color, this.titleColor);
            this.descColor = array.getColor(R.styleable.CustomAdsView_desc_color, this.descColor);
            this.fromSource = array.getInt(R.styleable.CustomAdsView_from_source, 0);
            array.recycle();
        }

        this.setBackgroundColor(this.backgroundColor);
        this.iconView = this.findViewById(R.id.ivIcon);
        this.titleView = this.findViewById(R.id.tvTitle);
        this.titleView.setTextColor(this.titleColor);
        this.descView = this.findViewById(R.id.tvDesc);
        this.descView.setTextColor(this.descColor);
    }

    public void onClick(View v) {
        // This default referrer is used unless the config supplies a non-empty one.
        String referrer = "25_25";
        String url = String.format("https://play.google.com/store/apps/details?id=%s&referrer=%s", this.adsConfig.getPackageName(), referrer);
        if (!TextUtils.isEmpty(this.adsConfig.getReferrer())) {
            referrer = this.adsConfig.getReferrer();
            url = String.format("https://play.google.com/store/apps/details?id=%s&referrer=%s", this.adsConfig.getPackageName(), referrer);
        }

        AppLogger.debug("invite url = " + url);
        // referrer is reused here for the placement label, after the URL has already been built.
        referrer = this.fromSource == 0 ? "LeftSideBar" : "CreditTab";
        Bundle params = new Bundle();
        params.putString("url", url);
        params.putString("position", referrer);
        AdViewUtils.trackEvent("CrossPromote", params);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK lets the activity start from a context that may not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.context.startActivity(intent);
    }

    public void setAdsConfig(AdsConfig adsConfig) {
        // A null config leaves the earlier contents, visibility and click handling as they were;
        // onClick is only attached here, after a non-null config has been stored.
        this.adsConfig = adsConfig;
        if (this.adsConfig != null) {
            // Picasso loads the icon into iconView in the background, with no callback.
            Picasso.with(this.context).load(adsConfig.getIcon()).into(this.iconView, null);
            this.titleView.setText(adsConfig.getTitle());
            this.descView.setText(adsConfig.getDesc());
            this.setOnClickListener(this);
            this.setVisibility(VISIBLE);
        }

    }

}
