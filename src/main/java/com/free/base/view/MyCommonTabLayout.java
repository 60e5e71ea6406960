/*
 * Builds one equal-width TextView tab per entry and marks the current one with setSelected, so its
 * colour and background selectors apply. Clicks are reported to an optional listener.
 */
package com.free.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.free.base.R;

import app.tabs.callback.OnTabSelectListener;
import app.tabs.callback.TabEntity;

import java.util.ArrayList;

/**
 * A row of tabs of equal width, one per entry, showing its title; the current one is selected.
 */
public class MyCommonTabLayout extends LinearLayout {
    private OnTabSelectListener listener;
    private int currentTab;

    public MyCommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTabData(ArrayList<TabEntity> tabEntities) {
        removeAllViews();
        for (int i = 0; i < tabEntities.size(); i++) {
            // Copied into a final local so that each click handler keeps its own tab index.
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setText(tabEntities.get(i).getTabTitle());
            tab.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.my_common_tab_text));
            tab.setBackgroundResource(R.drawable.my_common_tab_background);
            tab.setOnClickListener(v -> {
                // Clicking the tab that is already current only reports a reselect. Any other tab
                // is selected first and then reported.
                if (position == currentTab) {
                    if (listener != null) listener.onTabReselect(position);
                    return;
                }
                setCurrentTab(position);
                if (listener != null) listener.onTabSelect(position);
            });
            // Width 0 with weight 1 splits the row evenly among the tabs.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // Reapplies the kept index to the new children. If that index is past the new tab count,
        // no tab shows as selected.
        setCurrentTab(currentTab);
    }

    public void setCurrentTab(int position) {
        // Calling this from code does not notify the listener.
        currentTab = position;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }
}
