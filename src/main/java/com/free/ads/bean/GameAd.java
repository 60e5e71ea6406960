/*
 * A pseudo ad whose item is a game URL string. loadAd reports start and success at once, and it is
 * always available and never loading. Showing from an Activity or Fragment starts GameCenterAd for
 * a result, passing the URL under key_game_url.
 */
package com.free.ads.bean;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.free.ads.game.GameCenterAd;

public class GameAd extends AdObject<String> {

    @Override
    public void destroy() {

    }

    @Override
    public boolean isAdAvailable() {
        return true;
    }

    @Override
    public boolean isLoading() {
        return false;
    }

    @Override
    public void loadAd() {
        // All timestamps are taken back to back, and start is reported before success to keep the
        // usual callback order.
        startLoadTime = System.currentTimeMillis();
        onBaseAdLoadStart();
        cacheTime = System.currentTimeMillis();
        loadFinishTime = System.currentTimeMillis();
        onBaseAdLoadSuccess();
    }

    @Override
    public void setAdListener() {

    }

    @Override
    public boolean showAd() {
        return false;
    }

    @Override
    public boolean showAd(Activity activity) {
        Intent intent = new Intent(activity, GameCenterAd.class);
        intent.putExtra("key_game_url", adItem);
        // The result returns to this Activity's onActivityResult with request code 11000.
        activity.startActivityForResult(intent, 11000);
        return false;
    }

    @Override
    public boolean showAd(Fragment fragment) {
        Intent intent = new Intent(fragment.getContext(), GameCenterAd.class);
        intent.putExtra("key_game_url", adItem);
        // Started through the fragment, so the result is delivered to the fragment's
        // onActivityResult.
        fragment.startActivityForResult(intent, 11000);
        return false;
    }
}
