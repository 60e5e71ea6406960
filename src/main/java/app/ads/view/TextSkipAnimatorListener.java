/*
 * Listener for a countdown animation that, when the animation ends, replaces a TextView's
 * countdown text with the skip message and routes its clicks to the given close listener. Start
 * and repeat do nothing.
 */
package app.ads.view;

import android.animation.Animator;
import android.widget.TextView;

import app.ads.listener.AdCloseClickListener;

import com.free.ads.R;

/**
 * @Description: 动画定时器 结束监听
 */
public final class TextSkipAnimatorListener implements Animator.AnimatorListener {
  public final TextView skipTextView;
  public final AdCloseClickListener closeListener;

  public TextSkipAnimatorListener(TextView skipTextView,
                                  AdCloseClickListener closeListener) {
    this.skipTextView = skipTextView;
    this.closeListener = closeListener;
  }

  @Override
  public void onAnimationStart(Animator animation) {

  }

  /**
   * Until this runs the text view has no close listener from here; Android's Animator also calls
   * onAnimationEnd after a cancel, so cancelling still enables skipping.
   */
  @Override
  public void onAnimationEnd(Animator animation) {
    skipTextView.setText(R.string.ad_skip_ads_msg);
    skipTextView.setOnClickListener(closeListener);
  }

  @Override
  public void onAnimationCancel(Animator animation) {

  }

  @Override
  public void onAnimationRepeat(Animator animation) {

  }
}
