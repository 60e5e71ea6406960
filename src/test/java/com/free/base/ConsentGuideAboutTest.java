/*
 * Robolectric tests for the first-run and settings screens: the PrivacyActivity consent screen,
 * the GuideActivity pager and the about screen. The intent action given to PrivacyActivity selects
 * its path: null for a first launch, go_main_activity, and the two show_consent_when_load actions.
 * Each test checks the consent status the consent SDK keeps, the next activity started and whether
 * the screen finishes. Form callbacks are queued on the main looper, so their results appear only
 * after idle().
 */
package com.free.base;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.free.base.gdpr.PrivacyActivity;
import com.free.base.guide.CircleIndicator;
import com.free.base.guide.GuideActivity;
import com.free.base.settings.AboutUsActivity;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.firebase.iid.FirebaseInstanceId;
import com.peltatec.vpn.activity.PrivacyPolicyActivity;

import app.consent.PrivacyConsentListener;
import app.core.base.intent.ActionUtils;
import app.system.PrefsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ConsentGuideAboutTest {

    /**
     * Returns an unstarted controller so a test can step the lifecycle itself.
     */
    private static ActivityController<PrivacyActivity> controller(String action) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrivacyActivity.class).setAction(action);
        return Robolectric.buildActivity(PrivacyActivity.class, intent);
    }

    private static PrivacyActivity privacy(String action) {
        return controller(action).setup().get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Reads the status the consent SDK keeps for the app, which the screen's form results change.
     */
    private static ConsentStatus consentStatus() {
        return ConsentInformation.getInstance(RuntimeEnvironment.getApplication()).getConsentStatus();
    }

    @Test
    public void acceptWaitsForTheFormThenShowsItAndOpensTheGuide() {
        // Until visible(), the accept button stays hidden behind the progress bar, and the policy
        // text names the app.
        ActivityController<PrivacyActivity> controller = controller(null).create().start().resume();
        PrivacyActivity activity = controller.get();
        View accept = activity.findViewById(R.id.btnAccept);
        assertEquals(View.GONE, accept.getVisibility());
        assertEquals(View.VISIBLE, activity.progressBar.getVisibility());
        TextView content = activity.findViewById(R.id.tvPrivacyContent);
        assertTrue(content.getText().toString().contains(activity.getString(R.string.app_name)));

        controller.visible();
        assertEquals(View.VISIBLE, accept.getVisibility());
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        accept.performClick();
        // The click alone does not finish the screen. Only after idle() runs the form's result is
        // the status NON_PERSONALIZED, the guide started and the screen finishing.
        assertFalse(activity.isFinishing());
        idle();
        assertEquals(ConsentStatus.NON_PERSONALIZED, consentStatus());
        assertEquals(GuideActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aVipUserSkipsTheFormToTheMainScreen() {
        // commit() writes synchronously, so the VIP flag is set before the activity is built.
        PrefsManager.getInstance().prefs.edit().putBoolean("is_vip", true).commit();
        PrivacyActivity activity = privacy("go_main_activity");
        idle();
        // For a VIP, accept goes straight to the MAIN action, clears the first-open flag and
        // leaves the consent status UNKNOWN.
        activity.findViewById(R.id.btnAccept).performClick();
        assertEquals(ActionUtils.prefixWithAppKey(".MAIN"), nextStarted(activity).getAction());
        assertFalse(GuideActivity.isFirstOpen());
        assertEquals(ConsentStatus.UNKNOWN, consentStatus());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theAutoShowActionsShowTheLoadedFormThenLeadOn() {
        // Opened from the start, the auto-shown form leads on to the main screen.
        PrivacyActivity fromStart = privacy("show_consent_when_load");
        idle();
        assertEquals(ActionUtils.prefixWithAppKey(".MAIN"), nextStarted(fromStart).getAction());
        assertTrue(fromStart.isFinishing());

        // Opened from settings, the form sets the status and the screen finishes without starting
        // anything.
        PrivacyActivity fromSettings = privacy("show_consent_when_load_from_settings");
        idle();
        assertEquals(ConsentStatus.NON_PERSONALIZED, consentStatus());
        assertNull(nextStarted(fromSettings));
        assertTrue(fromSettings.isFinishing());
    }

    @Test
    public void theFormsAdFreeChoiceOpensThePurchaseScreen() {
        PrivacyActivity activity = privacy(null);
        idle();
        // The listener is called directly with the ad-free choice, which starts the purchase
        // action and keeps this screen open.
        new PrivacyConsentListener(activity).onConsentFormClosed(ConsentStatus.NON_PERSONALIZED, true);
        assertEquals(ActionUtils.prefixWithAppKey(".IabAction"), nextStarted(activity).getAction());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void theLinkOpensThePolicyAndExitCloses() {
        PrivacyActivity activity = privacy(null);
        // The policy link opens PrivacyPolicyActivity, and Exit finishes the screen.
        activity.findViewById(R.id.tvPrivacyLink).performClick();
        assertEquals(PrivacyPolicyActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        activity.findViewById(R.id.tvExit).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void guideSkipAndGoOpenTheMainScreenAndClearTheFirstOpen() {
        // A first launch reports first-open; Skip goes to the main screen and clears the flag.
        GuideActivity first = Robolectric.setupActivity(GuideActivity.class);
        assertTrue(GuideActivity.isFirstOpen());
        first.tvSkip.performClick();
        assertEquals(ActionUtils.prefixWithAppKey(".MAIN"), nextStarted(first).getAction());
        assertFalse(GuideActivity.isFirstOpen());

        // Setting first-open again lets the guide run through its pages.
        GuideActivity.setFirstOpen(true);
        GuideActivity guide = Robolectric.setupActivity(GuideActivity.class);
        idle();
        // Go stays invisible until the last page, index 2, where the indicator follows the pager
        // and Skip is gone. Go then opens the main screen, clears first-open and finishes.
        assertEquals(View.INVISIBLE, guide.btnGo.getVisibility());
        ViewPager pager = guide.findViewById(R.id.viewPager);
        pager.setCurrentItem(2, false);
        assertEquals(2, ((CircleIndicator) guide.findViewById(R.id.indicator)).currentPosition);
        assertEquals(View.GONE, guide.tvSkip.getVisibility());
        guide.btnGo.performClick();
        assertEquals(ActionUtils.prefixWithAppKey(".MAIN"), nextStarted(guide).getAction());
        assertFalse(GuideActivity.isFirstOpen());
        assertTrue(guide.isFinishing());
    }

    @Test
    public void aboutShowsTheVersionCopiesTheIdOnALongPressAndGoesUp() {
        AboutUsActivity activity = Robolectric.setupActivity(AboutUsActivity.class);
        assertEquals("version 1.0", ((TextView) activity.findViewById(R.id.tv_version_name)).getText().toString());

        // A long press on the logo copies the Firebase instance id to the clipboard and shows a
        // toast ending with it.
        assertTrue(activity.findViewById(R.id.iv_logo).performLongClick());
        String id = FirebaseInstanceId.getInstance().getId();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(id, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith(id));

        // The toolbar's up button is an ImageButton child, so every such child is clicked, and the
        // click finishes the screen.
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(activity.isFinishing());
    }
}
