/*
 * Binds subscription products to grid cells built from product_cell_view, filling each
 * ItemIapView's title, slanted badge and price from one ProductDetails item.
 */
package com.peltatec.vpn;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peltatec.vpn.view.ItemIapView;
import com.peltatec.vpn.view.SlantedTextView;

import app.vpn.listeners.model.ProductDetails;

import java.util.List;

public class IapAdapter extends BaseQuickAdapter {

    @Override
    public void convert(BaseViewHolder baseViewHolder, Object item) {
        ProductDetails productDetails = (ProductDetails) item;
        ItemIapView itemView = baseViewHolder.getView(R.id.itemView);
        itemView.titleView.setText(productDetails.planName);
        SlantedTextView badgeView = itemView.badgeView;
        // The badge text is assigned as a plain field rather than through a setter, so
        // postInvalidate is needed to redraw it.
        badgeView.text = productDetails.discountLabel;
        badgeView.postInvalidate();
        itemView.detailView.setText(productDetails.price);
    }

    public IapAdapter(List list) {
        super(R.layout.product_cell_view, list);
    }
}
