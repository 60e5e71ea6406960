/*
 * Feeds ViewPager page changes into a CircleIndicator. In SOLO mode the indicator updates only
 * when a page is selected, with zero offset, so the highlight jumps between dots. In other modes
 * it follows every scroll frame with the fractional offset. Each update asks the indicator to
 * re-measure and redraw.
 */
package app.guide;

import androidx.viewpager.widget.ViewPager;

import com.free.base.guide.CircleIndicator;

public class CircleIndicatorPageListener extends ViewPager.SimpleOnPageChangeListener {
    public final CircleIndicator indicator;


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (this.indicator.mode != CircleIndicator.Mode.SOLO) {
            this.indicator.currentPosition = position;
            this.indicator.positionOffset = positionOffset;
            this.indicator.requestLayout();
            this.indicator.invalidate();
        }

    }


    @Override
    public void onPageSelected(int position) {
        if (this.indicator.mode == CircleIndicator.Mode.SOLO) {
            this.indicator.currentPosition = position;
            this.indicator.positionOffset = 0.0F;
            this.indicator.requestLayout();
            this.indicator.invalidate();
        }

    }

    public CircleIndicatorPageListener(CircleIndicator indicator) {
        this.indicator = indicator;
    }
}
