/*
 * Robolectric tests for the per-app filter screen. install() adds packages to the shadow package
 * manager, and open() builds AppsFilterActivity and advances the looper 100 ms so its app scan
 * completes. names() and rowSwitch() read the laid-out rows by position. When the screen is left,
 * unchecked apps are saved in app_values under apps_filter_details as an encoded JSON array of
 * objects with app and name fields, decoded here with StringCodec. A later open reads the same
 * entry to restore the switches.
 */
package com.peltatec.vpn;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import lib.app.core.StringCodec;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppsFilterActivityTest {

    private static void install(String packageName, String label, int flags) {
        Context context = RuntimeEnvironment.getApplication();
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        // nonLocalizedLabel is the label the list shows. With null, the package manager falls back
        // to the package name.
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.flags = flags;
        shadowOf(context.getPackageManager()).installPackage(info);
    }

    /** Opens the screen as the main screen does and lets its app scan run. */
    private static AppsFilterActivity open() {
        AppsFilterActivity activity = Robolectric.setupActivity(AppsFilterActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return activity;
    }

    private static List<String> names(AppsFilterActivity activity) {
        RecyclerView list = activity.findViewById(R.id.recyclerViewFilter);
        List<String> names = new ArrayList<>();
        // Only attached child views are read, so every expected row must fit on screen.
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.txtAppName)).getText().toString());
        }
        return names;
    }

    private static Switch rowSwitch(AppsFilterActivity activity, String name) {
        RecyclerView list = activity.findViewById(R.id.recyclerViewFilter);
        // indexOf returns -1 for a name that is not shown, and getChildAt(-1) returns null, so the
        // lookup then throws.
        int row = names(activity).indexOf(name);
        return list.getChildAt(row).findViewById(R.id.switchFilterApp);
    }

    @Test
    public void uncheckedAppIsSavedForTheConnectAndShownUncheckedAgain() throws Exception {
        install("com.example.zeta", "Zeta", 0);
        install("org.example.alpha", "Alpha", 0);

        AppsFilterActivity activity = open();
        // Rows are sorted by label, and the app itself is listed among them.
        assertEquals(List.of("Alpha", "Peltatec VPN", "Zeta"), names(activity));
        View progress = activity.findViewById(R.id.progressBarLoad);
        assertEquals(View.GONE, progress.getVisibility());

        // The click turns Zeta's switch off, marking it to be excluded.
        rowSwitch(activity, "Zeta").performClick();
        // Leaving through the back button is what writes the excluded list.
        activity.findViewById(R.id.llBackButton).performClick();
        assertTrue(activity.isFinishing());

        // Read back the way the main screen's connect reads it.
        String saved = RuntimeEnvironment.getApplication().getSharedPreferences("app_values", 0)
                .getString("apps_filter_details", null);
        JSONArray excluded = new JSONArray(new StringCodec().decode(saved));
        assertEquals(1, excluded.length());
        assertEquals("com.example.zeta", excluded.getJSONObject(0).getString("app"));
        assertEquals("Zeta", excluded.getJSONObject(0).getString("name"));

        AppsFilterActivity again = open();
        assertFalse(rowSwitch(again, "Zeta").isChecked());
        assertTrue(rowSwitch(again, "Alpha").isChecked());

        // Select-all, forced on at start, goes off then on again: every row checked, nothing saved.
        Switch selectAll = again.findViewById(R.id.switchSelectAll);
        selectAll.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertFalse(rowSwitch(again, "Alpha").isChecked());
        selectAll.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        for (String name : names(again)) {
            assertTrue(name, rowSwitch(again, name).isChecked());
        }
        again.onBackPressed();
        saved = RuntimeEnvironment.getApplication().getSharedPreferences("app_values", 0)
                .getString("apps_filter_details", null);
        assertEquals("[]", new StringCodec().decode(saved));
    }

    @Test
    public void listsSystemAppsAndItselfButNotAppsWhoseLabelIsAComPackageName() {
        install("com.android.settings", "Settings", ApplicationInfo.FLAG_SYSTEM);
        install("com.example.nolabel", null, 0);

        // The system app is listed, while the package with no label is dropped.
        assertEquals(List.of("Peltatec VPN", "Settings"), names(open()));
    }
}
