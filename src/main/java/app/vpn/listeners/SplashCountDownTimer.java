/*
 * Splash delay timer: every tick marks navigation as started on the activity. When time runs out,
 * a SplashNavigateRunnable is posted to the activity's handler with zero delay, so navigation runs
 * as a later message and not inside onFinish.
 */
package app.vpn.listeners;

import android.os.CountDownTimer;

import com.peltatec.vpn.SplashActivity;

public class SplashCountDownTimer extends CountDownTimer {
    public final SplashActivity activity;

    public SplashCountDownTimer(SplashActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        activity.navigationStarted = true;
        activity.getApplication();
    }

    @Override
    public void onFinish() {
        activity.handler.postDelayed(new SplashNavigateRunnable(activity), 0);
    }
}
