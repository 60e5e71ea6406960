/*
 * Shows a WebView at a start page taken from resources, under a toolbar whose up arrow acts like
 * the back button.
 */
package com.peltatec.vpn.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.peltatec.vpn.R;

/** The drawer's browser: a web page that opens at the start page and follows links inside. */
public class Browser_splash extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_browser);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        WebView webView = findViewById(R.id.browser_web);
        // A plain WebViewClient keeps link taps inside this WebView instead of handing them to
        // another browser app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getString(R.string.browser_start_page));
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Returning true tells the support library that the up press was handled.
        onBackPressed();
        return true;
    }
}
