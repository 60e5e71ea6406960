/*
 * Builds the about screen: a toolbar whose up arrow closes the activity, a line showing the
 * installed version name, and the app icon as the logo. A long press on the logo copies the
 * Firebase instance ID to the clipboard, logs it and shows it in a toast.
 */
package com.free.base.settings;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.free.base.R;
import com.blankj.utilcode.util.Utils;
import com.google.firebase.iid.FirebaseInstanceId;

import app.BaseActivity;
import app.system.AppUtils;
import app.system.ToastUtils;
import common.log.AppLogger;

public class AboutUsActivity extends BaseActivity {

    /**
     * The layout resource is handed to BaseActivity, which inflates it before initViews looks up
     * views in it.
     */
    public AboutUsActivity() {
        super(R.layout.activity_about_us);
    }

    @Override
    public void initViews() {

        Toolbar toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setDisplayShowHomeEnabled(true);
        }

        toolbar.setNavigationOnClickListener(v -> finish());

        TextView versionNameText = findViewById(R.id.tv_version_name);
        String versionName;
        // A blank package name and a package the manager can't find both give an empty version
        // string; otherwise the PackageInfo's versionName is used as it is.
        final String packageName = Utils.getApp().getPackageName();
        if (AppUtils.isBlank(packageName)) {
            versionName = "";
        } else {
            try {
                PackageInfo pi = Utils.getApp().getPackageManager().getPackageInfo(packageName, 0);
                versionName = pi == null ? null : pi.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                versionName = "";
            }
        }

        // The version string fills the format argument of settings_version_name.
        versionNameText.setText(getString(R.string.settings_version_name, versionName));
        findViewById(R.id.iv_logo).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                String firebaseId = FirebaseInstanceId.getInstance().getId();
                AppLogger.debug("id = " + firebaseId);
                ClipboardManager clipboardManager = (ClipboardManager) Utils.getApp().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText("text", firebaseId);
                clipboardManager.setPrimaryClip(clipData);
                String message = "id already copy clipboard. id = " + firebaseId;
                ToastUtils.show(message, Toast.LENGTH_SHORT);
                // Returning true consumes the long press, so no ordinary click is handled after
                // it.
                return true;
            }
        });

        ImageView ivLogo = findViewById(R.id.iv_logo);
        ivLogo.setImageDrawable(AppUtils.getAppIcon());
    }

}
