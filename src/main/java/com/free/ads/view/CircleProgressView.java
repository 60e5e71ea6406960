/*
 * Draws a circular progress ring with either a close icon or a short text label inside. Setters
 * store state and mostly request a redraw; onDraw reconfigures the one shared Paint each time,
 * draws a 7-pixel arc sized from the view width, then draws the icon when showClose is set,
 * otherwise the text if there is any.
 */
package com.free.ads.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.free.ads.R;
import com.blankj.utilcode.util.Utils;

import app.system.DensityUtils;

public class CircleProgressView extends View {

    /**
     * Kept to resolve the ring colour from resources in onDraw.
     */
    public Context context;
    public final RectF arcRect;
    public int maxProgress = 100;
    public int progress = 0;
    public boolean showClose;
    public String text;
    public final Paint paint;

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

        arcRect = new RectF();
        paint = new Paint();
    }

    public int getMaxProgress() {
        return maxProgress;
    }

    public int getProgress() {
        return progress;
    }

    public String getText() {
        return text;
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
    }

    public void setProgress(int progress) {
        this.progress = progress;

        invalidate();
    }

    /**
     * For callers off the UI thread: postInvalidate schedules the redraw on the view's own thread.
     */
    public void setProgressNotInUiThread(int progress) {
        this.progress = progress;

        postInvalidate();
    }

    public void setShowClose(boolean showClose) {
        this.showClose = showClose;

        invalidate();
    }

    /**
     * Unlike setProgress, neither this nor setMaxProgress requests a redraw; the new value shows
     * on the next draw.
     */
    public void setText(String text) {
        this.text = text;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        final int viewWidth = getWidth();
        final int viewHeight = getHeight();

        paint.setAntiAlias(true);
        paint.setColor(Color.rgb(233, 233, 233));
        canvas.drawColor(Color.TRANSPARENT);

        final int padding = 3;
        arcRect.left = padding;
        arcRect.top = padding;
        // Right and bottom both come from the width, so the ring fits a square of the view's width
        // inset by 3 px on each side.
        arcRect.right = arcRect.bottom = viewWidth - padding;
        paint.setStrokeWidth(7);
        paint.setStyle(Paint.Style.STROKE);

        paint.setColor(Color.TRANSPARENT);
        canvas.drawArc(arcRect, -90, 360, false, paint);

        // The sweep below is progress/maxProgress of a full turn, clockwise from twelve o'clock
        // (-90 degrees); 25 of 100 gives 90 degrees.
        paint.setColor(context.getResources().getColor(R.color.text_disable_bright_color));

        // 按当前进度绘制圆弧
        canvas.drawArc(arcRect, -90, progress * 1f / maxProgress * 360, false, paint);

        // The close icon takes precedence over the text; it is rendered into a new bitmap at its
        // intrinsic size and drawn at the top-left corner.
        if (showClose) {
            Drawable drawable = ContextCompat.getDrawable(Utils.getApp(), R.drawable.ad_ic_close);
            Canvas c = new Canvas();
            Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            c.setBitmap(bitmap);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            drawable.draw(c);
            canvas.drawBitmap(bitmap, 0, 0, paint);
        } else if (!TextUtils.isEmpty(text)) {
            paint.setStrokeWidth(2);

            int fontSize = 16;

            DisplayMetrics dm = Utils.getApp().getResources().getDisplayMetrics();
            // 16 sp to pixels with rounding: with scaledDensity 3, 16*3+0.5 = 48.5 truncates to 48
            // px.
            int fontSizeInPx = (int) (fontSize * dm.scaledDensity + 0.5f);
            paint.setTextSize(fontSizeInPx);

            float tw = paint.measureText(text, 0, text.length());
            paint.setStyle(Paint.Style.FILL);
            int offset = 6;
            paint.setTypeface(Typeface.SANS_SERIF);
            // x centres the measured text width; the baseline sits half of (height minus 6) plus
            // half of 14 dp below the top.
            canvas.drawText(text, viewWidth / 2.0f - tw / 2.0f,
                    ((viewHeight - offset) / 2.0f + DensityUtils.dpToPx(fontSize - 2) / 2.0f),
                    paint);
        }
    }
}
