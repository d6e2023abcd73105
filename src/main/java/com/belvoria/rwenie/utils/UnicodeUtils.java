package com.belvoria.rwenie.utils;

public class UnicodeUtils {

    /**
     * Replaces every "\\uXXXX" escape with the character it names, e.g. "\\u4f60\\u597d" gives
     * "你好". Other text, and a backslash not followed by "u" and four hex digits, is kept as it is.
     * A null text gives "".
     */
    public static String decode(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(text.length());
        int i = 0;
        while (i < text.length()) {
            char c = text.charAt(i);
            if (c == '\\' && i + 1 < text.length() && text.charAt(i + 1) == 'u' && isHex(text, i + 2)) {
                sb.append((char) Integer.parseInt(text.substring(i + 2, i + 6), 16));
                i += 6;
            } else {
                sb.append(c);
                i++;
            }
        }
        return sb.toString();
    }

    /**
     * Whether the four characters from start exist and are all hex digits.
     */
    private static boolean isHex(String text, int start) {
        if (start + 4 > text.length()) {
            return false;
        }
        for (int i = start; i < start + 4; i++) {
            if (Character.digit(text.charAt(i), 16) < 0) {
                return false;
            }
        }
        return true;
    }
}
