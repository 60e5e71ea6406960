/*
 * Frame layout that looks up its three child views by id once its XML children are inflated, and
 * exposes them as public fields.
 */
package com.peltatec.vpn.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.peltatec.vpn.R;

/** A plan's cell: its name, its price and a corner badge. */
public class ItemIapView extends FrameLayout {
    public TextView titleView;
    public SlantedTextView badgeView;
    public TextView detailView;

    public ItemIapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        // The fields stay null until inflation finishes, and stay null for any id the layout does
        // not contain.
        super.onFinishInflate();
        titleView = findViewById(R.id.iap_title);
        badgeView = findViewById(R.id.iap_badge);
        detailView = findViewById(R.id.iap_detail);
    }
}
