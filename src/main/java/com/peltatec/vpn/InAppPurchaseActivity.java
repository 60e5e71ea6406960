/*
 * Runs the subscription purchase screen. initViews builds a BillingClient with this activity as
 * both its connection and purchase listener, connects it, and sets up a two-column product grid
 * backed by skuDetailsList. When setup succeeds, onBillingSetupFinished queries four subscription
 * SKUs through SkuDetailsListener and refreshes owned subscriptions with restorePurchases. Tapping
 * a product launches the billing flow from its stored SKU JSON, and results arrive in
 * onPurchasesUpdated, which appends each purchase to a history file and hands a purchased one to
 * PurchaseRefillThread. A lost connection is retried through reconnectBilling, and onDestroy ends
 * the connection.
 */
package com.peltatec.vpn;

import android.content.Intent;
import android.os.Environment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import app.BaseActivity;
import app.vpn.listeners.PurchaseRefillThread;
import app.vpn.listeners.SkuDetailsListener;
import app.vpn.listeners.decoration.SpacingItemDecoration;
import app.vpn.listeners.model.ProductDetails;

import common.log.AppLogger;

import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class InAppPurchaseActivity extends BaseActivity implements BillingClientStateListener, PurchasesUpdatedListener {
    public BillingClient billingClient;
    public RecyclerView recyclerView;
    public IapAdapter adapter;
    /**
     * The adapter is built on this same list, and the click handler reads it by position, so its
     * entries must stay in the order the grid shows them.
     */
    public List<ProductDetails> skuDetailsList = new ArrayList<>();

    /**
     * Keyed by the same four SKU IDs that onBillingSetupFinished requests, with the label text
     * filled in by initViews.
     */
    public Map<String, String> discountLabels = new HashMap<String, String>();
    /**
     * Null until the first restorePurchases call, which replaces it with a new set each time.
     */
    public HashSet<Purchase> purchasedSkus;

    public InAppPurchaseActivity(){
        super(R.layout.activity_inapppurchase);
    }
    /**
     * Shows a focusable, full-width popup centred in the window that holds checkoutButton; any
     * touch on it dismisses it, and dismissal sets RESULT_OK and finishes, so the caller only sees
     * success after the user taps.
     */
    public void ShowSucceededPopupWindow(View checkoutButton){
        LayoutInflater layoutInflaterCompat = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);

        View popView = layoutInflaterCompat.inflate(R.layout.purchase_succeeded_window, null);

        final PopupWindow popupWindow = new

                PopupWindow(popView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);

        popupWindow.showAtLocation(checkoutButton, Gravity.CENTER, 0, 0);

        popView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                popupWindow.dismiss();
                return true;
            }
        });

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Intent result = new Intent();
                // The Intent carries no extras; only the result code reports success.
                setResult(RESULT_OK,result);
                finish();
            }
        });
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        // Codes follow BillingClient.BillingResponseCode: 0 is OK, and 3 (BILLING_UNAVAILABLE)
        // returns without logging, while every other failure is logged.
        int responseCode = billingResult.getResponseCode();
        if (responseCode == 0) {
            ArrayList skuList = new ArrayList();
            skuList.add("com.peltatec.vpn.week.1");
            skuList.add("com.peltatec.vpn.month.1");
            skuList.add("com.peltatec.vpn.quarter.1");
            skuList.add("com.peltatec.vpn.year.1");
            // The query receives a copy of the SKU list, and SkuDetailsListener keeps the
            // original.
            ArrayList arrayList = new ArrayList(skuList);
            SkuDetailsListener skuDetailsListener = new SkuDetailsListener(this, skuList);
            // query subscription details; failures are reported to the listener
            billingClient.querySkuDetailsAsync(SkuDetailsParams.newBuilder().setSkusList(arrayList).setType("subs").build(), skuDetailsListener);
            // Runs right after the asynchronous details query is started, not after it completes,
            // so owned purchases can be read before product details arrive.
            restorePurchases();
        } else if(responseCode != 3){
            AppLogger.error(new StringBuilder("billingClient setup error : ").append(billingResult.getDebugMessage()).toString());
        }
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        // 0 is OK; 7 is ITEM_ALREADY_OWNED, which refreshes owned purchases instead of granting
        // anything; 1 is USER_CANCELED, which is ignored without a log entry.
        int responseCode = billingResult.getResponseCode();
        if (responseCode == 0 && list != null) {
            for (Purchase purchase : list) {
                // Each purchase is written to the history file before its state is checked, so
                // entries that are not yet purchased are recorded too.
                writePurchaseInfoToAppInternal(purchase.getOriginalJson());
                // State 1 is PurchaseState.PURCHASED; the return grants only the first purchased
                // entry, and later entries in the list are neither written nor granted.
                if (purchase.getPurchaseState() == 1) {
                    consumeAndGrantPurchase(purchase);
                    return;
                } else if (purchase.getPurchaseState() == 2) {
                }
            }
        } else if (responseCode == 7) {
            restorePurchases();
        } else if (responseCode != 1) {
            AppLogger.error(new StringBuilder("devuser onPurchasesUpdated ").append(billingResult.getDebugMessage()).toString());
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        reconnectBilling();
    }

    /**
     * Returns true only when a connection attempt was started; if the client is already ready it
     * does nothing and returns false, and the log line is written either way. startConnection
     * reports back to this activity, so a disconnect leads to another attempt.
     */
    public final boolean reconnectBilling() {
        AppLogger.info("billingClient, re-connecting to billing service");
        if (!billingClient.isReady()) {
            billingClient.startConnection(this);
            return true;
        }
        return false;
    }

    /**
     * Each entry is a timestamp line, the purchase JSON and a blank line, stored in
     * purchase_history.txt in the app's external Downloads directory; any I/O error is caught and
     * printed.
     */
    private void writePurchaseInfoToAppInternal(String purchaseInfo) {
        File historyFile;
        // The pattern gives a zero-padded day, an unpadded month number and a time-zone name,
        // using the device's default locale and zone.
        String time_format = "dd-M-yyyy HH:mm:ss z";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(time_format);
        String format_time = simpleDateFormat.format(new Date());

        try {
            //save purchase info to the text file
            if ((historyFile = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "purchase_history.txt")).exists()) {
                FileWriter outputStreamWriter = new FileWriter(historyFile, true);
                outputStreamWriter.write(format_time + "\n");
                outputStreamWriter.write(purchaseInfo + "\n\n");
                outputStreamWriter.flush();
                outputStreamWriter.close();
            } else {
                // A FileWriter without the append flag creates the file, so the exists check only
                // decides whether to append or truncate.
                FileWriter outputStreamWriter = new FileWriter(historyFile);
                outputStreamWriter.write(format_time + "\n");
                outputStreamWriter.write(purchaseInfo + "\n\n");
                outputStreamWriter.flush();
                outputStreamWriter.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void consumeAndGrantPurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == 1) {
                    try {
                // The grant runs on a separate thread, and the log line below is written even if
                // starting that thread throws.
                new PurchaseRefillThread(this, purchase).start();
            } catch (Exception e) {
                e.printStackTrace();
            }

            AppLogger.info(new StringBuilder(" consumeAndGrantPurchase originalJson ").append(purchase.getOriginalJson()).toString());
        }
    }

    @Override
    public void initViews() {
        try {
            discountLabels.put("com.peltatec.vpn.week.1", "Save 25%");
            discountLabels.put("com.peltatec.vpn.month.1", "Save 50%");
            discountLabels.put("com.peltatec.vpn.quarter.1", "Save 58%");
            discountLabels.put("com.peltatec.vpn.year.1", "Save 68%");

            findViewById(R.id.closeBtn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    InAppPurchaseActivity.this.finish();
                }
            });

            //setup library
            boolean enablePendingPurchase = true;

            // setListener(this) sends purchase results to onPurchasesUpdated, and this builder
            // requires enablePendingPurchases before build().
            billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
            // The connection starts before the grid exists; its result arrives later in
            // onBillingSetupFinished.
            reconnectBilling();

            // IAP list
            recyclerView = findViewById(R.id.recyclerView);
            recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            adapter = new IapAdapter(skuDetailsList);
            adapter.isFirstOnly(false);

            // 16dp spacing for the two-column grid
            recyclerView.addItemDecoration(new SpacingItemDecoration(ConvertUtils.dp2px(16), 2));
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                    // The position indexes skuDetailsList directly, which relies on the adapter
                    // having no header rows; an out-of-range position throws.
                    ProductDetails skuObject = skuDetailsList.get(position);
                    if (skuObject != null) {
                        InAppPurchaseActivity.this.launchPurchaseFlow(skuObject);
                    }
                }
            });


        } catch (Throwable th) {
            throw th;
        }
    }

    private void launchPurchaseFlow(ProductDetails skuObject) {
        try {
            // The SKU is rebuilt from its raw JSON; malformed JSON is logged and no flow starts,
            // and the outcome of a launched flow arrives through onPurchasesUpdated.
            SkuDetails skuDetailsParams = new SkuDetails(skuObject.skuJson);
            BillingFlowParams.Builder flowBuilder = BillingFlowParams.newBuilder();
            flowBuilder.setSkuDetails(skuDetailsParams);
            BillingFlowParams flowParams = flowBuilder.build();
            this.billingClient.launchBillingFlow(this, flowParams);

        } catch (JSONException e) {
            AppLogger.error(e.getMessage());
        }
    }

    public final void restorePurchases() {
        purchasedSkus = new HashSet<>();
        // queryPurchases returns synchronously; a null list leaves the set empty.
        List<Purchase> subcriptionPurchases = billingClient.queryPurchases("subs").getPurchasesList();
        if (subcriptionPurchases != null) {
            purchasedSkus.addAll(subcriptionPurchases);
        }

        // drop entries that are not purchased, stopping at the first purchased one
        for (Iterator<Purchase> iterator = purchasedSkus.iterator(); iterator.hasNext(); ) {
            Purchase purchase = iterator.next();
            if (purchase.getPurchaseState() != 1) {
                iterator.remove();
            } else {
                return;
            }
        }
    }

    @Override
    public void onDestroy() {
        // The null check covers the case where initViews never built the client, and the
        // connection is ended before super.onDestroy().
        BillingClient client = this.billingClient;
        if (client != null) {
            // close the billing connection
            client.endConnection();
        }
        super.onDestroy();
    }

}
