/*
 * Sends analytics events to Firebase and does the view work of the ad screens: window setup,
 * binding native ad texts, and the countdowns that turn a timer view into the close control. The
 * trackEvent overloads all end in one call that takes a Bundle, and ad events add the ad's place,
 * source and format. A native AdMob ad is bound with bindNativeAd before registerNativeAd hands it
 * over. A Facebook ad reuses the same layouts through renderFbAd, which inflates, fills and
 * attaches the view in one pass. The class keeps no state; everything lives in the views and
 * animators passed in.
 */
package analytics.tracking;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.facebook.ads.NativeAd;
import com.free.ads.R;
import com.free.ads.bean.AdObject;
import com.free.ads.bean.FbNativeAd;
import com.free.ads.config.AdPlaceBean;
import com.free.ads.view.CircleProgressView;
import com.blankj.utilcode.util.Utils;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.ads.listener.AdCloseClickListener;
import app.ads.view.CircleProgressAnimatorListener;
import app.ads.view.CircleProgressUpdateListener;
import app.ads.view.CountdownTextUpdateListener;
import app.ads.view.SkipClickLogger;
import app.ads.view.TextSkipAnimatorListener;

import java.util.Collections;

/** The app's analytics events, and the window and view helpers of the ad screens. */
public final class AdViewUtils {
    private AdViewUtils() {
    }

    /**
     * Every overload ends here, and the Firebase instance comes from the application context, so
     * no Activity is needed.
     */
    public static void trackEvent(String event, Bundle params) {
        FirebaseAnalytics.getInstance(Utils.getApp()).logEvent(event, params);
    }

    public static void trackEvent(String event, String key, String value) {
        Bundle params = new Bundle();
        params.putString(key, value);
        trackEvent(event, params);
    }

    /**
     * For example trackValue("open", "home") logs the event "open" with value=home.
     */
    public static void trackValue(String event, String value) {
        trackEvent(event, "value", value);
    }

    /** An ad's load events: code 0 asked, 1 loaded, 2 failed (with the error). */
    public static void trackAdEvent(AdObject ad, int code, String error) {
        // The ad must not be null. The code must be 0, 1 or 2, because it indexes the event-name
        // array directly; any other code throws ArrayIndexOutOfBoundsException.
        Bundle params = adParams(ad);
        params.putString("error", error);
        trackEvent(new String[]{"AD_Request", "AD_Loaded", "AD_Failed"}[code], params);
    }

    public static void trackEvent(String event, AdObject ad) {
        trackEvent(event, adParams(ad));
    }

    private static Bundle adParams(AdObject ad) {
        Bundle params = new Bundle();
        params.putString("place", ad.getAdPlaceId());
        params.putString("source", ad.getSourceName());
        params.putString("format", ad.getAdFormatType());
        return params;
    }

    public static void setStatusBarColor(Activity activity, int color) {
        // Without this flag the window does not draw the status bar background, and
        // setStatusBarColor has no visible effect.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(color);
    }

    public static int getStatusBarHeight() {
        // Looks up the platform's status_bar_height dimension by name. An id of 0 means it was not
        // found, so 0 is returned instead of failing the lookup.
        int id = Utils.getApp().getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id == 0 ? 0 : Utils.getApp().getResources().getDimensionPixelSize(id);
    }

    /** When the package was first installed, or 0 when it is not found. */
    public static long getInstallTime(Context context, String packageName) {
        try {
            // Flags of 0 ask for no extra package details; only firstInstallTime is read, in
            // milliseconds since the epoch.
            return context.getPackageManager().getPackageInfo(packageName, 0).firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static long getInstallTime() {
        return getInstallTime(Utils.getApp(), Utils.getApp().getPackageName());
    }

    /** Fills a native ad layout's texts and names them to the ad view as the ad's assets. */
    public static void bindNativeAd(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView, int adCount) {
        // These three ids must exist in the layout behind adView, or the setText calls below throw
        // NullPointerException.
        TextView title = adView.findViewById(R.id.ad_native_title);
        TextView body = adView.findViewById(R.id.ad_native_body);
        TextView action = adView.findViewById(R.id.ad_native_call_to_action);
        title.setText(nativeAd.getHeadline());
        body.setText(nativeAd.getBody());
        action.setText(nativeAd.getCallToAction());
        // Naming the asset views lets the SDK track clicks on them, and this must happen before
        // registerNativeAd sets the ad on the view.
        adView.setHeadlineView(title);
        adView.setBodyView(body);
        adView.setCallToActionView(action);
    }

    /** Hands the ad to its view, which then counts its impression and clicks. */
    public static void registerNativeAd(UnifiedNativeAdView adView, UnifiedNativeAd nativeAd) {
        adView.setNativeAd(nativeAd);
    }

    /** Skip style: a ring counts the place's show time down, then turns into the close button. */
    public static void startSkipCountdown(AdPlaceBean place, UnifiedNativeAdView adView, AdCloseClickListener closeListener) {
        CircleProgressView progressView = adView.findViewById(R.id.ad_native_close);
        // The ring's maximum is in milliseconds to match countDown's values. A show time of 5
        // gives a maximum of 5000, and the animator runs from 5000 down to 0 over 5000 ms.
        progressView.setMaxProgress(place.getShowTime() * 1000);
        progressView.setOnClickListener(new SkipClickLogger());
        countDown(place.getShowTime(), new CircleProgressUpdateListener(progressView),
                new CircleProgressAnimatorListener(progressView, closeListener));
    }

    /** Hi style: a text counts the place's show time down, then becomes the skip button. */
    public static void startHiCountdown(AdPlaceBean place, UnifiedNativeAdView adView, AdCloseClickListener closeListener) {
        TextView skipView = adView.findViewById(R.id.ad_native_close);
        skipView.setOnClickListener(new SkipClickLogger());
        countDown(place.getShowTime(), new CountdownTextUpdateListener(skipView),
                new TextSkipAnimatorListener(skipView, closeListener));
    }

    private static void countDown(int seconds, ValueAnimator.AnimatorUpdateListener onTick, Animator.AnimatorListener onEnd) {
        // Values count down in milliseconds from seconds*1000 to 0 over the same span, so each
        // tick's value is the time left. A show time of 0 gives a zero-length run that ends at
        // once.
        ValueAnimator animator = ValueAnimator.ofInt(seconds * 1000, 0).setDuration(seconds * 1000L);
        animator.addUpdateListener(onTick);
        animator.addListener(onEnd);
        animator.start();
    }

    /** A Facebook native ad over the whole screen, closed by its close view. */
    public static void renderFbFullAd(FbNativeAd ad, int adCount, ViewGroup container, AdCloseClickListener closeListener) {
        // Only the full layout wires its close view to closeListener; the big layout gets no close
        // handling here.
        renderFbAd(ad, container, R.layout.ad_admob_adv_unified_full_layout_normal)
                .findViewById(R.id.ad_native_close).setOnClickListener(closeListener);
    }

    public static void renderFbBigAd(FbNativeAd ad, int adCount, ViewGroup container, AdCloseClickListener closeListener) {
        renderFbAd(ad, container, R.layout.ad_admob_adv_unified_big_layout);
    }

    /** The native layouts serve the Facebook ad too: its texts, its call to action as its click. */
    private static View renderFbAd(FbNativeAd ad, ViewGroup container, int layout) {
        NativeAd nativeAd = ad.getAdItem();
        // Inflated with attachToRoot false, so container supplies the layout params while the view
        // is added explicitly below. Each call adds one more view and never clears container.
        View view = LayoutInflater.from(container.getContext()).inflate(layout, container, false);
        TextView action = view.findViewById(R.id.ad_native_call_to_action);
        ((TextView) view.findViewById(R.id.ad_native_title)).setText(nativeAd.getAdHeadline());
        ((TextView) view.findViewById(R.id.ad_native_body)).setText(nativeAd.getAdBodyText());
        action.setText(nativeAd.getAdCallToAction());
        // Only the call-to-action view is passed as clickable, so taps on the title or body do not
        // open the ad.
        nativeAd.registerViewForInteraction(view, Collections.singletonList(action));
        container.addView(view);
        return view;
    }
}
