/*
 * Answers questions about this app's own package through PackageManager, using the application
 * from Utils.getApp(), and can launch another package's launcher activity. The lookups share one
 * pattern: a blank package name or a NameNotFoundException gives a fallback value instead of
 * throwing. The fallback is an empty string, null, -1 or false, and the exception's stack trace is
 * printed. startLauncherActivity resolves a package's launcher activities and picks one before
 * starting it. isBlank is the guard all of these share for package names, and AppInfo is a plain
 * value holder that does no lookup of its own.
 */
package app.system;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.blankj.utilcode.util.Utils;

import java.util.List;

public final class AppUtils {


    /**
     * Snapshot of one package's manifest data; toString gives a multi-line dump of every field.
     */
    public static class AppInfo {
        public String packageName;
        public String appName;
        public String path;
        public String versionName;
        public int versionCode;
        public Drawable appIcon;
        public boolean isSystem;

        /**
         * The parameter order differs from the field order: the icon comes before the path here.
         */
        public AppInfo (final String packageName, final String appName,
                           final Drawable appIcon, final String appPath,
                           final String versionName, final int versionCode,
                           final boolean isSystem) {
            this.appName = appName;
            this.appIcon = appIcon;
            this.packageName = packageName;
            this.path = appPath;
            this.versionName = versionName;
            this.versionCode = versionCode;
            this.isSystem = isSystem;
        }

        @Override
        public String toString() {
            // The closing brace follows the last value with no newline, for example "...\n  is
            // system: false}".
            return new StringBuilder("{\n  pkg name: ").append(this.packageName)
                    .append("\n  app icon: ").append(this.appIcon)
                    .append("\n  app name: ").append(this.appName)
                    .append("\n  app path: ").append(this.path)
                    .append("\n  app v name: ").append(this.versionName)
                    .append("\n  app v code: ").append(this.versionCode)
                    .append("\n  is system: ").append(this.isSystem)
                    .append("}").toString();
        }
    }


    /**
     * The running application's package name, which every lookup below uses as its argument.
     */
    public static String getAppPackageName() {
        return Utils.getApp().getPackageName();
    }

    /**
     * Returns false for a package that is not installed; the lookup exception is logged, not
     * thrown.
     */
    public static boolean isAppInstalled(final String packageName) {
        PackageManager pm = Utils.getApp().getPackageManager();
        try {
            // A missing package throws rather than returning null, so the catch is the usual
            // not-installed path.
            ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
            return info != null;
        } catch (final PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static String getAppName() {
        String packageName = getAppPackageName();
        // Gives an empty string when the package name is blank or the lookup fails, but null when
        // the package info itself is null.
        if (AppUtils.isBlank(packageName)) {
            return "";
        }
        try {
            PackageManager pm = Utils.getApp().getPackageManager();
            PackageInfo pi = pm.getPackageInfo(packageName, 0);
            // loadLabel gives the label resolved from resources, or the package name when the app
            // has no label.
            return pi == null ? null : pi.applicationInfo.loadLabel(pm).toString();
        } catch (final PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Returns null for a blank package name, a failed lookup or missing package info.
     */
    public static Drawable getAppIcon() {
        String packageName = getAppPackageName();
        if (AppUtils.isBlank(packageName)) {
            return null;
        }
        try {
            PackageManager pm = Utils.getApp().getPackageManager();
            PackageInfo pi = pm.getPackageInfo(packageName, 0);
            // loadIcon falls back to the system default icon when the app has none.
            return pi == null ? null : pi.applicationInfo.loadIcon(pm);
        } catch (final PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * -1 means a blank package name, a failed lookup or missing package info.
     */
    public static int getAppVersionCode() {
        String packageName = getAppPackageName();
        if (AppUtils.isBlank(packageName)) {
            return -1;
        }
        try {
            PackageManager pm = Utils.getApp().getPackageManager();
            PackageInfo pi = pm.getPackageInfo(packageName, 0);
            return pi == null ? -1 : pi.versionCode;
        } catch (final PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /** Whether this app is installed as part of the system image. */
    public static boolean isSystemApp() {
        ApplicationInfo ai = Utils.getApp().getApplicationInfo();
        // FLAG_SYSTEM is one bit of flags; masking with it ignores every other flag.
        return (ai.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
    }

    /**
     * Returns true only when the debuggable flag is set in the application's flags.
     */
    public static boolean isAppDebug() {
        String packageName = getAppPackageName();
        if (AppUtils.isBlank(packageName)) {
            return false;
        }
        try {
            PackageManager pm = Utils.getApp().getPackageManager();
            ApplicationInfo ai = pm.getApplicationInfo(packageName, 0);
            // Read from the installed ApplicationInfo, so it reflects the debuggable attribute
            // built into the package.
            return ai != null && (ai.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (final PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Launches the launcher activity of packId. A blank id does nothing, and a package without a
     * launcher activity only logs an error.
     */
    public static void startLauncherActivity(String packId) {
        if (AppUtils.isBlank(packId)) {
            return;
        }
        Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
        resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        resolveIntent.setPackage(packId);
        PackageManager pm = Utils.getApp().getPackageManager();
        // Returns only activities in packId that handle MAIN with the LAUNCHER category; an app
        // can have more than one.
        List<ResolveInfo> resolveInfos = pm.queryIntentActivities(resolveIntent, 0);
        String className;
        if (resolveInfos.size() != 0) {
            int iSize = resolveInfos.size();
            int i = 0;
            // Prefers the launcher activity whose process name equals the package name. For
            // example, with two entries where only the second runs in packId's process, the second
            // wins; if none match, the first entry is used.
            while (true) {
                if (i >= iSize) {
                    // no activity runs in the package's own process, fall back to the first one
                    ActivityInfo activityInfo = resolveInfos.get(0).activityInfo;
                    className = activityInfo.name;
                    break;
                }

                ResolveInfo resolveInfo = resolveInfos.get(i);
                // processName is the activity's process, which equals the package name unless the
                // manifest puts the activity in another process.
                if (resolveInfo.activityInfo.processName.equals(packId)) {
                    className = resolveInfo.activityInfo.name;
                    break;
                }

                ++i;
            }
        } else {
            // An empty class name marks that no launcher activity was found, which later skips
            // building the intent.
            className = "";
        }

        Intent target = null;
        if (!className.isEmpty()) {
            Intent mainIntent = new Intent(Intent.ACTION_MAIN);
            mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            mainIntent.setComponent(new ComponentName(packId, className));
            // NEW_TASK is needed because the start comes from the application context rather than
            // from an Activity.
            target = mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        if (target == null) {
            Log.e("AppUtils", "Didn't exist launcher activity.");
        } else {
            Utils.getApp().startActivity(target);
        }
    }

    /**
     * Null, empty and whitespace-only strings all count as blank.
     */
    public static boolean isBlank(String string) {
        if (string == null) {
            return true;
        } else {
            for (int i = 0; i < string.length(); ++i) {
                // The first non-whitespace character ends the scan; for example "  \t" is blank
                // and " a " is not.
                if (!Character.isWhitespace(string.charAt(i))) {
                    return false;
                }
            }

            return true;
        }
    }

}
