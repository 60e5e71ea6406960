package com.free.base.helper.util;

import android.app.Application;

/**
 * Holds the Application for helpers that have no Context of their own. The app's Application
 * sets it when it starts.
 */
public final class Utils {
    private static Application app;

    private Utils() {
    }

    public static void init(Application application) {
        app = application;
    }

    public static Application getApp() {
        return app;
    }
}
