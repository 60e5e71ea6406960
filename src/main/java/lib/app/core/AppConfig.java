/*
 * Holds these settings in mutable static fields, so every part of the process reads the last value
 * written; the strings start empty, premiumStatus at 0 and defaultDataLoaded as false.
 */
package lib.app.core;

/**
 * The main screen's run-time settings: the ad unit ids copied from the stored details, the
 * default VPN login, and the premium state (1 for a subscriber, 0 for a free user).
 */
public final class AppConfig {
    public static int premiumStatus;
    public static String bannerAdId = "";
    public static String interstitialAdId = "";
    public static String startPageAdId = "";
    public static String appOpenAdId = "";
    public static String peltaTecAdId = "";
    public static String premiumInterstitialAdId = "";
    public static String appOpenAdId2 = "";
    public static String navAdId = "";
    public static String defaultUsername = "";
    public static String defaultPassword = "";
    public static boolean defaultDataLoaded;

    /**
     * Private so the class is never instantiated.
     */
    private AppConfig() {
    }
}
