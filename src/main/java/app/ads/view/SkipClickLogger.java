/*
 * Click listener that only writes a debug log line; it neither skips nor closes anything.
 */
package app.ads.view;

import android.view.View;

import com.orhanobut.logger.Logger;

/**
 * @Description: 跳过按钮点击事件
 */
public final class SkipClickLogger implements View.OnClickListener {


  @Override
  public void onClick(View v) {

    Logger
            .d("click skip btn...");

  }
}
