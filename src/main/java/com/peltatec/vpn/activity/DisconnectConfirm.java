/*
 * Shows a two-button confirmation dialog and runs the given action only when the disconnect button
 * is pressed.
 */
package com.peltatec.vpn.activity;

import android.app.Activity;
import android.app.AlertDialog;

import com.peltatec.vpn.R;

import lib.app.core.callback.Action;

/** Asks before the running connection is stopped. */
public class DisconnectConfirm {
    private final Activity activity;

    public DisconnectConfirm(Activity activity) {
        this.activity = activity;
    }

    public void show(Action action) {
        // Cancel has no listener, so pressing it, or dismissing the dialog, just closes the dialog
        // without calling the action.
        new AlertDialog.Builder(activity)
                .setMessage(R.string.disconnect_confirm)
                .setPositiveButton(R.string.disconnect, (dialog, which) -> action.onAction())
                .setNegativeButton(R.string.cancel, null)
                .show();
    }
}
