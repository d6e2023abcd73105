/*
 * Maps the sort direction to integer codes, 1 for ascending and 0 for descending, and maps a code
 * back to a direction.
 */
package com.belvoria.rwenie.data.sort;

public enum  SortingOrder {

    ASCENDING(1),
    DESCENDING(0);

    public int code;

    SortingOrder(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public boolean isAscending() {
        return code == SortingOrder.ASCENDING.getCode();
    }

    public static SortingOrder fromCode(int code) {
        // Only 0 maps to DESCENDING; any other code, such as 5 or -1, yields ASCENDING.
        return code == 0 ? DESCENDING : ASCENDING;
    }
}
