/*
 * Orders file-name-like strings so that embedded numbers compare by value. compareNatural first
 * settles equal and empty strings, "." and "..", and names starting with a period. It then uses
 * getTrailingSuffix to compare only the part before a trailing extension, unless both bases match.
 * compareNumericRuns walks both strings in step, weighing non-digits with getCharOrder and numbers
 * by digit count after dropping leading zeros. When that walk finds no difference, the plain
 * String.compareTo result breaks the tie; all methods are static and share no state.
 */
package com.belvoria.rwenie.utils;

public class NumericComparator {

    public static int compareNatural(String left, String right) {
        // Plain compareTo result, kept as the tie-breaker returned at the end when the numeric
        // walk sees two different strings as equal, such as "a007" and "a7".
        int stringvalue = compareStrings(left, right);
        if (stringvalue == 0) {
            return 0;
        }
        // The strings are known to differ here, so an empty left side sorts first and an empty
        // right side sorts last.
        if ((left == null) || (left.length() == 0)) {
            return -1;
        }
        if ((right == null) || (right.length() == 0)) {
            return 1;
        }

        // The names "." and ".." rank ahead of every other name, and after them any name starting
        // with a period ranks ahead of one that does not.
        if (compareStrings(".", left) == 0) {
            return -1;
        }
        if (compareStrings(".", right) == 0) {
            return 1;
        }
        if (compareStrings("..", left) == 0) {
            return -1;
        }
        if (compareStrings("..", right) == 0) {
            return 1;
        }

        if ((left.codePointAt(0) == '.') && (right.codePointAt(0) != '.')) {
            return -1;
        }
        if ((left.codePointAt(0) != '.') && (right.codePointAt(0) == '.')) {
            return 1;
        }
        // When both start with a period it is dropped, so the rest compares like ordinary names.
        if ((left.codePointAt(0) == '.') && (right.codePointAt(0) == '.')) {
            left = left.substring(1, left.length());
            right = right.substring(1, right.length());
        }
        // Example: "file2.txt" and "file10.txt" both end in ".txt", but their bases end at 5 and
        // 6, so only "file2" and "file10" are compared and 2 sorts before 10.
        String lastSegLeft = getTrailingSuffix(left);
        String lastSegRight = getTrailingSuffix(right);
        int endLeft = left.length() - lastSegLeft.length();
        int endRight = right.length() - lastSegRight.length();
        // If both bases have the same length and text, as "a.txt" and "a.zip" with base "a", the
        // whole strings are compared so the extension decides the order.
        if (((lastSegLeft.length() > 0) || (lastSegRight.length() > 0))
                && (endLeft == endRight)
                && (comparePrefix(left, right, endLeft) == 0)) {
            endLeft = left.length();
            endRight = right.length();
        }

        int c = compareNumericRuns(left.substring(0, endLeft),
                right.substring(0, endRight));

        if (c == 0) {
            return stringvalue;
        }

        return c;
    }

    // Encapsulate the string to string comparison
    public static int compareStrings(String left, String right) {
        return left.compareTo(right);
    }

    // Sort weight of a character: digits 0, letters their own code point,
    // '~' before everything, all other characters after every letter
    public static int getCharOrder(int codePointAt) {
        if (isDigit(codePointAt)) {
            return 0;
        } else if (isLetter(codePointAt)) {
            return codePointAt;
        } else if (codePointAt == '~') {
            return -1;
        } else {
            return codePointAt + Character.MAX_CODE_POINT + 1;
        }
    }

    public static boolean isLetter(int codePoint) {
        return Character.isLetter(codePoint);
    }

    public static boolean isDigit(int codePoint) {
        return Character.isDigit(codePoint);
    }

    public static boolean isLetterOrDigit(int codePoint) {
        return Character.isLetterOrDigit(codePoint);
    }



    // Returns the extension-like suffix starting at a period, or an empty
    // string if the tail of the string contains other characters.
    public static String getTrailingSuffix(String str) {
        // buf holds the tail from the first period seen since the last reset, and suffix marks
        // that the previous character was a period. The character right after a period must be a
        // letter or '~', or buf is cleared; elsewhere, any character that is not a letter, digit
        // or '~' clears it. Examples: "a.tar.gz" gives ".tar.gz", while "a.1" and "a.txt b" give
        // an empty string.
        String buf = "";
        boolean suffix = false;
        while (str.length() > 0) {
            if (suffix) {
                if (!((isLetter(str.codePointAt(0))) || ('~' == str
                        .codePointAt(0)))) {
                    buf = "";
                }
                suffix = false;
            } else if ((suffix = ('.' == str.codePointAt(0)))) {
                if (buf.length() == 0) {
                    buf = str;
                }
            } else {
                if (!((isLetterOrDigit(str.codePointAt(0))) || ('~' == str
                        .codePointAt(0)))) {
                    buf = "";
                }
            }

            str = str.substring(1, str.length());
        }

        return buf;
    }

    public static int comparePrefix(String left, String right, int end) {
        // end is clamped to each length, so a shorter string compares as its whole text.
        int endLeft = Math.min(end, left.length());
        int endRight = Math.min(end, right.length());
        return left.substring(0, endLeft).compareTo(right.substring(0, endRight));
    }

    public static int compareNumericRuns(String left, String right) {
        int i = 0;
        int j = 0;

        // Each pass compares one non-digit run and then one number from both sides.
        while ((i < left.length()) || (j < right.length())) {
            // The enclosing regions compare numerically
            int diff = 0;

            /* First Condition - compare the non-digit characters
             * one by one until both sides are over a number
             */
            while ((i < left.length() && !isDigit(left.codePointAt(i))) || (j < right.length() && !isDigit(right.codePointAt(j)))) {
                // A side that has run out weighs 0, the same as a digit, so "a" sorts before "ab"
                // but after "a~", because '~' weighs -1.
                int leftOrder = i >= left.length() ? 0 : getCharOrder(left.codePointAt(i));
                int rightOrder = j >= right.length() ? 0 : getCharOrder(right.codePointAt(j));
                if (leftOrder != rightOrder) {
                    return leftOrder - rightOrder;
                }
                i++;
                j++;
            }

            /* Second Condition - skip over all the zeroes !
             * If we are over 0's - then loop over all them
             * until you get the first non-zero
             */
            while ((i < left.length() && (left.codePointAt(i) == 0x30))) {
                i++;
            }

            while ((j < right.length() && (right.codePointAt(j) == 0x30))) {
                j++;
            }


            // Digits are paired, and diff keeps the first differing pair, which decides only when
            // both numbers have the same digit count.
            while ((i < left.length()) && (j < right.length())) {
                if (!isDigit(left.codePointAt(i)) || !isDigit(right.codePointAt(j))) {
                    break;
                }
                if (diff == 0) {
                    diff = left.codePointAt(i) - right.codePointAt(j);
                }
                i++;
                j++;
            }

            // A side that still has digits holds the longer, and therefore larger, number: "a12"
            // against "a9" pairs 1 with 9, then finds the left's 2 remaining and returns 1.
            if ((i < left.length()) && (isDigit(left.codePointAt(i)))) {
                return 1;
            } else if ((j < right.length()) && (isDigit(right.codePointAt(j)))) {
                return -1;
            } else if (diff != 0) {
                return diff;
            }
        }

        return 0;
    }
}
