/*
 * Robolectric tests for the invite center. signIn() seeds the preferences a login leaves, and each
 * test then builds InviteCenterActivity and checks one page. BackendServer answers the invite
 * request at the backend_url resource. waitFor() polls while idling the main looper, because the
 * response arrives on another thread and is posted back. Other tests cover the error state when no
 * server runs, the share sheet built from the text/plain targets in the shadow package manager,
 * and the top-countries dialog fed from key_invite_country_points. row() and text() read bound
 * views, which exist only after layout.
 */
package com.free.base.invite;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.free.base.R;
import com.free.base.bean.response.InviteRankResponse;
import com.free.base.common.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.system.PrefsManager;
import backend.BackendServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InviteCenterActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** The prefs that a sign-in leaves: the backend's user 100105 (rank 5, two invitees). */
    private void signIn() {
        // key_base_url points requests at the local server. The JSON in key_invite_country_points
        // maps each points tier to a list of country codes, and TopCountryDialog reads it.
        PrefsManager.getInstance().prefs.edit()
                .putString("key_base_url", RuntimeEnvironment.getApplication().getString(R.string.backend_url))
                .putString("key_sip_number", "100105")
                .putString("key_invite_code", "INV42")
                .putInt("key_points", 7600)
                .putString("key_verified_phone_number_139", "5511987654321")
                .putString("key_invite_country_points", "{\"3000\":[\"US\",\"GB\"],\"2000\":[\"DE\"],\"1000\":[\"IN\",\"BR\"]}")
                .commit();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls every 20 ms for up to five seconds, idling the main looper each time so posted
        // callbacks run. The final assert fails the test on timeout.
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private static View row(RecyclerView list, int position) {
        // A view holder exists only for a laid-out position. A position that is not laid out
        // yields null here, and reading itemView then throws a NullPointerException.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void rankingsMyInvitesAndOwnRankBarFillFromTheBackend() throws Exception {
        signIn();
        // try-with-resources stops the server when the block ends, so later tests run with no
        // backend.
        try (BackendServer server = BackendServer.start(app.getString(R.string.backend_url))) {
            InviteCenterActivity activity = Robolectric.setupActivity(InviteCenterActivity.class);
            RankListView rankings = (RankListView) activity.viewList.get(InviteCenterActivity.PAGER_INVITE_RANKINGS);
            waitFor(() -> rankings.recyclerView.getVisibility() == View.VISIBLE);
            // Exactly one invite request, so building the activity does not fetch twice.
            assertEquals(1, server.count("invite"));

            // Row 0 is the header; the first three ranks show a badge, the others their number.
            View first = row(rankings.recyclerView, 1);
            assertEquals(View.VISIBLE, first.findViewById(R.id.ivRankBadge).getVisibility());
            // Numbers are shown masked and credits grouped with commas.
            assertEquals("8613*****5678", text(first, R.id.tvSipNumber));
            assertEquals("18,400", text(first, R.id.tvTotalCredits));
            View fifth = row(rankings.recyclerView, 5);
            assertEquals("5", text(fifth, R.id.tvIndexNum));
            assertEquals("2", text(fifth, R.id.tvInviteUserCount));

            MeInviteListView mine = (MeInviteListView) activity.viewList.get(InviteCenterActivity.PAGER_MY_INVITE);
            // Two invitees; row 2 is the second one, because row 0 is the header.
            assertEquals(2, mine.meBeanList.size());
            View invitee = row(mine.recyclerView, 2);
            assertEquals("2", text(invitee, R.id.tvIndexNum));
            assertEquals("10**02", text(invitee, R.id.tvSipNumber));
            assertEquals("1200", text(invitee, R.id.tvTotalCredits));
            // Filled again, as a second response would: the header is moved, not added twice.
            InviteRankResponse again = new InviteRankResponse();
            // Passing the same list back through setupData checks that a refill moves the header
            // row rather than adding a second one, so the invitee stays at row 2.
            again.setMe(new ArrayList<>(mine.meBeanList));
            mine.setupData(again);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("10**02", text(row(mine.recyclerView, 2), R.id.tvSipNumber));

            RankView bar = activity.myRankView;
            // The bar shows the user's own rank from the response, along with the stored verified
            // number and points.
            assertEquals("5", text(bar, R.id.tvIndexNum));
            assertEquals("5511987654321", text(bar, R.id.tvSipNumber));
            assertEquals("7,600", text(bar, R.id.tvTotalCredits));

            // The tabs and the pager follow each other; the bar shows on the rankings page only.
            activity.tabLayout.getChildAt(InviteCenterActivity.PAGER_MY_INVITE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(InviteCenterActivity.PAGER_MY_INVITE, activity.viewPager.getCurrentItem());
            assertEquals(View.GONE, bar.getVisibility());
            activity.viewPager.setCurrentItem(InviteCenterActivity.PAGER_INVITE_RANKINGS);
            assertTrue(activity.tabLayout.getChildAt(InviteCenterActivity.PAGER_INVITE_RANKINGS).isSelected());
            assertEquals(View.VISIBLE, bar.getVisibility());
        }
    }

    @Test
    public void aBackendErrorShowsTheErrorState() throws Exception {
        signIn();
        // No server is started, so the request fails. The rankings page shows tvLoadError, hides
        // its progress bar, and the rank bar stays hidden.
        InviteCenterActivity activity = Robolectric.setupActivity(InviteCenterActivity.class);
        RankListView rankings = (RankListView) activity.viewList.get(InviteCenterActivity.PAGER_INVITE_RANKINGS);
        waitFor(() -> rankings.tvLoadError.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, rankings.progressBar.getVisibility());
        assertEquals(View.GONE, activity.myRankView.getVisibility());
    }

    /**
     * Registers an activity that answers ACTION_SEND with text/plain, so the share sheet's query
     * finds it. The package name is set on both the ActivityInfo and its ApplicationInfo.
     */
    private void installShareTarget(String packageName, String activityName) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = activityName;
        info.activityInfo.applicationInfo = new ApplicationInfo();
        info.activityInfo.applicationInfo.packageName = packageName;
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SEND).setType("text/plain"), info);
    }

    @Test
    public void shareSheetOffersTheDevicesChannelsAndEachSendsTheReferrer() throws Exception {
        signIn();
        // The messaging target's class name comes from the whats_app_id resource, so the started
        // intent can be matched by component.
        installShareTarget("com.whatsapp", app.getString(R.string.whats_app_id));
        installShareTarget("com.google.android.gm", "com.google.android.gm.ComposeActivityGmail");
        InviteCenterActivity activity = Robolectric.setupActivity(InviteCenterActivity.class);

        // WhatsApp is opened at once with the invite text, then the sheet shows.
        activity.findViewById(R.id.btnInviteFriends).performClick();
        Intent whatsApp = shadowOf(activity).getNextStartedActivity();
        assertEquals(app.getString(R.string.whats_app_id), whatsApp.getComponent().getClassName());
        // Each channel appends its own number to the invite code in the referrer: 0 here, 3 for
        // mail, 5 for copy and 6 for the chooser.
        assertTrue(whatsApp.getStringExtra(Intent.EXTRA_TEXT).contains("&referrer=INV42_0"));
        // The sheet appears after a delay, so the looper is advanced 500 ms before it is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        InviteBottomSheetDialog sheet = activity.inviteBottomSheetDialog;
        assertTrue(sheet.isShowing());
        List<String> texts = new ArrayList<>();
        for (com.free.base.bean.AppInfo info : sheet.appInfoList) texts.add(info.getText());
        // The channel order is fixed, and the row positions clicked below rely on it.
        assertEquals(List.of("WhatsApp", "Email", "SMS", "Copy link", "More"), texts);

        // Mail: the installed mail app, with its channel's code.
        row(sheet.recyclerView, 1).performClick();
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.google.android.gm", mail.getComponent().getPackageName());
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("&referrer=INV42_3"));

        row(sheet.recyclerView, 3).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        String copied = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        // getShareMessage with the code and channel number gives the exact copied text. That text
        // holds the store link built from the app's own package.
        assertEquals(ShareUtil.getShareMessage("INV42", "5"), copied);
        assertTrue(copied.contains("details?id=" + app.getPackageName() + "&referrer=INV42_5"));

        row(sheet.recyclerView, 4).performClick();
        // More wraps the share intent in ACTION_CHOOSER, and the inner intent carries the message
        // for channel 6.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(ShareUtil.getShareMessage("INV42", "6"), shared.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void topCountriesListsTheTiersByPointsAndItsButtonInvites() throws Exception {
        signIn();
        InviteCenterActivity activity = Robolectric.setupActivity(InviteCenterActivity.class);
        // tvTips2 opens TopCountryDialog. Idling lets it show before getLatestDialog reads it.
        activity.tvTips2.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TopCountryDialog dialog = (TopCountryDialog) ShadowDialog.getLatestDialog();
        RecyclerView tiers = dialog.recyclerView;
        assertEquals(3, tiers.getAdapter().getItemCount());
        // One row per tier, from highest points down, with the numbers formatted with grouping
        // commas.
        String[] points = {"3,000", "2,000", "1,000"};
        for (int i = 0; i < points.length; i++) {
            assertTrue(text(row(tiers, i), R.id.tvTitle).startsWith(points[i] + " credits"));
        }
        ItemTopCountryView top = (ItemTopCountryView) row(tiers, 0);
        // Inside a tier, countries keep the order they have in the JSON, and each is named through
        // ImageLoader.countryNameMap.
        assertEquals(ImageLoader.countryNameMap.get("US"), text(row(top.recyclerView, 0), R.id.tvTitle));

        // The dialog's invite button dismisses it and opens the same delayed share sheet.
        dialog.findViewById(R.id.ivInviteFriends).performClick();
        assertFalse(dialog.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(activity.inviteBottomSheetDialog.isShowing());
    }
}
