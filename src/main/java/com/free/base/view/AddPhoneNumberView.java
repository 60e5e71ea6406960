/*
 * One removable row for entering a phone number and its calling code, placed among sibling rows in
 * a parent ViewGroup. The clear button removes the row from its parent. A tap on the calling code
 * reports the row's index among the parent's children, so a listener can pick a code and pass it
 * back through setCallingCode. The first non-blank input fires a one-shot listener, and
 * getCallingCode falls back to the current dial plan's code when none was set.
 */
package com.free.base.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.free.base.R;
import com.free.base.bean.DialPlan;

import app.dialplan.DialPlanLookup;

public class AddPhoneNumberView extends RelativeLayout implements View.OnClickListener {

    /**
     * Code set through setCallingCode; it is null until then, which makes getCallingCode use the
     * dial plan.
     */
    public String callingCode;
    public EditText phoneNumberInput;
    public TextView callingCodeText;
    public OnCallingCodeListener callingCodeListener;
    public OnAddPhoneNumberListener addPhoneNumberListener;

    public AddPhoneNumberView(Context context) {
        super(context);
        initView(context);
    }

    public AddPhoneNumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AddPhoneNumberView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void onClick(View v) {
        ViewGroup parent = (ViewGroup) getParent();
        int id = v.getId();
        if (id == R.id.btn_clear) {
            if (parent != null) {
                parent.removeView(this);
            }
        } else if (id == R.id.tv_calling_code) {
            if (this.callingCodeListener != null) {
                // The row is found by comparing it with each of the parent's children, and
                // position stays -1 if it is not among them; for example, the third row in the
                // parent gives 2.
                int count = parent.getChildCount();
                int position = -1;
                for (int i = 0; i < count; i++) {
                    if (parent.getChildAt(i).equals(this)) {
                        position = i;
                        break;
                    }
                }
                this.callingCodeListener.onCallingCodeClicked(position);
            }
        }
    }

    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.item_add_phone_number, this);
        this.phoneNumberInput = this.findViewById(R.id.et_phone_number);
        this.callingCodeText = this.findViewById(R.id.tv_calling_code);
        DialPlan dialPlan = DialPlanLookup.getDialPlan();
        if (dialPlan != null) {
            // Only the shown text gets the dial plan default here; the callingCode field stays
            // empty.
            this.callingCodeText.setText(context.getString(R.string.format_number, dialPlan.getCountryCallingCode()));
        }

        this.phoneNumberInput.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                // One-shot: the listener is cleared after it fires, so later edits don't call it
                // again until setAddPhoneNumberListener sets a new one. Input that is only
                // whitespace does not count.
                if (s.toString().trim().length() > 0 && addPhoneNumberListener != null) {
                    addPhoneNumberListener.onPhoneNumberEntered();
                    addPhoneNumberListener = null;
                }

            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        this.findViewById(R.id.btn_clear).setOnClickListener(this);
        this.findViewById(R.id.tv_calling_code).setOnClickListener(this);
    }

    /**
     * Example: with callingCode unset and a dial plan code of "44" this returns "44"; with no dial
     * plan it returns the unset field itself.
     */
    public String getCallingCode() {
        if (TextUtils.isEmpty(this.callingCode)) {
            DialPlan dialPlan = DialPlanLookup.getDialPlan();
            if (dialPlan != null) {
                return dialPlan.getCountryCallingCode();
            }
        }

        return this.callingCode;
    }

    public String getPhoneNumber() {
        // Leading and trailing spaces are dropped.
        return this.phoneNumberInput.getText().toString().trim();
    }

    public void setAddPhoneNumberListener(OnAddPhoneNumberListener listener) {
        this.addPhoneNumberListener = listener;
    }

    public void setCallingCode(String code) {
        this.callingCode = code;
        // The raw code is shown, without the format_number formatting that initView applies.
        this.callingCodeText.setText(code);
    }

    public void setOnCallingCodeListener(OnCallingCodeListener listener) {
        this.callingCodeListener = listener;
    }

    public void setPhoneNumber(String number) {
        this.phoneNumberInput.setText(number);
    }

    public interface OnAddPhoneNumberListener {
        void onPhoneNumberEntered();
    }

    public interface OnCallingCodeListener {
        void onCallingCodeClicked(int position);
    }

}
