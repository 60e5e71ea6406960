/*
 * Robolectric tests for the country picker, which build CountryListActivity and flatten its
 * CountrySection list with rows() into header and code strings. They check the recommended block,
 * the search filter and the result of a pick. The recommended block comes from the
 * key_recommend_country_list preference when it is set, and from defaultCountryCodes otherwise,
 * with the user's own code moved to the front. The first test seeds that preference before a
 * second launch, and the last test reads back what a tap writes to it.
 */
package com.free.base.country;

import android.app.Activity;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.free.base.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.data.UserPrefs;
import app.system.PrefsManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CountryListActivityTest {

    @Test
    public void recommendBlockLeadsWithTheUsersCountryThenRecentPicksOrTheDefaults() {
        String mine = UserPrefs.getCountryCode();
        CountryListActivity activity = Robolectric.setupActivity(CountryListActivity.class);
        // The expected block is the defaults with the user's code removed and then inserted at
        // index 0, so the code appears once even if it is already a default. For example, defaults
        // [US, IN] with mine IN give [IN, US].
        List<String> expected = new ArrayList<>(Arrays.asList(activity.defaultCountryCodes));
        expected.remove(mine);
        expected.add(0, mine);
        List<String> rows = rows(activity.sections);
        assertEquals("#" + activity.getString(R.string.recommend), rows.get(0));
        // The recommended countries fill rows 1 to expected.size(). The alphabetical sections
        // begin right after them, with #A holding AR then AU before #B.
        assertEquals(expected, rows.subList(1, expected.size() + 1));
        assertEquals(Arrays.asList("#A", "AR", "AU", "#B"), rows.subList(expected.size() + 1, expected.size() + 5));

        // Back finishes with RESULT_CANCELED, so the caller gets no country.
        activity.findViewById(R.id.btn_back).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());

        // commit() writes synchronously, so the list is stored before the second activity reads
        // it.
        PrefsManager.getInstance().preferences.edit().putString("key_recommend_country_list", "[\"JP\",\"IN\"]").commit();
        CountryListActivity again = Robolectric.setupActivity(CountryListActivity.class);
        expected = new ArrayList<>(Arrays.asList("JP", "IN"));
        expected.remove(mine);
        expected.add(0, mine);
        assertEquals(expected, rows(again.sections).subList(1, expected.size() + 1));
    }

    @Test
    public void searchFindsCountriesByNamePrefixOrByCallingCode() {
        CountryListActivity activity = Robolectric.setupActivity(CountryListActivity.class);
        int all = activity.sections.size();
        activity.searchInput.setText("in");
        assertEquals(Arrays.asList("#I", "IN", "ID"), rows(activity.adapter.getData()));
        // A leading + searches calling codes. GB sits under #U, so headers follow the country's
        // name rather than its code.
        activity.searchInput.setText("+44");
        assertEquals(Arrays.asList("#U", "GB"), rows(activity.adapter.getData()));
        // An empty query restores every row, the same count as sections.
        activity.searchInput.setText("");
        assertEquals(all, activity.adapter.getData().size());
    }

    @Test
    public void tappingACountryReturnsItsCodeAndPutsItFirstInTheRecentPicks() {
        CountryListActivity activity = Robolectric.setupActivity(CountryListActivity.class);
        activity.searchInput.setText("jap");
        // Idling lets the RecyclerView lay out the filtered rows before a view holder is looked
        // up. Position 1 is the first country under the header.
        shadowOf(Looper.getMainLooper()).idle();
        activity.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("JP", shadowOf(activity).getResultIntent().getStringExtra("key_country_code"));
        String stored = PrefsManager.getInstance().preferences.getString("key_recommend_country_list", "");
        assertEquals("JP", JSON.parseArray(stored, String.class).get(0));
    }

    /** Each row as "#header" or the country's code. */
    private static List<String> rows(List<CountrySection> sections) {
        List<String> rows = new ArrayList<>();
        for (CountrySection section : sections) {
            // The # prefix keeps header rows apart from codes. Country rows take the code from the
            // section's t item.
            rows.add(section.isHeader ? "#" + section.header : section.t.getCountryCode());
        }
        return rows;
    }
}
