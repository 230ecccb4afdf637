/*
 * Checks MaxLengthInputFilter through type, which wraps dest in a SpannableString: a null result
 * keeps the source as typed, and any other result replaces it.
 */
package com.garvinex.deer.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.text.SpannableString;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MaxLengthInputFilterTest {

    // Two wide characters, or four narrow ones.
    private final MaxLengthInputFilter filter = new MaxLengthInputFilter(2);

    private CharSequence type(String source, int start, int end, String dest, int dstart, int dend) {
        return filter.filter(source, start, end, new SpannableString(dest), dstart, dend);
    }

    @Test
    public void countsCjkAsTwoAndCutsToTheWidthLeft() {
        // 'ab中' counts 1+1+2 = 4, exactly the limit, so the filter returns null.
        assertNull(type("ab中", 0, 3, "", 0, 0));
        // '中文字' counts 6; only the first two characters (4) fit.
        assertEquals("中文", type("中文字", 0, 3, "", 0, 0).toString());
        // The 'a' in dest uses 1, leaving 3: '中' (2) plus 'a' (1); 'b' is cut.
        assertEquals("中a", type("中ab", 0, 3, "a", 1, 1).toString());
        // '中中' already fills all 4, so nothing is inserted.
        assertEquals("", type("a", 0, 1, "中中", 2, 2).toString());
        // Only source[start, end) is inserted, even when more of source would fit.
        assertEquals("ab", type("abcdef", 0, 2, "", 0, 0).toString());
        // Replacing a wide character frees its full width.
        assertNull(type("ab", 0, 2, "中中", 0, 1));
    }
}
