package com.peltatec.vpn;

import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.gms.internal.play_billing.zzb;

import app.BaseActivity;
import app.util.logging.AppLogger;
import app.vpn.listeners.PurchaseRefillThread;
import app.vpn.listeners.SkuDetailsListener;
import app.vpn.listeners.decoration.SpacingItemDecoration;
import app.vpn.listeners.model.ProductDetails;

import d.t.a.k_2;

import f.c.a.a.b;
import f.c.a.a.c_2;
import f.c.a.a.d_2;
import f.c.a.a.e_2;
import f.c.a.a.f_2;
import f.c.a.a.h_2;
import f.c.a.a.i_2;
import f.c.a.a.j_2;
import f.c.a.a.u;
import f.c.a.a.y;
import f.c.a.a.z;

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

public class InAppPurchaseActivity extends BaseActivity implements d_2, i_2 {
    public b billingClient;
    public RecyclerView recyclerView;
    public IapAdapter adapter;
    public List<ProductDetails> skuDetailsList = new ArrayList<>();

    public Map<String, String> discountLabels = new HashMap<String, String>();
    public HashSet<h_2> purchasedSkus;

    public InAppPurchaseActivity(){
        super(R.layout.activity_inapppurchase);
    }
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
                setResult(RESULT_OK,result);
                finish();
            }
        });
    }

    @Override
    public void c(f_2 billingResult) {
        int responseCode = billingResult.a;
        if (responseCode == 0) {
            ArrayList skuList = new ArrayList();
            skuList.add("com.peltatec.vpn.week.1");
            skuList.add("com.peltatec.vpn.month.1");
            skuList.add("com.peltatec.vpn.quarter.1");
            skuList.add("com.peltatec.vpn.year.1");
            ArrayList arrayList = new ArrayList(skuList);
            SkuDetailsListener skuDetailsListener = new SkuDetailsListener(this, skuList);
            // query subscription details; failures are reported to the listener right away
            c_2 client = (c_2) billingClient;
            f_2 result;
            if (!client.a()) {
                result = u.j;
                skuDetailsListener.a(result, null);
            } else if (TextUtils.isEmpty("subs")) {
                zzb.zzb("BillingClient", "Please fix the input params. SKU type can't be empty.");
                result = u.f_4;
                skuDetailsListener.a(result, null);
            } else if (client.f(new y(client, "subs", arrayList, null, skuDetailsListener), 30000L, new z(skuDetailsListener)) == null) {
                int connectionState = client.a_4;
                result = connectionState != 0 && connectionState != 3 ? u.h : u.j;
                skuDetailsListener.a(result, null);
            }
            restorePurchases();
        } else if(responseCode != 3){
            AppLogger.error(new StringBuilder("billingClient setup error : ").append(billingResult.b).toString());
        }
    }

    @Override
    public void b(f_2 billingResult, List<h_2> list) {
        int responseCode = billingResult.a;
        if (responseCode == 0 && list != null) {
            for (h_2 purchase : list) {
                writePurchaseInfoToAppInternal(purchase.a);
                if (purchase.a() == 1) {
                    consumeAndGrantPurchase(purchase);
                    return;
                } else if (purchase.a() == 2) {
                }
            }
        } else if (responseCode == 7) {
            restorePurchases();
        } else if (responseCode != 1) {
            AppLogger.error(new StringBuilder("devuser onPurchasesUpdated ").append(billingResult.b).toString());
        }
    }

    @Override
    public void e() {
        reconnectBilling();
    }

    public final boolean reconnectBilling() {
        AppLogger.info("billingClient, re-connecting to billing service");
        if (!billingClient.a()) {
            billingClient.d(this);
            return true;
        }
        return false;
    }

    private void writePurchaseInfoToAppInternal(String purchaseInfo) {
        File historyFile;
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

    private void consumeAndGrantPurchase(h_2 purchase) {
        if (purchase.a() == 1) {
                    try {
                new PurchaseRefillThread(this, purchase).start();
            } catch (Exception e) {
                e.printStackTrace();
            }

            AppLogger.info(new StringBuilder(" consumeAndGrantPurchase originalJson ").append(purchase.a).toString());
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

            billingClient = new c_2(enablePendingPurchase, this, this);
            reconnectBilling();

            // IAP list
            recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
            recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
            recyclerView.setItemAnimator(new k_2());
            adapter = new IapAdapter(skuDetailsList);
            adapter.isFirstOnly(false);

            // 16dp spacing for the two-column grid
            recyclerView.addItemDecoration(new SpacingItemDecoration(ConvertUtils.dp2px(16), 2));
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                    ProductDetails skuObject = skuDetailsList.get(i);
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
            j_2 skuDetailsParams = new j_2(skuObject.skuJson);
            e_2.a flowBuilder = new e_2.a(null);
            ArrayList<j_2> skuDetailsArgs = new ArrayList<>();
            skuDetailsArgs.add(skuDetailsParams);
            flowBuilder.b = skuDetailsArgs;
            e_2 flowParams = flowBuilder.a();
            this.billingClient.b(this, flowParams);

        } catch (JSONException e) {
            AppLogger.error(e.getMessage());
        }
    }

    public final void restorePurchases() {
        purchasedSkus = new HashSet<>();
        List<h_2> subcriptionPurchases = billingClient.c("subs").a;
        if (subcriptionPurchases != null) {
            purchasedSkus.addAll(subcriptionPurchases);
        }

        // drop entries that are not purchased, stopping at the first purchased one
        for (Iterator<h_2> iterator = purchasedSkus.iterator(); iterator.hasNext(); ) {
            h_2 purchase = iterator.next();
            if (purchase.a() != 1) {
                iterator.remove();
            } else {
                return;
            }
        }
    }

    @Override
    public void onDestroy() {
        b client = this.billingClient;
        if (client != null) {
            // close the billing connection
            c_2 clientImpl = (c_2) client;
            try {
                clientImpl.d.a();
                if (clientImpl.g != null) {
                    c_2.a connection = clientImpl.g;
                    synchronized (connection.a) {
                        connection.c = null;
                        connection.b = true;
                    }
                }
                if (clientImpl.g != null && clientImpl.f_4 != null) {
                    zzb.zza("BillingClient", "Unbinding from service.");
                    clientImpl.e.unbindService(clientImpl.g);
                    clientImpl.g = null;
                }
                clientImpl.f_4 = null;
                if (clientImpl.q != null) {
                    clientImpl.q.shutdownNow();
                    clientImpl.q = null;
                }
            } catch (Exception e) {
                zzb.zzb("BillingClient", "There was an exception while ending connection: " + String.valueOf(e));
            } finally {
                clientImpl.a_4 = 3;
            }
        }
        super.onDestroy();
    }

}
