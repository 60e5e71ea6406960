/*
 * Holds public static state shared across the app. On start it stores the application context,
 * initialises the utility library, reads a device id and sets the premium status from the stored
 * VIP flag. WorkManager gets a default configuration from here.
 */
package de.blinkt.openvpn.core;

import android.app.Application;
import android.content.Context;

import androidx.work.Configuration;


import app.system.PrefsManager;
import app.util.AppUtils2;

import lib.app.core.AppConfig;

/**
 * The app's Application. It keeps the connection state that the main screen, its timers and the
 * error reports share, and sets up the helpers every screen uses.
 */
public class App extends Application implements Configuration.Provider {
    /** 0 idle, 1 connecting, 2 connected. */
    public static int connection_status = 0;
    /** Seconds left on the connect timer. */
    public static int CountDown;
    public static boolean isStart;
    public static boolean abortConnection;
    public static boolean ShowDailyUsage;
    public static String device_id;

    private static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        // Registers this application with the utility library; ImageLoader relies on Utils.getApp
        // from that library to open assets.
        com.blankj.utilcode.util.Utils.init(this);
        device_id = AppUtils2.getDeviceUuid();
        // Set to 1 when the stored is_vip flag is true and 0 otherwise, which includes the case
        // where the flag was never stored.
        AppConfig.premiumStatus = PrefsManager.getInstance().prefs.getBoolean("is_vip", false) ? 1 : 0;
    }

    public static Context getAppContext() {
        return appContext;
    }

    /** WorkManager starts on first use with this (the library's own start-up is not merged in). */
    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().build();
    }
}
