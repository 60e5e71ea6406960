/*
 * Base screen that sets the subclass's layout before its view setup and tracks whether it is in
 * the foreground, so other code can ask this of any Activity.
 */
package app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.peltatec.vpn.activity.PrivacyPolicyActivity;

/**
 * Base of the app's screens: the layout given to the constructor is set in onCreate, then
 * {@link #initViews()} runs; {@link #isResumed} is true between onResume and onPause.
 */
public class BaseActivity extends AppCompatActivity {
    public boolean debug;
    public boolean isResumed;
    private final int layoutRes;

    public BaseActivity(int layoutRes) {
        this.layoutRes = layoutRes;
    }

    /**
     * Any Activity that is not a BaseActivity counts as not resumed.
     */
    public static boolean isActivityResumed(Activity activity) {
        return activity instanceof BaseActivity && ((BaseActivity) activity).isResumed;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutRes);
        // Runs after setContentView, so subclasses can find their views here.
        initViews();
    }

    public void initViews() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        isResumed = true;
    }

    @Override
    protected void onPause() {
        // Cleared before super.onPause, so the flag is already false while the pause proceeds.
        isResumed = false;
        super.onPause();
    }

    public void openPrivacyPage() {
        startActivity(new Intent(this, PrivacyPolicyActivity.class));
    }

    public void finishAndClose() {
        finish();
    }
}
