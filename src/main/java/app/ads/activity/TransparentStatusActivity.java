/*
 * Base activity that sets the status bar to transparent during onCreate, but only if isTransparent
 * is already true when super.onCreate runs; it defaults to false.
 */
package app.ads.activity;

import android.graphics.Color;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import analytics.tracking.AdViewUtils;

public class TransparentStatusActivity extends AppCompatActivity {
  public boolean isTransparent = false;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (isTransparent) {
      AdViewUtils.setStatusBarColor(this, Color.TRANSPARENT);
    }
  }
}
