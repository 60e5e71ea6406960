/*
 * Reads the tapped view's tag as an Integer tab index. If the index differs from tabLayout.e, it
 * calls setCurrentTab and then c0.onTabSelect; otherwise it calls c0.onTabReselect. Callbacks are
 * skipped when c0 is null.
 */
package app.tabs;

import android.view.View;

import com.flyco.tablayout.CommonTabLayout;

public class CommonTabClickListener implements View.OnClickListener {

    public final CommonTabLayout tabLayout;

    public CommonTabClickListener(CommonTabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    @Override
    public void onClick(View v) {
        // A view without an Integer tag throws here.
        int position = (Integer) v.getTag();

        if (tabLayout.e != position) {
            tabLayout.setCurrentTab(position);
            if (tabLayout.c0 != null) {
                tabLayout.c0.onTabSelect(position);
            }
        } else {
            if (tabLayout.c0 != null) {
                tabLayout.c0.onTabReselect(position);
            }
        }
    }

}
