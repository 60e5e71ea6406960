/*
 * Presents three subscription cards and a back button, and reads the purchase product ids from a
 * PreferenceStore. The premium state is written to the same store under the key "primium_state" as
 * a boolean. prefs is only created in onCreate, so every method that touches it depends on
 * onCreate having run first.
 */
package com.peltatec.vpn.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.peltatec.vpn.R;

import java.util.ArrayList;

import lib.app.core.PreferenceStore;

public class PremiumActivity extends AppCompatActivity {

    static final int PURCHASE_REQUEST_CODE = 10001;
    public String inAppProductId;
    public String monthProductId;
    public String sixMonthProductId;
    public String yearProductId;
    boolean purchasing;
    private PreferenceStore prefs;
    ImageView backButton;
    CardView oneMonthLayout;
    CardView sixMonthsLayout;
    CardView twelveMonthsLayout;
    private static final String TAG = "PremiumActivity";

    //    Boolean field to keep track if user has premium subscription
    boolean isPremium;

    /**
     * Starts empty and is compared against lastProductId to tell whether the pending product has
     * already been handled.
     */
    String pendingProductId;

    String lastProductId;

    /**
     * The id strings start as "" rather than null, so the isEmpty and equals checks in
     * addPendingProduct work before anything is assigned.
     */
    public PremiumActivity() {
        this.isPremium = false;
        this.pendingProductId = "";
        this.purchasing = false;
        this.lastProductId = "";
    }

    /**
     * Writes true under "primium_state". syncPremiumState writes false under the same key, so both
     * paths keep a single flag.
     */
    public void activatePremium() {
        this.prefs.putBoolean("primium_state", true);
    }

    /**
     * Acts only when a pending id exists and differs from the last one. For example, pending "a"
     * with last "" gets past both checks, while pending "a" with last "a" stops at the second.
     */
    private void addPendingProduct() {
        if (!TextUtils.isEmpty(this.pendingProductId)) {
            if (!this.pendingProductId.equals(this.lastProductId)) {
                ArrayList arrayList = new ArrayList();
                arrayList.add(this.pendingProductId);
            }
        }
    }

    /**
     * Mirrors the in-memory isPremium flag into preferences. Calling it before onCreate would
     * fail, because prefs is still null then.
     */
    private void syncPremiumState() {
        if (this.isPremium) {
            activatePremium();
        } else {
            this.prefs.putBoolean("primium_state", false);
        }
    }

    void showDialog(String str) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(str);
        builder.setNeutralButton("OK", null);
        builder.create().show();
    }

    void showError(String str) {
        // Every error goes through the same single-OK dialog, with "Error: " in front of the
        // message.
        showDialog("Error: " + str);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getWindow().setStatusBarColor(getResources().getColor(R.color.black));
        getWindow().setNavigationBarColor(getResources().getColor(R.color.black));
        setContentView(R.layout.activity_premium);
        // Created before the product id lookups below, which all read from it.
        this.prefs = new PreferenceStore(this);

        //       Layout showing one month subscription and it's featured
        this.oneMonthLayout = findViewById(R.id.one_month_layout);

        //       Layout showing six months subscription and it's featured
        this.sixMonthsLayout = findViewById(R.id.six_months_layout);

        //       Layout showing twelve months subscription and it's featured
        this.twelveMonthsLayout = findViewById(R.id.twelve_months_layout);


//        Extacting product Ids for purchase

        this.monthProductId = this.prefs.getString("monthkey", this.monthProductId);
        // The field's current value is passed as the default, so a key that is not stored leaves
        // the field as it was.
        this.sixMonthProductId = this.prefs.getString("sixmonthkey", this.sixMonthProductId);
        this.yearProductId = this.prefs.getString("yearkey", this.yearProductId);
        this.inAppProductId = this.prefs.getString("inappkey", this.inAppProductId);


        this.oneMonthLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        this.sixMonthsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        this.twelveMonthsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        // The back arrow goes through onBackPressed, which here only defers to the default
        // behavior.
        this.backButton = findViewById(R.id.back_premium);
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PremiumActivity.this.onBackPressed();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
