/*
 * Switches the guide screen's controls as pages are selected. On the page at index 2, the last of
 * GuidePagerAdapter's three, the go button shows and skip is removed; on any other page the
 * reverse happens. Scroll callbacks do nothing.
 */
package app.guide;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.free.base.guide.GuideActivity;

public class GuidePageListener implements ViewPager.OnPageChangeListener {
    public final GuideActivity activity;
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }


    @Override
    public void onPageSelected(int position) {
        if (position == 2) {
            this.activity.btnGo.setVisibility(View.VISIBLE);
            this.activity.tvSkip.setVisibility(View.GONE);
        } else {
            // INVISIBLE rather than GONE keeps the go button's space in the layout while it is
            // hidden.
            this.activity.btnGo.setVisibility(View.INVISIBLE);
            this.activity.tvSkip.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onPageScrollStateChanged(int state){
    }
    public GuidePageListener(GuideActivity activity) {
        this.activity = activity;
    }
}
