/*
 * Builds one day cell of the check-in row in code: a day label, a circle and a check mark, stacked
 * vertically and centred horizontally. Every constructor calls init, so the three children exist
 * once construction returns. In the layout editor init returns at once and the cell stays empty.
 */
package com.free.base.credits.checkin;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.system.DensityUtils;

public class CheckInItemView extends LinearLayout{

    public TextView dayText;
    public CircleTextView circleView;
    public SuccessView successView;
    public float density;

    public CheckInItemView(Context context) {
        super(context);
        init(context);
    }

    public CheckInItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CheckInItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    public final void init(Context context){

        if (isInEditMode()) return;

        density = context.getResources().getDisplayMetrics().density;

        dayText = new TextView(context);
        // setTextSize takes sp, and the value is scaled by density again. At density 3 this gives
        // 15sp, at density 2 it gives 10sp.
        dayText.setTextSize(5f * density);
        dayText.setTextColor(Color.parseColor("#ff949494"));
        dayText.setGravity(Gravity.CENTER);
        addView(dayText);

        circleView = new CircleTextView(context);
        // A 38dp square. CircleTextView draws its circle from this width.
        LayoutParams layoutCircle = new LayoutParams(
                DensityUtils.dpToPx(38f),
                DensityUtils.dpToPx(38f)
        );
        circleView.setLayoutParams(layoutCircle);
        addView(circleView);

        successView = new SuccessView(context);
        // 30dp matches SuccessView's own default size.
        LayoutParams layoutSuccess = new LayoutParams(
                DensityUtils.dpToPx(30),
                DensityUtils.dpToPx(30)
        );
        successView.setLayoutParams(layoutSuccess);
        addView(successView);

        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
    }


}
