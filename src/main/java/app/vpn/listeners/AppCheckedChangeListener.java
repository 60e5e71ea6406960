/*
 * Copies a checkbox's new state in the app filter list onto two AppInfo entries: the adapter's
 * data item and the activity's full app list, both looked up by the holder's current layout
 * position.
 */
package app.vpn.listeners;

import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseViewHolder;
import com.peltatec.vpn.AppsFilterAdapter;

import app.vpn.listeners.model.AppInfo;

public class AppCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final AppsFilterAdapter adapter;
    public final BaseViewHolder holder;

    public AppCheckedChangeListener(AppsFilterAdapter adapter, BaseViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The position is read when the event fires, not when the row was bound, so it follows the
        // row after items move.
        int position = holder.getLayoutPosition();
        AppInfo  mi      = (AppInfo) adapter.mData.get(position);
        AppInfo allapp = adapter.activity.appList.get(position);
        mi.checked = isChecked;
        allapp.checked = isChecked;
    }
}
