/*
 * Wraps either a dial plan entry or a header title for the sectioned country list. Equality goes
 * by the header flag, the title and the country code.
 */
package com.free.base.country;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.SectionEntity;
import com.free.base.bean.DialPlan;

/**
 * A row of the country list: a letter (or recommend) header, or a country. Two rows of the same
 * country are equal, so a search lists a recommended country once.
 */
public class CountrySection extends SectionEntity<DialPlan> {

    public CountrySection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public CountrySection(DialPlan t) {
        super(t);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CountrySection)) {
            return false;
        }
        CountrySection other = (CountrySection) o;
        return isHeader == other.isHeader && TextUtils.equals(header, other.header)
                && TextUtils.equals(code(), other.code());
    }

    @Override
    public int hashCode() {
        // Built from the same header and code that equals compares, so equal rows always hash
        // alike; a null part hashes as the text "null".
        return 31 * String.valueOf(header).hashCode() + String.valueOf(code()).hashCode();
    }

    private String code() {
        // Header rows have no entry, so their code is null.
        return t == null ? null : t.getCountryCode();
    }
}
