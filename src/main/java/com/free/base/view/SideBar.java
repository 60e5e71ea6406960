/*
 * Paints the 26 letters in equal rows down the view's height and maps a touch's y position to a
 * row. It notifies the listener and shows the letter in the optional tips view only when the row
 * changes. Lifting or cancelling the touch clears the highlight and hides the tips view.
 */
package com.free.base.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * The letter index beside the country list. Touching a letter tells the listener and shows the
 * letter in the tips view, which hides again when the finger lifts.
 */
public class SideBar extends View {

    public static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchingLetterChangedListener listener;
    private TextView textView;
    /**
     * The highlighted row, or -1 when no finger is down.
     */
    private int chosen = -1;

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cell = (float) getHeight() / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == chosen ? Color.rgb(0, 191, 165) : Color.DKGRAY);
            // The baseline sits half a text size below the middle of the cell. With 20 px cells
            // and 12 px text, the baseline of A falls at 16.
            canvas.drawText(LETTERS[i], getWidth() / 2f, cell * i + (cell + paint.getTextSize()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            chosen = -1;
            if (textView != null) {
                textView.setVisibility(View.GONE);
            }
        } else {
            // With a height of 520, y 130 gives 130 / 520 * 26 = 6.5, which the cast cuts to 6,
            // the letter G. A y just above the top also casts to 0, the letter A.
            int index = (int) (event.getY() / getHeight() * LETTERS.length);
            // Moving within one row sends nothing new, so the listener hears each letter once each
            // time the finger enters its row.
            if (index != chosen && index >= 0 && index < LETTERS.length) {
                chosen = index;
                if (listener != null) {
                    listener.onTouchingLetterChanged(LETTERS[index]);
                }
                if (textView != null) {
                    textView.setText(LETTERS[index]);
                    textView.setVisibility(View.VISIBLE);
                }
            }
        }
        invalidate();
        // Returning true claims the whole gesture, so move and up events keep arriving.
        return true;
    }
}
