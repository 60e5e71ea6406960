/*
 * Shows the remaining time of an int countdown animation on a CircleProgressView as whole seconds
 * plus raw progress.
 */
package app.ads.view;

import android.animation.ValueAnimator;

import com.free.ads.view.CircleProgressView;

/**
 * 动画定时器 数字更新监听
 */
public final class CircleProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
  public final CircleProgressView progressView;

  public CircleProgressUpdateListener(CircleProgressView progressView) {
    this.progressView = progressView;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animation) {
    // Value is milliseconds left; 2999 shows "2" through integer division, while setProgress gets
    // 2999, so progress is on a millisecond scale.
    int leftTime = (int) animation.getAnimatedValue();
    progressView.setText(String.valueOf(leftTime / 1000));
    progressView.setProgress(leftTime);
  }
}
