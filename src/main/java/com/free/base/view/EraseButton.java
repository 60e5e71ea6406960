/*
 * An image button that edits a linked AddressText: a tap deletes the character before the cursor,
 * a long press empties the text and clears its as-you-type formatter, and text changes keep the
 * button enabled only while text remains. setAddressWidget must run before the first tap or long
 * press, as both handlers read the stored field.
 */
package com.free.base.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;

import com.google.i18n.phonenumbers.AsYouTypeFormatter;

import app.widget.AddressWidget;

public class EraseButton extends AppCompatImageButton implements AddressWidget, View.OnClickListener, View.OnLongClickListener, TextWatcher
{

	public AddressText addressText;

	public EraseButton(Context context, AttributeSet attrs)
	{
		super(context, attrs);

		setOnClickListener(this);
		setOnLongClickListener(this);
	}

	@Override
	public void setAddressWidget(AddressText addressText)
	{
		this.addressText = addressText;
		addressText.addTextChangedListener(this);
	}

	@Override
	public void setCallingCodeWidget(TextView callingCodeWidget)
	{
	}

	@Override
	public void onClick(View v)
	{
		AddressText addressText = this.addressText;

		if (addressText.getText().length() > 0)
		{
			int cursorPosition = addressText.getSelectionStart();

			// With no selection (-1) it falls back to the end, so for "123" a tap removes "3".
			if (cursorPosition == -1)
				cursorPosition = addressText.getEditableText().length();

			// A cursor at 0 has nothing before it, so nothing is deleted.
			if (cursorPosition > 0)
				addressText.getEditableText().delete(cursorPosition - 1, cursorPosition);
		}
	}

	@Override
	public boolean onLongClick(View v)
	{
		AddressText addressText = this.addressText;

		addressText.getEditableText().clear();
		AsYouTypeFormatter formatter = addressText.formatter;
		if (formatter != null)
			formatter.clear();
		
		// Returning true consumes the long press, so no click, and no extra delete, follows it.
		return true;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {}

	@Override
	public void afterTextChanged(Editable s)
	{
		this.setEnabled(s.length() > 0);
	}
}
