/*
 * A dialog with an icon, a message and two buttons, inflated from base_dialog_layout_new. A tap on
 * a button runs that button's click listener and then dismisses the dialog. A tap on the root view
 * only dismisses, and only while the dialog is cancelable. cancel() additionally notifies
 * CancelListener. Views missing from the layout are tolerated when listeners are attached.
 */
package app.ui.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.free.base.R;

public class TwoButtonDialog extends BaseDialog implements View.OnClickListener {
    public final View rootView;
    public final ImageView iconView;
    public final TextView messageView;
    public final View separatorView;
    public final TextView startButton;
    public final TextView endButton;
    public CancelListener cancelListener;
    public View.OnClickListener startClickListener;
    public View.OnClickListener endClickListener;
    /**
     * Mirrors setCancelable so onClick can decide whether root-view taps dismiss.
     */
    public boolean cancelable = true;

    public TwoButtonDialog(Activity context, DialogOptions options) {
        super(context, R.style.dialog_untran);
        setContentView(R.layout.base_dialog_layout_new);
        rootView = findViewById(R.id.dialogRootView);
        iconView = findViewById(R.id.ivDialogIcon);
        messageView = findViewById(R.id.tvDialogMsg);
        separatorView = findViewById(R.id.btnSeparateLine);
        startButton = findViewById(R.id.btnStart);
        endButton = findViewById(R.id.btnEnd);
        if (rootView != null) {
            rootView.setOnClickListener(this);
        }

        if (startButton != null) {
            startButton.setOnClickListener(this);
        }

        if (endButton != null) {
            endButton.setOnClickListener(this);
        }
    }

    @Override
    public void setCancelable(boolean val) {
        this.cancelable = val;
        super.setCancelable(val);
    }

    /**
     * The listener is notified even when BaseDialog.cancel skips the cancel because the activity
     * is finishing.
     */
    @Override
    public void cancel() {
        super.cancel();
        if (cancelListener != null) {
            cancelListener.onCancel();
        }
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        // With cancelable false, a root-view tap matches no branch and returns without dismissing.
        // Because root taps use dismiss() and not cancel(), they never reach cancelListener.
        if (vId == R.id.dialogRootView && cancelable) {
            // a tap outside the buttons only dismisses
        } else if (vId == R.id.btnStart) {
            if (startClickListener != null) {
                startClickListener.onClick(startButton);
            }
        } else if (vId == R.id.btnEnd) {
            if (endClickListener != null) {
                endClickListener.onClick(endButton);
            }
        } else {
            return;
        }

        // The button listener runs first, so it still sees the dialog showing; SingleTitleDialog
        // uses the opposite order.
        dismiss();
    }

    public interface CancelListener {
        void onCancel();
    }
}
