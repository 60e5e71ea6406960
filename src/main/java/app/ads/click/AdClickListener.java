package app.ads.click;

import android.view.View;

import com.free.ads.mix.NativeIntAd;

import app.ads.listener.AdCloseClickListener;

/**
 * The close control of the full-screen native ad: reports the ad closed and leaves the screen.
 */
public class AdClickListener implements AdCloseClickListener {
    public final NativeIntAd activity;

    public AdClickListener(NativeIntAd activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.notifyAdClosedAndFinish();
    }
}
