/*
 * A row of seven CheckInItemView cells. LinearLayout's default horizontal orientation lines them
 * up side by side, and equal weights share the width between them.
 */
package com.free.base.credits.checkin;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CheckInScrollView extends LinearLayout {

    public CheckInScrollView(Context context) {
        super(context);
        init(context);
    }

    public CheckInScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CheckInScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public final void init(Context context){

        // The number of cells is fixed at seven, and none is given a day or state here.
        for (int i = 0; i < 7; i++ ){
            CheckInItemView item = new CheckInItemView(context);
            // With weight 1 on each cell, the space left after the wrap-content widths is split
            // equally among the seven.
            LayoutParams layoutParams = new LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.MATCH_PARENT, 1f);
            item.setLayoutParams(layoutParams);
            addView(item);
        }
    }
}
