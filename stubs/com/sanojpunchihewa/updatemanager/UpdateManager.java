/*
 * Stand-in for the Play in-app update helper (not served here): no update is ever offered, so
 * start() does nothing.
 */
package com.sanojpunchihewa.updatemanager;

import android.app.Activity;

public class UpdateManager {
    private UpdateManager() {
    }

    public static UpdateManager Builder(Activity activity) {
        return new UpdateManager();
    }

    /**
     * The mode is ignored here.
     */
    public UpdateManager mode(int mode) {
        return this;
    }

    public void start() {
    }
}
