/*
 * Close-tap handler bound to one NativeIntAd; a tap on any view it is set on goes straight to that
 * screen's close-and-finish call.
 */
package app.ads.click;

import android.view.View;

import com.free.ads.mix.NativeIntAd;

import app.ads.listener.AdCloseClickListener;

/**
 * The close control of the full-screen native ad: reports the ad closed and leaves the screen.
 */
public class NativeIntAdCloseListener implements AdCloseClickListener {
    public final NativeIntAd activity;

    public NativeIntAdCloseListener(NativeIntAd activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.notifyAdClosedAndFinish();
    }
}
