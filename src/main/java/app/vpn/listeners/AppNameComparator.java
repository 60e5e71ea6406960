/*
 * Orders AppInfo entries by name with String.compareTo, which is case-sensitive, so "Zoom" sorts
 * before "apple"; any argument that is not an AppInfo fails the cast.
 */
package app.vpn.listeners;

import com.peltatec.vpn.AppsFilterActivity;

import app.vpn.listeners.model.AppInfo;

import java.util.Comparator;

public class AppNameComparator implements Comparator {
    public final AppsFilterActivity activity;

    public AppNameComparator(AppsFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(Object a, Object b) {
        String nameA = ((AppInfo) a).name;
        String nameB = ((AppInfo) b).name;
        return nameA.compareTo(nameB);
    }
}
