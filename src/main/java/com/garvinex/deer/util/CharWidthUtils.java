/*
 * Classifies a char as wide for display using fixed Unicode ranges; anything outside them counts
 * as narrow.
 */
package com.garvinex.deer.util;

/**
 * 字符宽度：中日韩文字及全角符号为宽字符（占两个英文字符的宽度）。
 */
public class CharWidthUtils {

    public static boolean isWideChar(char ch) {
        // Works on single UTF-16 chars, so the surrogate halves of a supplementary character
        // always count as narrow.
        return (ch >= 0x1100 && ch <= 0x115F)     // Hangul Jamo
                || (ch >= 0x2E80 && ch <= 0xA4CF && ch != 0x303F) // CJK radicals .. Yi, CJK symbols and punctuation
                || (ch >= 0xAC00 && ch <= 0xD7A3) // Hangul syllables
                || (ch >= 0xF900 && ch <= 0xFAFF) // CJK compatibility ideographs
                || (ch >= 0xFE30 && ch <= 0xFE4F) // CJK compatibility forms
                || (ch >= 0xFF00 && ch <= 0xFF60) // full-width forms
                || (ch >= 0xFFE0 && ch <= 0xFFE6);
    }
}
