/*
 * Paints a diagonal strip across the top right corner in the badge colour and draws the text
 * rotated 45 degrees along the strip's middle. The strip's size scales with the text size.
 */
package com.peltatec.vpn.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.peltatec.vpn.R;

/** A band across the top right corner with {@link #text} on it; nothing while the text is empty. */
public class SlantedTextView extends View {
    public String text;
    private final Paint bandPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path band = new Path();

    public SlantedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bandPaint.setColor(ContextCompat.getColor(context, R.color.iap_badge));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setFakeBoldText(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (TextUtils.isEmpty(text)) return;
        float width = getWidth();
        // With 11 sp text at 33 px, step is 99. On a width of 300, the strip runs from (102,0) and
        // (201,0) down to (300,99) and (300,198).
        float step = textPaint.getTextSize() * 3;
        band.reset();
        band.moveTo(width - 2 * step, 0);
        band.lineTo(width - step, 0);
        band.lineTo(width, step);
        band.lineTo(width, 2 * step);
        band.close();
        canvas.drawPath(band, bandPaint);
        canvas.save();
        // The pivot lies on the strip's centre line, 1.5 steps in from the corner. Shifting the
        // baseline by half of ascent plus descent centres the text on that point.
        canvas.rotate(45, width - 0.75f * step, 0.75f * step);
        canvas.drawText(text, width - 0.75f * step, 0.75f * step - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
        canvas.restore();
    }
}
