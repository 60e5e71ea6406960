package app.ads.view;

import android.view.View;

public final class SkipClickLogger implements View.OnClickListener {


  @Override
  public void onClick(View v) {

    f.j.a.b
            .c("click skip btn...");

  }
}
