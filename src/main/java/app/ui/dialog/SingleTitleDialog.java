/*
 * A one-line confirmation dialog whose title comes from a string resource and whose cancel button
 * can be hidden. Ok, cancel and taps on the root view all dismiss it and then report through the
 * ButtonListener from BaseDialog. Cancel and root-view taps report as cancel.
 */
package app.ui.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.free.base.R;

public class SingleTitleDialog extends BaseDialog implements View.OnClickListener {


    /**
     * The content view is set inside the constructor, so the views can be looked up right away. If
     * wiring any of them fails, the dialog is dismissed.
     */
    public SingleTitleDialog(Activity context, int textId, boolean showCancel) {
        super(context, R.style.dialog_untran);
        String title = context.getString(textId);
        this.setCancelable(true);
        this.setContentView(R.layout.base_single_title_dialog_layout);
        TextView tvTitle = findViewById(R.id.tv_dialog_title);
        try {
            tvTitle.setText(title);
            if (showCancel) {
                findViewById(R.id.action_cancel_btn).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.action_cancel_btn).setVisibility(View.GONE);
            }
            findViewById(R.id.action_cancel_btn).setOnClickListener(this);
            findViewById(R.id.action_ok_btn).setOnClickListener(this);
            findViewById(R.id.dialog_root_view).setOnClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
            dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // dismiss() runs before the listener is called, so the listener acts after dismissal has
        // been requested.
        if (id == R.id.action_cancel_btn || id == R.id.dialog_root_view) {
            dismiss();
            if (this.mListener != null) {
                this.mListener.onCancelClicked();
            }
        } else if (id == R.id.action_ok_btn) {
            dismiss();
            if (this.mListener != null) {
                this.mListener.onOkClicked();
            }
        }
    }
}
