/*
 * Shows a premium information screen with colored system bars and a close button that behaves like
 * the back key.
 */
package com.peltatec.vpn.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;

import com.peltatec.vpn.R;

public class Drawer_gopremium extends AppCompatActivity {
    ImageView closeButton;

    /**
     * Convenience launcher that passes only the target class, with no extras, so any Context can
     * open this screen.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, Drawer_gopremium.class));
    }

    private void showMessage(String message) {
    }

    private void logEvent(String event) {
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle bundle) {
        // Sets the status and navigation bar colors before the layout is inflated. These window
        // calls need API 21, hence the RequiresApi annotation.
        getWindow().setStatusBarColor(getResources().getColor(R.color.premiumstatus));
        getWindow().setNavigationBarColor(getResources().getColor(R.color.premium_nav));
        super.onCreate(bundle);
        setContentView(R.layout.drawer_vip_activity);
        closeButton = findViewById(R.id.ivClose);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing goes through the normal back handling, so this screen simply finishes
                // and returns to the one below it.
                Drawer_gopremium.this.onBackPressed();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
