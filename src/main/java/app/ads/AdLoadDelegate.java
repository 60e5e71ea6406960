package app.ads;

import app.ads.listener.AdLoadListener;

import com.free.ads.bean.AdObject;

// 广告事件监听器
public class AdLoadDelegate implements AdLoadListener {
    /**
     * Passes load success and failure on to this AdPlaceLoader, and ignores the load start event.
     */
    public final AdPlaceLoader loader;

    public AdLoadDelegate(AdPlaceLoader loader) {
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
