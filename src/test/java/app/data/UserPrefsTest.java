/*
 * Robolectric tests of the UserPrefs dial plan lookup: with nothing stored the default is India,
 * and its code is saved in home_default_country_code.
 */
package app.data;

import com.free.base.bean.DialPlan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.system.PrefsManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class UserPrefsTest {

    @Test
    public void defaultDialPlanIsIndiaAndIsStoredOnTheFirstCall() {
        DialPlan plan = UserPrefs.getDefaultDialPlan();
        assertEquals("IN", plan.getCountryCode());
        assertEquals("91", plan.getCountryCallingCode());
        assertEquals("IN", PrefsManager.getInstance().prefs.getString("home_default_country_code", ""));

        // Later calls read the stored code, so writing BR makes the default Brazil.
        PrefsManager.getInstance().prefs.edit().putString("home_default_country_code", "BR").apply();
        assertEquals("Brazil", UserPrefs.getDefaultDialPlan().getCountryName());
    }

    @Test
    public void aCodeTheDialPlanListLacksFindsNothing() {
        // A code absent from the dial plan list yields null, not an error.
        assertNull(UserPrefs.findDialPlan("ZZ"));
    }
}
