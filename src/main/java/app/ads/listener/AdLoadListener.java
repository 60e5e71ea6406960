/*
 * Reports an ad load's start, the loaded AdObject, or an int error code.
 */
package app.ads.listener;

import com.free.ads.bean.AdObject;

public interface AdLoadListener {

  void onLoadStart();

  void onAdLoaded(AdObject adObject);

  void onAdFailed(int errorCode);
}
