/*
 * Connects Dark_uiActivity's fields and click handlers to views in its inflated layout, as a
 * Butter Knife Unbinder. The constructor looks up each view by id, assigns it to the matching
 * activity field, and gives three of those views a debounced click listener that calls an activity
 * method. unbind reverses this by nulling the fields and detaching the listeners. It must run
 * exactly once after binding, because a second call throws.
 */
package com.peltatec.vpn.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltatec.vpn.R;

public class Dark_uiActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind, where it is set to null and doubles as the "already
     * cleared" marker.
     */
    private Dark_uiActivity target;
    /**
     * Kept so unbind can detach this view's click listener, since the matching activity field is
     * nulled before that.
     */
    private View connectButtonView;
    private View serverChooserView;
    private View premiumView;

    @UiThread
    public Dark_uiActivity_ViewBinding(Dark_uiActivity activity) {
        // Uses the window's decor view as the search root, so every id is looked up across the
        // whole window. The activity's content must already be set, or the required lookups fail.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public Dark_uiActivity_ViewBinding(final Dark_uiActivity activity, View source) {
        this.target = activity;
        // The description string appears in the error raised when no view has this id, which names
        // both the field and the handler that depend on it.
        View view = Utils.findRequiredView(source, R.id.btn_midconnect, "field 'img_connect' and method 'onConnectBtnClick'");
        activity.img_connect = Utils.castView(view, R.id.btn_midconnect, "field 'img_connect'", ImageView.class);
        this.connectButtonView = view;
        // The debouncing listener drops a repeat click that arrives before an earlier click has
        // finished being handled. A quick double tap therefore calls onConnectBtnClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // The anonymous listener captures the final activity parameter, which is why
                // unbind later removes it from the view.
                activity.onConnectBtnClick(view);
            }
        });
        View serverView = Utils.findRequiredView(source, R.id.server_select, "field 'currentServerBtn' and method 'onServerChooserClick'");
        activity.currentServerBtn = Utils.castView(serverView, R.id.server_select, "field 'currentServerBtn'", ImageButton.class);
        this.serverChooserView = serverView;
        serverView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onServerChooserClick(view);
            }
        });
        View premiumView = Utils.findRequiredView(source, R.id.xc_chatgpt, "field 'premiumBtn' and method 'onPremiumClick'");
        activity.premiumBtn = Utils.castView(premiumView, R.id.xc_chatgpt, "field 'premiumBtn'", ImageButton.class);
        this.premiumView = premiumView;
        premiumView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onPremiumClick(view);
            }
        });
        // The remaining views only need a field and no listener. findRequiredViewAsType both finds
        // and casts, and fails if the id is missing or the view is not of the given class.
        activity.selectedServerTextView = Utils.findRequiredViewAsType(source, R.id.current_server, "field 'selectedServerTextView'", TextView.class);
        activity.country_flag = Utils.findRequiredViewAsType(source, R.id.current_flag, "field 'country_flag'", ImageView.class);
        activity.txt_download = Utils.findRequiredViewAsType(source, R.id.txt_download, "field 'txt_download'", TextView.class);
        activity.txt_upload = Utils.findRequiredViewAsType(source, R.id.txt_upload, "field 'txt_upload'", TextView.class);
        activity.serverFlag = Utils.findRequiredViewAsType(source, R.id.server_flag, "field 'serverFlag'", ImageView.class);
        activity.timerTextView = Utils.findRequiredViewAsType(source, R.id.session_time, "field 'timerTextView'", TextView.class);
        activity.roundflag = Utils.findRequiredViewAsType(source, R.id.mid_flag, "field 'roundflag'", ImageView.class);
        activity.opendrawer = Utils.findRequiredViewAsType(source, R.id.top_drawer, "field 'opendrawer'", ImageButton.class);
        activity.gopremium = Utils.findRequiredViewAsType(source, R.id.go_protop, "field 'gopremium'", LinearLayout.class);
        activity.rewardCard = Utils.findRequiredViewAsType(source, R.id.reward_card, "field 'rewardCard'", LinearLayout.class);
        activity.rewardTime = Utils.findRequiredViewAsType(source, R.id.reward_time, "field 'rewardTime'", TextView.class);
        activity.rewardAd = Utils.findRequiredViewAsType(source, R.id.reward_flag, "field 'rewardAd'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        Dark_uiActivity activity = this.target;
        // A null target means unbind already ran, so control falls through to the exception below.
        if (activity != null) {
            // Cleared first, so any later call to unbind is rejected.
            this.target = null;
            activity.img_connect = null;
            activity.currentServerBtn = null;
            activity.premiumBtn = null;
            activity.selectedServerTextView = null;
            activity.country_flag = null;
            activity.txt_download = null;
            activity.txt_upload = null;
            activity.serverFlag = null;
            activity.timerTextView = null;
            activity.roundflag = null;
            activity.opendrawer = null;
            activity.gopremium = null;
            activity.rewardCard = null;
            activity.rewardTime = null;
            activity.rewardAd = null;
            // Removing each listener drops the view's hold on the activity through the captured
            // reference. Nulling the view field afterwards releases the view itself.
            this.connectButtonView.setOnClickListener(null);
            this.connectButtonView = null;
            this.serverChooserView.setOnClickListener(null);
            this.serverChooserView = null;
            this.premiumView.setOnClickListener(null);
            this.premiumView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
