/*
 * Finds the tapped view's index among the children of tabLayout.e. When it differs from c's
 * current item, it moves c there, passing false as a second argument when Q is true, then calls
 * T.onTabSelect; otherwise it calls T.onTabReselect.
 */
package app.tabs;

import android.view.View;

import com.flyco.tablayout.SlidingTabLayout;

public class SlidingTabClickListener implements View.OnClickListener {

    public final SlidingTabLayout tabLayout;

    public SlidingTabClickListener(SlidingTabLayout slidingTabLayout) {
        tabLayout = slidingTabLayout;
    }

    @Override
    public void onClick(View v) {
        int position = tabLayout.e.indexOfChild(v);

        // A view that is not one of those children gives -1 and is ignored.
        if (position != -1) {
            if (tabLayout.c.getCurrentItem() != position) {
                if (tabLayout.Q) {
                    tabLayout.c.setCurrentItem(position, false);
                } else {
                    tabLayout.c.setCurrentItem(position);
                }

                if (tabLayout.T != null) {
                    tabLayout.T.onTabSelect(position);
                }
            } else {
                if (tabLayout.T != null) {
                    tabLayout.T.onTabReselect(position);
                }
            }
        }
    }
}
