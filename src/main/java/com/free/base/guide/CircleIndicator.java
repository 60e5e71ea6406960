/*
 * Draws one translucent dot per ViewPager page in a centred row, with a white dot over them at the
 * current position. setViewPager builds the dots from the adapter's count and registers a page
 * listener bound to this view. currentPosition and positionOffset are public so that listener can
 * set them, and together they decide where onLayout puts the white dot. Positions are worked out
 * only in onLayout, so a change reaches the screen only after the next layout pass.
 */
package com.free.base.guide;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.guide.CircleIndicatorPageListener;
import app.guide.IndicatorDot;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of dots, one per page of a ViewPager, with a filled dot on the current page. In
 * {@link Mode#INSIDE} the filled dot follows the drag; in {@link Mode#SOLO} it jumps when a page is
 * selected.
 */
public class CircleIndicator extends View {
    public enum Mode { INSIDE, SOLO }

    public Mode mode = Mode.INSIDE;
    public int currentPosition;
    public float positionOffset;

    private final List<IndicatorDot> dots = new ArrayList<>();
    /**
     * This is a field initialiser, so the dot exists before the constructor sets radius. That
     * works because draw sets the dot's size each time it draws.
     */
    private final IndicatorDot selected = newDot(Color.WHITE);
    private final int radius;
    private final int spacing;

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        radius = (int) (4 * density);
        spacing = (int) (12 * density);
    }

    private IndicatorDot newDot(int color) {
        ShapeDrawable drawable = new ShapeDrawable(new OvalShape());
        drawable.getPaint().setColor(color);
        return new IndicatorDot(drawable);
    }

    public void setViewPager(ViewPager viewPager) {
        dots.clear();
        // A pager without an adapter gets no dots, and onDraw then skips the white dot as well.
        int count = viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            dots.add(newDot(Color.argb(120, 255, 255, 255)));
        }
        currentPosition = viewPager.getCurrentItem();
        viewPager.addOnPageChangeListener(new CircleIndicatorPageListener(this));
        requestLayout();
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The offsets are top-left corners, hence the minus radius. With width 300, three dots,
        // radius 12 and spacing 36, startX is 102, so the centres fall at 114, 150 and 186 around
        // the middle at 150.
        float startX = (getWidth() - (dots.size() - 1) * spacing) / 2f - radius;
        float y = getHeight() / 2f - radius;
        for (int i = 0; i < dots.size(); i++) {
            dots.get(i).offsetX = startX + i * spacing;
            dots.get(i).offsetY = y;
        }
        // A positionOffset of 0.5 puts the white dot halfway between two page dots.
        selected.offsetX = startX + (currentPosition + positionOffset) * spacing;
        selected.offsetY = y;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (IndicatorDot dot : dots) draw(canvas, dot);
        if (!dots.isEmpty()) draw(canvas, selected);
    }

    private void draw(Canvas canvas, IndicatorDot dot) {
        dot.drawable.setBounds(0, 0, 2 * radius, 2 * radius);
        canvas.save();
        canvas.translate(dot.offsetX, dot.offsetY);
        dot.drawable.draw(canvas);
        canvas.restore();
    }
}
