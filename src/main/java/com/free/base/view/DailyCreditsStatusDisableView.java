/*
 * Shows a long toast with a fixed string resource whenever this plain view is tapped; it draws
 * nothing of its own, so that tap response is its only behaviour.
 */
package com.free.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Toast;

import com.free.base.R;

import app.system.ToastUtils;

public class DailyCreditsStatusDisableView  extends View implements View.OnClickListener {

    /**
     * Each constructor calls this; registering a click listener also makes the view clickable,
     * which is what lets taps reach onClick.
     */
    private void setupViews(Context context) {
        setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        ToastUtils.show(R.string.credits_status_disable_tips, Toast.LENGTH_LONG);
    }

    public DailyCreditsStatusDisableView(Context context) {
        super(context);
        setupViews(context);
    }

    public DailyCreditsStatusDisableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupViews(context);
    }

    public DailyCreditsStatusDisableView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupViews(context);
    }
}
