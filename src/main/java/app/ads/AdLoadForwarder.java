package app.ads;

import app.ads.listener.AdLoadListener;

import com.free.ads.bean.AdObject;

/**
 * Passes load success and failure on to its AdLoader2. The load start event is ignored.
 */
public class AdLoadForwarder implements AdLoadListener {

    public final AdLoader2 loader;

    public AdLoadForwarder(AdLoader2 loader) {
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
