/*
 * Stand-in for Google's User Messaging Platform (not served here): showing the form records the
 * user's consent as OBTAINED and dismisses it at once.
 */
package com.google.android.ump;

import android.app.Activity;

public final class ConsentForm {
    private final ConsentInformation information;

    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }

    ConsentForm(ConsentInformation information) {
        this.information = information;
    }

    public void show(Activity activity, OnConsentFormDismissedListener listener) {
        information.setConsentStatus(ConsentInformation.ConsentStatus.OBTAINED);
        listener.onConsentFormDismissed(null);
    }
}
