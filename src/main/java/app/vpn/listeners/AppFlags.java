/*
 * Process-wide static flags and values shared by the splash, config and purchase listeners.
 */
package app.vpn.listeners;

public class AppFlags {
    public static boolean serverLoaded;
    public static boolean audienceLoaded;
    public static boolean purchaseRefilled;
    public static String adsConfig;
    public static int retryCount;
}
