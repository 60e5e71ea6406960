package app.ads.view;

import android.view.View;

import com.orhanobut.logger.Logger;

public final class SkipClickLogger implements View.OnClickListener {


  @Override
  public void onClick(View v) {

    Logger
            .d("click skip btn...");

  }
}
