/*
 * Shows a full-screen native-style ad built from a ContentAdsBean passed in the launching Intent.
 * onCreate reads the extras and finishes if the intent or bean is missing. It then binds the close
 * button, colours it from the start-page placement, loads images with Picasso, and fills the
 * title, body, host app name and icon. Any exception during binding finishes the activity. Clicks
 * go to onClick: the close view finishes, and the ad layout opens the package in the Play Store.
 * The back key only closes once more than 300 units have elapsed since startTime, as measured by
 * TimeUtils.elapsedSeconds.
 */
package com.free.ads.content;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.AdManager;
import app.system.AppUtils;
import app.system.SystemUtils;
import app.system.TimeUtils;

import com.free.ads.R;
import com.free.ads.bean.ContentAdsBean;
import com.free.ads.bean.ContentAdsConfig;
import com.free.ads.config.AdPlaceBean;
import com.blankj.utilcode.util.Utils;
import com.squareup.picasso.Picasso;

import common.log.AppLogger;

public class ContentIntAd extends AppCompatActivity implements View.OnClickListener {

    /**
     * Set from the intent in onCreate. onClick reads its package name for the store link.
     */
    public ContentAdsBean adsBean ;
    public ImageView mediaView ;
    public ImageView iconView ;
    public TextView titleView ;
    public TextView bodyView ;
    public RelativeLayout nativeLayout ;

    /**
     * Wall-clock milliseconds recorded as the last step of onCreate. It stays 0 if onCreate
     * returns early.
     */
    public long startTime ;
    /**
     * Taken from the intent, defaulting to 0. Compared with ContentAdsConfig.APP_STATUS_NORMAL to
     * decide whether the close view is shown.
     */
    public int appStatus;

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so a press before the threshold is consumed and
        // does nothing.
        final long elapsed = TimeUtils.elapsedSeconds(startTime, 1);
        if(elapsed > 300) {
            finish();
            return ;
        }
    }

    @Override
    public void onClick(View v) {
        // Only the close view and nativeLayout register this listener, so any other id here is the
        // ad layout.
        if(v.getId() == R.id.ad_native_close) {
            finish();
        } else {
            SystemUtils.openInPlayStore(Utils.getApp(), adsBean.getPackageName());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ad_self_content_native_layout);
        //接收intent
        Intent intent = this.getIntent();
        if(intent == null) {
            finish();
            return ;
        }
        appStatus = intent.getIntExtra("content_app_status_key",0);
        adsBean = intent.getParcelableExtra("content_ads_key");
        if(adsBean == null) {
            finish();
            return ;
        }

        // The returned value is discarded.
        intent.getBooleanExtra("content_go_home",false);

        try {
            View view = this.findViewById(R.id.ad_native_close);
            view.setOnClickListener(this);

            // For any other status, the close view keeps the visibility set in the layout.
            if(appStatus == ContentAdsConfig.APP_STATUS_NORMAL) {
                view.setVisibility(View.VISIBLE);
            }
            AdPlaceBean bean = AdManager.getInstance().getAdPlaceBean(AdPlaceBean.TYPE_VOIP_STARTPAGE);
            if(bean != null) {
                // The cast assumes the close view's background is a GradientDrawable. A bad cast
                // or an unparsable colour string is caught below and finishes the activity.
                GradientDrawable myGrad = (GradientDrawable) view.getBackground();
                myGrad.setColor(Color.parseColor(bean.getBackGroundColor()));
            }


            this.mediaView = this.findViewById(R.id.ad_native_media_view);
            this.iconView = this.findViewById(R.id.ad_native_icon);
            // Picasso loads asynchronously with no callback, so a failed image does not reach the
            // catch block.
            Picasso.with(this)
                    .load(adsBean.getBigImage())
                    .into(mediaView, null);
           Picasso.with(this)
                    .load(adsBean.getIcon())
                    .into(iconView, null);

            this.titleView = this.findViewById(R.id.ad_native_title);
            this.bodyView = this.findViewById(R.id.ad_native_body);
            this.titleView.setText(adsBean.getTitle());
            this.bodyView.setText(adsBean.getDesc());
            nativeLayout = this.findViewById(R.id.ad_native_layout);
            nativeLayout.setOnClickListener(this);

            TextView appNameView = this.findViewById(R.id.ad_native_app_name);
            appNameView.setText(AppUtils.getAppName());
            ImageView appIconView = this.findViewById(R.id.ad_native_app_icon);
            appIconView.setImageDrawable(AppUtils.getAppIcon());
        } catch (Exception e) {
            // After finish() is called here, execution still falls through and sets startTime.
            e.printStackTrace();
            finish();
        }

        startTime = System.currentTimeMillis();
    }

    @Override
    public void onDestroy() {
        // Only logs; nothing else is released here.
        AppLogger.debug("showingContentAd = false");
        super.onDestroy();
    }
}
