/*
 * Converts between GroupingMode and the integer indexes 0 to 3 (DAY, WEEK, MONTH, YEAR), with DAY
 * as the fallback in both directions, so the two methods round-trip for these four modes.
 */
package com.belvoria.rwenie.data;

import com.belvoria.rwenie.timeline.GroupingMode;

public class GroupingModeCacheHelper {

    public static GroupingMode fromIndex(int index) {
        switch (index) {
            case 0:
                return GroupingMode.DAY;
            case 1:
                return GroupingMode.WEEK;
            case 2:
                return GroupingMode.MONTH;
            case 3:
                return GroupingMode.YEAR;
            // An out-of-range index such as -1 or 4 falls back to DAY instead of failing.
            default:
                return GroupingMode.DAY;
        }
    }

    public static int toIndex(GroupingMode groupingMode) {
        if (groupingMode == GroupingMode.DAY) {
            return 0;
        } else if (groupingMode == GroupingMode.WEEK) {
            return 1;
        } else if (groupingMode == GroupingMode.MONTH) {
            return 2;
        } else if (groupingMode == GroupingMode.YEAR) {
            return 3;
        } else {
            // A null argument or any other mode maps to 0, the DAY index.
            return 0;
        }
    }
}
