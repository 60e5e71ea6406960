/*
 * A full-screen AppCompatDialog that ties show, dismiss and cancel to its owning Activity. Each of
 * those calls is ignored while the activity is null or finishing, and framework exceptions from
 * them are printed and swallowed. An enter animation is applied on each start unless showAnim is
 * false, and the exit animation is removed when showExitAnim is false. Subclasses share
 * ButtonListener through mListener.
 */
package app.ui.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDialog;

import com.free.base.R;

public class BaseDialog extends AppCompatDialog {
    public Activity activity;
    /**
     * Read in onStart, so it must be set before show() to take effect.
     */
    public boolean showAnim = true;
    /**
     * Read in dismiss(), so it can be changed at any time before dismissal.
     */
    public boolean showExitAnim = true;
    /**
     * Set through setDialogButtonListener and called by subclasses such as SingleTitleDialog.
     */
    public BaseDialog.ButtonListener mListener;


    public BaseDialog(Activity context) {
        super(context);
        activity = context;
    }

    public BaseDialog(Activity context, int theme) {
        super(context, theme);
        activity = context;
    }

    public void setShowAnim(boolean showAnim) {
        this.showAnim = showAnim;
    }

    public void setShowExitAnim(boolean showExitAnim) {
        this.showExitAnim = showExitAnim;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (showAnim) {
            getWindow().setWindowAnimations(R.style.animation_slide_from_right);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // The window fills the screen in both directions.
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(layoutParams);

    }

    public void setDialogButtonListener(ButtonListener listener) {
        this.mListener = listener;
    }


    @Override
    public void dismiss() {
        if (!showExitAnim) {
            // The animation is cleared before super.dismiss so the window closes without it. This
            // runs even when the dismiss itself is then skipped.
            getWindow().setWindowAnimations(0);
        }

        try {
            // A finishing activity skips the dismiss entirely rather than letting the framework
            // call fail.
            if (activity != null && !activity.isFinishing()) {
                super.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void show() {
        try {
            if (activity != null && !activity.isFinishing()) {
                super.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void cancel() {
        try {
            if (activity != null && !activity.isFinishing()) {
                super.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface ButtonListener {
        void onOkClicked();

        void onCancelClicked();
    }

}
