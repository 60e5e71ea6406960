/*
 * Lets the user drag this frame layout inside its parent, then on release slides it to the left or
 * right edge and fades it to half opacity two seconds later. onTouchEvent keeps the last raw
 * pointer position across DOWN, MOVE and UP, and clamps every move to the parent size cached on
 * DOWN. The isDragging flag set by MOVE feeds isAtEdge, which decides whether UP snaps and whether
 * the event is consumed.
 */
package com.free.base.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import common.log.AppLogger;

public class DragFloatView extends FrameLayout {
    public int lastRawX;
    public int lastRawY;
    public int parentHeight;
    public int parentWidth;
    public ViewGroup parentView;
    public boolean isDragging;
    public Handler handler = new Handler();
    public Runnable scheduleFadeRunnable = new Runnable() {
        @Override
        public void run() {
            DragFloatView.this.animate()
                    .setDuration(2000L)
                    .alpha(0.5f)
                    .start();
        }
    };

    public DragFloatView(Context context) {
        super(context);
    }

    public DragFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragFloatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 获取坐标
        int rawX = (int) event.getRawX();
        int rawY = (int) event.getRawY();
        AppLogger.debug("action = " + event.getAction() + " value = " + (event.getAction() & MotionEvent.ACTION_MASK));
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                setAlpha(0.9f);
                setPressed(true);
                isDragging = false;
                // Keeps ancestors such as scrolling containers from intercepting the rest of this
                // gesture.
                getParent().requestDisallowInterceptTouchEvent(true);
                lastRawX = rawX;
                lastRawY = rawY;
                if (getParent() != null) {
                    parentView = (ViewGroup) getParent();
                    parentHeight = parentView.getHeight();
                    parentWidth = parentView.getWidth();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Both sizes are ints that start at 0, so until a DOWN records a positive parent
                // size, moves are ignored and not counted as a drag.
                if (parentHeight <= 0.2 || parentWidth <= 0.2) {
                    isDragging = false;
                    break;
                } else {
                    isDragging = true;
                }
                setAlpha(0.9F);
                // 偏移量
                int dx = rawX - lastRawX;
                int dy = rawY - lastRawY;
                // The truncated distance is 0 only when dx and dy are both 0, since any nonzero
                // pixel offset gives at least 1; such an event leaves isDragging false.
                if ((int) Math.sqrt(dx * dx + dy * dy) == 0) {
                    isDragging = false;
                    break;
                }
                // Clamping example: with a parent 1080 wide, a view 200 wide, x at 900 and dx of
                // 50, the new x is 950, which is cut to 880.
                float newX = getX() + dx;
                float newY = getY() + dy;
                if (newX < 0) {
                    newX = 0;
                } else if (newX > parentWidth - getWidth()) {
                    newX = parentWidth - getWidth();
                }
                if (newY < 0) {
                    newY = 0;
                } else if (newY + getHeight() > parentHeight) {
                    newY = parentHeight - getHeight();
                }
                setX(newX);
                setY(newY);
                lastRawX = rawX;
                lastRawY = rawY;
                AppLogger.debug("isDrag=" + isDragging + "getX=" + getX() + ";getY=" + getY() + ";parentWidth=" + parentWidth);
                break;
            case MotionEvent.ACTION_UP:
                // 处理拖拽到边界的情况
                if (!isAtEdge()) {
                    setPressed(false);
                    // Compares the raw screen X with half the parent width; with a 1080-wide
                    // parent, releasing at 600 snaps right by 880 minus the current x.
                    if (rawX >= parentWidth / 2) {
                        // 向右边吸附
                        animate().setInterpolator(new DecelerateInterpolator())
                                .setDuration(500L)
                                .xBy(parentWidth - getWidth() - getX())
                                .start();
                    } else {
                        ObjectAnimator oa = ObjectAnimator.ofFloat(this, "x", getX(), 0.0F);
                        oa.setInterpolator(new DecelerateInterpolator());
                        oa.setDuration(500L);
                        oa.start();
                    }
                    scheduleFade();
                } else {
                    scheduleFade();
                }
                break;
        }
        // Consumes the event unless the view sits idle on an edge, where the default View handling
        // decides, so clicks can register there.
        return !isAtEdge() || super.onTouchEvent(event);
    }

    public final boolean isAtEdge() {
        return !isDragging && (getX() == 0 || getX() == parentWidth - getWidth());
    }

    /**
     * Removing first keeps at most one fade pending, so each release restarts the two-second wait
     * instead of stacking fades.
     */
    public final void scheduleFade() {
        handler.removeCallbacks(scheduleFadeRunnable);
        handler.postDelayed(scheduleFadeRunnable, 2000L);
    }
}
