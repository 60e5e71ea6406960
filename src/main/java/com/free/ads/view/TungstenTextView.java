/*
 * Text view whose every constructor applies a bold font loaded from the app assets.
 */
package com.free.ads.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class TungstenTextView extends AppCompatTextView {

    public TungstenTextView(Context context) {
        super(context);
        setupViews(context);
    }

    public TungstenTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupViews(context);
    }

    public TungstenTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupViews(context);
    }

    private void setupViews(Context context) {
        // A new Typeface is created from fonts/Tungsten-Bold.otf for each instance.
        setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Tungsten-Bold.otf"));
    }
}
