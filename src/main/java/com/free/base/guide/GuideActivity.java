/*
 * Runs a full-screen onboarding pager with a page indicator and leaves for the main action when
 * the go or skip view is tapped. The first-open flag, kept in shared preferences and true until
 * written, is set to false on that exit. PrivacyActivity also clears this flag when it goes
 * straight to the main screen. start opens the guide with an explicit intent from any activity.
 */
package com.free.base.guide;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.guide.GuidePageListener;
import app.guide.GuidePagerAdapter;
import app.core.base.intent.ActionUtils;
import app.system.PrefsManager;

import com.free.base.R;

public class GuideActivity extends AppCompatActivity implements View.OnClickListener {

    public ViewPager viewPager;
    public CircleIndicator indicator;
    public View btnGo;
    public View tvSkip;

    /**
     * Returns the stored first-open flag, true by default.
     */
    public static boolean isFirstOpen() {
        return PrefsManager.getInstance().preferences.getBoolean("key_guide_first_open", true);
    }

    public static void setFirstOpen(boolean firstOpen) {
        // apply writes the change in the background, so a read made right after still sees the new
        // value through the same preferences object.
        PrefsManager.getInstance().preferences.edit().putBoolean("key_guide_first_open", firstOpen).apply();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Go and skip share one exit: start the main action, mark the guide as seen, then finish.
        if (id == R.id.btnGo || id == R.id.tvSkip) {
            Intent intent = new Intent();
            intent.setAction(ActionUtils.prefixWithAppKey(".MAIN"));
            startActivity(intent);
            setFirstOpen(false);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, which is why this comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_guide);

        // Without an intent the guide closes at once, before any view is looked up.
        if (getIntent() == null) {
            finish();
            return;
        }

        viewPager = findViewById(R.id.viewPager);
        indicator = findViewById(R.id.indicator);
        btnGo = findViewById(R.id.btnGo);
        btnGo.setOnClickListener(this);
        tvSkip = findViewById(R.id.tvSkip);
        tvSkip.setOnClickListener(this);

        PagerAdapter adapter = new GuidePagerAdapter();
        viewPager.setAdapter(adapter);
        // The indicator is attached only after the adapter has been set on the pager.
        indicator.setViewPager(viewPager);
        viewPager.addOnPageChangeListener(new GuidePageListener(this));
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, GuideActivity.class);
        activity.startActivity(intent);
    }

}
