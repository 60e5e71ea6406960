/*
 * Reads the tapped view's tag as an Integer tab index. If the index differs from tabLayout.e, it
 * switches with setCurrentTab and then calls Q.onTabSelect; otherwise it calls Q.onTabReselect.
 * Callbacks are skipped while Q is null.
 */
package app.tabs;

import android.view.View;

import com.flyco.tablayout.SegmentTabLayout;

public class SegmentTabClickListener implements View.OnClickListener {

    public final SegmentTabLayout tabLayout;

    public SegmentTabClickListener(SegmentTabLayout segmentTabLayout) {
        tabLayout = segmentTabLayout;
    }

    @Override
    public void onClick(View v) {
        // The unboxing cast fails when a tag is missing or not an Integer.
        int position = (Integer) v.getTag();

        if (tabLayout.e != position) {
            tabLayout.setCurrentTab(position);
            if (tabLayout.Q != null) {
                tabLayout.Q.onTabSelect(position);
            }
        } else {
            if (tabLayout.Q != null) {
                tabLayout.Q.onTabReselect(position);
            }
        }
    }

}
