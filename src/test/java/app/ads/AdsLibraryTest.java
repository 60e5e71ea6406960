/*
 * Robolectric tests that drive the ad library through its singleton AdManager. setUp stores the
 * backend address and the bundled config, configured() loads that config, and preloaded() also
 * fills the cache. Each test then picks, shows or loads ads and checks the cache, the preference
 * counters and the screens started. Work on the main looper runs only when idle() is called. The
 * local BackendServer, WorkManager jobs and EventBus posts run on real threads, so tests that need
 * them poll with waitFor. All tests share the PrefsManager preferences and the AdManager.instance
 * field, which setUp resets.
 */
package app.ads;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.free.ads.R;
import com.free.ads.bean.AdObject;
import com.free.ads.bean.ContentAdsBean;
import com.free.ads.bean.GameAd;
import com.free.ads.config.AdPlaceBean;
import com.free.ads.config.AdSourcesBean;
import com.free.ads.content.ContentIntAd;
import com.free.ads.game.GameCenterAd;
import com.free.ads.mix.NativeIntAd;
import com.free.ads.service.AdIntentService;
import com.free.ads.service.AdsConfigUpdateWorker;
import com.free.ads.view.CircleProgressView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.ads.reward.RewardItem;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import app.ads.listener.AdLoadListener;
import app.ads.listener.RewardAdCallback;
import app.ads.placeholder.AdsConfigUpdatedEvent;
import app.system.PrefsManager;
import app.util.AppUtils2;
import backend.BackendServer;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdsLibraryTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Drops the manager left by an earlier test, so no config or cached ad carries over
        // between tests.
        AdManager.instance = null;
        // What the launch screen writes before it loads the ads: the backend's address and the
        // bundled copy of the ads config.
        prefs().edit().putString("key_audience_url", app.getString(R.string.backend_url))
                .putString("key_ads_config_encode", AppUtils2.readAssetFile("audience"))
                .putLong("key_ads_config_encode_cache_time", -1L).apply();
    }

    @Test
    public void configHoldsThePlacementsOfTheStoredCopy() {
        AdManager manager = configured();
        AdSourcesBean source = manager.getAdPlaceBean("voip_close").getAdSources().get(0);
        assertEquals("adv_nav", source.getAdFormatType());
        assertEquals("full", source.getAdScreen());
        assertEquals(10, manager.getAdsConfig().getAds().size());
        assertNull(manager.getAdPlaceBean("voip_none"));
        // Loading records the config's name under key_ad_param_name and stores false for
        // key_load_ads_from_network. The read default here is true, so the assert proves that a
        // write happened.
        assertEquals("local_ads_config", prefs().getString("key_ad_param_name", ""));
        assertFalse(prefs().getBoolean("key_load_ads_from_network", true));
    }

    @Test
    public void refreshLoadsEachEnabledPlacementThatCachesOnce() {
        AdManager manager = preloaded();
        // preloaded() caches one ad for each of these eight places, while other configured places,
        // such as voip_win, are left to be loaded on demand.
        assertEquals(new HashSet<>(Arrays.asList("voip_startpage", "voip_rewardvideo", "voip_close", "voip_jifen_video",
                "voip_lucky", "voip_jifen_wheel", "vpn_shouye2", "voip_jifen")), cachedPlaces(manager));
        // A second refresh leaves the count at 8, so a place that already holds a fresh ad is not
        // loaded again.
        manager.refreshAds();
        idle();
        assertEquals(8, manager.adCache.ads.size());

        // With key_show_ads false, preloadAd caches nothing; the same call fills voip_win once the
        // flag is true again.
        prefs().edit().putBoolean("key_show_ads", false).apply();
        manager.preloadAd("voip_win");
        idle();
        assertFalse(manager.isAdReady("voip_win"));
        prefs().edit().putBoolean("key_show_ads", true).apply();
        manager.preloadAd("voip_win");
        idle();
        assertTrue(manager.isAdReady("voip_win"));
    }

    @Test
    public void pickTakesTheLastAdOrDrawsByWeight() {
        AdManager manager = configured();
        GameAd first = gameAd("voip_win", 5);
        GameAd unweighted = gameAd("voip_win", 0);
        GameAd second = gameAd("voip_win", 5);
        manager.adCache.addAd(first);
        manager.adCache.addAd(unweighted);
        // In the default mode the pick is the ad added last for the place, here the weight-0 one,
        // so weight plays no part.
        assertSame(unweighted, manager.getCachedAd("voip_win"));

        // After switching to weight mode, 100 draws from the three cached ads give only the two of
        // weight 5, never the one of weight 0.
        manager.getAdPlaceBean("voip_win").setPriorMode(AdPlaceBean.PRIOR_MODE_WEIGHT);
        manager.adCache.addAd(second);
        Set<AdObject> drawn = new HashSet<>();
        for (int i = 0; i < 100; i++) drawn.add(manager.getCachedAd("voip_win"));
        assertEquals(new HashSet<>(Arrays.asList(first, second)), drawn);

        // With every weight at 0 there is nothing to draw by, and the pick is the earliest ad
        // added.
        first.setWeight(0);
        second.setWeight(0);
        assertSame(first, manager.getCachedAd("voip_win"));
    }

    @Test
    public void anExpiredAdIsNotPickedAndIsLoadedAgain() {
        AdManager manager = preloaded();
        AdObject ad = manager.getCachedAd("voip_startpage");
        // Backdating the cache time by EXPIRED_TIME makes the ad too old, so it no longer counts
        // as ready, and the next refresh caches a new object for the place.
        ad.setCacheTime(System.currentTimeMillis() - AdObject.EXPIRED_TIME);
        assertFalse(manager.isAdReady("voip_startpage"));

        manager.refreshAds();
        idle();
        AdObject fresh = manager.getCachedAd("voip_startpage");
        assertNotNull(fresh);
        assertNotSame(ad, fresh);
    }

    @Test
    public void aFailedSourceHandsTheLoadOnToTheNext() {
        AdPlaceBean place = new AdPlaceBean();
        place.setAdPlaceID("voip_win");
        // A source with an empty unit id fails and the loader starts the next one, giving one
        // start per source and then the second source's unit id on success.
        place.setAdSources(Arrays.asList(interstitialSource(""), interstitialSource("unit-2")));
        assertEquals(Arrays.asList("start", "start", "loaded unit-2"), load(place));

        place.setAdSources(Collections.singletonList(interstitialSource("")));
        // When the last source fails, the listener gets one failure and the place is no longer
        // marked as loading.
        assertEquals(Arrays.asList("start", "failed 1"), load(place));
        assertFalse(place.isLoading());
    }

    @Test
    public void aSourceNoBranchLoadsHandsTheLoadOnToTheNext() {
        // A native source named SOURCE_FB and a source with no name each report a start and pass
        // the load on to the next source.
        AdSourcesBean fbNative = interstitialSource("fb-unit");
        fbNative.setAdSourceName(AdSourcesBean.SOURCE_FB);
        fbNative.setAdFormatType(AdSourcesBean.FORMAT_TYPE_NAV);
        AdSourcesBean unnamed = interstitialSource("unit-3");
        unnamed.setAdSourceName(null);
        AdPlaceBean place = new AdPlaceBean();
        place.setAdPlaceID("voip_win");
        place.setAdSources(Arrays.asList(fbNative, unnamed, interstitialSource("unit-2")));
        assertEquals(Arrays.asList("start", "start", "start", "loaded unit-2"), load(place));

        place.setAdSources(Collections.singletonList(fbNative));
        // On its own, the FB native source ends with a failure code of -1, unlike the 1 of a
        // failed AdMob source, and clears the loading flag.
        assertEquals(Arrays.asList("start", "failed -1"), load(place));
        assertFalse(place.isLoading());
    }

    @Test
    public void fullScreenAdsShowThroughTheSdkWithTheirCallbacks() {
        AdManager manager = preloaded();
        AdObject interstitial = manager.getCachedAd("voip_startpage");
        AtomicInteger closed = new AtomicInteger();
        interstitial.setAdOnCloseListener(closed::incrementAndGet);
        // Showing the interstitial returns true. After idle() lets the close run, the listener has
        // fired once, the ad_place_voip_startpage counter reads 1 and the cache holds a new ad for
        // the place.
        assertTrue(interstitial.showAd());
        idle();
        assertEquals(1, closed.get());
        assertEquals(1, PrefsManager.getInstance().getInt("ad_place_voip_startpage", 0));
        assertNotSame(interstitial, manager.getCachedAd("voip_startpage"));

        List<String> events = new ArrayList<>();
        // A rewarded ad reports opened before onAdReady, then the reward of amount 1, then closed,
        // in the order asserted below.
        manager.getCachedAd("voip_rewardvideo").setAdOnRewardedCallback(new RewardAdCallback() {
            @Override
            public void onAdReady() {
                events.add("started");
            }

            @Override
            public void onRewardedVideoAdOpened() {
                events.add("opened");
            }

            @Override
            public void onRewardedVideoAdClosed() {
                events.add("closed");
            }

            @Override
            public void onRewarded(RewardItem item) {
                events.add("reward " + item.getAmount());
            }
        });
        assertTrue(manager.getCachedAd("voip_rewardvideo").showAd());
        idle();
        assertEquals(Arrays.asList("opened", "started", "reward 1", "closed"), events);
    }

    @Test
    public void nativeAdScreenShowsTheAdAndItsCloseReportsIt() {
        AdManager manager = preloaded();
        AdObject ad = manager.getCachedAd("voip_close");
        AtomicInteger closed = new AtomicInteger();
        ad.setAdOnCloseListener(closed::incrementAndGet);
        // For a native ad, showAd starts NativeIntAd; startNext checks that class and builds the
        // screen from the same intent.
        assertTrue(ad.showAd());

        NativeIntAd screen = startNext(NativeIntAd.class);
        ViewGroup container = screen.findViewById(R.id.ad_native_container);
        assertTrue(container.getChildAt(0) instanceof UnifiedNativeAdView);
        assertEquals("Test ad", ((TextView) screen.findViewById(R.id.ad_native_title)).getText().toString());
        // Once the ad is on screen it has left the cache, and its place counter reads 1.
        assertFalse(manager.adCache.ads.contains(ad));
        assertEquals(1, PrefsManager.getInstance().getInt("ad_place_voip_close", 0));

        // The close view reports the close once and finishes the screen.
        screen.findViewById(R.id.ad_native_close).performClick();
        assertEquals(1, closed.get());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void skipStyleClosesOnlyAfterItsCountdown() {
        AdObject ad = preloaded().getCachedAd("voip_jifen_video");
        AtomicInteger closed = new AtomicInteger();
        ad.setAdOnCloseListener(closed::incrementAndGet);
        // With the choreographer paused, the close ring's countdown moves only as the test
        // advances the clock.
        ShadowChoreographer.setPaused(true);
        ad.showAd();
        NativeIntAd screen = startNext(NativeIntAd.class);
        CircleProgressView ring = screen.findViewById(R.id.ad_native_close);
        // Before the countdown ends, neither a tap on the ring nor Back finishes the screen.
        ring.performClick();
        screen.onBackPressed();
        assertFalse(screen.isFinishing());

        // A paused choreographer draws one frame for each step of the clock.
        for (int i = 0; i < 300; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        // 300 steps of 20 ms move the clock 6 seconds, which is enough for the ring to set
        // showClose.
        assertTrue(ring.showClose);
        ring.performClick();
        assertEquals(1, closed.get());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void adClicksPastTheDailyLimitScheduleARefreshAndAreReported() throws Exception {
        try (BackendServer server = BackendServer.start(app.getString(R.string.backend_url))) {
            // A key_max_ad_clicks of 1 makes the second click pass the daily limit.
            prefs().edit().putString("key_sip_number", "1001").putInt("key_max_ad_clicks", 1).apply();
            preloaded().getCachedAd("voip_close").showAd();
            NativeIntAd screen = startNext(NativeIntAd.class);
            // Records the unique refresh work's ids before any click, to compare against
            // afterwards.
            Set<UUID> scheduled = refreshWork();
            View action = screen.findViewById(R.id.ad_native_call_to_action);
            action.performClick();
            action.performClick();

            // Each click adds to the daily count and is reported to the backend as adclick. Past
            // the limit, the refresh work is enqueued again under new ids.
            assertEquals(2, prefs().getInt("key_today_ad_click_count", 0));
            waitFor(() -> server.count("adclick") == 2);
            waitFor(() -> !refreshWork().equals(scheduled));
        }
    }

    @Test
    public void refreshStoresTheBackendsConfigAndReloadsIt() throws Exception {
        try (BackendServer server = BackendServer.start(app.getString(R.string.backend_url))) {
            shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
            AdManager manager = configured();
            ConfigEvents events = new ConfigEvents();
            EventBus.getDefault().register(events);
            try {
                // Running the update posts one AdsConfigUpdatedEvent. The subscriber is
                // unregistered in finally, so it never stays on the default EventBus for other
                // tests.
                AdsConfigUpdateWorker.scheduleUpdate(false);
                waitFor(() -> events.count.get() == 1);
            } finally {
                EventBus.getDefault().unregister(events);
            }
            String served = new String(Files.readAllBytes(Paths.get("stubs/backend/data/ads_config.json")), StandardCharsets.UTF_8);
            // The stored config is the served JSON in the form that decodeHex reverses.
            assertEquals(served, AppUtils2.decodeHex(prefs().getString("key_ads_config_encode", "")));
            // The live manager now follows the new config: voip_close uses the random style and
            // voip_rewardvideo is gone.
            assertEquals(AdPlaceBean.AD_STYLE_RANDOM, manager.getAdPlaceBean("voip_close").getAdStyle());
            assertNull(manager.getAdPlaceBean("voip_rewardvideo"));

            // The service keeps a copy younger than two hours unless it is told to force.
            int asked = server.count("param");
            // Of these two starts, only the forced one asks the backend for param.
            startService(new Intent("com.free.ads.service.action.refresh_data"));
            startService(new Intent("com.free.ads.service.action.refresh_data_force"));
            waitFor(() -> server.count("param") == asked + 1);
            // The pause gives a late second request time to arrive before the count is checked
            // again.
            Thread.sleep(300);
            assertEquals(asked + 1, server.count("param"));
        }
    }

    @Test
    public void gameCenterReturnsItsCreditsOnlyAfterTheCountdown() {
        // Game settings for the game center, with a per-country rate table and a user rate; the
        // SIM country is set to us next.
        prefs().edit().putString("key_game_config",
                "{\"start_timer\":3,\"start_points\":100,\"geo_rate\":{\"USA\":1.5,\"US\":0.5},\"user_rate\":2}").apply();
        shadowOf(app.getSystemService(TelephonyManager.class)).setSimCountryIso("us");
        Activity host = Robolectric.setupActivity(Activity.class);
        // The game ad is started for result from the host with request code 11000, and the game
        // page loads in its WebView.
        preloaded().getCachedAd("voip_jifen").showAd(host);
        ShadowActivity.IntentForResult request = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(11000, request.requestCode);
        GameCenterAd game = Robolectric.buildActivity(GameCenterAd.class, request.intent).setup().get();
        assertEquals("https://games.example/h5/", shadowOf(game.webView).getLastLoadedUrl());

        // Leaving early through the floating view warns that the reward will be lost, and Cancel
        // keeps the game open.
        game.findViewById(R.id.dragFloatView).performClick();
        assertEquals(app.getString(R.string.game_center_exit_lose_reward_tips), dialogTitle());
        ShadowDialog.getLatestDialog().findViewById(R.id.action_cancel_btn).performClick();

        // Four seconds of clock let the countdown finish, after which the reward tip view is gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull(game.findViewById(R.id.tvRewardTips));
        // Back now asks only whether to exit, and OK finishes with RESULT_OK and 300 credits in
        // key_game_center_bonus_credits.
        game.onBackPressed();
        assertEquals(app.getString(R.string.game_center_exit_tips), dialogTitle());
        ShadowDialog.getLatestDialog().findViewById(R.id.action_ok_btn).performClick();
        assertTrue(game.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(game).getResultCode());
        assertEquals(300, shadowOf(game).getResultIntent().getIntExtra("key_game_center_bonus_credits", 0));
    }

    @Test
    public void contentAdOpensItsStorePageAndShowsCloseForANormalApp() {
        configured();
        ContentAdsBean bean = new ContentAdsBean();
        bean.setTitle("Puzzle");
        bean.setIcon("file:///android_asset/flags/us.png");
        bean.setBigImage("file:///android_asset/flags/gb.png");
        bean.setPackageName("com.example.puzzle");
        // App status 0 shows the close button with its tinted background and the bean's title.
        ContentIntAd screen = contentAd(bean, 0);
        View close = screen.findViewById(R.id.ad_native_close);
        assertEquals(View.VISIBLE, close.getVisibility());
        assertEquals(Color.parseColor("#CC00796B"), ((GradientDrawable) close.getBackground()).getColor().getDefaultColor());
        assertEquals("Puzzle", ((TextView) screen.findViewById(R.id.ad_native_title)).getText().toString());

        // Tapping the ad opens its Google Play details page by package name. Back is ignored, and
        // only close finishes the screen.
        screen.findViewById(R.id.ad_native_layout).performClick();
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.puzzle", store.getDataString());
        screen.onBackPressed();
        assertFalse(screen.isFinishing());
        close.performClick();
        assertTrue(screen.isFinishing());

        // With app status 1, the close button is not shown.
        assertNotEquals(View.VISIBLE, contentAd(bean, 1).findViewById(R.id.ad_native_close).getVisibility());
    }

    /**
     * Public and static so EventBus can build the subscription. The count is atomic because the
     * event is delivered on the posting thread while waitFor polls from the test thread.
     */
    public static class ConfigEvents {
        final AtomicInteger count = new AtomicInteger();

        @Subscribe
        public void onConfig(AdsConfigUpdatedEvent event) {
            count.incrementAndGet();
        }
    }

    /**
     * These are the same preferences the library reads through PrefsManager, so writes here change
     * its behaviour.
     */
    private static SharedPreferences prefs() {
        return PrefsManager.getInstance().prefs;
    }

    /** As the launch screen loads the bundled copy. */
    private static AdManager configured() {
        AdManager manager = AdManager.getInstance();
        manager.loadAdsConfig("local_ads_config");
        return manager;
    }

    /**
     * idle() runs the load callbacks queued on the main looper, so the cache is filled when this
     * returns.
     */
    private static AdManager preloaded() {
        AdManager manager = configured();
        manager.refreshAds();
        idle();
        return manager;
    }

    private static Set<String> cachedPlaces(AdManager manager) {
        return manager.adCache.ads.stream().map(AdObject::getAdPlaceId).collect(Collectors.toSet());
    }

    private static GameAd gameAd(String place, int weight) {
        GameAd ad = new GameAd();
        ad.setAdPlaceId(place);
        ad.setWeight(weight);
        return ad;
    }

    /**
     * An enabled AdMob interstitial source. setAdPlaceID holds the unit id, which the loaded ad
     * reports through getAdPlacementId.
     */
    private static AdSourcesBean interstitialSource(String unitId) {
        AdSourcesBean source = new AdSourcesBean();
        source.setAdSourceName(AdSourcesBean.SOURCE_ADMOB);
        source.setAdFormatType(AdSourcesBean.FORMAT_TYPE_INT);
        source.setAdStatus(AdSourcesBean.AD_STATUS_ON);
        source.setAdPlaceID(unitId);
        return source;
    }

    /**
     * Runs a standalone AdPlaceLoader outside AdManager and returns its listener calls in order.
     */
    private List<String> load(AdPlaceBean place) {
        List<String> events = new ArrayList<>();
        AdPlaceLoader loader = new AdPlaceLoader(app, place);
        loader.listener = new AdLoadListener() {
            @Override
            public void onLoadStart() {
                events.add("start");
            }

            @Override
            public void onAdLoaded(AdObject adObject) {
                events.add("loaded " + adObject.getAdPlacementId());
            }

            @Override
            public void onAdFailed(int errorCode) {
                events.add("failed " + errorCode);
            }
        };
        loader.load();
        idle();
        return events;
    }

    /**
     * Takes the next activity the app started, checks its class and builds it from that intent.
     */
    private <T extends Activity> T startNext(Class<T> type) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private ContentIntAd contentAd(ContentAdsBean bean, int appStatus) {
        Intent intent = new Intent(app, ContentIntAd.class).putExtra("content_ads_key", bean)
                .putExtra("content_app_status_key", appStatus);
        return Robolectric.buildActivity(ContentIntAd.class, intent).setup().get();
    }

    /**
     * create() followed by startCommand delivers the intent as a system start would.
     */
    private void startService(Intent intent) {
        Robolectric.buildService(AdIntentService.class, intent).create().startCommand(0, 1);
    }

    private static String dialogTitle() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_title)).getText().toString();
    }

    /**
     * get() blocks for the WorkManager query, and any failure becomes an AssertionError so the
     * test fails.
     */
    private Set<UUID> refreshWork() {
        try {
            return WorkManager.getInstance(app).getWorkInfosForUniqueWork(AdsConfigUpdateWorker.class.getName()).get()
                    .stream().map(WorkInfo::getId).collect(Collectors.toSet());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Runs only the tasks already due on the main looper, without moving the clock.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Polls a reply from a real background thread (the backend, WorkManager). */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Makes up to 100 tries 50 ms apart, about 5 seconds, running main-looper work between
        // tries. The final assert fails the test if the condition never held.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
