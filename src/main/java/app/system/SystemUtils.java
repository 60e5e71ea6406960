/*
 * Static device and app helpers built on the application context from Utils.getApp(). They cover
 * hardware address lookup, a feedback mail, screen size, storage, locale and wifi toggles, and
 * rate-prompt bookkeeping in the AppPrefs rate preferences. getMacAddress tries wlan0 first, then
 * the interface holding the first IPv4 address, then WifiManager, then a shell read. Throughout
 * that chain, 02:00:00:00:00:00 serves as the "not found" value checked by isValidMacAddress.
 */
package app.system;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.Toast;

import com.blankj.utilcode.util.ShellUtils;
import com.free.base.R;
import com.blankj.utilcode.util.Utils;

import app.data.UserPrefs;
import app.prefs.AppPrefs;
import app.util.AppUtils2;
import common.log.AppLogger;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.Locale;

public final class SystemUtils {

    /**
     * The varargs list is not consulted; every validity check below passes null and so compares
     * only against the placeholder. If no source yields anything but the placeholder, the result
     * is an empty string.
     */
    public static String getMacAddress(String... macList) {
        // Starting from the placeholder makes a failed search recognisable to isValidMacAddress.
        String macAddr = "02:00:00:00:00:00";

        try {
            Enumeration<NetworkInterface> allNetInterfaces = NetworkInterface.getNetworkInterfaces();

            // The nested loops walk every interface, skipping nulls and any name other than wlan0,
            // compared case-insensitively. A wlan0 with no hardware address is passed over and the
            // walk continues; the labelled break ends the search on success or exhaustion.
            wlanSearch:
            while(allNetInterfaces.hasMoreElements()) {
                while(true) {
                    while(true) {
                        NetworkInterface netInterface;
                        do {
                            do {
                                if (!allNetInterfaces.hasMoreElements()) {
                                    break wlanSearch;
                                }

                                netInterface = allNetInterfaces.nextElement();
                            } while(netInterface == null);
                        } while(!netInterface.getName().equalsIgnoreCase("wlan0"));

                        byte[] addr = netInterface.getHardwareAddress();
                        if (addr != null && addr.length > 0) {
                            StringBuilder buf = new StringBuilder();

                            for(byte b : addr) {
                                // Formatting a byte with %02x prints it unsigned as two lowercase
                                // hex digits, so a byte of -1 becomes "ff:".
                                buf.append(String.format("%02x:", b));
                            }

                            // Cutting the last character strips the trailing colon; six bytes give
                            // 17 characters such as aa:bb:cc:dd:ee:ff.
                            macAddr = buf.substring(0, buf.length() - 1);
                            break wlanSearch;
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any failure leaves the placeholder, which sends control to the fallbacks below.
            e.printStackTrace();
        }

        if (isValidMacAddress(macAddr, (String[]) null)) {
            return macAddr;
        } else {
            InetAddress ia = null;

            try {
                try {
                    Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();

                    // first non-loopback IPv4 address of an interface that is up
                    addressSearch:
                    while(true) {
                        // The do/while(false) handles one interface per pass of the outer loop.
                        // Interfaces that are down are skipped, and the first address that is
                        // neither loopback nor contains a colon (so IPv4) wins.
                        do {
                            if (!interfaces.hasMoreElements()) {
                                break addressSearch;
                            }

                            NetworkInterface ni = interfaces.nextElement();
                            if (ni.isUp()) {
                                Enumeration<InetAddress> addrs = ni.getInetAddresses();

                                while(addrs.hasMoreElements()) {
                                    InetAddress inetAddress = addrs.nextElement();
                                    if (!inetAddress.isLoopbackAddress() && inetAddress.getHostAddress().indexOf(':') < 0) {
                                        ia = inetAddress;
                                        break addressSearch;
                                    }
                                }
                            }
                        } while(false);
                    }
                } catch (SocketException e) {
                    e.printStackTrace();
                }

                if (ia != null) {
                    // The hardware address of the interface owning that IPv4 address replaces the
                    // placeholder only when it is non-empty.
                    NetworkInterface network = NetworkInterface.getByInetAddress(ia);
                    if (network != null) {
                        byte[] addr = network.getHardwareAddress();
                        if (addr != null && addr.length > 0) {
                            StringBuilder builder = new StringBuilder();

                            for(byte b : addr) {
                                builder.append(String.format("%02x:", b));
                            }

                            macAddr = builder.substring(0, builder.length() - 1);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // If the IPv4-interface result is valid it is kept. Otherwise WifiManager is tried,
            // then the shell read, and an empty string is returned if all three fail.
            return isValidMacAddress(macAddr, (String[]) null) ? macAddr : (isValidMacAddress(macAddr = getWifiMac(), (String[]) null) ? macAddr : (isValidMacAddress(macAddr = getWifiMacByShell(), (String[]) null) ? macAddr : "" ));
        }

    }

    /**
     * With a non-empty list, an address is valid unless it equals a listed entry, and the
     * placeholder is not checked. With a null or empty list, anything but the placeholder is
     * valid.
     */
    public static boolean isValidMacAddress(String macAddr, String... macList) {
        if (macList != null && macList.length != 0) {
            for(String mac : macList) {
                if (macAddr.equals(mac)) {
                    return false;
                }
            }

            return true;
        } else {
            return !"02:00:00:00:00:00".equals(macAddr);
        }
    }

    private static String getWifiMac() {
        String macAddr = "02:00:00:00:00:00";

        // Any exception while reaching the wifi service leaves the placeholder as the result.
        try {
            Context context = Utils.getApp().getApplicationContext();
            WifiManager wifiManager = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
            if (wifiManager != null) {
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                if (wifiInfo != null) {
                    macAddr = wifiInfo.getMacAddress();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return macAddr;
    }

    // reads the address of the wifi interface through shell commands
    private static String getWifiMacByShell() {
        String macAddr = "02:00:00:00:00:00";
        // The first command names the wifi interface, and its address file under /sys/class/net is
        // then read. A non-zero exit or empty output at either step leaves the placeholder.
        ShellUtils.CommandResult ret = ShellUtils.execCmd("getprop wifi.interface", false);
        if (ret.result == 0) {
            String wifiInterface = ret.successMsg;
            if (wifiInterface != null) {
                ShellUtils.CommandResult res = ShellUtils.execCmd("cat /sys/class/net/" + wifiInterface + "/address", false);
                if (res.result == 0 && res.successMsg != null && res.successMsg.length() > 0) {
                    macAddr = res.successMsg;
                }
            }
        }

        return macAddr;
    }


    /**
     * Builds a body of app and device details separated by br tags and encodes it into a mailto
     * URI. It then opens a chooser for it, or shows a toast if no app can handle the intent.
     */
    public static void sendFeedbackEmail(Context context) {
        String body = "<br/>" + context.getString(R.string.rate_feedback_edit_hint);
        AppUtils.AppInfo appInfo = null;
        String packName = Utils.getApp().getPackageName();

        try {
            PackageManager pm = Utils.getApp().getPackageManager();
            if (pm != null) {
                PackageInfo pi = pm.getPackageInfo(packName, 0);
                if (pi != null) {
                    ApplicationInfo ai = pi.applicationInfo;
                    // The FLAG_SYSTEM bit of the application flags fills the system-app field.
                    appInfo = new AppUtils.AppInfo(pi.packageName, ai.loadLabel(pm).toString(), ai.loadIcon(pm), ai.sourceDir, pi.versionName, pi.versionCode, (ai.flags & ApplicationInfo.FLAG_SYSTEM) != 0);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        body += "<br/><br/>Pkg : " + appInfo.packageName;
        body += "<br/>uuid : " + AppUtils2.getDeviceUuid();
        body += "<br/>sip : " + UserPrefs.getSipNumber();
        body += "<br/>VersionCode : " + appInfo.versionCode;
        body += "<br/>VersionName : " + appInfo.versionName;
        body += "<br/>Device Manufacturer: " + Build.MANUFACTURER;
        // Every whitespace run is removed from the model, so "Pixel 7 Pro" becomes "Pixel7Pro".
        body += "<br/>Device Brand/Model: " + (Build.MODEL != null ? Build.MODEL.trim().replaceAll("\\s*", "") : "");
        body += "<br/>System Version: " + Build.VERSION.RELEASE;
        String subject = context.getString(R.string.feedback) + ": " + context.getString(R.string.feedback_appname);
        // Uri.encode percent-encodes the subject and body, so spaces, ampersands and the br tags
        // survive inside the query string.
        String mailto = "mailto:feedback@mail.example?cc=support@team.example&subject=" + Uri.encode(subject) + "&body=" + Uri.encode(body);
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(mailto));
        AppLogger.debug("str = " + body);
        // Checking for a handler first keeps startActivity from throwing ActivityNotFoundException
        // when no mail app is installed.
        if (intent.resolveActivity(Utils.getApp().getPackageManager()) == null) {
            Toast.makeText(context, "Operation failed.", Toast.LENGTH_SHORT).show();
        } else {
            Intent chooser = Intent.createChooser(intent, context.getString(R.string.feedback));
            // NEW_TASK is needed when the given context is not an activity.
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(chooser);
        }
    }

    /**
     * Same rounding as DensityUtils.dpToPx; for example, 1 dp at density 1.5 gives 2.
     */
    public static int dpToPx(float dp) {
        float density = Utils.getApp().getResources().getDisplayMetrics().density;
        return (int)(dp * density + 0.5F);
    }

    /**
     * The same reference, including both null, counts as equal, while exactly one null does not.
     * Lengths are compared first. Two Strings use equals; other CharSequence types are compared
     * char by char, so a String and a StringBuilder holding the same chars are equal.
     */
    public static boolean isEqualSequence(CharSequence sa, CharSequence sb) {
        if (sa == sb) {
            return true;
        } else if (sa != null && sb != null) {
            int length = sa.length();
            if (length != sb.length()) {
                return false;
            } else if (sa instanceof String && sb instanceof String) {
                return sa.equals(sb);
            } else {
                for(int i = 0; i < length; ++i) {
                    if (sa.charAt(i) != sb.charAt(i)) {
                        return false;
                    }
                }

                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Returns the lexicographically smaller non-empty string, treating null or empty as absent.
     * For example, ("b","a") gives "a", (null,"x") gives "x", two empties give "", and a tie
     * returns a.
     */
    public static String minString(String a, String b) {
        boolean ae = TextUtils.isEmpty(a);
        boolean be = TextUtils.isEmpty(b);
        if (ae && be) {
            return "";
        } else if (!ae && !be) {
            return a.compareTo(b) <= 0 ? a : b;
        } else {
            return !ae ? a : b;
        }
    }

    /**
     * Returns an empty string when external storage is not mounted.
     */
    public static String getExternalStoragePath() {
        String res = "";
        if (isExternalStorageMounted()) {
            res = Environment.getExternalStorageDirectory().getAbsolutePath();
        }

        return res;
    }

    /**
     * getRealSize reports the full display, including system decoration areas. The result is -1
     * when no window manager is available.
     */
    public static int getScreenHeight() {
        WindowManager manager = (WindowManager)Utils.getApp().getSystemService(Context.WINDOW_SERVICE);
        if (manager == null) {
            return -1;
        } else {
            Point point = new Point();
            manager.getDefaultDisplay().getRealSize(point);
            return point.y;
        }
    }

    public static boolean isExternalStorageMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * Same as getScreenHeight but returns the full display width.
     */
    public static int getScreenWidth() {
        WindowManager manager = (WindowManager)Utils.getApp().getSystemService(Context.WINDOW_SERVICE);
        if (manager == null) {
            return -1;
        } else {
            Point point = new Point();
            manager.getDefaultDisplay().getRealSize(point);
            return point.x;
        }
    }

    /**
     * The web URL lets either the store app or a browser handle the intent; if neither exists, the
     * error is only logged.
     */
    public static void openInPlayStore(Context context, String appPackageName) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            AppLogger.error(e.getMessage());
        }

    }

    public static void setWifiEnabled(boolean enabled) {
        WifiManager manager = (WifiManager)Utils.getApp().getSystemService(Context.WIFI_SERVICE);
        if (manager != null) {
            // setWifiEnabled is called only when the requested state differs from the current one.
            if (enabled != manager.isWifiEnabled()) {
                manager.setWifiEnabled(enabled);
            }
        }
    }

    public static void setAppLocale(Context context, Locale locale) {
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        Locale current = configuration.locale;
        // Resources are updated only when the language or country actually differs, each compared
        // through isEqualSequence.
        if (!isEqualSequence(current.getLanguage(), locale.getLanguage()) || !isEqualSequence(current.getCountry(), locale.getCountry())) {
            DisplayMetrics dm = resources.getDisplayMetrics();
            configuration.setLocale(locale);
            context.createConfigurationContext(configuration);
            // updateConfiguration applies the new locale to this Resources object, so later string
            // lookups through it use that locale.
            resources.updateConfiguration(configuration, dm);
        }
    }


    /**
     * Sets the mask flag, then copies the current show count from getRateShowTimes into
     * mask_start_times_key as a long, using two separate edits.
     */
    public static void markMaskStart() {
        SharedPreferences.Editor editor = AppPrefs.getRatePrefs().edit();
        editor.putBoolean("is_mask_key", true);
        editor.apply();
        int maskStartTimes = AppPrefs.getRateShowTimes();
        editor = AppPrefs.getRatePrefs().edit();
        editor.putLong("mask_start_times_key", maskStartTimes);
        editor.apply();
    }

    /**
     * Raises the try count, stamps now as the last show time, and then either resets or increments
     * today's count based on the gap since the previous show.
     */
    public static void recordRateShow() {
        int tryShowTimes = AppPrefs.getRateShowTimes();
        ++tryShowTimes;

        SharedPreferences.Editor editor = AppPrefs.getRatePrefs().edit();
        editor.putInt("rate_try_show_times_key", tryShowTimes);
        editor.apply();
        long now = System.currentTimeMillis();
        // This read comes before the write below, so the span measures time since the previous
        // show; 0 means no show was ever recorded.
        long lastShowTime = AppPrefs.getRatePrefs().getLong("last_show_time_key", 0L);

        editor = AppPrefs.getRatePrefs().edit();
        editor.putLong("last_show_time_key", now);
        editor.apply();
        // A unit of 3600000 ms makes the span a whole number of hours.
        long deltaHours = TimeUtils.getTimeSpanByNow(lastShowTime, 3600000);
        int todayRateShowTimes;
        // After a recorded show 24 or more hours ago, today's count is set to 0. Otherwise it
        // increments: a show 2 hours after the last one with a count of 3 stores 4, and the first
        // show ever stores 1.
        if (lastShowTime != 0L && deltaHours >= 24L) {
            editor = AppPrefs.getRatePrefs().edit();
            editor.putInt("today_rate_show_times_key", 0);
            editor.apply();
        } else {
            todayRateShowTimes = AppPrefs.getRatePrefs().getInt("today_rate_show_times_key", 0);
            ++todayRateShowTimes;

            editor = AppPrefs.getRatePrefs().edit();
            editor.putInt("today_rate_show_times_key", todayRateShowTimes);
            editor.apply();
        }

    }
}
