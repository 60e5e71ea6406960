/*
 * Runs the given MainAction when the view is clicked and ignores clicks when no action was
 * supplied. The activity reference is kept but onClick never reads it.
 */
package app.vpn.listeners;

import android.view.View;

import com.peltatec.vpn.MainActivity;

public class MainClickListener implements View.OnClickListener {

    public final MainActivity activity;
    public final MainAction action;

    public MainClickListener(MainActivity activity, MainAction action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        if (action != null) {
            action.perform();
        }
    }
}
