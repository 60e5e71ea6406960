/*
 * Robolectric tests for the subscription screens. Each test registers products, and optionally a
 * payment, with the static BillingClient, then opens InAppPurchaseActivity through its action
 * intent. It then checks the rows shown, the stored is_vip flag, the purchase history file and the
 * activity result. A last test checks that PremiumActivity shows its three plan layouts and closes
 * on its back arrow.
 */
package com.peltatec.vpn;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.peltatec.vpn.activity.PremiumActivity;
import com.peltatec.vpn.view.ItemIapView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.core.base.intent.ActionUtils;
import app.system.PrefsManager;
import lib.app.core.AppConfig;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SubscriptionScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The registrations and premiumStatus are static, so without this reset an earlier test's
     * products, payment or status would change what the next screen shows.
     */
    @Before
    public void emptyStore() {
        BillingClient.reset();
        AppConfig.premiumStatus = 0;
    }

    /**
     * Runs everything queued on the main looper, including the callbacks the screen posts once the
     * store answers.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds a subscription SkuDetails from JSON that holds only an id, a type and a price. The id
     * and price are pasted in unescaped, so they must not contain quotes.
     */
    private static SkuDetails product(String id, String price) throws Exception {
        return new SkuDetails("{\"productId\":\"" + id + "\",\"type\":\"subs\",\"price\":\"" + price + "\"}");
    }

    /** Opens the purchase screen by its action, as the privacy screen does, and lets the store answer. */
    private InAppPurchaseActivity open() {
        // The test fails unless the manifest resolves the action to this activity.
        Intent intent = new Intent(ActionUtils.prefixWithAppKey(".IabAction"));
        assertEquals(InAppPurchaseActivity.class.getName(),
                app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        InAppPurchaseActivity activity = Robolectric.buildActivity(InAppPurchaseActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    /**
     * getChildAt counts only laid-out children, so position must be below
     * recyclerView.getChildCount().
     */
    private static ItemIapView cell(InAppPurchaseActivity activity, int position) {
        return activity.recyclerView.getChildAt(position).findViewById(R.id.itemView);
    }

    private boolean vip() {
        return PrefsManager.getInstance().prefs.getBoolean("is_vip", false);
    }

    @Test
    public void theStoresPlansShowInPlanOrderAndATapWithoutPaymentChangesNothing() throws Exception {
        // Products are registered as year, another package's month, then week. Only the two with
        // this app's ids show, and the weekly plan comes first whatever the registration order.
        BillingClient.registerProduct(product("com.peltatec.vpn.year.1", "$39.99"));
        BillingClient.registerProduct(product("com.other.app.month", "$1.00"));
        BillingClient.registerProduct(product("com.peltatec.vpn.week.1", "$1.99"));
        InAppPurchaseActivity activity = open();

        assertEquals(2, activity.recyclerView.getChildCount());
        String[][] shown = {{"Weekly Plan", "$1.99", "Save 25%"}, {"Annual Plan", "$39.99", "Save 68%"}};
        for (int i = 0; i < shown.length; i++) {
            ItemIapView cell = cell(activity, i);
            assertEquals(shown[i][0], cell.titleView.getText().toString());
            assertEquals(shown[i][1], cell.detailView.getText().toString());
            assertEquals(shown[i][2], cell.badgeView.text);
        }

        // No payment is registered, so the tap buys nothing: the flag stays false, no popup opens
        // and the screen stays open.
        activity.recyclerView.getChildAt(0).performClick();
        idle();
        assertFalse(vip());
        assertNull(shadowOf(app).getLatestPopupWindow());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aPaidPlanIsLoggedSetsVipAndReturnsOk() throws Exception {
        String json = "{\"orderId\":\"GPA.7\",\"productId\":\"com.peltatec.vpn.month.1\",\"purchaseToken\":\"t7\"}";
        BillingClient.registerProduct(product("com.peltatec.vpn.month.1", "$4.99"));
        BillingClient.registerPayment(new Purchase(json, "sig"));
        InAppPurchaseActivity activity = open();

        activity.recyclerView.getChildAt(0).performClick();
        // One idle is not enough for the success popup, so the loop sleeps in real time and idles
        // between checks, failing after 5 s.
        for (long end = System.currentTimeMillis() + 5000; shadowOf(app).getLatestPopupWindow() == null; Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle();
        }
        assertTrue(vip());
        assertEquals(1, AppConfig.premiumStatus);
        // The purchase is logged to purchase_history.txt in the app's external Downloads files
        // directory. contains() allows other text around the JSON.
        File history = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "purchase_history.txt");
        assertTrue(new String(Files.readAllBytes(history.toPath()), "UTF-8").contains(json));

        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        // An ACTION_DOWN at (0, 0) on the popup's content is the tap that closes it, and that tap
        // sets RESULT_OK and finishes the screen.
        popup.getContentView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withTheStoresDefaultsNoPlanShowsAndVipStaysUnset() {
        // Nothing was registered after the reset, so no row appears.
        InAppPurchaseActivity activity = open();
        assertEquals(0, activity.recyclerView.getChildCount());
        assertFalse(vip());
    }

    @Test
    public void thePremiumPageShowsThreePlansAndItsBackArrowCloses() {
        PremiumActivity activity = Robolectric.setupActivity(PremiumActivity.class);
        for (int id : new int[]{R.id.one_month_layout, R.id.six_months_layout, R.id.twelve_months_layout}) {
            assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
        }
        activity.findViewById(R.id.back_premium).performClick();
        assertTrue(activity.isFinishing());
    }
}
