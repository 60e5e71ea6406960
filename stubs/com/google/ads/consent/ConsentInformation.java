/*
 * Stand-in for the older Google consent SDK (not served here): the user counts as in the EEA,
 * and the consent status is kept in the stand-in's own preferences.
 */
package com.google.ads.consent;

import android.content.Context;
import android.content.SharedPreferences;

public final class ConsentInformation {
    private final SharedPreferences prefs;

    private ConsentInformation(Context context) {
        prefs = context.getSharedPreferences("consent_sdk_stand_in", Context.MODE_PRIVATE);
    }

    public static ConsentInformation getInstance(Context context) {
        return new ConsentInformation(context.getApplicationContext());
    }

    public ConsentStatus getConsentStatus() {
        return ConsentStatus.valueOf(prefs.getString("status", ConsentStatus.UNKNOWN.name()));
    }

    public void setConsentStatus(ConsentStatus status) {
        prefs.edit().putString("status", status.name()).apply();
    }

    /**
     * Fixed true here; the real SDK answers from its last consent info update.
     */
    public boolean isRequestLocationInEeaOrUnknown() {
        return true;
    }
}
