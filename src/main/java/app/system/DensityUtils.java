/*
 * Converts dp to pixels by the app's display density, rounding to nearest: 10 dp at density 2.75
 * becomes 28.
 */
package app.system;

import com.blankj.utilcode.util.Utils;

public final  class DensityUtils {

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dpToPx(float dp) {
        final float scale = Utils.getApp().getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

}
