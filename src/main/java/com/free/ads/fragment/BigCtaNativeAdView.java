/*
 * Provides a FrameLayout container for native ad content. Each of its three constructors matches
 * one of the standard code and XML inflation signatures and then calls setupViews with the
 * context. The window attach and detach overrides pass straight through to FrameLayout.
 */
package com.free.ads.fragment;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BigCtaNativeAdView extends FrameLayout {

    public BigCtaNativeAdView(Context context) {
        super(context);
        setupViews(context);
    }

    public BigCtaNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupViews(context);
    }

    public BigCtaNativeAdView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupViews(context);
    }

    /**
     * Every constructor calls this, so views built in code and views inflated from XML, with or
     * without a default style, get the same setup.
     */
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
