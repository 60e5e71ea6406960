/*
 * Shows a dialog that lists countries grouped by points, read from a JSON string in preferences,
 * with close and invite buttons. The constructor wires the click targets and then fills the list.
 * onClick dismisses the dialog and reports the choice to the listener held by the base dialog.
 * showDialog builds and shows it in one call.
 */
package com.free.base.invite;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.free.base.R;
import com.free.base.bean.TopCountry;

import app.ui.dialog.BaseDialog;
import app.system.PrefsManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TopCountryDialog extends BaseDialog implements View.OnClickListener {

    public final RecyclerView recyclerView;

    public TopCountryDialog(Activity activity) {
        super(activity, R.style.dialog_untran);
        setCancelable(true);
        setContentView(R.layout.dialog_invite_top_country);
        // If any of the three views is missing, the dialog is dismissed, but the list below is
        // still set up.
        try {
            findViewById(R.id.ivClose).setOnClickListener(this);
            findViewById(R.id.dialog_root_view).setOnClickListener(this);
            findViewById(R.id.ivInviteFriends).setOnClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
            dismiss();
        }
        recyclerView = findViewById(R.id.recyclerView);
        setupAdapter();
    }

    private void setupAdapter() {
        final List<TopCountry> topCountryList = new ArrayList<>();
        // Stored JSON maps a points value to its list of country codes
        Map<String, List> topCountryListMap = null;

        try {
            // A missing or empty preference, or JSON that fails to parse, leaves the map null and
            // the list empty.
            final String topCountryPoints = PrefsManager.getInstance().prefs.getString("key_invite_country_points", "");
            if (!TextUtils.isEmpty(topCountryPoints)) {
                // Parsing into a LinkedHashMap, not a plain map, is what keeps the key order used
                // for the rows.
                topCountryListMap = JSON.parseObject(topCountryPoints, LinkedHashMap.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (topCountryListMap != null) {
            // One row per points key, in the order of the stored JSON. Each value is passed on
            // as a raw List, without checks.
            for (String key : topCountryListMap.keySet()) {
                final TopCountry topCountry = new TopCountry();
                topCountry.setPoints(key);
                topCountry.setCountryCodeList(topCountryListMap.get(key));
                topCountryList.add(topCountry);
            }
        }

        // Each row's ItemTopCountryView draws one TopCountry, and the list is built once here and
        // not refreshed afterwards.
        final BaseQuickAdapter baseQuickAdapter = new BaseQuickAdapter<TopCountry, BaseViewHolder>(R.layout.item_top_country_layout, topCountryList) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, TopCountry item) {
                final ItemTopCountryView itemTopCountryView = helper.getView(R.id.itemTopCountryView);
                itemTopCountryView.setTopCountry(item);
            }
        };

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(baseQuickAdapter);
    }

    /**
     * Returns the dialog after showing it, so the caller can keep a reference to it.
     */
    public static TopCountryDialog showDialog(Activity activity) {
        final TopCountryDialog mDialog = new TopCountryDialog(activity);
        mDialog.show();
        return mDialog;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The close button and a tap on the root view both count as cancel, and the invite button
        // counts as OK. The dialog is dismissed before the listener, if one is set, is told.
        if (id == R.id.ivClose) {
            dismiss();
            if (null != mListener)
                mListener.onCancelClicked();
        } else if (id == R.id.dialog_root_view) {
            dismiss();
            if (null != mListener)
                mListener.onCancelClicked();
        } else if (id == R.id.ivInviteFriends) {
            dismiss();
            if (null != mListener)
                mListener.onOkClicked();
        }
    }
}
