/*
 * Holds one indicator dot's shape plus its drawing offsets, both starting at zero.
 */
package app.guide;

import android.graphics.drawable.ShapeDrawable;

public class IndicatorDot {
    public ShapeDrawable drawable;
    public float offsetX = 0.0F;
    public float offsetY = 0.0F;

    public IndicatorDot(ShapeDrawable drawable) {
        this.drawable = drawable;
    }
}
