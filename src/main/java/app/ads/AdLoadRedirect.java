package app.ads;

import app.ads.listener.AdLoadListener;

import com.free.ads.bean.AdObject;

/**
 * Passes load success and failure on to its AdLoader2, and ignores the load start event.
 */
public class AdLoadRedirect implements AdLoadListener {

    public final AdLoader2 loader;

    public AdLoadRedirect(AdLoader2 loader) {
        this.loader = loader;
    }

    @Override
    public void onAdLoaded(AdObject adObject) {
        loader.onLoadSucceeded(adObject);
    }

    @Override
    public void onAdFailed(int errorCode) {
        loader.onLoadFailed(errorCode);
    }

    @Override
    public void onLoadStart() {

    }
}
