/*
 * Drives the privacy screen from the consent form's lifecycle callbacks. Once the form loads or
 * fails, it reveals the accept button and hides the progress bar. After a load it shows the form
 * right away only for certain screen actions. When the form closes, it either starts the ad-free
 * flow or accepts. All the state it reads and writes lives on the shared PrivacyActivity; the
 * listener itself holds only that reference.
 */
package app.consent;

import android.text.TextUtils;
import android.view.View;

import com.free.base.gdpr.PrivacyActivity;
import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentStatus;

import common.log.AppLogger;

public class PrivacyConsentListener extends ConsentFormListener {
    public final PrivacyActivity privacyActivity;

    @Override
    public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
        AppLogger.info("onConsentFormClosed userPrefersAdFree = " + userPrefersAdFree);
        // A close with the ad-free choice hands off to startIabAction. Any other close counts as
        // acceptance, passing the accept button as though it had been tapped.
        if (userPrefersAdFree) {
            PrivacyActivity.startIabAction(privacyActivity);
        } else {
            privacyActivity.onAccept(privacyActivity.acceptButton);
        }

    }

    @Override
    public void onConsentFormError(String errorDescription) {
        AppLogger.info("onConsentFormError errorDescription = " + errorDescription);
        // On error the accept button still appears, so the screen can be accepted without the
        // form.
        privacyActivity.acceptButton.setVisibility(View.VISIBLE);
        privacyActivity.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onConsentFormLoaded() {
        AppLogger.info("onConsentFormLoaded");
        privacyActivity.formEnabled = true;
        privacyActivity.acceptButton.setVisibility(View.VISIBLE);
        privacyActivity.progressBar.setVisibility(View.GONE);
        // The form is shown here only for the two load-time actions, and only while the screen is
        // resumed and holds a form; otherwise it just stays loaded with formEnabled set.
        if (TextUtils.equals(privacyActivity.action, "show_consent_when_load") || TextUtils.equals(privacyActivity.action, "show_consent_when_load_from_settings")) {
            ConsentForm consentForm = privacyActivity.consentForm;
            if (consentForm != null && privacyActivity.isResumed) {
                consentForm.show();
            }
        }

    }

    @Override
    public void onConsentFormOpened() {
        AppLogger.info("onConsentFormOpened");
        // This flag is set as the form opens, not when it closes.
        privacyActivity.formDismissed = true;
    }

    public PrivacyConsentListener(PrivacyActivity privacyActivity) {
        this.privacyActivity = privacyActivity;
    }
}
