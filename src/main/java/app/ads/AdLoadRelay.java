package app.ads;

import app.ads.listener.AdLoadListener;

import com.free.ads.bean.AdObject;

/**
 * Passes load success and failure on to its AdPlaceLoader. The load start event is ignored.
 */
public class AdLoadRelay implements AdLoadListener {

    public final AdPlaceLoader helper;

    public AdLoadRelay(AdPlaceLoader helper) {
        this.helper = helper;
    }

    @Override
    public void onAdLoaded(AdObject adObject) {
        helper.onLoadSucceeded(adObject);
    }

    @Override
    public void onAdFailed(int error) {
        helper.onLoadFailed(error);
    }

    @Override
    public void onLoadStart() {

    }
}
