/*
 * A button that empties a linked AddressText and is enabled only while that field holds text.
 * setAddressWidget has to be called before the first click; it also registers the button as the
 * field's text watcher.
 */
package com.free.base.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import app.widget.AddressWidget;

public class ClearButton extends AppCompatTextView implements AddressWidget, View.OnClickListener, TextWatcher {
    public AddressText addressWidget;

    public ClearButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setOnClickListener(this);
    }

    public void afterTextChanged(Editable s) {
        // For example, a click clears the field, this sees length 0 and disables the button until
        // text returns. The state only follows the text from the first change after registration.
        this.setEnabled(s.length() > 0);
    }

    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    public void onClick(View v) {
        this.addressWidget.getEditableText().clear();
    }

    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    public void setAddressWidget(AddressText addressWidget) {
        this.addressWidget = addressWidget;
        this.addressWidget.addTextChangedListener(this);
    }

    /**
     * Clearing needs no calling code, so the view passed in is ignored.
     */
    public void setCallingCodeWidget(TextView callingCodeWidget) {
    }

}
