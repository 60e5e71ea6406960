/*
 * Shows the privacy policy from an HTML file bundled in the app's assets inside a WebView, under a
 * toolbar with an up arrow.
 */
package com.peltatec.vpn.activity;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.peltatec.vpn.R;

public class PrivacyPolicyActivity extends AppCompatActivity {
    Toolbar toolbar;
    WebView policyView;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_policy);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Enabling these options shows the up arrow, and tapping it is handled by
        // onSupportNavigateUp.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        policyView = findViewById(R.id.webpolicy);
        // Loads the page from the app's assets folder, so no network access is involved.
        policyView.loadUrl("file:///android_asset/privacypolicy.html");
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation acts like back and returns to the previous screen. Returning true reports
        // that the event was handled.
        onBackPressed();
        return true;
    }
}
