/*
 * Binds each ContentAdsBean to one row of the item_product_layout list. Each row shows the title
 * and an icon loaded by Picasso, and its button label depends on whether the item's package is
 * already installed. Six child views are registered for child clicks, so a single adapter-level
 * child click listener handles taps on any part of the row.
 */
package com.free.ads.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.free.ads.R;
import com.free.ads.bean.ContentAdsBean;
import com.blankj.utilcode.util.Utils;
import com.squareup.picasso.Picasso;

import app.system.AppUtils;

import java.util.List;

public class FamilyAdapter extends BaseQuickAdapter<ContentAdsBean, BaseViewHolder> {
    public FamilyAdapter(List<ContentAdsBean> data) {
        super(R.layout.item_product_layout, data);
    }

    @Override
    public void convert(BaseViewHolder helper, ContentAdsBean item) {
        // Any exception is only printed, so a row can end up partly bound (for example with a
        // title but no icon) instead of crashing the list.
        try {
            helper.setText(R.id.tv_app_name, item.getTitle());
            ImageView view = helper.getView(R.id.iv_app_icon);
            Picasso.with(Utils.getApp()).load(item.getIcon()).into(view, null);
            // An installed package gets the "use" label, and any other package gets the default
            // call-to-action label.
            helper.setText(R.id.call_to_action, AppUtils.isAppInstalled(item.getPackageName()) ? R.string.call_to_action_text_use : R.string.call_to_action_text);
            // These registrations only mark the views; the adapter delivers taps to whatever child
            // click listener its owner has set.
            helper.addOnClickListener(R.id.tv_app_name);
            helper.addOnClickListener(R.id.iv_app_icon);
            helper.addOnClickListener(R.id.call_to_action);
            helper.addOnClickListener(R.id.tv_free_marker);
            helper.addOnClickListener(R.id.stars_layout);
            helper.addOnClickListener(R.id.tv_store_marker);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
