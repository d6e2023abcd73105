package com.andrognito.patternlockview.utils;

import com.andrognito.patternlockview.PatternLockView;

import java.util.List;

/**
 * Stand-in for PatternLockView's PatternLockUtils (com.andrognito.patternlockview.utils), which Maven
 * Central does not serve. Keeps the one-letter name a(..) = patternToString the app calls.
 */
public final class PatternLockUtils {

    private PatternLockUtils() {
    }

    /** patternToString: each dot's id (row * dot count + column) in order, e.g. "0124". */
    public static String a(PatternLockView patternLockView, List<PatternLockView.Dot> pattern) {
        StringBuilder builder = new StringBuilder();
        for (PatternLockView.Dot dot : pattern) {
            builder.append(dot.getRow() * patternLockView.getDotCount() + dot.getColumn());
        }
        return builder.toString();
    }
}
