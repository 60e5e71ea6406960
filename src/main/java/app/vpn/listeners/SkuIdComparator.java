package app.vpn.listeners;

import com.peltatec.vpn.AppsFilterActivity;

import app.vpn.listeners.model.AppInfo;

import java.util.Comparator;

public class SkuIdComparator implements Comparator {
    public final AppsFilterActivity activity;

    public SkuIdComparator(AppsFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(Object a, Object b) {
        String skuID1 = ((AppInfo) a).name;
        String skuId2 = ((AppInfo) b).name;
        return skuID1.compareTo(skuId2);
    }
}
