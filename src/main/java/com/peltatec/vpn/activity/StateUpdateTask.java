/*
 * UI-thread refresh run for each StateThread tick. It first applies an abort request from
 * App.abortConnection. Then, once a server is stored, it sets the connect button, flags and labels
 * to match App.connection_status (0 idle, 1 connecting, 2 connected). On the connected state it
 * also shows the post-connect interstitial and starts the one-hour reward countdown for
 * non-premium users. All the state it reads lives in App, AppConfig and the activity's fields.
 */
package com.peltatec.vpn.activity;

import android.view.View;

import com.peltatec.vpn.R;

import de.blinkt.openvpn.core.App;

import lib.app.core.AppConfig;

class StateUpdateTask implements Runnable {
    final StateThread thread;

    StateUpdateTask(StateThread thread) {
        this.thread = thread;
    }

    @Override
    public void run() {
        if (thread.pendingTick) {
            thread.pendingTick = false;
        }
        // An abort while not connected sets CountDown to 1, so the connect watchdog's next tick
        // disconnects; when connected it disconnects at once and sets ShowDailyUsage.
        if (App.abortConnection) {
            App.abortConnection = false;
            if(App.connection_status != 2){
                App.CountDown=1;
            }
            if(App.connection_status == 2) {
                try {
                    thread.activity.disconnectVpn();
                    App.ShowDailyUsage = true;
                }catch (Exception ex){}
            }
        }
        if (thread.activity.hasServer) {
            switch (App.connection_status) {
                case 0:
                        thread.activity.img_connect.setImageDrawable(thread.activity.getResources().getDrawable(R.drawable.reconnectbuttonn));
                        thread.activity.country_flag.setImageDrawable(thread.activity.getResources().getDrawable(R.drawable.ic_re_earth_icon_36x36_));
                        thread.activity.serverFlag.setImageDrawable(thread.activity.getResources().getDrawable(R.drawable.ic_re_earth_icon_36x36_));
                        thread.activity.selectedServerTextView.setText(R.string.select_country);
                        thread.activity.txt_download.setText(R.string.zero);
                        thread.activity.txt_upload.setText(R.string.zero);
                    break;
                case 1:
                        thread.activity.img_connect.setImageDrawable(thread.activity.getResources().getDrawable(R.drawable.reconnetingbutton));
                        thread.activity.country_flag.setImageDrawable(thread.activity.getResources().getDrawable(R.drawable.ic_re_earth_icon_36x36_));
                        thread.activity.selectedServerTextView.setText(R.string.select_country);
                    break;
                case 2:
                    thread.activity.img_connect.setImageDrawable(thread.activity.getResources().getDrawable(R.drawable.reconnectedbutton));

                    // connectAction 1 is consumed here, so the ad shows once per connection rather
                    // than on every 200 ms tick.
                    if(thread.activity.connectAction == 1) {
                        thread.activity.connectAction = 0;
                        thread.activity.showInterstitial();
                    }
                    // The null check keeps the countdown from restarting each tick; disconnectVpn
                    // nulls rewardTimer, so each new connection gets a fresh 3600 s.
                    if (thread.activity.rewardTimer != null) {
                        thread.activity.logStatus("Timer start already");
                    } else {
                        if (AppConfig.premiumStatus <= 0) {
                            thread.activity.rewardCard.setVisibility(View.VISIBLE);
                            thread.activity.startRewardTimer(3600);
                        }
                    }
                    if (thread.activity.firstConnect) {
                        thread.activity.firstConnect = false;
                    }
                    break;
            }
        }
        if (thread.activity.hasServer) {
            if (thread.activity.hasNetwork()) {
                switch (App.connection_status) {
                    case 2:
                        break;
                    default:

                }
            }
        }
        if (thread.needsRefresh) {
            thread.needsRefresh = false;
            switch (App.connection_status) {
                case 2:
                    break;

                default:

            }
        }
    }
}
