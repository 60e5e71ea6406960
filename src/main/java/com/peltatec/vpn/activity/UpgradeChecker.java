/*
 * Shows a reward offer dialog and runs the given action only when its accept button is pressed;
 * cancelling or dismissing does nothing.
 */
package com.peltatec.vpn.activity;

import android.app.Activity;
import android.app.AlertDialog;

import com.peltatec.vpn.R;

import lib.app.core.callback.Action;

/** Offers one more hour of free connection in return for watching an ad. */
public class UpgradeChecker {
    private final Activity activity;

    public UpgradeChecker(Activity activity) {
        this.activity = activity;
    }

    public void show(Action action) {
        // The action runs from the dialog's button callback on the UI thread.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.reward_title)
                .setMessage(R.string.reward_message)
                .setPositiveButton(R.string.reward_accept, (dialog, which) -> action.onAction())
                .setNegativeButton(R.string.cancel, null)
                .show();
    }
}
