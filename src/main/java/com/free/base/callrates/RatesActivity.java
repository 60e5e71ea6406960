/*
 * Shows call rates in a RecyclerView and refreshes them from the server. onCreate wires up the
 * toolbar, the country picker and the adapter, then calls loadRates with no country. loadRates
 * builds a rates URL from the stored base URL and enqueues it on the shared OkHttp client, wrapped
 * for Firebase performance tracing. A RatesResultListener then refills the rates list and notifies
 * the adapter. Picking a country starts CountryListActivity for a result, which updates the shown
 * name and flag and reloads rates for that code. The reset button reloads with no country.
 */
package com.free.base.callrates;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.free.base.R;
import com.free.base.bean.DialPlan;
import com.free.base.bean.response.RatesResponse;
import com.free.base.common.ImageLoader;
import com.free.base.country.CountryListActivity;
import com.free.base.view.ActivityTopToolBar;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import analytics.tracking.AdViewUtils;

import app.core.base.web.UrlUtils;
import app.data.RatesCallback;
import app.data.UserPrefs;
import app.data.callback.RatesResultListener;
import app.net.HttpClientHolder;
import app.rates.adapter.RatesAdapter;
import app.system.PrefsManager;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class RatesActivity extends AppCompatActivity implements View.OnClickListener {

    public BaseQuickAdapter<List<String>, BaseViewHolder> adapter;
    public RecyclerView ratesList;
    public List<List<String>> rates = new ArrayList<>();
    public ProgressBar loadingBar;

    public TextView countryNameView;
    public ImageView countryFlagView;
    public ActivityTopToolBar toolBar;

    /**
     * Reloads the default list by passing null to loadRates, which sends an empty iso parameter
     * whatever iso is given here.
     */
    public static void resetRates(RatesActivity activity, String iso) {
        activity.loadRates(null);
    }

    public final void loadRates(String iso) {
        // The spinner stays visible until either callback hides it.
        loadingBar.setVisibility(View.VISIBLE);
        RatesResultListener listener = new RatesResultListener() {
            @Override
            public void onSuccess(RatesResponse response) {
                loadingBar.setVisibility(View.GONE);
                AdViewUtils.trackValue("rates", String.valueOf(response.errcode));
                // The adapter was built with this same list, so its contents are replaced in
                // place; a null rates field leaves the list empty.
                rates.clear();
                if (response.rates != null) {
                    rates.addAll(response.rates);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String errorCode, String message) {
                // On failure the previous rows stay on screen; only the spinner is hidden and the
                // error code is tracked.
                loadingBar.setVisibility(View.GONE);
                AdViewUtils.trackValue("rates", errorCode);
            }
        };
        AdViewUtils.trackEvent("Server_Request", "type", "rates");
        // A null or empty iso gives the query m=rates&iso= with nothing after the equals sign,
        // while iso "GB" gives m=rates&iso=GB. The base URL is read from the key_base_url
        // preference.
        String url = UrlUtils.buildUrl(PrefsManager.getInstance().prefs.getString("key_base_url", ""), String
                .format("m=rates&iso=%s", TextUtils.isEmpty(iso) ? "" : iso));

        Request request = new Request.Builder()
                .url(url)
                .build();
        // The call is enqueued asynchronously, so loadRates returns at once and the listener runs
        // later through RatesCallback.
        FirebasePerfOkHttpClient.enqueue(HttpClientHolder.getInstance().client
                .newCall(request), new RatesCallback(listener));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 2018 matches the request code passed in onClick; a cancelled picker or a null data
        // intent does nothing.
        if (requestCode == 2018 && resultCode == RESULT_OK && data != null) {
            final String iso = data.getStringExtra("key_country_code");
            // If no dial plan matches the code, the name and flag keep their previous values, but
            // rates still reload for that code.
            final DialPlan item = UserPrefs.findDialPlan(iso);
            if (item != null) {
                countryNameView.setText(item.getCountryName());
                countryFlagView.setImageBitmap(ImageLoader.loadFlagBitmap(iso));
            }
            loadRates(iso);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rates);
        toolBar = findViewById(R.id.toolbar);
        toolBar.setBtnResetVisibility(View.VISIBLE);
        ratesList = findViewById(R.id.recyclerView);
        findViewById(R.id.choose_country_layout).setOnClickListener(this);
        loadingBar = findViewById(R.id.progressBar);
        countryNameView = findViewById(R.id.tv_country_name);
        countryFlagView = findViewById(R.id.iv_country_flag);
        toolBar.setBtnResetListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetRates(RatesActivity.this, null);
            }
        });

        toolBar.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        adapter = new RatesAdapter(this, R.layout.item_rates_layout, rates);
        // With a non-null root, View.inflate attaches the layout to the new FrameLayout and
        // returns that FrameLayout, which becomes the header above the rate rows.
        View header = View.inflate(this, R.layout.item_tips_header_layout, new FrameLayout(this));
        adapter.addHeaderView(header);
        adapter.openLoadAnimation();
        // false makes the load animation play each time an item appears, not only the first time.
        adapter.isFirstOnly(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        ratesList.setLayoutManager(linearLayoutManager);
        ratesList.setItemAnimator(new DefaultItemAnimator());
        ratesList.setAdapter(adapter);
        // Initial load with no country, the same request the reset button makes.
        loadRates(null);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.choose_country_layout) {
            startActivityForResult(new Intent(this, CountryListActivity.class), 2018);
        }
    }
}
