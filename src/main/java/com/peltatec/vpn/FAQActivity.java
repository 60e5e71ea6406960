/*
 * Shows a static FAQ screen of seven question and answer text pairs under a title and logo, and
 * styles it from stored settings when it is created. onCreate looks up every view, gives the title
 * and questions a medium-weight font and the answers a regular one, and wires the in-layout back
 * button. It then reads the "dark_mode" string from the "settings_data" preferences to choose dark
 * or light colors and the matching logo. The back button and the system back key both close the
 * activity with the same pair of transition animations, so the two ways out look identical.
 */
package com.peltatec.vpn;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public class FAQActivity extends Activity {

    /**
     * Calls finish() before overridePendingTransition because Android applies the override to the
     * transition started by the preceding finish() call.
     */
    @Override
    public void onBackPressed () {
        finish();
        overridePendingTransition(2130771990, 2130771993);
    }

    @Override
    public void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq);

        // Every lookup assumes the ID exists in activity_faq; a missing ID gives null, and the
        // setTypeface calls below would then throw a NullPointerException.
        TextView top_title = findViewById(R.id.top_title);
        TextView textView1 = findViewById(R.id.textView1);
        TextView textDetail1 = findViewById(R.id.textDetail1);
        TextView textView2 = findViewById(R.id.textView2);
        TextView textDetail2 = findViewById(R.id.textDetail2);
        TextView textView3 = findViewById(R.id.textView3);
        TextView textDetail3 = findViewById(R.id.textDetail3);
        TextView textView4 = findViewById(R.id.textView4);
        TextView textDetail4 = findViewById(R.id.textDetail4);
        TextView textView5 = findViewById(R.id.textView5);
        TextView textDetail5 = findViewById(R.id.textDetail5);
        TextView textView6 = findViewById(R.id.textView6);
        TextView textDetail6 = findViewById(R.id.textDetail6);
        TextView textView7 = findViewById(R.id.textView7);
        TextView textDetail7 = findViewById(R.id.textDetail7);

        // Both typefaces are loaded from the APK assets on every creation and are shared across
        // all fifteen text views.
        Typeface faq_msg_normal= Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
        Typeface faq_msg_bold = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Medium.ttf");

        // Top title
        top_title.setTypeface(faq_msg_bold);
        // Questions (textViewN) take the medium face and answers (textDetailN) the regular one;
        // pairs 6 and 7 are set in a different order, but each view still ends up with its
        // matching face.
        textView1.setTypeface(faq_msg_bold);
        textDetail1.setTypeface(faq_msg_normal);
        textView2.setTypeface(faq_msg_bold);
        textDetail2.setTypeface(faq_msg_normal);
        textView3.setTypeface(faq_msg_bold);
        textDetail3.setTypeface(faq_msg_normal);
        textView4.setTypeface(faq_msg_bold);
        textDetail4.setTypeface(faq_msg_normal);
        textView5.setTypeface(faq_msg_bold);
        textDetail5.setTypeface(faq_msg_normal);
        textView6.setTypeface(faq_msg_bold);
        textView7.setTypeface(faq_msg_bold);
        textDetail6.setTypeface(faq_msg_normal);
        textDetail7.setTypeface(faq_msg_normal);

        // The logo is only touched by the theme branch below, which replaces its drawable.
        ImageView faq_logo = findViewById(R.id.faq_logo);

        LinearLayout backBtn = findViewById(R.id.back_btn);
        // This listener repeats onBackPressed exactly, so a change to the exit animation has to be
        // made in both places.
        backBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    FAQActivity.this.finish();
                    FAQActivity.this.overridePendingTransition(2130771990, 2130771993);
                }
            });

            // Root and content containers both get the theme background, so no part of the
            // layout's default color shows around the text.
            ConstraintLayout faq_root = findViewById(R.id.faq_root);
            // The theme check that follows compares the stored string with "true" exactly: a
            // missing key defaults to "false", and any other text, including "TRUE", selects the
            // light theme.
            LinearLayout faq_content = findViewById(R.id.faq_content);

		// Settings
        SharedPreferences settings_sp = getSharedPreferences("settings_data", MODE_PRIVATE);
        //	App Theme
        if (settings_sp.getString("dark_mode", "false").equals("true")) {
            //	Root
            faq_root.setBackgroundColor(getResources().getColor(R.color.dark_primary));
            faq_content.setBackgroundColor(getResources().getColor(R.color.dark_primary));
            // In the dark theme every text view uses the single dark_body_text_2 color, so
            // questions and answers differ only by typeface.
            top_title.setTextColor(getResources().getColor(R.color.dark_body_text_2));
            //	FAQ message
            textView1.setTextColor(getResources().getColor(R.color.dark_body_text_2));
            textDetail1.setTextColor(getResources().getColor(R.color.dark_body_text_2));
            textView2.setTextColor(getResources().getColor(R.color.dark_body_text_2));
            textDetail2.setTextColor(getResources().getColor(R.color.dark_body_text_2));
            textView3.setTextColor(getResources().getColor(R.color.dark_body_text_2));
            textDetail3.setTextColor(getResources().getColor(R.color.dark_body_text_2));
            textView4.setTextColor(getResources().getColor(R.color.dark_body_text_2));
            textDetail4.setTextColor(getResources().getColor(R.color.dark_body_text_2));
            textView5.setTextColor(getResources().getColor(R.color.dark_body_text_2));
            textDetail5.setTextColor(getResources().getColor(R.color.dark_body_text_2));
            textView6.setTextColor(getResources().getColor(R.color.dark_body_text_2));
            textView7.setTextColor(getResources().getColor(R.color.dark_body_text_2));
            textDetail6.setTextColor(getResources().getColor(R.color.dark_body_text_2));
            textDetail7.setTextColor(getResources().getColor(R.color.dark_body_text_2));
            // The dark theme pairs with the app_menu_about_logo_light drawable, and the light
            // theme with app_menu_about_logo.
            faq_logo.setImageResource(R.drawable.app_menu_about_logo_light);
        } else {
            //	Root
            faq_root.setBackgroundColor(getResources().getColor(R.color.light_primary));
            // This branch sets the same views as the dark branch; a view added to one branch must
            // be added to the other, or it keeps its layout color under that theme.
            faq_content.setBackgroundColor(getResources().getColor(R.color.light_primary));
            top_title.setTextColor(getResources().getColor(R.color.light_body_text_2));
            //	FAQ message
            textView1.setTextColor(getResources().getColor(R.color.light_body_text_2));
            textDetail1.setTextColor(getResources().getColor(R.color.light_body_text_2));
            textView2.setTextColor(getResources().getColor(R.color.light_body_text_2));
            textDetail2.setTextColor(getResources().getColor(R.color.light_body_text_2));
            textView3.setTextColor(getResources().getColor(R.color.light_body_text_2));
            textDetail3.setTextColor(getResources().getColor(R.color.light_body_text_2));
            textView4.setTextColor(getResources().getColor(R.color.light_body_text_2));
            textDetail4.setTextColor(getResources().getColor(R.color.light_body_text_2));
            textView5.setTextColor(getResources().getColor(R.color.light_body_text_2));
            textDetail5.setTextColor(getResources().getColor(R.color.light_body_text_2));
            textView6.setTextColor(getResources().getColor(R.color.light_body_text_2));
            textView7.setTextColor(getResources().getColor(R.color.light_body_text_2));
            textDetail6.setTextColor(getResources().getColor(R.color.light_body_text_2));
            textDetail7.setTextColor(getResources().getColor(R.color.light_body_text_2));
            faq_logo.setImageResource(R.drawable.app_menu_about_logo);
        }
    }

}
