package app.ads.activity;

import android.graphics.Color;
import android.os.Bundle;

import d.b.a.h_2;

public class TransparentStatusActivity extends h_2 {
  public boolean isTransparent = false;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Read in onCreate, so it must be set before then, e.g. in a subclass field initializer.
    if (isTransparent) {
      int transparentColor = Color.argb(0, 0, 0, 0);
      d.y.a.B0(this, transparentColor);
    }
  }
}
