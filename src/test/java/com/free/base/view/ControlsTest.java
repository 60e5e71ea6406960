/*
 * Robolectric tests for two small views, built directly on the application context rather than
 * inside an activity. The first checks that DailyCreditsStatusDisableView shows its tip as a long
 * toast on every tap. The second measures and lays out a CircleTextView in a 76-pixel square,
 * draws it onto a bitmap canvas, and reads the shadow canvas's circle history.
 */
package com.free.base.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.Toast;

import com.free.base.R;
import com.free.base.credits.checkin.CircleTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ControlsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void creditsDisabledOverlayShowsItsTipOnEachTap() {
        DailyCreditsStatusDisableView view = new DailyCreditsStatusDisableView(context);
        view.performClick();
        view.performClick();
        // Two taps give two toasts, so the tip is not limited to the first tap.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(context.getString(R.string.credits_status_disable_tips), ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
    }

    @Test
    public void circleTextViewRingsItsCircleInTheStrokeColour() {
        CircleTextView view = new CircleTextView(context);
        view.setText("3");
        view.strokeColor = 0xff00ff00;
        view.measure(View.MeasureSpec.makeMeasureSpec(76, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(76, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 76, 76);
        Canvas canvas = new Canvas(Bitmap.createBitmap(76, 76, Bitmap.Config.ARGB_8888));
        view.draw(canvas);

        ShadowCanvas shadow = shadowOf(canvas);
        // Two circles are drawn; the one at index 1 is the ring checked below.
        assertEquals(2, shadow.getCirclePaintHistoryCount());
        // The padding is 2 dp converted to pixels and rounded. At density 1.0 it is 2, so the ring
        // radius is 38 - 2 = 36.
        int padding = Math.round(2 * context.getResources().getDisplayMetrics().density);
        ShadowCanvas.CirclePaintHistoryEvent ring = shadow.getDrawnCircle(1);
        // The centre is half the 76-pixel size on each axis, 38.
        assertEquals(38f, ring.centerX, 0f);
        assertEquals(38f, ring.centerY, 0f);
        assertEquals(38f - padding, ring.radius, 0f);
        assertEquals(Paint.Style.STROKE, ring.paint.getStyle());
        assertEquals(0xff00ff00, ring.paint.getColor());
    }
}
