/*
 * Single no-argument callback used to report an ad click.
 */
package app.ads.listener;

public interface AdClickListener {

  void onAdClicked();
}
