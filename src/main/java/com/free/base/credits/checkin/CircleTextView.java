/*
 * Text view that paints a filled circle with a thin border behind its text. onDraw draws the fill,
 * then the border with the same radius, then calls super so the text lands on top. The colours
 * come from fillColor and strokeColor, which start at the two defaults.
 */
package com.free.base.credits.checkin;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import app.system.DensityUtils;

public class CircleTextView extends AppCompatTextView {

    public static final int DEFAULT_FILL_COLOR = Color.parseColor("#607D8B");
    public static final int DEFAULT_STROKE_COLOR = Color.parseColor("#1DE9B6");

    public Paint paint;
    public int fillColor = DEFAULT_FILL_COLOR;
    public int strokeColor = DEFAULT_STROKE_COLOR;

    public CircleTextView(Context context) {
        super(context);
        initPaint(context);
    }

    public CircleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint(context);
    }

    public CircleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint(context);
    }

    public final void initPaint(Context context){

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);

        setGravity(Gravity.CENTER);
        setTextColor(Color.BLACK);
    }

    @Override
    public void onDraw(Canvas canvas) {

        // cy equals cx, so the circle fits a square view. For a 38dp view at density 2, width is
        // 76px, cx and cy are 38, padding is 4 and radius is 34.
        int cx = getWidth()/2;
        int cy = cx;
        int padding = DensityUtils.dpToPx(2);

        int radius = cx - padding;

        Paint tempPaint = new Paint();
        tempPaint.setAntiAlias(true);

        tempPaint.setColor(fillColor);
        canvas.drawCircle(cx, cy, radius, tempPaint);

        tempPaint.setStyle(Paint.Style.STROKE);
        // The border is centred on the radius. With the numbers above its outer edge reaches 36px,
        // inside the 38px half-width.
        tempPaint.setStrokeWidth(padding);
        tempPaint.setColor(strokeColor);
        canvas.drawCircle(cx, cy, radius, tempPaint);

        // super draws last so the text is not covered by the circle.
        super.onDraw(canvas);
    }


}
