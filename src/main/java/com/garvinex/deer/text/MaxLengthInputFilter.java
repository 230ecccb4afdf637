/*
 * InputFilter that limits text by weighted width: characters CharWidthUtils calls wide count 2 and
 * others 1. filter returns null to accept the input, empty text to reject it, or a trimmed prefix.
 */
package com.garvinex.deer.text;

import android.text.InputFilter;
import android.text.Spanned;

import com.garvinex.deer.util.CharWidthUtils;

/**
 * 最长可输入的字符长度，汉字、中文符号占2个长度，英文1
 */
public class MaxLengthInputFilter implements InputFilter{
    private final int maxLength;

    public MaxLengthInputFilter(int maxLength) {
        // Stored in width units, so new MaxLengthInputFilter(10) allows 10 wide or 20 narrow
        // characters.
        this.maxLength = maxLength * 2;
    }

    private int countChars(CharSequence charSequence) {
        int count = 0;
        for (int i = 0; i < charSequence.length(); i++) {
            char ch = charSequence.charAt(i);
            if (CharWidthUtils.isWideChar(ch)) {
                count += 2;
            } else {
                count++;
            }
        }
        return count;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        int dlen = countChars(dest);
        int leftChars = countChars(dest.subSequence(dstart, dend));
        // Room left is the limit minus the width of the text that remains once the replaced range
        // dstart..dend is removed.
        int keep = this.maxLength - (dlen - leftChars);

        CharSequence newSource = null;
        if (keep <= 0) {
            newSource = "";
        } else if (keep >= countChars(source)) {
            //full source chars
            newSource = null;
        } else {
            newSource = source.subSequence(start, Math.min(keep + start, end));
            // Starts from at most keep characters and drops the last one until the width fits.
            // With a limit of 2 and dest "ab", keep is 2, so typing two wide characters keeps only
            // the first.
            while (countChars(newSource) > keep && newSource.length() > 0) {
                newSource = newSource.subSequence(0, newSource.length() - 1);
            }
        }
        return newSource;
    } //end of filter
}
