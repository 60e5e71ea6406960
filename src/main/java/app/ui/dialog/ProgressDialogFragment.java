/*
 * A non-cancelable progress DialogFragment that shows the message passed to its constructor. The
 * view is inflated from fragment_progress_text. onViewCreated fills in the text and blocks back
 * presses and outside touches. onResume sizes the window to three quarters of the screen width and
 * centres it. Only the code that showed it can close it, and show() ignores a second call while
 * the fragment is already added.
 */
package app.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.free.base.R;

/**
 * Lint is suppressed because the fragment has a constructor with an argument; the message lives
 * only in a field and not in fragment arguments.
 */
@SuppressLint("ValidFragment")
public class ProgressDialogFragment extends DialogFragment {


    /**
     * Cleared in onDetach so the fragment holds no view reference after it is detached.
     */
    public TextView messageView;
    public String message;

    /**
     * Used when the fragment is re-created after a restore; the layout's own text is shown.
     */
    public ProgressDialogFragment() {
    }

    public ProgressDialogFragment(String msg) {
        this.message = msg;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_progress_text, null);
    }

    @Override
    public void onDetach() {
        messageView = null;
        super.onDetach();
    }

    @Override
    public void onResume() {
        Window window = getDialog().getWindow();
        Point size = new Point();
        // 测量屏幕宽度
        Display display = window.getWindowManager().getDefaultDisplay();
        display.getSize(size);
        // The cast truncates: a 1081 px wide display gives 810.75, so the width is 810 px.
        int width = (int) (size.x * 0.75);
        // 设置窗口宽度为屏幕的0.75
        window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        // The layout is applied before super.onResume on each resume, so it is set again after
        // rotation or return.
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        messageView = view.findViewById(R.id.loading_msg);
        // A null or empty message keeps the text defined in the layout.
        if (message != null && !message.isEmpty()) {
            messageView.setText(message);
        }

        Dialog dialog = getDialog();
        // These calls go to the Dialog directly; the key listener below also consumes BACK.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // consume BACK so the progress dialog cannot be closed
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // An already-added fragment is not shown a second time.
        if (isAdded()) return;
        super.show(manager, tag);
    }

}
