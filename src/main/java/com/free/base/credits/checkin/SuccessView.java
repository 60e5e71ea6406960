/*
 * Draws the check mark for a finished day. In MODE_BAR, the mode the constructor sets, the canvas
 * is rotated 45 degrees and two rounded bars are drawn. One bar runs sideways and one runs upward,
 * with lengths taken in dp from leftProgress and rightProgress, and a zero value draws nothing.
 * The other mode draws an arc inside a centred square. toPx works out the density on first use and
 * caches it, so the final fields can call it during construction. Without an exact size, onMeasure
 * reports 30dp square plus padding.
 */
package com.free.base.credits.checkin;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.free.base.R;

/**
 *  完成度对勾
 */
public class SuccessView extends View {

    public static final int MODE_BAR = 1;

    public int mode = MODE_BAR;
    // must be initialised before the toPx() fields below
    public float density = -1;
    /**
     * In Android arc angles 0 is three o'clock and angles grow clockwise, so -90 starts at twelve
     * o'clock.
     */
    public float startAngle = -90f;
    public final float cornerRadius = toPx(2);
    public final float insetOffset = toPx(2);
    public final float horizontalOffset = toPx(15);
    public final float verticalOffset = toPx(25);
    /**
     * Bar lengths in dp, converted by toPx when drawn. Zero hides a bar.
     */
    public float leftProgress = 0;
    public float rightProgress = 0;

    public Paint fillPaint;
    public Paint strokePaint;

    public float defaultWidth;
    public float defaultHeight;

    public SuccessView(Context context) {
        this(context, null);
    }

    public SuccessView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuccessView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.SuccessView);
        // The same colour, from svStrokeColor or the fallback resource, is used for both paints.
        int fillColor = array.getColor(R.styleable.SuccessView_svStrokeColor, getResources().getColor(R.color.main_text_blue_color));
        // The width is read in dp with a default of 2, and converted to pixels at
        // strokePaint.setStrokeWidth.
        float strokeWidth = array.getFloat(R.styleable.SuccessView_svStrokeWidth, 2);
        array.recycle();

        defaultWidth = toPx(30);
        defaultHeight = toPx(30);

        fillPaint = new Paint();
        fillPaint.setColor(fillColor);
        fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        fillPaint.setStrokeWidth(0.8f);
        fillPaint.setAntiAlias(true);

        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(toPx(strokeWidth));
        strokePaint.setColor(fillColor);

        mode = MODE_BAR;
    }


    /**
     * Adds half a pixel for rounding. Results used as floats keep that half, so at density 2, 15dp
     * gives 30.5.
     */
    public float toPx(float dp) {
        if (density == -1) {
            density = getResources().getDisplayMetrics().density;
        }

        return dp * density + 0.5f;
    }

    @Override
    public void onDraw(Canvas canvas) {

        if (mode == MODE_BAR) {

            int w = getWidth();
            int h = getHeight();
            // Rotating about the centre turns the sideways bar and the upward bar into the tilted
            // check shape.
            canvas.rotate(45f, w/2, h/2);

            // At 30dp and density 2, w is 60, so negativeSpaceWidth is 50 and negativeSpaceHeight
            // is 42. The offsets are 30.5, 50.5 and 4.5.
            int negativeSpaceWidth = (int) (w/1.2);
            int negativeSpaceHeight = (int) (h/1.4);


            RectF fillRect = new RectF();
            if (leftProgress > 0) {

                // With the numbers above, this bar starts at x 14.25 and spans y 46.25 to 50.75,
                // so insetOffset sets its thickness.
                fillRect.left = (negativeSpaceWidth - horizontalOffset)/2 + insetOffset;
                fillRect.right = fillRect.left + toPx(leftProgress);
                fillRect.top = (negativeSpaceHeight + verticalOffset)/2;
                fillRect.bottom = fillRect.top + insetOffset;
                canvas.drawRoundRect(fillRect, cornerRadius, cornerRadius, fillPaint);
            }


            if (rightProgress > 0) {
                fillRect = new RectF();
                // top is set first only to give bottom its value. The later top assignment makes
                // the bar grow upward from bottom: 49.75 here, at x 40.25 to 44.75.
                fillRect.top = (negativeSpaceHeight + verticalOffset)/2 + insetOffset -1;
                fillRect.bottom = fillRect.top;
                fillRect.left = (negativeSpaceWidth + horizontalOffset)/2;
                fillRect.right = fillRect.left + insetOffset;
                fillRect.top = fillRect.bottom - toPx(rightProgress);
                canvas.drawRoundRect(fillRect, cornerRadius, cornerRadius, fillPaint);
            }

        } else {

            Rect rect = canvas.getClipBounds();
            float left, right, top, bottom;
            if (rect.width() > rect.height()) {
                // Integer halves trim the longer side to a centred square. For example, 100 by 60
                // gives off 20 and a square from x 20 to 80.
                float off = rect.width() / 2 - rect.height() / 2;
                left = rect.left + off;
                right = rect.right - off;
                top = rect.top;
                bottom = rect.bottom;
            } else if (rect.width() < rect.height()) {
                float off = rect.height() / 2 - rect.width() / 2;
                left = rect.left;
                right = rect.right;
                top = rect.top + off;
                bottom = rect.bottom - off;
            } else {
                left = rect.left;
                right = rect.right;
                top = rect.top;
                bottom = rect.bottom;
            }


            // A 2dp inset keeps the stroked arc inside the square.
            RectF rectf = new RectF(left + toPx(2), top + toPx(2), right - toPx(2), bottom - toPx(2));
            canvas.drawArc(rectf, startAngle, 0, false, strokePaint);

        }

        super.onDraw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        int widthResult;
        int heightResult;
        // AT_MOST and UNSPECIFIED both fall back to the default. At density 2 with no padding that
        // is (int) 60.5, or 60px.
        if (widthMode != MeasureSpec.EXACTLY) {
            widthResult = (int) (getPaddingLeft() + defaultWidth + getPaddingRight());
        } else {
            widthResult = width;
        }
        if (heightMode != MeasureSpec.EXACTLY) {
            heightResult = (int) (getPaddingTop() + defaultHeight + getPaddingBottom());
        } else {
            heightResult = height;
        }

        setMeasuredDimension(widthResult, heightResult);
    }
}
