/*
 * Image view that draws its content slightly tilted and replaces the measured size with fixed
 * dimensions.
 */
package com.free.ads.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import app.system.DensityUtils;
import app.system.SystemUtils;

public class RotateImageView extends AppCompatImageView {
    public RotateImageView(Context context) {
        super(context);
    }

    public RotateImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RotateImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onDraw(Canvas canvas) {
        int top = getTop();
        int left = getLeft();
        int right = getRight();
        int bottom = getBottom();
        canvas.save();
        // Turns the canvas 5 degrees counterclockwise about the view's centre; restore afterwards
        // keeps the tilt out of any later drawing.
        canvas.rotate(-5 , (right - left) / 2.0f , (bottom - top) / 2.0f );
        super.onDraw(canvas);
        canvas.restore();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Whatever the parent allowed, the size becomes screen width minus 60 dp by 180 dp; at
        // density 3 on a 1080 px screen that is 900 by 540 px.
        setMeasuredDimension(SystemUtils.getScreenWidth() - DensityUtils.dpToPx(60),
                DensityUtils.dpToPx(180));
    }
}
