/*
 * Callback with no arguments, run when an ad has been closed.
 */
package app.ads.listener;

/**
 * Has a single method, so a lambda can implement it.
 */
public interface AdClosedListener {

  void onAdClosed();
}
