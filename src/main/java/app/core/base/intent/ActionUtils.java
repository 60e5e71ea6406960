/*
 * Builds action strings from the running app's package name, which Utils.getApp() supplies at call
 * time.
 */
package app.core.base.intent;

import com.blankj.utilcode.util.Utils;

/** The app's own intent actions, named under its package. */
public final class ActionUtils {
    private ActionUtils() {
    }

    /** For example ".MAIN" gives "com.peltatec.vpn.MAIN". */
    public static String prefixWithAppKey(String suffix) {
        return Utils.getApp().getPackageName() + suffix;
    }
}
