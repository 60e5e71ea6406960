/*
 * Stand-in for Google Play Billing's client (the billing service is not rebuilt here). Setup
 * succeeds; answers come on the main looper. The store offers no product and the user owns no
 * purchase, and a billing flow ends as cancelled, unless a test's own call registers a product, a
 * purchase, or the payment that a flow completes with. The app never calls the test hooks.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingClient {
    private static final List<SkuDetails> products = new ArrayList<>();
    private static final List<Purchase> purchases = new ArrayList<>();
    private static final List<Purchase> payments = new ArrayList<>();

    private final Handler main = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener listener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /**
     * The context is ignored here; the real client uses it to bind to the Play Store's billing
     * service.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Setup always succeeds here and onBillingServiceDisconnected is never called, while the real
     * client can fail to connect or lose its service.
     */
    public void startConnection(BillingClientStateListener stateListener) {
        main.post(() -> {
            ready = true;
            stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK, ""));
        });
    }

    /** The user's subscriptions; no list while not connected. */
    public Purchase.PurchasesResult queryPurchases(String skuType) {
        if (!ready) {
            return new Purchase.PurchasesResult(null);
        }
        // skuType is ignored, so every registered purchase is returned, where the real client
        // lists only purchases of the asked type.
        return new Purchase.PurchasesResult(new ArrayList<>(purchases));
    }

    public void endConnection() {
        ready = false;
    }

    /** The registered products among the asked ones. */
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        if (!ready) {
            main.post(() -> responseListener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED, "not connected"), null));
            return;
        }
        List<SkuDetails> found = new ArrayList<>();
        for (SkuDetails product : products) {
            if (params.skus.contains(product.getSku())) found.add(product);
        }
        main.post(() -> responseListener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK, ""), found));
    }

    /**
     * An owned product answers ITEM_ALREADY_OWNED; a registered payment for it completes the
     * purchase, which the user owns from then on; otherwise the user cancels.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        // Unlike the real client, this shows no purchase screen and does not check that the
        // connection is ready.
        String sku = params.skuDetails.getSku();
        Purchase payment = find(payments, sku);
        int code = find(purchases, sku) != null ? BillingResponseCode.ITEM_ALREADY_OWNED
                : payment != null ? BillingResponseCode.OK : BillingResponseCode.USER_CANCELED;
        if (code == BillingResponseCode.OK) {
            payments.remove(payment);
            purchases.add(payment);
        }
        List<Purchase> bought = code == BillingResponseCode.OK ? Collections.singletonList(payment) : null;
        main.post(() -> listener.onPurchasesUpdated(new BillingResult(code, ""), bought));
        return new BillingResult(BillingResponseCode.OK, "");
    }

    private static Purchase find(List<Purchase> list, String sku) {
        for (Purchase purchase : list) {
            if (purchase.getSku().equals(sku)) return purchase;
        }
        return null;
    }

    /** Test hook: the store offers this product. */
    public static void registerProduct(SkuDetails product) {
        products.add(product);
    }

    /** Test hook: the user pays with this purchase when a billing flow for its product runs. */
    public static void registerPayment(Purchase purchase) {
        payments.add(purchase);
    }

    /** Test hook: the user owns this subscription. */
    public static void registerPurchase(Purchase purchase) {
        purchases.add(purchase);
    }

    /** Test hook: back to an empty store. */
    public static void reset() {
        products.clear();
        purchases.clear();
        payments.clear();
    }

    public static final class BillingResponseCode {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ITEM_ALREADY_OWNED = 7;
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
