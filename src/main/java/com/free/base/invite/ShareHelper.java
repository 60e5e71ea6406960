/*
 * Asks the package manager which activities can handle an intent, then starts a chosen one
 * directly rather than through a chooser.
 */
package com.free.base.invite;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.List;

/**
 * Finds the activities that can handle a share intent, and launches one of them.
 */
public class ShareHelper {

    public static List<ResolveInfo> getIntentActivities(Context context, Intent intent, int flags) {
        return context.getPackageManager().queryIntentActivities(intent, flags);
    }

    /**
     * Sends the intent to that activity alone; nothing when there is none.
     */
    public static void launchResolvedActivity(Context context, Intent intent, ResolveInfo resolveInfo) {
        if (resolveInfo == null) {
            return;
        }
        // Working on a copy leaves the caller's intent unchanged. Setting the class name makes the
        // copy explicit, so only that activity receives it.
        Intent launch = new Intent(intent);
        launch.setClassName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name);
        context.startActivity(launch);
    }
}
