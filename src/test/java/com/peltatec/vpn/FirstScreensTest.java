/*
 * Robolectric checks of three simple screens. The privacy policy loads its bundled HTML asset into
 * a WebView and finishes on up-navigation. The premium screen finishes from its close button. The
 * FAQ shows its strings in the light or dark text colour chosen by the dark_mode entry of
 * settings_data.
 */
package com.peltatec.vpn;

import android.content.Context;
import android.webkit.WebView;
import android.widget.TextView;

import com.peltatec.vpn.activity.Drawer_gopremium;
import com.peltatec.vpn.activity.PrivacyPolicyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FirstScreensTest {

    @Test
    public void privacyPolicyShowsTheBundledPageAndUpCloses() {
        PrivacyPolicyActivity activity = Robolectric.setupActivity(PrivacyPolicyActivity.class);
        WebView page = activity.findViewById(R.id.webpolicy);
        // The shadow WebView records the last URL asked for, without rendering it.
        assertEquals("file:///android_asset/privacypolicy.html", shadowOf(page).getLastLoadedUrl());
        activity.onSupportNavigateUp();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void goPremiumCloseButtonFinishes() {
        Drawer_gopremium activity = Robolectric.setupActivity(Drawer_gopremium.class);
        activity.findViewById(R.id.ivClose).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void faqShowsItsTextsInTheChosenTheme() {
        Context context = RuntimeEnvironment.getApplication();
        FAQActivity light = Robolectric.setupActivity(FAQActivity.class);
        TextView question = light.findViewById(R.id.textView7);
        assertEquals(context.getString(R.string.faq_q7), question.getText().toString());
        // With dark_mode unset, the light colour is used.
        assertEquals(context.getColor(R.color.light_body_text_2), question.getCurrentTextColor());

        // dark_mode is stored as the string true, not a boolean. commit() writes it before the
        // second FAQ screen is built.
        context.getSharedPreferences("settings_data", 0).edit().putString("dark_mode", "true").commit();
        FAQActivity dark = Robolectric.setupActivity(FAQActivity.class);
        TextView answer = dark.findViewById(R.id.textDetail7);
        assertEquals(context.getColor(R.color.dark_body_text_2), answer.getCurrentTextColor());
        dark.findViewById(R.id.back_btn).performClick();
        assertTrue(dark.isFinishing());
    }
}
