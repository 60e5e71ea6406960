/*
 * Robolectric tests of RatesActivity against a local BackendServer, which is started before each
 * test at backend_url, stored as key_base_url and closed after. Rate requests are answered on a
 * real thread, so awaitLoaded polls until the progress bar hides. Each row in rates is a list that
 * begins with CT, the country code and the country's name.
 */
package com.free.base.callrates;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.free.base.R;
import com.free.base.country.CountryListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import app.system.PrefsManager;
import backend.BackendServer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RatesActivityTest {
    private BackendServer server;

    @Before
    public void startBackend() throws IOException {
        Context context = RuntimeEnvironment.getApplication();
        String base = context.getString(R.string.backend_url);
        // commit() writes the address before any activity reads it.
        PrefsManager.getInstance().prefs.edit().putString("key_base_url", base).commit();
        server = BackendServer.start(base);
    }

    @After
    public void stopBackend() {
        // Stops the server after every test, passing or not.
        server.close();
    }

    @Test
    public void showsEveryCountryThenTheChosenCountrysRatesAndResetGoesBack() throws Exception {
        RatesActivity activity = Robolectric.setupActivity(RatesActivity.class);
        awaitLoaded(activity);
        // With no country chosen, the screen loads India's rates: five rows, each starting with
        // CT.
        assertEquals(5, activity.rates.size());
        assertEquals(Arrays.asList("CT", "IN", "India"), activity.rates.get(0));
        for (List<String> row : activity.rates) {
            assertEquals("CT", row.get(0));
        }

        activity.findViewById(R.id.choose_country_layout).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CountryListActivity.class.getName(), picker.intent.getComponent().getClassName());
        // Returning GB from the country picker shows United Kingdom with its flag and loads that
        // country's five rows.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putExtra("key_country_code", "GB"));
        assertEquals("United Kingdom", activity.countryNameView.getText().toString());
        assertNotNull(activity.countryFlagView.getDrawable());
        awaitLoaded(activity);
        assertEquals(Arrays.asList("CT", "GB", "United Kingdom"), activity.rates.get(0));
        assertEquals(5, activity.rates.size());

        // the tips header, then the rows: a bold country header, a labelled rate, a built-in label
        View header = activity.ratesList.findViewHolderForAdapterPosition(1).itemView;
        TextView country = header.findViewById(R.id.tv_country_name);
        // Position 0 is the tips header, so row 1 is the bold country header with its separator
        // line. Row 2 is a Mobile rate labelled 2 credits/min, and row 4 is the outbound SMS
        // label.
        assertTrue((country.getTypeface().getStyle() & Typeface.BOLD) != 0);
        assertEquals(View.VISIBLE, header.findViewById(R.id.iv_separate_line).getVisibility());
        assertEquals("Mobile", text(activity, 2, R.id.tv_country_name));
        assertEquals("2 credits/min", text(activity, 2, R.id.tv_rates));
        assertEquals(activity.getString(R.string.outbound_sms), text(activity, 4, R.id.tv_country_name));

        // Reset returns to India, so the backend has served three rate requests: India, GB and
        // India.
        activity.toolBar.resetButton.performClick();
        awaitLoaded(activity);
        assertEquals(Arrays.asList("CT", "IN", "India"), activity.rates.get(0));
        assertEquals(3, server.count("rates"));
    }

    @Test
    public void anErrorReplyHidesTheProgressAndKeepsTheScreen() throws Exception {
        RatesActivity activity = Robolectric.setupActivity(RatesActivity.class);
        awaitLoaded(activity);
        List<List<String>> shown = new ArrayList<>(activity.rates);

        // JP gets an error reply: the progress shows and then hides, while the rows and the screen
        // stay as they were.
        activity.loadRates("JP");
        assertEquals(View.VISIBLE, activity.loadingBar.getVisibility());
        awaitLoaded(activity);
        assertEquals(shown, activity.rates);
        assertFalse(activity.isFinishing());
    }

    /** Runs the main looper until the request's reply has hidden the progress bar. */
    private static void awaitLoaded(RatesActivity activity) throws InterruptedException {
        // Gives the reply up to 5 seconds, idling the looper every 20 ms so its callback can run.
        // The last idle() lets the list bind the new rows before callers look them up.
        long end = System.currentTimeMillis() + 5000;
        while (activity.loadingBar.getVisibility() == View.VISIBLE && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.GONE, activity.loadingBar.getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(RatesActivity activity, int position, int id) {
        // Works only for positions the list has laid out.
        View row = activity.ratesList.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
