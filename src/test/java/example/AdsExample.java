/*
 * Runs a plain host activity through the ads library's calls in order and prints each result with
 * say. The steps share two things. One is the default prefs from PrefsManager, which the first
 * step fills with what the library reads. The other is the backend's request counts, which later
 * steps compare before and after an action. Each step is followed by settle or waitFor, so its
 * asynchronous work has finished before the next line reads the result. The weighted pick near the
 * end depends on the config that the AdIntentService step fetched.
 */
package example;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.free.ads.R;
import com.free.ads.bean.AdObject;
import com.free.ads.bean.ContentAdsBean;
import com.free.ads.content.ContentIntAd;
import com.free.ads.game.GameCenterAd;
import com.free.ads.service.AdIntentService;
import com.free.ads.service.AdsConfigUpdateWorker;
import com.google.android.gms.ads.reward.RewardItem;

import app.ads.AdManager;
import app.ads.listener.RewardAdCallback;
import app.system.PrefsManager;
import app.util.AppUtils2;
import start.AppStarter;

import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import static org.robolectric.Shadows.shadowOf;

/**
 * The ads library's calls as a host app makes them (README): under the start command's host, with
 * the backend stand-in up, a plain screen loads the ads config and preloads as the launch screen
 * does, then picks and shows each kind of ad, clicks one past the daily limit and refreshes the
 * config. One line a result, each starting with "ads:". The app itself makes none of these calls.
 */
public class AdsExample extends AppStarter {
    public static void main(String[] args) {
        start(AdsExample.class, args);
    }

    @Override
    protected void runScreens() throws Exception {
        // The later steps need the backend for config fetches and click counts, so the run stops
        // when it is null.
        if (backend == null) throw new IllegalStateException("the backend's port is taken; run the example again");
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        open(new Intent(app, Activity.class));
        // The top of the stack is the opened activity, used later as the host that the game center
        // ad starts from.
        Activity host = stack.peek().get();
        // The launch screen's part: the backend's address and the bundled config, then the preload.
        SharedPreferences prefs = PrefsManager.getInstance().prefs;
        // Written before loadAdsConfig, so the library finds the backend's address, the bundled
        // config and the host's data when it loads.
        prefs.edit().putString("key_audience_url", app.getString(R.string.backend_url))
                .putString("key_ads_config_encode", AppUtils2.readAssetFile("audience"))
                .putLong("key_ads_config_encode_cache_time", -1L)
                // the host's own data: the user's number (clicks are reported with it) and the game config
                .putString("key_sip_number", "1001")
                .putString("key_game_config", "{\"start_timer\":3,\"start_points\":100,"
                        + "\"geo_rate\":{\"USA\":1.5},\"user_rate\":2}").apply();
        AdManager ads = AdManager.getInstance();
        // The config is loaded first, then refreshAds preloads the ads that the getCachedAd calls
        // below pick from.
        ads.loadAdsConfig("local_ads_config");
        ads.refreshAds();
        settle(300);

        AdObject interstitial = ads.getCachedAd("voip_startpage");
        say("picked for voip_startpage: " + interstitial.getAdFormatType() + " " + interstitial.getAdPlacementId());
        interstitial.setAdOnCloseListener(() -> say("interstitial shown (voip_startpage shows: "
                + PrefsManager.getInstance().getInt("ad_place_voip_startpage", 0) + "), then closed"));
        interstitial.showAd();
        settle(300);

        // Only onRewarded prints; RewardAdCallback requires the other methods, so they are left
        // empty.
        ads.getCachedAd("voip_rewardvideo").setAdOnRewardedCallback(new RewardAdCallback() {
            @Override public void onAdReady() { }
            @Override public void onRewardedVideoAdOpened() { }
            @Override public void onRewardedVideoAdClosed() { }

            @Override
            public void onRewarded(RewardItem item) {
                say("reward earned: " + item.getAmount() + " of " + item.getType());
            }
        });
        ads.getCachedAd("voip_rewardvideo").showAd();
        settle(300);

        AdObject nativeAd = ads.getCachedAd("voip_close");
        nativeAd.setAdOnCloseListener(() -> say("native full-screen ad " + nativeAd.getAdPlacementId() + " closed"));
        nativeAd.showAd();
        settle(300);
        // The native ad is closed through its close view, found by id name, which fires the close
        // listener set above.
        click("ad_native_close");
        settle(300);

        // This ad needs the host activity and opens GameCenterAd on top of the stack.
        ads.getCachedAd("voip_jifen").showAd(host);
        settle(300);
        GameCenterAd game = (GameCenterAd) stack.peek().get();
        // start_timer is 3 in the stored game config, so this waits 3 * 1000 + 300 = 3300 ms
        // before tapping.
        settle(game.gameConfig.getStartTimer() * 1000L + 300);
        click("dragFloatView");
        click("action_ok_btn");
        settle(300);
        // The bonus comes back in the game screen's result intent. The three-letter country code
        // is printed beside it, since geo_rate is keyed that way.
        say("game center: " + shadowOf(game).getResultIntent().getIntExtra("key_game_center_bonus_credits", 0)
                + " bonus credits for country " + AppUtils2.getCountryCode3());

        ContentAdsBean content = new ContentAdsBean();
        content.setTitle("Puzzle");
        content.setIcon("file:///android_asset/flags/us.png");
        content.setBigImage("file:///android_asset/flags/gb.png");
        content.setPackageName("com.example.puzzle");
        host.startActivity(new Intent(host, ContentIntAd.class)
                .putExtra("content_ads_key", content).putExtra("content_app_status_key", 0));
        settle(300);
        click("ad_native_layout");
        // peek leaves the started intent queued; its data is the link the click opens.
        say("content ad click opens " + shadowOf(app).peekNextStartedActivity().getDataString());
        click("ad_native_close");
        settle(300);

        // Counted before the service starts, so the wait below sees only the new fetch.
        int fetched = backend.count("param");
        app.startService(new Intent(app, AdIntentService.class).setAction("com.free.ads.service.action.refresh_data"));
        // Done once the backend has had another config request and the stored param name reads
        // loadFromServer.
        waitFor(() -> backend.count("param") > fetched && "loadFromServer".equals(prefs.getString("key_ad_param_name", "")));
        say("AdIntentService refresh_data fetched the backend's config: " + ads.getAdsConfig().getAds().stream()
                .map(place -> place.getAdPlaceID() + (place.getPriorMode() == 1 ? " (by weight)" : ""))
                .collect(Collectors.joining(", ")));

        // After the refresh, voip_close is picked from the fetched config's placements by weight.
        AdObject weighted = ads.getCachedAd("voip_close");
        say("picked for voip_close by weight: " + weighted.getAdPlacementId() + " (weight " + weighted.getWeight() + ")");
        weighted.showAd();
        settle(300);
        View action = stack.peek().get().findViewById(R.id.ad_native_call_to_action);
        int clicks = backend.count("adclick");
        // i runs from 0 through 10, so there are 11 clicks.
        for (int i = 0; i <= 10; i++) action.performClick(); // the library's daily limit is 10
        // Waits until all 11 clicks have reached the backend and every AdsConfigUpdateWorker run
        // has finished before reading the counts.
        waitFor(() -> backend.count("adclick") == clicks + 11 && refreshWork().stream().allMatch(w -> w.getState().isFinished()));
        say("clicks today: " + prefs.getInt("key_today_ad_click_count", 0) + ", counted by the backend: "
                + (backend.count("adclick") - clicks) + "; AdsConfigUpdateWorker: "
                + refreshWork().stream().map(w -> w.getState().toString()).collect(Collectors.joining(", ")));
    }

    private static void say(String line) {
        System.out.println("ads: " + line);
    }

    private List<WorkInfo> refreshWork() {
        try {
            // The unique work is named after the worker's class. get() blocks on the future, and
            // its checked exceptions are rethrown unchecked.
            return WorkManager.getInstance(app).getWorkInfosForUniqueWork(AdsConfigUpdateWorker.class.getName()).get();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private void waitFor(BooleanSupplier done) throws InterruptedException {
        // Settles at most 100 times for 50 ms, about 5 s in all. It returns quietly on timeout, so
        // the line printed next shows whatever state was reached.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) settle(50);
    }
}
