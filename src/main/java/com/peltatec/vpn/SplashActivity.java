/*
 * Runs the app's launch screen. On first launch it shows privacy text with agree and exit buttons;
 * on later launches, or after agreeing, it goes straight to initEssential behind a progress
 * indicator. initEssential stores startup flags, opens a Play Billing connection whose setup
 * callback marks the user VIP when a matching subscription exists, seeds and then refreshes the
 * ads configuration through Volley, and starts a SplashCountDownTimer. The navigationStarted field
 * links initEssential with onResume, which posts a SplashNavigateRunnable only if initEssential
 * has not run by the time its delay expires.
 */
package com.peltatec.vpn;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ResourceUtils;

import app.ads.AdManager;
import app.BaseActivity;
import app.data.UserPrefs;
import app.system.PrefsManager;
import common.log.AppLogger;
import app.vpn.listeners.AdsConfigListener;
import app.vpn.listeners.AppFlags;
import app.vpn.listeners.PermissionSettingsClickListener;
import app.vpn.listeners.SplashCountDownTimer;
import app.vpn.listeners.SplashErrorListener;
import app.vpn.listeners.SplashFinishClickListener;
import app.vpn.listeners.SplashNavigateRunnable;
import app.vpn.listeners.SplashUpdateListener;
import app.vpn.listeners.StoragePermissions;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import permissions.dispatcher.PermissionUtils;

import java.util.HashSet;
import java.util.List;

public class SplashActivity extends BaseActivity implements BillingClientStateListener, PurchasesUpdatedListener {

    public Handler handler = new Handler();
    /**
     * Set true by initEssential and read by the delayed check in onResume, so that check posts the
     * navigate runnable only when initEssential has not run in this instance.
     */
    public boolean navigationStarted = false;
    public BillingClient billingClient;
    /**
     * Rebuilt on each successful billing setup from the subscription query; being a set, it holds
     * each purchase once.
     */
    public HashSet<Purchase> purchases;
    public SharedPreferences prefs;
    public String fileDetailsUrl;
    public String appDetailsUrl;
    public CircularProgressBar progressBar;
    public View contentView;
    public View exitButton;
    public TextView privacyText;
    public View loadingView;
    public String privacyUrl;
    public String extraText;


    /**
     * Hands the splash layout resource to BaseActivity.
     */
    public SplashActivity() {
        super(R.layout.activity_splash);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.debug = false;

    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        // These are BillingClient response codes: 0 is OK, 3 is BILLING_UNAVAILABLE and is passed
        // over silently, and any other code is logged with its debug message.
        switch (billingResult.getResponseCode()) {
            case 0:
                purchases = new HashSet<>();
                // The query runs synchronously here. A null list leaves purchases empty and the
                // VIP flag as initEssential left it.
                List<Purchase> subscriptionsList = billingClient.queryPurchases("subs").getPurchasesList();
                if (subscriptionsList != null) {
                    purchases.addAll(subscriptionsList);
                    // Any subscription whose SKU contains the package name sets both flags; with
                    // no match, VIP stays false from initEssential.
                    for (Purchase data : purchases) {
                        if (data.getSku().contains("com.peltatec.vpn")) {
                            AppFlags.purchaseRefilled = true;
                            UserPrefs.setVip(true);
                        }
                    }
                }
                break;
            case 3:
                // Response code 3 is not reported as an error
                break;
            default:
                AppLogger.error("billingClient setup error : " + billingResult.getDebugMessage());
                break;
        }
    }

    /**
     * A dropped connection is not retried here; only a later initEssential call builds a new
     * client.
     */
    @Override
    public void onBillingServiceDisconnected() {
    }

    @Override
    public void initViews() {
        progressBar = findViewById(R.id.progress);
        contentView = findViewById(R.id.content_layout);
        loadingView = findViewById(R.id.detail_loading_layout);
        // key_get_started stays false until initEssential first runs, so the consent UI shows on
        // every launch until the user agrees once.
        boolean getStarted = PrefsManager.getInstance().preferences.getBoolean("key_get_started", false);
        if (!getStarted) {
            privacyText = findViewById(R.id.privacy_text);
            Spanned privacyHtml;
            String privacy = getString(R.string.splash_privacy);
            // The one-argument fromHtml is deprecated from API 24 (N); FROM_HTML_MODE_LEGACY gives
            // the same rendering on those versions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                privacyHtml = Html.fromHtml(privacy, Html.FROM_HTML_MODE_LEGACY);
            } else {
                privacyHtml = Html.fromHtml(privacy);
            }
            privacyText.setText(privacyHtml);
            privacyText.setOnClickListener((v) -> {
                openPrivacyPage();
            });
            exitButton = findViewById(R.id.exit_button);
            exitButton.setVisibility(View.VISIBLE);
            exitButton.setOnClickListener((v) -> {
                SplashActivity.this.finish();
            });
            // Agreeing hides the consent and loading views and leaves only the progress bar;
            // initEssential then records key_get_started, so this branch is skipped on later
            // launches.
            findViewById(R.id.agree_button).setOnClickListener((v) -> {
                progressBar.setVisibility(View.VISIBLE);
                contentView.setVisibility(View.GONE);
                exitButton.setVisibility(View.GONE);
                loadingView.setVisibility(View.GONE);
                initEssential();
            });
            SharedPreferences prefs = getSharedPreferences("settings_data", MODE_PRIVATE);
            prefs.edit().putString("rate", "false").apply();
        } else {
            // Returning user: skip consent and show progress and loading while startup runs.
            contentView.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.VISIBLE);
            initEssential();
        }
    }

    /**
     * Called from the agree button, from initViews on later launches, or after granted
     * permissions; each call builds a new billing client and request queue.
     */
    public void initEssential() {
        AppLogger.debug("initEssential");
        PrefsManager.getInstance().preferences.edit().putBoolean("key_get_started", true).apply();
        // Writing false here enables the delayed check in onResume, which treats a missing key as
        // true and does nothing.
        PrefsManager.getInstance().preferences.edit().putBoolean("key_ads_first_init", false).apply();
        AppFlags.purchaseRefilled = false;
        appDetailsUrl = getString(R.string.backend_url) + "app_details.php?details=app";
        fileDetailsUrl = getString(R.string.backend_url) + "app_details.php?details=file";
        // VIP is reset before billing connects, so only a matching subscription found in
        // onBillingSetupFinished turns it back on.
        UserPrefs.setVip(false);
        if (!AppFlags.purchaseRefilled) {
            billingClient = BillingClient.newBuilder(SplashActivity.this).enablePendingPurchases().setListener(SplashActivity.this).build();
            // The connection result arrives at onBillingSetupFinished or
            // onBillingServiceDisconnected on this activity.
            if (!billingClient.isReady()) {
                billingClient.startConnection(SplashActivity.this);
            }
        }

        PrefsManager.getInstance().preferences.edit().putString("key_base_url", getString(R.string.backend_url)).apply();
        AdManager adManager = AdManager.getInstance();
        String audienceConfig = ResourceUtils.readAssets2String("audience");
        ContextCompat.getColor(this, R.color.colorTitleInactive);
        // An empty or missing audience asset stops startup with a RuntimeException before any ads
        // config is written.
        if (TextUtils.isEmpty(audienceConfig)) {
            throw new RuntimeException("You should pass all need arguments.");
        }
        adManager.initialized = false;
        // On first run, seed the ads config from the bundled asset
        if (PrefsManager.getInstance().preferences.getBoolean("key_first_init_1", true)) {
            AppLogger.debug("first run, init ads config");
            try {
                PrefsManager.getInstance().preferences.edit().putString("key_ads_config_encode", audienceConfig).apply();
                PrefsManager.getInstance().preferences.edit().putLong("key_ads_config_encode_cache_time", -1L).apply();
                adManager.loadAdsConfig("local_ads_config");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Cleared after the try block even when loading throws, so seeding happens once until
            // the preferences are wiped.
            PrefsManager.getInstance().preferences.edit().putBoolean("key_first_init_1", false).apply();
        }
        PrefsManager.getInstance().preferences.edit().putString("key_audience_url", getString(R.string.backend_url)).apply();
        PrefsManager.getInstance().preferences.edit().putBoolean("key_load_test_ads", false).apply();

        // Fetches audience5.json from the backend; AdsConfigListener gets the body and
        // SplashErrorListener any failure.
        StringRequest request = new StringRequest(Request.Method.GET,
                getString(R.string.backend_url) + "audience5.json",
                new AdsConfigListener(SplashActivity.this),
                new SplashErrorListener(SplashActivity.this)
        );

        RequestQueue queue = Volley.newRequestQueue(this);
        // Clearing the cache keeps the config from being served from an earlier stored response.
        queue.getCache().clear();
        queue.add(request);
        queue.addRequestFinishedListener(new SplashUpdateListener(SplashActivity.this));

        // getPreferences is this activity's own private file, separate from PrefsManager and
        // settings_data; commit writes synchronously.
        SharedPreferences.Editor prefsEditor = getPreferences(Context.MODE_PRIVATE).edit();
        prefsEditor.putInt("gad_rdp", 1);
        prefsEditor.commit();
        AdManager.getInstance().refreshAds();
        // Set before the timer starts so a pending onResume check will not post a second
        // navigation.
        navigationStarted = true;
        new SplashCountDownTimer(SplashActivity.this, 5000, 1000).start();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is checked after the first 600 ms delay, and the runnable runs about 1200 ms
        // after resume, only if navigationStarted was still false at the check.
        if (!PrefsManager.getInstance().preferences.getBoolean("key_ads_first_init", true)) {
            new Handler().postDelayed(() -> {
                if (!navigationStarted) {
                    handler.postDelayed(new SplashNavigateRunnable(SplashActivity.this), 600);
                }
            }, 600);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 0 is handled here; granting every permission resumes startup through
        // initEssential.
        if (requestCode == 0) {
            if (PermissionUtils.verifyPermissions(grantResults)) {
                initEssential();
            } else {
                boolean showRationale = false;
                for (String permission : StoragePermissions.WRITE_PERMISSIONS) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                        showRationale = true;
                        break;
                    }
                }
                // If a rationale still applies to any write permission, the activity simply
                // finishes. Otherwise, as after the user chose not to be asked again, a dialog
                // offers settings or cancel, with both listeners given this activity.
                if (showRationale) {
                    finish();
                } else {
                    String alertMsg = getString(R.string.help_permission);
                    AppUtils.isAppDebug();
                    // The help text is parsed as HTML and then turned back into a plain string, so
                    // its tags are stripped instead of styled.
                    Spanned resultText = Html.fromHtml(alertMsg);
                    new AlertDialog.Builder(this)
                            .setMessage(resultText.toString()).setPositiveButton(R.string.settings,
                            new PermissionSettingsClickListener(SplashActivity.this)).setNegativeButton(R.string.cancel, new SplashFinishClickListener(SplashActivity.this)).show();
                }

            }
        }
    }

    /**
     * Purchase updates from the listener set in initEssential are ignored; VIP state comes only
     * from the setup query.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {

    }
}
