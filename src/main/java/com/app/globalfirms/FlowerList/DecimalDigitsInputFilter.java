package com.app.globalfirms.FlowerList;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Refuses an edit that would leave more than digitsBefore digits before the decimal point or more
 * than digitsAfter after it.
 */
public class DecimalDigitsInputFilter implements InputFilter {
    private final int digitsBefore;
    private final int digitsAfter;

    public DecimalDigitsInputFilter(int digitsBefore, int digitsAfter) {
        this.digitsBefore = digitsBefore;
        this.digitsAfter = digitsAfter;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        int point = result.indexOf('.');
        int before = point < 0 ? result.length() : point;
        int after = point < 0 ? 0 : result.length() - point - 1;
        if (before > digitsBefore || after > digitsAfter) {
            // Keeping the replaced text unchanged refuses the edit.
            return dest.subSequence(dstart, dend);
        }
        return null;
    }
}
