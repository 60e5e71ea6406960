/*
 * Background thread run after a purchase. It saves the product id, order id and token under
 * "waiting for refill" keys in SPUtils, then sets the shared refill flag and VIP status. Finally
 * it posts the success popup to the UI thread. It must be started with start() for these writes to
 * stay off the caller's thread.
 */
package app.vpn.listeners;

import com.android.billingclient.api.Purchase;
import com.blankj.utilcode.util.SPUtils;
import com.peltatec.vpn.InAppPurchaseActivity;

import app.data.UserPrefs;

public class PurchaseRefillThread extends Thread {
    public final InAppPurchaseActivity activity;
    public final Purchase purchase;

    public PurchaseRefillThread(InAppPurchaseActivity activity, Purchase purchase) {
        this.activity = activity;
        this.purchase = purchase;
    }

    @Override
    public void run() {
        super.run();
        String orderId = purchase.getOrderId();
        String purchaseToken = purchase.getPurchaseToken();
        String signature = purchase.getOriginalJson();
        String productId = purchase.getSku();
        SPUtils.getInstance().put("key_waiting_for_refill_product_id", productId);
        SPUtils.getInstance().put("key_waiting_for_refill_order_id", orderId);
        SPUtils.getInstance().put("key_waiting_for_refill_token", purchaseToken);
        AppFlags.purchaseRefilled = true;
        UserPrefs.setVip(true);
        // The popup touches views, so it is posted through runOnUiThread instead of being shown
        // from this worker thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.ShowSucceededPopupWindow(activity.recyclerView);
            }
        });
    }
}
