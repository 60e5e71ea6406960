/*
 * Provides a FrameLayout container for small native ad content. Each of its three constructors
 * calls setupViews with the context, and the attach and detach overrides only defer to
 * FrameLayout. A Handler field is created along with each instance.
 */
package com.free.ads.fragment;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SmallNativeAdView extends FrameLayout {

    /**
     * The no-argument Handler constructor binds to the looper of the thread that builds the view,
     * normally the main thread for inflated views.
     */
    Handler handler = new Handler();

    public SmallNativeAdView(Context context) {
        super(context);
        setupViews(context);
    }

    public SmallNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupViews(context);
    }

    public SmallNativeAdView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupViews(context);
    }

    private void setupViews(Context context) {
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

}
