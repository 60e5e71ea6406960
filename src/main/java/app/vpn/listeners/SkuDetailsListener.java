/*
 * Turns the billing library's SkuDetails reply into the purchase screen's product rows. Each SKU
 * becomes a ProductDetails holding its id, price and raw JSON, a discount label looked up by SKU,
 * and a plan name for the four known ids. The activity's list is cleared, refilled and sorted by
 * the order of the requested SKU ids. The adapter is refreshed on the UI thread only while the
 * activity is resumed.
 */
package app.vpn.listeners;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.peltatec.vpn.InAppPurchaseActivity;

import app.vpn.listeners.model.ProductDetails;

import common.log.AppLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SkuDetailsListener implements  SkuDetailsResponseListener {
    public final InAppPurchaseActivity activity;
    public final ArrayList skuIds;

    public SkuDetailsListener(InAppPurchaseActivity activity, ArrayList skuIds) {
        this.activity = activity;
        this.skuIds = skuIds;
    }

    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        // A null list keeps the previous products and adapter state, and the BillingResult code is
        // not checked.
        if (skuDetailsList != null) {
            activity.skuDetailsList.clear();
            for (SkuDetails skuDetails : skuDetailsList) {
                ProductDetails productDetails = new ProductDetails();
                productDetails.productId = skuDetails.getSku();
                productDetails.price = skuDetails.getPrice();
                productDetails.skuJson = skuDetails.getOriginalJson();
                try {
                    AppLogger.log("skuDetails.productId = " + skuDetails.getSku() + " skuDetails.description = " + skuDetails.getDescription());
                    // Null when discountLabels has no entry for this SKU.
                    productDetails.discountLabel = activity.discountLabels.get(skuDetails.getSku());

                    // A SKU outside these four keeps the default planName of ProductDetails.
                    if (skuDetails.getSku().equals("com.peltatec.vpn.week.1")) {
                        productDetails.planName = "Weekly Plan";
                    } else if (skuDetails.getSku().equals("com.peltatec.vpn.month.1")) {
                        productDetails.planName = "Monthly Plan";
                    } else if (skuDetails.getSku().equals("com.peltatec.vpn.quarter.1")) {
                        productDetails.planName = "3 Months Plan";

                    } else if (skuDetails.getSku().equals("com.peltatec.vpn.year.1")) {
                        productDetails.planName = "Annual Plan";

                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                activity.skuDetailsList.add(productDetails);
            }
            // Order the products as they appear in the requested SKU id list
            Collections.sort(activity.skuDetailsList, new Comparator() {
                @Override
                public int compare(Object a, Object b) {
                    ProductDetails pa =  (ProductDetails) a;
                    ProductDetails pb =  (ProductDetails) b;

                    // Each product's rank is the index of its id in skuIds; an id absent from
                    // skuIds keeps rank 0. Example: with skuIds [week, month, year], comparing
                    // year to month gives 2 - 1 = 1, so month sorts first.
                    int ia = 0, ib = 0;
                    for (int i = 0; i < skuIds.size(); i++) {
                        if (skuIds.get(i).equals(pa.productId)) {
                           ia = i;
                        } else if (skuIds.get(i).equals(pb.productId)) {
                            ib = i;
                        }
                    }
                    return ia - ib;
                }
            });
            // When the screen is not resumed, the list is still replaced but the adapter is not
            // notified here.
            if (activity.isResumed) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activity.adapter.notifyDataSetChanged();
                    }
                });

            }
        }
    }
}
