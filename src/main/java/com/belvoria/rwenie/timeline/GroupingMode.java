/*
 * Sorts timeline dates into day, week, month or year buckets. Each constant gives a Chinese label
 * for a date and decides whether two dates share its bucket. Grouping chains from DAY through WEEK
 * and MONTH to YEAR, so every coarser field must match before the mode's own field is compared.
 * Dates are compared by Calendar fields, and labels are formatted in a Simplified Chinese locale.
 */
package com.belvoria.rwenie.timeline;

import androidx.annotation.NonNull;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

public enum GroupingMode {

    DAY {
        @Override
        @NonNull
        public String getLabel(@NonNull Calendar cal) {
            if (GroupingMode.isToday(cal)) return "今天";
            else return formatDate("yyyy年MM月d日 E", cal);
        }

        @Override
        public boolean isSameGroup(@NonNull Calendar cal1, @NonNull Calendar cal2) {
            // Equal day-of-month only matches if year, month and week-of-month also agree, so 5
            // March and 5 April of one year fall in separate groups.
            return WEEK.isSameGroup(cal1, cal2) && isSameDay(cal1, cal2);
        }
    },

    WEEK {
        @Override
        @NonNull
        public String getLabel(@NonNull Calendar cal) {
            // Only today's date gets the this-week label; any other date, even later in the same
            // week, is formatted with year, month and the week-in-month number from the W pattern.
            if (GroupingMode.isToday(cal)) return "本周";
            else return formatDate("yyyy年MM月 第W周", cal);
        }

        @Override
        public boolean isSameGroup(@NonNull Calendar cal1, @NonNull Calendar cal2) {
            // Week-of-month is compared only inside a shared year and month, so a week spanning
            // two months splits into two groups.
            return MONTH.isSameGroup(cal1, cal2) && isSameWeek(cal1, cal2);
        }
    },

    MONTH {
        @Override
        @NonNull
        public String getLabel(@NonNull Calendar cal) {
            if (GroupingMode.isToday(cal)) return "本月";
            else return formatDate("yyyy年MM月", cal);
        }

        @Override
        public boolean isSameGroup(@NonNull Calendar cal1, @NonNull Calendar cal2) {
            return YEAR.isSameGroup(cal1, cal2) && isSameMonth(cal1, cal2);
        }
    },

    YEAR {
        @Override
        @NonNull
        public String getLabel(@NonNull Calendar cal) {
            if (GroupingMode.isToday(cal)) return "本年";
            else return formatDate("yyyy年", cal);
        }

        @Override
        public boolean isSameGroup(@NonNull Calendar cal1, @NonNull Calendar cal2) {
            return isSameYear(cal1, cal2);
        }
    };

    // To be overridden by specific grouping modes

    @NonNull
    public abstract String getLabel(@NonNull Calendar cal);

    public abstract boolean isSameGroup(@NonNull Calendar cal1, @NonNull Calendar cal2);

    // Auxiliary methods used by implementations of GroupingMode

    public static boolean isToday(Calendar cal) {
        return isTodayByFields(cal);
    }

    public boolean isSameDay(@NonNull Calendar cal1, @NonNull Calendar cal2) {
        return cal1.get(Calendar.DAY_OF_MONTH) == cal2.get(Calendar.DAY_OF_MONTH);
    }

    public boolean isSameMonth(@NonNull Calendar cal1, @NonNull Calendar cal2) {
        return cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH);
    }

    public boolean isSameWeek(@NonNull Calendar cal1, @NonNull Calendar cal2) {
        return cal1.get(Calendar.WEEK_OF_MONTH) == cal2.get(Calendar.WEEK_OF_MONTH);
    }

    public boolean isSameYear(@NonNull Calendar cal1, @NonNull Calendar cal2) {
        return cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR);
    }

    /**
     * Compares year, month and day-of-month with the current date taken from new GregorianCalendar
     * instances in the default time zone.
     */
    public static boolean isTodayByFields(@NonNull Calendar cal) {
        return cal.get(Calendar.YEAR) == new GregorianCalendar().get(Calendar.YEAR)
                && cal.get(Calendar.MONTH) == new GregorianCalendar().get(Calendar.MONTH)
                && cal.get(Calendar.DAY_OF_MONTH) == new GregorianCalendar().get(Calendar.DAY_OF_MONTH);
    }

    @NonNull
    public String formatDate(@NonNull String pattern, @NonNull Calendar cal) {
        // A new SimpleDateFormat is made per call, so no formatter instance is shared between
        // threads; the Chinese locale gives Chinese weekday names for E.
        final SimpleDateFormat fmt = new SimpleDateFormat(pattern, Locale.SIMPLIFIED_CHINESE);
        return fmt.format(cal.getTime());
    }
}
