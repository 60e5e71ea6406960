/*
 * Shows a privacy notice and, once the user accepts, sends them on a route picked by the intent
 * action the activity was started with. In onResume, when the consent SDK reports an EEA or
 * unknown location, it hides the accept button, shows a progress bar, and builds and loads a
 * consent form. That form offers an ad-free choice only if some activity resolves the app-prefixed
 * IAB action. onAccept does nothing while the button is hidden. Otherwise it closes, opens the
 * main action, shows the loaded form, or goes to the main screen or the guide. startIabAction
 * launches that same IAB action and shows a failure toast if the launch throws.
 */
package com.free.base.gdpr;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import analytics.tracking.AdViewUtils;
import app.BaseActivity;
import app.consent.PrivacyConsentListener;
import app.core.base.intent.ActionUtils;
import app.system.AppUtils;
import app.system.PrefsManager;
import app.system.ToastUtils;

import com.free.base.R;
import com.free.base.guide.GuideActivity;
import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentInformation;

import java.net.MalformedURLException;
import java.net.URL;

public class PrivacyActivity extends BaseActivity implements View.OnClickListener {

    public String action;

    public ProgressBar progressBar;
    public TextView acceptButton;

    public ConsentForm consentForm;
    public boolean formEnabled;
    public boolean formDismissed;

    public PrivacyActivity() {
        super(R.layout.activity_privacy);
    }

    @Override
    public void initViews() {
        // The action is read once here and chooses the branch taken later in onAccept.
        action = getIntent().getAction();

        ((ImageView) findViewById(R.id.ivAppIcon)).setImageDrawable(AppUtils.getAppIcon());
        ((TextView) findViewById(R.id.tvPrivacyContent)).setText(getString(R.string.privacy_content, AppUtils.getAppName()));
        TextView textView = findViewById(R.id.tvPrivacyLink);
        textView.setText(Html.fromHtml(getString(R.string.privacy_detail_link)));
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPrivacyPage();
            }
        });
        acceptButton = findViewById(R.id.btnAccept);
        acceptButton.setOnClickListener(this);
        progressBar = findViewById(R.id.btnProgressBar);
    }

    public void onAccept(View v) {
        // onResume hides the button while a consent form loads, so clicks in that window are
        // ignored.
        if (acceptButton.getVisibility() != View.VISIBLE) {
            return;
        }

        // The VIP flag defaults to false when it was never stored, and a true value skips the
        // consent form.
        boolean vipAccount = PrefsManager.getInstance().preferences.getBoolean("is_vip", false);
        if (TextUtils.equals(action, "show_consent_when_load_from_settings")) {
            // Opened from settings: only close
        } else if (TextUtils.equals(action, "show_consent_when_load")) {
            Intent intent = new Intent();
            intent.setAction(ActionUtils.prefixWithAppKey(".MAIN"));
            startActivity(intent);
        } else {
            // Show ads consent form
            if (consentForm == null || !formEnabled || formDismissed || vipAccount || !isResumed) {
                if (TextUtils.equals(action, "go_main_activity")) {
                    Intent intent = new Intent();
                    intent.setAction(ActionUtils.prefixWithAppKey(".MAIN"));
                    startActivity(intent);
                    GuideActivity.setFirstOpen(false);
                } else {
                    GuideActivity.start(this);
                }
            } else {
                consentForm.show();
                // Returning here keeps the activity open under the form, because finish below is
                // not reached.
                return;
            }
        }
        // Every route that does not show the form ends here.
        finish();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnAccept) {
            // The event is logged before onAccept, so it is recorded even when the hidden-button
            // guard returns early.
            AdViewUtils.trackEvent("Terms_Accept", (Bundle) null);
            onAccept(v);
        }
    }

    public void onExit(View v) {
        AdViewUtils.trackEvent("Terms_Exit", (Bundle) null);
        finishAndClose();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Load consent form
        if (ConsentInformation.getInstance(this).isRequestLocationInEeaOrUnknown()) {
            // The flag is reset on each resume so the new form counts as not dismissed.
            formDismissed = false;
            URL privacyUrl = null;
            try {
                // If URL construction throws, privacyUrl stays null and the builder receives null.
                privacyUrl = new URL("https://vendor.example/policy.html");
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            // Hiding the button turns on the guard in onAccept until the button is shown again.
            acceptButton.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            ConsentForm.Builder formBuilder = new ConsentForm.Builder(this, privacyUrl)
                    .withListener(new PrivacyConsentListener(this))
                    .withPersonalizedAdsOption()
                    .withNonPersonalizedAdsOption();
            boolean hasCompatibleIab = false;
            try {
                Intent intent = new Intent();
                intent.setAction(ActionUtils.prefixWithAppKey(".IabAction"));
                // resolveActivity returns null when nothing handles the action, so the ad-free
                // option is added only when a handler exists.
                hasCompatibleIab = intent.resolveActivity(getPackageManager()) != null;
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (hasCompatibleIab) {
                formBuilder.withAdFreeOption();
            }
            // Each qualifying resume builds and loads a fresh form that replaces the previous
            // reference.
            consentForm = formBuilder.build();
            consentForm.load();
        }
    }

    public static void startIabAction(PrivacyActivity activity) {
        try {
            Intent intent = new Intent();
            intent.setAction(ActionUtils.prefixWithAppKey(".IabAction"));
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            // When the launch throws, for example because no activity handles the action, the user
            // sees a short failure toast.
            ToastUtils.show(R.string.operation_failed, Toast.LENGTH_SHORT);
        }
    }

}
