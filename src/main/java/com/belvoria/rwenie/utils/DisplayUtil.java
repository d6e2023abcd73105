package com.belvoria.rwenie.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class DisplayUtil {

    public static int dpToPx(Context context, float dp) {
        return Util.dpToPx(dp, context);
    }

    /**
     * 状态栏高度 in px, or 0 when the system defines none.
     */
    public static int getStatusBarHeight(Context context) {
        return getSystemDimension(context, "status_bar_height");
    }

    /**
     * 导航栏高度 in px as the system defines it, whether or not the bar is shown at the moment.
     */
    public static int getNavigationBarHeight(Context context) {
        return getSystemDimension(context, "navigation_bar_height");
    }

    /**
     * Whether the navigation bar takes no room on screen: the display area the app gets is less
     * than a navigation bar short of the real screen on both axes. Also true when the system
     * defines no navigation bar.
     */
    public static boolean isNavigationBarHidden(Context context) {
        int navigationBarHeight = getNavigationBarHeight(context);
        DisplayMetrics real = getDisplayMetrics(context, true);
        DisplayMetrics usable = getDisplayMetrics(context, false);
        return navigationBarHeight == 0
                || (real.heightPixels - usable.heightPixels < navigationBarHeight
                && real.widthPixels - usable.widthPixels < navigationBarHeight);
    }

    /**
     * Width of the display area the app gets, in px.
     */
    public static int getScreenWidth(Context context) {
        return getDisplayMetrics(context, false).widthPixels;
    }

    /**
     * Height of the display area the app gets, in px; system bars that take room are left out.
     */
    public static int getScreenHeight(Context context) {
        return getDisplayMetrics(context, false).heightPixels;
    }

    /**
     * Full height of the screen in px, system bars included.
     */
    public static int getRealScreenHeight(Context context) {
        return getDisplayMetrics(context, true).heightPixels;
    }

    private static DisplayMetrics getDisplayMetrics(Context context, boolean real) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        if (real) {
            windowManager.getDefaultDisplay().getRealMetrics(metrics);
        } else {
            windowManager.getDefaultDisplay().getMetrics(metrics);
        }
        return metrics;
    }

    private static int getSystemDimension(Context context, String name) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier(name, "dimen", "android");
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }
}
