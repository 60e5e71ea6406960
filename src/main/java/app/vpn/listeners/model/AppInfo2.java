package app.vpn.listeners.model;

import android.graphics.drawable.Drawable;

/** An installed app as the apps filter screen lists it. */
public class AppInfo2 extends AppInfo {
    public String packageName;
    public Drawable icon;
}
