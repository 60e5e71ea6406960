/*
 * Robolectric tests for the launch screen. freshStart() resets the static state that tests share
 * and reconnects the network layer before each one. The first launch shows a consent view;
 * agreeing sets key_get_started and starts the ads-config and details downloads, and later
 * launches skip the consent. The ads config is stored hex-encoded in key_ads_config_encode, with
 * the bundled audience asset as the fallback. App and file details are stored StringCodec-encoded
 * in app_values and fetched at most every four hours. After the launch delay the screen opens
 * Dark_uiActivity, and billing decides is_vip.
 */
package com.peltatec.vpn;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.peltatec.vpn.activity.Dark_uiActivity;
import com.peltatec.vpn.activity.PrivacyPolicyActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ads.AdManager;
import app.system.PrefsManager;
import app.util.AppUtils2;
import app.vpn.listeners.AppFlags;
import backend.BackendServer;
import lib.app.core.AppConfig;
import lib.app.core.StringCodec;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import start.AppStarter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PrefsManager.getInstance().prefs;
    private final SharedPreferences values = app.getSharedPreferences("app_values", 0);

    @Before
    public void freshStart() {
        // Static fields outlive an activity. Without these resets, one test's purchases, ads
        // singleton, premium status or load flags would carry into the next test.
        BillingClient.reset();
        AdManager.instance = null;
        AppConfig.premiumStatus = 0;
        AppFlags.audienceLoaded = false;
        AppFlags.serverLoaded = false;
        AppStarter.connectNetwork(app);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the downloads' threads answer until the condition holds. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; !condition.getAsBoolean(); Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle();
        }
    }

    /** A launch after the first one: the consent was given before. */
    private SplashActivity launchAgain() {
        // key_get_started is the flag the agree button sets. With it true, the consent view is
        // skipped.
        prefs.edit().putBoolean("key_get_started", true).commit();
        return Robolectric.setupActivity(SplashActivity.class);
    }

    /** The five seconds of the launch screen pass; returns the screen it opened. */
    private static String nextScreen(SplashActivity activity) {
        // Six seconds covers the five-second launch delay. null means no screen was started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    private static Purchase subscription(String productId) throws Exception {
        // A minimal purchase JSON; the tests below vary only productId.
        return new Purchase("{\"orderId\":\"GPA.1\",\"productId\":\"" + productId + "\",\"purchaseToken\":\"t\"}", "sig");
    }

    @Test
    public void firstRunAsksForConsentItsLinkOpensThePolicyAndExitFinishes() {
        SplashActivity activity = Robolectric.setupActivity(SplashActivity.class);
        assertEquals(View.VISIBLE, activity.contentView.getVisibility());
        assertTrue(activity.privacyText.getText().toString().contains("privacy policy"));

        activity.privacyText.performClick();
        assertEquals(PrivacyPolicyActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.exit_button).performClick();
        assertTrue(activity.isFinishing());
        // Exit finishes without recording consent.
        assertFalse(prefs.getBoolean("key_get_started", false));
    }

    @Test
    public void agreeWithNoBackendKeepsTheBundledAdsConfigAndOpensTheMainScreen() throws Exception {
        SplashActivity activity = Robolectric.setupActivity(SplashActivity.class);
        // Set by hand so the wait below can see the flag cleared once the ads-config load has run.
        AppFlags.audienceLoaded = true;
        activity.findViewById(R.id.agree_button).performClick();
        assertEquals(View.GONE, activity.contentView.getVisibility());
        assertEquals(View.GONE, activity.exitButton.getVisibility());
        assertEquals(View.VISIBLE, activity.progressBar.getVisibility());
        assertTrue(prefs.getBoolean("key_get_started", false));

        waitFor(() -> !AppFlags.audienceLoaded);
        // With no backend, the stored config equals the bundled audience asset, which holds ten
        // ads, and no app details are stored.
        assertEquals(AppUtils2.readAssetFile("audience"), prefs.getString("key_ads_config_encode", ""));
        assertEquals(10, AdManager.getInstance().getAdsConfig().getAds().size());
        assertFalse(values.contains("app_details"));
        assertEquals(Dark_uiActivity.class.getName(), nextScreen(activity));
    }

    @Test
    public void theBackendsAdsConfigAndDetailsAreStoredAtMostEveryFourHours() throws Exception {
        try (BackendServer server = BackendServer.start(app.getString(R.string.backend_url))) {
            SplashActivity activity = launchAgain();
            assertEquals(View.GONE, activity.contentView.getVisibility());
            waitFor(() -> values.contains("file_details"));
            // The stored config is the server's ads_config.json hex-encoded, and its two ads
            // replace the bundled ten.
            String config = new String(Files.readAllBytes(Paths.get("stubs/backend/data/ads_config.json")), "UTF-8");
            assertEquals(AppUtils2.encodeHex(config), prefs.getString("key_ads_config_encode", ""));
            assertEquals(2, AdManager.getInstance().getAdsConfig().getAds().size());
            StringCodec codec = new StringCodec();
            for (String name : new String[]{"app", "file"}) {
                assertEquals(AppUtils2.decodeHex(AppUtils2.readAssetFile(name + "details")),
                        codec.decode(values.getString(name + "_details", "")));
            }
            assertEquals(Dark_uiActivity.class.getName(), nextScreen(activity));

            long stored = prefs.getLong("key_ads_config_encode_cache_time", 0);
            launchAgain();
            // A second launch refreshes the config's cache time but must not fetch details again.
            // The sleep gives any extra request time to arrive before the count is checked, and
            // the assert pins the total over both launches at two.
            waitFor(() -> prefs.getLong("key_ads_config_encode_cache_time", 0) != stored);
            Thread.sleep(500);
            assertEquals("no details again within four hours", 2, server.count("app_details.php"));
        }
    }

    @Test
    public void onlyAnActiveSubscriptionOfThisAppSetsVip() throws Exception {
        // A current updated_time is stored first. The billing check must clear is_vip for another
        // app's product, and set it, with premiumStatus 1, for this app's own subscription.
        values.edit().putLong("updated_time", System.currentTimeMillis()).commit();
        prefs.edit().putBoolean("is_vip", true).commit();
        BillingClient.registerPurchase(subscription("com.other.app.month"));
        launchAgain();
        idle();
        assertFalse(prefs.getBoolean("is_vip", true));

        BillingClient.registerPurchase(subscription("com.peltatec.vpn.month.1"));
        launchAgain();
        idle();
        assertTrue(prefs.getBoolean("is_vip", false));
        assertEquals(1, AppConfig.premiumStatus);
    }
}
