/*
 * An image button that passes taps to a CallButtonListener and keeps the address field and
 * calling-code view it is given through the AddressWidget methods.
 */
package com.free.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.widget.AddressWidget;

public class CallButton extends AppCompatImageView implements View.OnClickListener, AddressWidget {

    public CallButtonListener callButtonListener;
    public AddressText addressWidget;
    public TextView callingCodeWidget;

    public CallButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Not done in layout-preview edit mode.
        if (!this.isInEditMode()) {
            this.setOnClickListener(this);
        }
    }

    public void onClick(View v) {
        if (this.callButtonListener != null) {
            // A tap with no listener set does nothing.
            this.callButtonListener.onCallClicked();
        }

    }

    public void setAddressWidget(AddressText addressWidget) {
        this.addressWidget = addressWidget;
    }

    public void setCallingCodeWidget(TextView callingCodeWidget) {
        this.callingCodeWidget = callingCodeWidget;
    }

    public void setCallButtonListener(CallButtonListener callButtonListener) {
        this.callButtonListener = callButtonListener;
    }

    /**
     * Replaces this view as its own click listener, so callButtonListener is not called after
     * this.
     */
    public void setExternalClickListener(OnClickListener listener) {
        this.setOnClickListener(listener);
    }

    public interface CallButtonListener {
        void onCallClicked();
    }

}
