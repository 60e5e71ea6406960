package app.vpn.listeners;

import com.blankj.utilcode.util.SPUtils;
import com.peltatec.vpn.InAppPurchaseActivity;

import app.data.UserPrefs;

public class PurchaseRefillThread extends Thread {
    public final InAppPurchaseActivity activity;
    public final f.c.a.a.h_2 purchase;

    public PurchaseRefillThread(InAppPurchaseActivity activity, f.c.a.a.h_2 purchase) {
        this.activity = activity;
        this.purchase = purchase;
    }

    @Override
    public void run() {
        super.run();
        String orderId = purchase.c.optString("orderId");
        String purchaseToken = purchase.c.optString("token", purchase.c.optString("purchaseToken"));
        String signature = purchase.a;
        String productId = purchase.c.optString("productId");
        SPUtils.getInstance().put("key_waiting_for_refill_product_id", productId);
        SPUtils.getInstance().put("key_waiting_for_refill_order_id", orderId);
        SPUtils.getInstance().put("key_waiting_for_refill_token", purchaseToken);
        AppFlags.purchaseRefilled = true;
        UserPrefs.setVip(true);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.ShowSucceededPopupWindow(activity.recyclerView);
            }
        });
    }
}
