/*
 * Drives the connect countdown on the main screen: each tick lowers the shared App.CountDown,
 * widens the progress bar and shows the number. When App.connection_status is 2, the timer stops
 * and the remaining count is saved as connection_time. When the count reaches 1 or less, the timer
 * stops, the activity's timeout handling and animation swap run, and App.isStart is cleared.
 * onFinish is empty, so all ending logic lives in onTick.
 */
package app.vpn.listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.ViewGroup;

import com.peltatec.vpn.MainActivity;
import com.peltatec.vpn.R;

import de.blinkt.openvpn.core.App;

import common.text.MessageBuilder;

public class MainCountDownTimer extends CountDownTimer {

    public final MainActivity activity;

    public MainCountDownTimer(MainActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The shown number comes from this shared counter, not from millisUntilFinished, so it
        // falls by exactly one per tick whatever interval was passed.
        App.CountDown--;
        // Apply the current width, then grow it for the next tick
        ViewGroup.LayoutParams params = activity.progressView.getLayoutParams();
        params.width = activity.progressWidth;
        activity.progressWidth += (int) (activity.getResources().getDimension(R.dimen._3sdp));

        activity.countDownText.setText(String.valueOf(App.CountDown));
        if (App.connection_status == 2) {
            activity.countDownTimer.cancel();
            SharedPreferences.Editor editor = activity.getSharedPreferences("settings_data", Context.MODE_PRIVATE).edit();
            // Saved as text; for example, connecting with 37 left stores "37".
            editor.putString("connection_time", String.valueOf(App.CountDown));
            editor.apply();
            activity.animateView(activity, R.id.view_bg, R.anim.onclick, false);
            activity.animateView(activity, R.id.view_bg_circle, R.anim.onclick, false);
            activity.animateView(activity, R.id.button_connect, R.anim.onclick, false);
        }
        if (App.CountDown <= 20) {
            // This flag is set here but never reset; the tick that takes the count from 21 to 20
            // is the first to set it.
            activity.countDownAlmostOver = true;
        }
        if (App.CountDown <= 1) {
            activity.countDownTimer.cancel();
            activity.animateView(activity, R.id.view_bg, R.anim.onclick1, false);
            activity.animateView(activity, R.id.view_bg_circle, R.anim.onclick1, false);
            activity.animateView(activity, R.id.button_connect, R.anim.onclick1, false);
            try {
                activity.handleConnectTimeout();
                activity.animateView(activity, R.id.button_connect, 2130772019, true);
                activity.animationView.c();
                activity.animationView.setAnimation(R.raw.animation);
                activity.animationView.g();
                App.ShowDailyUsage = true;
            } catch (Exception e) {
                Bundle bundle = new Bundle();
                bundle.putString("exception", MessageBuilder.startMessage(bundle, "device_id", App.device_id, "MA3")
                        .append(e).toString());
                activity.firebaseAnalytics.logEvent("app_param_error", bundle);
            }
            // Runs even when the timeout path threw.
            App.isStart = false;
        }
    }

    @Override
    public void onFinish() {
    }
}
