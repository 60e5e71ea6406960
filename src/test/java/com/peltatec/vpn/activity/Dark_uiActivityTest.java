/*
 * Robolectric tests for the main VPN screen, Dark_uiActivity, driven the way the system would
 * drive it. startIdle resets the static connection state in App and AppConfig and binds the screen
 * to a real OpenVPNService instance. connect() taps the button, then replays the LaunchVPN
 * activity and the service start by hand. waitFor polls while the screen's background state thread
 * updates the button. Most tests first call openWithServer so a server is stored, then check the
 * saved profile, the timers, the reward hour, the drawer's targets, consent and the subscriber
 * path.
 */
package com.peltatec.vpn.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;
import com.peltatec.vpn.AppsFilterActivity;
import com.peltatec.vpn.R;
import com.peltatec.vpn.ServerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import app.data.UserPrefs;

import butterknife.internal.DebouncingOnClickListener;

import de.blinkt.openvpn.LaunchVPN;
import de.blinkt.openvpn.VpnProfile;
import de.blinkt.openvpn.core.App;
import de.blinkt.openvpn.core.OpenVPNService;
import de.blinkt.openvpn.core.ProfileManager;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.function.BooleanSupplier;

import lib.app.core.AppConfig;

import start.AppStarter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Dark_uiActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private OpenVPNService service;
    private Dark_uiActivity activity;

    @Before
    public void startIdle() {
        // These fields are static and outlive a test, so each test starts disconnected, not
        // started, not aborted and as a free user.
        App.connection_status = 0;
        App.isStart = false;
        App.abortConnection = false;
        AppConfig.premiumStatus = 0;
        // Granted so that notifications may be posted on API levels that require this permission.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        AppStarter.connectNetwork(app);
        // ButterKnife ignores a tap until the one before it has been handled on the main looper.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        // The engine's service, which the screen binds to as the system would connect it.
        service = Robolectric.buildService(OpenVPNService.class).create().get();
        // Any bindService for this component now receives the binder of the service created above.
        // The screen therefore talks to the same instance that connect() later starts.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, OpenVPNService.class),
                service.onBind(null));
    }

    @After
    public void stopStateThread() {
        // Every opened screen starts a state thread; interrupting the last one keeps it from
        // running on into the next test.
        if (activity != null) activity.stateThread.interrupt();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the screen's 200 ms state thread run until the condition holds. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Sleeps 20 ms and idles the main looper between checks, so that posts from the state
        // thread get to run.
        for (long end = System.currentTimeMillis() + 5000; !condition.getAsBoolean(); Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle();
        }
    }

    private void tap(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private static int shownDrawable(ImageView view) {
        // Gives the resource id the shown drawable was created from, so tests can compare it with
        // R.drawable constants.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /** Opens the screen twice: the first start stores the bundled details and their first server. */
    private void openWithServer() {
        // The first instance's state thread is stopped at once, so only the second screen posts
        // updates. The second instance reads the details the first one stored.
        Robolectric.buildActivity(Dark_uiActivity.class).setup().get().stateThread.interrupt();
        activity = Robolectric.buildActivity(Dark_uiActivity.class).setup().get();
        idle();
    }

    /** Taps connect and plays the system's part: LaunchVPN, then the engine's service. */
    private Intent connect() {
        tap(R.id.btn_midconnect);
        // The tap must start LaunchVPN, which the test then creates with that same intent.
        Intent launch = shadowOf(activity).getNextStartedActivity();
        assertEquals(LaunchVPN.class.getName(), launch.getComponent().getClassName());
        Robolectric.buildActivity(LaunchVPN.class, launch).create();
        Intent start = shadowOf(app).getNextStartedService();
        while (!start.hasExtra(LaunchVPN.EXTRA_KEY)) start = shadowOf(app).getNextStartedService();
        // Delivered with start id 1, as the system would deliver it; the idle then runs what the
        // service posts.
        service.onStartCommand(start, 0, 1);
        idle();
        // Returned so callers can read the profile key from it.
        return launch;
    }

    private void acceptDialog() {
        // Presses the positive button of the most recent AlertDialog and runs what that posts.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void firstStartStoresTheBundledServerAndConnectOpensTheServerList() {
        activity = Robolectric.buildActivity(Dark_uiActivity.class).setup().get();
        // With nothing stored yet, the connect button opens the server list instead of connecting.
        tap(R.id.btn_midconnect);
        assertEquals(ServerActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        SharedPreferences chosen = app.getSharedPreferences("connection_data", 0);
        assertEquals("23", chosen.getString("file_id", ""));

        activity.stateThread.interrupt();
        // A second instance reads the stored details, and both the flag drawable and the banner ad
        // id come from them.
        activity = Robolectric.buildActivity(Dark_uiActivity.class).setup().get();
        assertEquals(R.drawable.de, shownDrawable(activity.roundflag));
        assertEquals("banner-unit", AppConfig.bannerAdId);
    }

    @Test
    public void connectStartsTheSavedProfileWithoutTheExcludedAppsAndShowsConnected() throws Exception {
        // The filter is stored as Base64 of a JSON array under apps_filter_details in app_values;
        // connecting decodes it into the profile.
        String filter = "[{\"name\":\"Zeta\",\"app\":\"com.example.zeta\"}]";
        app.getSharedPreferences("app_values", 0).edit().putString("apps_filter_details",
                Base64.encodeToString(filter.getBytes(), Base64.DEFAULT)).commit();
        openWithServer();
        Intent launch = connect();

        VpnProfile profile = ProfileManager.get(app, launch.getStringExtra(LaunchVPN.EXTRA_KEY));
        assertEquals(Build.MODEL, profile.mName);
        assertEquals("192.0.2.10", profile.mServerName);
        // With the disallowed flag set, mAllowedAppsVpn lists the apps kept out of the tunnel.
        // That is the filtered package plus com.android.vending, which the filter itself does not
        // list.
        assertTrue(profile.mAllowedAppsVpnAreDisallowed);
        assertEquals(new HashSet<>(Arrays.asList("com.android.vending", "com.example.zeta")), profile.mAllowedAppsVpn);
        assertEquals("free", profile.mUsername);
        assertEquals(2, App.connection_status);

        // The state thread switches the button drawable once it sees the connection up.
        waitFor(() -> shownDrawable(activity.img_connect) == R.drawable.reconnectedbutton);
        // 3.5 s of main-looper time runs the connection timer, and only whole seconds show, so the
        // text reads 00:00:03.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        assertEquals("00:00:03", activity.timerTextView.getText().toString());
        assertEquals(View.VISIBLE, activity.rewardCard.getVisibility());
        assertEquals(0, activity.connectAction);
        // The field is cleared once the interstitial has been shown, so null means it was shown.
        assertNull("the interstitial was shown once", ReflectionHelpers.getField(activity, "interstitialAd"));
    }

    @Test
    public void theEngineByteCountsShowReceivedAsDownloadAndSentAsUpload() throws Exception {
        openWithServer();
        connect();
        waitFor(() -> shownDrawable(activity.img_connect) == R.drawable.reconnectedbutton);
        // As the engine reports them: bytes in (received), then bytes out (sent).
        activity.updateByteCount(3 * 1024 * 1024, 2048, 0, 0);
        idle();
        assertEquals("3.0 MB", activity.txt_download.getText().toString());
        assertEquals("2.0 KB", activity.txt_upload.getText().toString());
    }

    @Test
    public void disconnectAsksThenStopsTheTunnel() throws Exception {
        openWithServer();
        connect();
        waitFor(() -> shownDrawable(activity.img_connect) == R.drawable.reconnectedbutton);

        // While connected, the same button asks for confirmation instead of connecting again.
        tap(R.id.btn_midconnect);
        acceptDialog();
        assertEquals(0, App.connection_status);
        assertFalse(App.isStart);
        // Disconnecting removes the profile, named after Build.MODEL, that connecting created.
        assertNull(ProfileManager.getInstance(app).getProfileByName(Build.MODEL));
        assertEquals(View.INVISIBLE, activity.rewardCard.getVisibility());
        waitFor(() -> shownDrawable(activity.img_connect) == R.drawable.reconnectbuttonn);
    }

    @Test
    public void theRewardButtonWaitsForAnAdThenAddsAnHour() throws Exception {
        openWithServer();
        connect();
        // The reward timer appears only after connecting, so the test polls for it.
        waitFor(() -> activity.rewardTimer != null);
        // A timer's first tick rounds its full length up by a second.
        assertEquals("01:00:01", activity.rewardTime.getText().toString());

        // No rewarded ad is ready at the tap, so only the wait toast shows. The next idle lets the
        // ad's dialog arrive.
        tap(R.id.reward_flag);
        assertEquals("Please wait for reward...", ShadowToast.getTextOfLatestToast());
        idle();
        acceptDialog();
        // Accepting the dialog raises the countdown by an hour.
        assertEquals("02:00:02", activity.rewardTime.getText().toString());
    }

    @Test
    public void anInactiveServerSendsAFreeUserToThePremiumPage() {
        openWithServer();
        // The screen reads the server's active flag when created, so a new instance is built after
        // changing it.
        app.getSharedPreferences("connection_data", 0).edit().putString("active", "false").commit();
        activity.stateThread.interrupt();
        activity = Robolectric.buildActivity(Dark_uiActivity.class).setup().get();
        // A free user, premiumStatus 0 from startIdle, is sent to the premium page and no
        // connection starts.
        tap(R.id.btn_midconnect);
        assertEquals(Drawer_gopremium.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(App.isStart);
    }

    @Test
    public void drawerItemsAndButtonsOpenWhatTheySay() {
        activity = Robolectric.buildActivity(Dark_uiActivity.class).setup().get();
        // Each row pairs a view id with its expected target: an activity's class name, a market
        // URI for store links, or the intent action for share and feedback.
        Object[][] expected = {
                {R.id.privacy_policy, PrivacyPolicyActivity.class.getName()},
                {R.id.brosweropen, Browser_splash.class.getName()},
                {R.id.gopremium, Drawer_gopremium.class.getName()},
                {R.id.go_protop, AppsFilterActivity.class.getName()},
                {R.id.xc_chatgpt, Drawer_gopremium.class.getName()},
                {R.id.server_select, ServerActivity.class.getName()},
                {R.id.rate_us, "market://details?id=com.peltatec.vpn"},
                {R.id.slotsad, "market://details?id=com.peltatec.deluxeslots"},
                {R.id.share_app_link, Intent.ACTION_SEND},
                {R.id.feedback, Intent.ACTION_SENDTO},
        };
        for (Object[] item : expected) {
            tap((Integer) item[0]);
            Intent intent = shadowOf(activity).getNextStartedActivity();
            // Share is wrapped in a chooser, so the inner intent is compared.
            if (Intent.ACTION_CHOOSER.equals(intent.getAction())) {
                intent = intent.getParcelableExtra(Intent.EXTRA_INTENT);
            }
            // Explicit intents are compared by class, market links by their full URI and the rest
            // by their action.
            String seen = intent.getComponent() != null ? intent.getComponent().getClassName()
                    : intent.getData() != null && intent.getData().getScheme().equals("market")
                    ? intent.getDataString() : intent.getAction();
            assertEquals(item[1], seen);
        }
        tap(R.id.personal_info);
        assertEquals("Personal information", ShadowToast.getTextOfLatestToast());

        // With no newer version stored, the update check only shows the up-to-date message.
        tap(R.id.check_update);
        assertEquals(app.getString(R.string.up_to_date),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Storing up_version 1.1 makes the next check offer an update, and its positive button
        // opens the store page.
        app.getSharedPreferences("app_details", 0).edit().putString("up_version", "1.1").commit();
        tap(R.id.check_update);
        acceptDialog();
        assertEquals("market://details?id=com.peltatec.vpn", shadowOf(activity).getNextStartedActivity().getDataString());

        activity.onBackPressed();
        assertFalse(activity.isFinishing());
    }

    @Test
    public void theConsentFormIsShownOnceWhileRequired() {
        ConsentInformation consent = UserMessagingPlatform.getConsentInformation(app);
        // Consent starts as REQUIRED here. Opening the screen leaves it OBTAINED with no form left
        // to show.
        assertEquals(ConsentInformation.ConsentStatus.REQUIRED, consent.getConsentStatus());
        activity = Robolectric.buildActivity(Dark_uiActivity.class).setup().get();
        idle();
        assertEquals(ConsentInformation.ConsentStatus.OBTAINED, consent.getConsentStatus());
        assertFalse(consent.isConsentFormAvailable());
    }

    @Test
    public void aConnectThatIsNotUpWithinTheWindowIsDropped() {
        openWithServer();
        // The service start is never delivered, so the attempt stays at status 1 with isStart set.
        tap(R.id.btn_midconnect);
        assertTrue(App.isStart);
        assertEquals(1, App.connection_status);
        // Moving the main looper on 31 s passes the screen's connect window, which drops the
        // attempt and sets the statics back to idle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertFalse(App.isStart);
        assertEquals(0, App.connection_status);
    }

    @Test
    public void theFreeHourCountsDownAndDisconnectsAtZero() throws Exception {
        openWithServer();
        connect();
        waitFor(() -> activity.rewardTimer != null);
        // 3600 − 125 = 3475 s of main-looper time leaves 125 s of the free hour.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3600 - 125));
        // 125 s left; the code rounds the seconds it shows up.
        assertEquals("00:02:06", activity.rewardTime.getText().toString());
        // At 125 s left, the countdown is drawn in colorAccent.
        assertEquals(app.getColor(R.color.colorAccent), activity.rewardTime.getCurrentTextColor());
        // 126 more seconds take the countdown past zero, which disconnects and hides the reward
        // card.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(126));
        assertEquals(0, App.connection_status);
        assertEquals(View.INVISIBLE, activity.rewardCard.getVisibility());
    }

    @Test
    public void aSubscriberGetsNeitherTheInterstitialNorTheHourlyCutoff() throws Exception {
        // Set before the screen opens, so the screen sees a subscriber from its creation.
        UserPrefs.setVip(true);
        openWithServer();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_vip_log).getVisibility());
        connect();
        waitFor(() -> shownDrawable(activity.img_connect) == R.drawable.reconnectedbutton);
        // A subscriber gets no reward timer. The interstitial field stays set because no
        // interstitial was shown.
        assertNull(activity.rewardTimer);
        assertEquals(View.INVISIBLE, activity.rewardCard.getVisibility());
        assertNotNull("no interstitial was shown", ReflectionHelpers.getField(activity, "interstitialAd"));
    }
}
