/*
 * Shows one top-country group: a title with the group's formatted points, and a three-column grid
 * of country names in which a code with no known name is shown as the code itself.
 */
package com.free.base.invite;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.free.base.R;
import com.free.base.bean.TopCountry;
import com.free.base.common.ImageLoader;
import app.util.AppUtils2;

import java.math.BigDecimal;

public class ItemTopCountryView extends FrameLayout {
    /**
     * Kept for the string lookup and the layout manager in setTopCountry.
     */
    public Context context;
    public TextView tvTitle;
    public RecyclerView recyclerView;

    public ItemTopCountryView(Context context) {
        super(context);
        setupViews(context);
    }

    public ItemTopCountryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupViews(context);
    }

    public ItemTopCountryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupViews(context);
    }

    /**
     * Every constructor ends here; inflating with this view as root attaches the layout, so
     * findViewById can find its children.
     */
    private void setupViews(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_item_top_country, this);
        tvTitle = findViewById(R.id.tvTitle);
        recyclerView = findViewById(R.id.recyclerView);
    }

    /**
     * Each call replaces the layout manager and the adapter, so a view can be reused for another
     * group.
     */
    public void setTopCountry(TopCountry topCountry) {
        // The points are wrapped in a BigDecimal and formatted into the title format string, and
        // the result is rendered as HTML.
        final String formatStr = String.format(context.getString(R.string.invite_top_country_title), AppUtils2.formatPoints(new BigDecimal((topCountry.getPoints()))));
        tvTitle.setText(Html.fromHtml(formatStr));
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        BaseQuickAdapter<String, BaseViewHolder> baseQuickAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_top_sub_country_layout, topCountry.getCountryCodeList()) {
            @Override
            public void convert(BaseViewHolder helper, String item) {
                final String countryName = ImageLoader.countryNameMap.get(item);
                // For example, a code missing from countryNameMap, or mapped to an empty name, is
                // shown as the code itself.
                final String showText = TextUtils.isEmpty(countryName) ? item : countryName;
                helper.setText(R.id.tvTitle, showText);
            }
        };
        recyclerView.setAdapter(baseQuickAdapter);
    }
}
