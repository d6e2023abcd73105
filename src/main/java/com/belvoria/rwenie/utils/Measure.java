package com.belvoria.rwenie.utils;

import android.content.Context;
import android.util.TypedValue;

public class Measure {

    /**
     * dp to px by the vertical physical density of the screen (ydpi / 160), rounded to the
     * nearest px. Used for list spacing that should look the same on every screen.
     */
    public static int dpToPxByYdpi(float dp, Context context) {
        return Math.round(dp * context.getResources().getDisplayMetrics().ydpi / 160f);
    }

    /**
     * dp to px by the logical density, unrounded.
     */
    public static float dpToPxFloat(float dp, Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }
}
