/*
 * Reads the offered and installed versions from stored preferences and compares them numerically
 * with isNewer. It then builds either an update dialog, whose button runs the action, or a plain
 * up-to-date notice.
 */
package com.peltatec.vpn.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;

import com.peltatec.vpn.R;

import lib.app.core.callback.Action;

/**
 * Tells of the update named in the stored details ("app_details": up_version against the
 * installed cu_version) and runs the action when the user wants it; with none newer it says the
 * app is up to date.
 */
public class UpdateChecker {
    private final Activity activity;

    public UpdateChecker(Activity activity) {
        this.activity = activity;
    }

    public void show(Action action) {
        SharedPreferences details = activity.getSharedPreferences("app_details", Activity.MODE_PRIVATE);
        // Missing values default to empty text, which isNewer reads as version 0, so with nothing
        // stored the dialog says the app is up to date.
        String version = details.getString("up_version", "");
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
        if (isNewer(version, details.getString("cu_version", ""))) {
            // The message format receives the version, the size and the description, in that
            // order.
            dialog.setTitle(details.getString("up_title", ""))
                    .setMessage(activity.getString(R.string.update_message, version,
                            details.getString("up_size", ""), details.getString("up_description", "")))
                    .setPositiveButton(R.string.update, (d, which) -> action.onAction())
                    .setNegativeButton(R.string.cancel, null);
        } else {
            dialog.setMessage(R.string.up_to_date).setPositiveButton(android.R.string.ok, null);
        }
        dialog.show();
    }

    /** Compares dotted versions part by part, for example 1.10 is newer than 1.9. */
    static boolean isNewer(String offered, String installed) {
        String[] offeredParts = offered.split("\\.");
        String[] installedParts = installed.split("\\.");
        // The shorter version is padded with zeros, so 2.0 and 2 count as equal and the method
        // returns false.
        for (int i = 0; i < Math.max(offeredParts.length, installedParts.length); i++) {
            int offeredNumber = i < offeredParts.length ? number(offeredParts[i]) : 0;
            int installedNumber = i < installedParts.length ? number(installedParts[i]) : 0;
            // The first part that differs decides the result: 1.10 against 1.9 stops at 10 versus
            // 9.
            if (offeredNumber != installedNumber) return offeredNumber > installedNumber;
        }
        return false;
    }

    private static int number(String part) {
        try {
            return Integer.parseInt(part.trim());
        } catch (NumberFormatException e) {
            // Parts that are not plain numbers, such as an empty string or 2b, count as 0.
            return 0;
        }
    }
}
