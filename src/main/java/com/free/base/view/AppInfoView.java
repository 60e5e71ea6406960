/*
 * Shows the app's icon and name on a solid background. The color comes from the info_background
 * attribute when the view is built from XML, and from the class-wide default otherwise, and the
 * same color fills both the root and the mask child. duration stores a length whose tenth
 * getStartDelay reports.
 */
package com.free.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.free.base.R;
import com.blankj.utilcode.util.Utils;

import app.system.AppUtils;

public class AppInfoView extends FrameLayout {
    /**
     * Read from colorPrimary in the static initializer below, so the application context from
     * Utils.getApp() must be available when this class first loads.
     */
    public static final int DEFAULT_BACKGROUND_COLOR;
    public long duration = 3000L;
    public FrameLayout rootView;
    public View maskView;
    public ImageView appIconView;
    public TextView appNameView;
    public int backgroundColor;

    public AppInfoView(Context context) {
        super(context);
        // Set before initView, which may replace it from XML attributes and then applies it.
        this.backgroundColor = DEFAULT_BACKGROUND_COLOR;
        this.initView(context, null);
    }

    public AppInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.backgroundColor = DEFAULT_BACKGROUND_COLOR;
        this.initView(context, attrs);
    }

    public AppInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.backgroundColor = DEFAULT_BACKGROUND_COLOR;
        this.initView(context, attrs);
    }

    public final void initView(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.app_info_view, this);
        this.rootView = this.findViewById(R.id.rootView);
        this.maskView = this.findViewById(R.id.maskView);
        this.appIconView = this.findViewById(R.id.ivAppIcon);
        this.appNameView = this.findViewById(R.id.tvAppName);
        this.appIconView.setImageDrawable(AppUtils.getAppIcon());
        this.appNameView.setText(AppUtils.getAppName());
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AppInfoView);
            // A missing attribute falls back to the default color.
            this.backgroundColor = a.getColor(R.styleable.AppInfoView_info_background, DEFAULT_BACKGROUND_COLOR);
            a.recycle();
        }

        this.rootView.setBackgroundColor(this.backgroundColor);
        this.maskView.setBackgroundColor(this.backgroundColor);
    }

    public long getStartDelay() {
        // Example: the default 3000 gives 300.
        return this.duration / 10L;
    }

    public void setAnimListener(AnimListener animListener) {
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    static {
        DEFAULT_BACKGROUND_COLOR = ContextCompat.getColor(Utils.getApp(), R.color.colorPrimary);
    }

    public interface AnimListener {
    }

}
