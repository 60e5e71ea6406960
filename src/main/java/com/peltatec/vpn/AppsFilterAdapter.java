package com.peltatec.vpn;

import android.widget.Switch;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.vpn.listeners.AppCheckedChangeListener;
import app.vpn.listeners.model.AppInfo;

import java.util.List;

/**
 * Shows one row per AppInfo, with a switch bound to its checked flag.
 */
public class AppsFilterAdapter extends BaseQuickAdapter
{
    public AppsFilterActivity activity;

    public AppsFilterAdapter(List<AppInfo> items, AppsFilterActivity activity)
    {
        super(R.layout.row_global_filter, items);

        this.activity = activity;
    }

    @Override
    public void convert(BaseViewHolder holder, Object item)
    {
        // Every item must be an AppInfo, or this cast throws.
        AppInfo ai = (AppInfo) item;

        holder.setImageDrawable(R.id.imgApp, ai.icon);
        holder.setText(R.id.txtAppName, ai.name);
        holder.setChecked(R.id.switchFilterApp, ai.checked);
        holder.itemView.setBackgroundColor(mContext.getResources().getColor(R.color.app_black_2));

        Switch view = holder.getView(R.id.switchFilterApp);

        // A new listener is set on every bind, because recycled rows would otherwise keep one tied
        // to an earlier holder.
        view.setOnCheckedChangeListener(new AppCheckedChangeListener(this, holder));
    }
}
