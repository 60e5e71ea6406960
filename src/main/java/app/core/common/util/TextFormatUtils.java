/*
 * Formats numbers and masks phone numbers for display.
 */
package app.core.common.util;

import android.text.TextUtils;

import app.util.AppUtils2;

import java.math.BigDecimal;

public final class TextFormatUtils {
    private TextFormatUtils() {
    }

    /**
     * With thousands separators, for example 12,500.
     */
    public static CharSequence formatNumber(BigDecimal number) {
        return AppUtils2.formatPoints(number);
    }

    /**
     * The middle third of the number becomes stars: 8613812345678 gives 8613*****5678.
     */
    public static CharSequence maskPhoneNumber(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return "";
        }
        // Keeps a third of the digits at each end and stars the rest. Short input can be starred
        // entirely: "12" gives start 0 and end 2, so "**".
        int start = phone.length() / 3;
        int end = phone.length() - start;
        StringBuilder masked = new StringBuilder(phone);
        for (int i = start; i < end; i++) {
            masked.setCharAt(i, '*');
        }
        return masked;
    }
}
