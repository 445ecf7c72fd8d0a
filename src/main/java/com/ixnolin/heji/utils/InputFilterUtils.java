/*
 * Builds InputFilters that keep or drop each typed char through CharFilter's accept test, plus a
 * plain length limit.
 */
package com.ixnolin.heji.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 输入框过滤器
 */
public class InputFilterUtils {

    /**
     * 只留下文字和数字，符号、空白和表情都去掉
     */
    public static InputFilter createSymbolFilter() {
        return new CharFilter() {
            @Override
            boolean accept(char c) {
                // Surrogate halves are neither letters nor digits, so emoji are removed too. CJK
                // characters count as letters and stay.
                return Character.isLetterOrDigit(c);
            }
        };
    }

    /**
     * 去掉表情
     */
    public static InputFilter createEmojiFilter() {
        return new CharFilter() {
            @Override
            boolean accept(char c) {
                return isValidChar(c);
            }
        };
    }

    public static InputFilter createLengthFilter(int maxLength) {
        // LengthFilter counts chars, so a surrogate pair such as an emoji uses two.
        return new InputFilter.LengthFilter(maxLength);
    }

    /**
     * 表情（代理对、杂项符号和装饰符号、变体选择符）不算有效字符
     */
    public static boolean isValidChar(char c) {
        // Example: U+2600 and U+27BF are rejected and U+27C0 is kept. Both halves of every
        // surrogate pair are rejected.
        return !Character.isSurrogate(c) && !(c >= 0x2600 && c <= 0x27BF) && c != 0xFE0F;
    }

    private abstract static class CharFilter implements InputFilter {

        abstract boolean accept(char c);

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            StringBuilder kept = new StringBuilder();
            // Only source[start, end) is new text. Typing "a!b" through the symbol filter returns
            // "ab".
            for (int i = start; i < end; i++) {
                if (accept(source.charAt(i))) {
                    kept.append(source.charAt(i));
                }
            }
            // null keeps the input as typed
            return kept.length() == end - start ? null : kept;
        }
    }
}
