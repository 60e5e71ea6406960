/*
 * A plain mutable holder: the strings and icon are null and checked is false until whoever builds
 * the list sets them.
 */
package app.vpn.listeners.model;

import android.graphics.drawable.Drawable;

/** An installed app in the apps filter list: its label and whether it goes through the VPN. */
public class AppInfo {
    public String name;
    public boolean checked;
    public String packageName;
    public Drawable icon;
}
