/*
 * Listener for a countdown animation that, when the animation ends, switches a CircleProgressView
 * to its close state and routes its clicks to the given close listener. Start and repeat do
 * nothing.
 */
package app.ads.view;

import android.animation.Animator;

import app.ads.listener.AdCloseClickListener;

import com.free.ads.view.CircleProgressView;

/**
 * 动画定时器 结束监听
 */
public final class CircleProgressAnimatorListener implements Animator.AnimatorListener {
  public final CircleProgressView progressView;
  public final AdCloseClickListener closeListener;


  public CircleProgressAnimatorListener(CircleProgressView progressView,
                                        AdCloseClickListener closeListener) {
    this.progressView = progressView;
    this.closeListener = closeListener;
  }

  @Override
  public void onAnimationStart(Animator animation) {

  }

  @Override
  public void onAnimationEnd(Animator animation) {
    progressView.setShowClose(true);
    progressView.setOnClickListener(closeListener);
  }

  /**
   * Android's Animator also calls onAnimationEnd after a cancel, so a cancelled countdown still
   * reveals the close button.
   */
  @Override
  public void onAnimationCancel(Animator animation) {

  }

  @Override
  public void onAnimationRepeat(Animator animation) {

  }
}
