/*
 * Writes the remaining seconds of an int countdown animation into a TextView through the
 * ad_skip_ads_count_msg format string.
 */
package app.ads.view;

import android.animation.ValueAnimator;
import android.widget.TextView;

import com.free.ads.R;
import com.blankj.utilcode.util.Utils;

/**
 * @Description: 动画定时器 数字更新监听
 */
public final class CountdownTextUpdateListener implements ValueAnimator.AnimatorUpdateListener {
  public final TextView countdownView;

  public CountdownTextUpdateListener(TextView countdownView) {
    this.countdownView = countdownView;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animation) {
    // The cast needs an Integer value, as from ValueAnimator.ofInt; 1500 ms left is passed to the
    // format as 1.
    int leftTime = (int) animation.getAnimatedValue();
    countdownView.setText(Utils.getApp().getString(R.string.ad_skip_ads_count_msg,
            leftTime / 1000));
  }
}
