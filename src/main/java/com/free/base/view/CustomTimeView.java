/*
 * Inflates a fixed layout into this relative layout and exposes its three text views (time, time
 * period, week date) as public fields; the class sets no text itself, so callers fill them.
 */
package com.free.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.free.base.R;

public class CustomTimeView extends RelativeLayout{
    public TextView timeView;
    public TextView timePeriodView;
    public TextView weekDateView;

    public CustomTimeView(Context context) {
        super(context);
        initView(context);
    }

    public CustomTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Each constructor calls this, so the fields are set before any caller can read them.
     */
    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.custom_time_view, this);
        timeView = findViewById(R.id.tv_time);
        timePeriodView = findViewById(R.id.tv_time_period);
        weekDateView = findViewById(R.id.tv_week_date);
    }
}
