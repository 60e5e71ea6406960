/*
 * Stand-in for the SmoothProgressBar library's circular progress bar (not served here): a plain
 * indeterminate ProgressBar.
 */
package fr.castorflex.android.circularprogressbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class CircularProgressBar extends ProgressBar {
    public CircularProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }
}
