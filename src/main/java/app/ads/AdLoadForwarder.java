package app.ads;

import app.ads.listener.AdLoadListener;

import com.free.ads.bean.AdObject;

/**
 * Passes load success and failure on to its AdPlaceLoader. The load start event is ignored.
 */
public class AdLoadForwarder implements AdLoadListener {

    public final AdPlaceLoader loader;

    public AdLoadForwarder(AdPlaceLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onAdLoaded(AdObject adObject) {
        loader.onLoadSucceeded(adObject);
    }

    @Override
    public void onAdFailed(int error) {
        loader.onLoadFailed(error);
    }

    @Override
    public void onLoadStart() {

    }
}
