/*
 * A phone number field that keeps the soft keyboard hidden, so text comes in through insertText
 * rather than typing. Each insertion is reformatted with libphonenumber's as-you-type formatter
 * for the default dial plan's country, and the caret is moved past any separators the formatter
 * added. The text size is refit on text changes, on measure and on width changes, so both the text
 * and the hint fit. Any text change clears the stored contact name and picture, and every touch
 * notifies the AddressTextListener.
 */
package com.free.base.view;

import android.content.Context;
import android.graphics.Paint;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;

import com.free.base.R;
import com.free.base.bean.DialPlan;
import com.google.i18n.phonenumbers.AsYouTypeFormatter;
import com.google.i18n.phonenumbers.PhoneNumberUtil;

import app.data.UserPrefs;

public class AddressText extends AppCompatEditText implements GestureDetector.OnGestureListener {

    public String displayedName;
    public Uri pictureUri;
    /**
     * Null when there is no default dial plan at construction; insertText then inserts without
     * formatting.
     */
    public AsYouTypeFormatter formatter = null;
    /**
     * Number of non-digit characters before the caret after the last formatting; the next count is
     * compared with it to move the caret.
     */
    public int lastNonDigitCount;
    /**
     * Scratch paint for measuring trial sizes, so the view's own paint isn't changed during the
     * search.
     */
    public Paint paint;
    public AddressTextListener addressTextListener;

    public AddressText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Gaining focus does not bring up the soft keyboard.
        this.setShowSoftInputOnFocus(false);
        this.paint = new Paint();
        this.paint.set(this.getPaint());
        new GestureDetector(context, this);
        DialPlan dialPlan = UserPrefs.getDefaultDialPlan();
        if (dialPlan != null) {
            this.formatter = PhoneNumberUtil.getInstance().getAsYouTypeFormatter(dialPlan.getCountryCode());
        }
    }

    public void insertText(String str) {
        // With no selection (-1), the text is added at the end.
        int start = this.getSelectionStart();
        if (start == -1) {
            start = this.length();
        }

        if (start >= 0) {
            this.getEditableText().insert(start, str);
        }

        // Reformat the whole number as typed, then move the caret past any inserted separators.
        if (this.formatter != null) {
            this.formatter.clear();
            // Every non-digit, including separators from earlier formatting, is removed so the
            // formatter starts from bare digits.
            String phone = this.getText().toString().trim().replaceAll("[^0-9]", "");
            DialPlan dialPlan = UserPrefs.getDefaultDialPlan();
            if (dialPlan != null) {
                String cc = dialPlan.getCountryCallingCode();
                // The calling code is put in front so the formatter reads an international number;
                // for example, code "1" and digits "2125" give "+12125".
                str = "+" + cc + phone;
                char[] numberChar = str.toCharArray();
                // The caret is read after the insertion but before the reformatted text replaces
                // the contents.
                int currentPosition = this.getSelectionStart();

                for (int i = 0; i < numberChar.length; ++i) {
                    // Only the output for the last digit is used, and it is cut after the first
                    // occurrence of the calling code; if the formatter returns "+1 212-5", the
                    // field becomes "212-5".
                    if (i == numberChar.length - 1) {
                        String s = this.formatter.inputDigit(numberChar[i]);
                        int index = s.indexOf(cc);
                        s = s.substring(index + cc.length());
                        s = s.trim();
                        this.getEditableText().clear();
                        this.getEditableText().append(s);
                    } else {
                        this.formatter.inputDigit(numberChar[i]);
                    }
                }

                char[] numberArray = this.getText().toString().trim().toCharArray();
                int nonDigitCount = 0;

                int charIndex;
                // Counts non-digits at indexes 0 through currentPosition inclusive; with "212-5"
                // and currentPosition 4, the dash gives a count of 1.
                for (charIndex = 0; charIndex < numberArray.length && charIndex <= currentPosition; ++charIndex) {
                    char character = numberArray[charIndex];
                    char[] digitArray = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9'};
                    boolean found = false;

                    for (int k = 0; k < digitArray.length; ++k) {
                        char digit = digitArray[k];
                        if (digit == character) {
                            found = true;
                            break;
                        }
                    }

                    if (!found) {
                        ++nonDigitCount;
                    }
                }

                try {
                    // If formatting added separators before the caret, the caret moves right by
                    // the increase: a last count of 0, a new count of 1 and position 4 give
                    // selection 5. Otherwise the old position is kept if it still lies within the
                    // text.
                    if (nonDigitCount > this.lastNonDigitCount) {
                        this.setSelection(nonDigitCount - this.lastNonDigitCount + currentPosition);
                    } else if (currentPosition <= this.getText().length()) {
                        this.setSelection(currentPosition);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                this.lastNonDigitCount = nonDigitCount;
            }
        }
    }

    public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // These are cleared on any change, including setText, so a name has to be set after the
        // text, as setContactAddress does.
        this.displayedName = null;
        this.pictureUri = null;
        this.updateTextSize(this.getWidth(), this.getHeight());
        this.setCursorVisible(true);
    }

    // Binary search for the largest text size that fits the padded bounds.
    public final float fitTextSize(String text, int maxWidth, int maxHeight) {
        int availableWidth = maxWidth - this.getPaddingLeft() - this.getPaddingRight();
        int availableHeight = maxHeight - this.getPaddingTop() - this.getPaddingBottom();
        this.paint.set(this.getPaint());
        // The search range runs from 2 to 90 px and each pass halves it, so eight passes bring the
        // gap from 88 down to about 0.34 and end the loop. A size fits when the text is narrower
        // than the available width and the size is below the available height; if no size fits, 2
        // is returned.
        float minSize = 2.0F;
        float maxSize = 90.0F;

        while (maxSize - minSize > 0.5F) {
            float size = (minSize + maxSize) / 2.0F;
            this.paint.setTextSize(size);
            if (this.paint.measureText(text) < availableWidth && size < availableHeight) {
                minSize = size;
            } else {
                maxSize = size;
            }
        }
        return minSize;
    }

    /**
     * A zero width, as before layout, measures nothing. The smaller of the hint's and the text's
     * fit is used, so typed text never outgrows the hint.
     */
    public final void updateTextSize(int maxWidth, int maxHeight) {
        if (maxWidth > 0) {
            float hintTextSize = this.fitTextSize(this.getHintText(), maxWidth, maxHeight);
            float currentTextSize = this.fitTextSize(this.getText().toString(), maxWidth, maxHeight);
            this.setTextSize(TypedValue.COMPLEX_UNIT_PX, currentTextSize < hintTextSize ? currentTextSize : hintTextSize);
        }
    }

    public boolean dispatchTouchEvent(MotionEvent event) {
        // The event is handled first and the keyboard hidden after, so a tap that focuses the
        // field still leaves the soft input closed.
        boolean superResult = super.dispatchTouchEvent(event);

        try {
            ((InputMethodManager) this.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(this.getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (this.addressTextListener != null) {
            this.addressTextListener.onTouched();
        }

        return superResult;
    }

    public String getDisplayedName() {
        return this.displayedName;
    }

    private String getHintText() {
        Context context = this.getContext();
        // Falls back to address_input_hint when no hint is set, so the size fit always has a
        // string to measure.
        return this.getHint() != null ? this.getHint().toString() : context.getString(R.string.address_input_hint);
    }

    public Uri getPictureUri() {
        return this.pictureUri;
    }

    public boolean onDown(MotionEvent e) {
        this.setCursorVisible(true);
        // Returning false leaves the gesture unconsumed.
        return false;
    }

    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    public void onLongPress(MotionEvent e) {
    }

    /**
     * The width comes from the measure spec's size and the height from the superclass measurement;
     * the text size is fit to these before they are set as the final dimensions.
     */
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = this.getMeasuredHeight();
        this.updateTextSize(width, height);
        this.setMeasuredDimension(width, height);
    }

    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    public void onShowPress(MotionEvent e) {
    }

    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        // Only a width change triggers a refit; a change in height alone keeps the current size.
        if (width != oldWidth) {
            int w = this.getWidth();
            int h = this.getHeight();
            this.updateTextSize(w, h);
        }

    }

    public void setAddressTextListener(AddressTextListener addressTextListener) {
        this.addressTextListener = addressTextListener;
    }

    /**
     * The text is set first because onTextChanged clears displayedName.
     */
    public void setContactAddress(String address, String displayedName) {
        this.setText(address);
        this.displayedName = displayedName;
    }

    public void setDisplayedName(String displayedName) {
        this.displayedName = displayedName;
    }

    public void setPictureUri(Uri pictureUri) {
        this.pictureUri = pictureUri;
    }

    public interface AddressTextListener {
        void onTouched();
    }

}
