package com.peltatec.vpn.activity;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.peltatec.vpn.R;

public class PrivacyPolicyActivity extends AppCompatActivity {
    Toolbar toolbar;
    WebView policyView;

    @Override // androidx.appcompat.app.AppCompatActivity, androidx.fragment.app.FragmentActivity
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_policy);
        Toolbar policyToolbar = (Toolbar) findViewById(R.id.toolbar);
        this.toolbar = policyToolbar;
        setSupportActionBar(policyToolbar);
        // Safe to dereference: setSupportActionBar has just installed the toolbar as the action
        // bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        WebView webView = (WebView) findViewById(R.id.webpolicy);
        this.policyView = webView;
        // Loads a page bundled in the app's assets, so no network is needed.
        webView.loadUrl("file:///android_asset/privacypolicy.html");
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up behaves like back and finishes this screen; returning true marks the event handled.
        onBackPressed();
        return true;
    }
}
