package com.belvoria.rwenie.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorInt;
import androidx.core.view.WindowInsetsControllerCompat;

/**
 * 状态栏工具：状态栏颜色、浅色模式，以及内容延伸到状态栏下方时头部视图的让位。
 */
public class StatusBarUtil {

    /**
     * Gives the status bar the colour color, darkened by statusBarAlpha (0 keeps the colour, 255
     * gives black). The content stays below the status bar.
     */
    public static void setColor(Activity activity, @ColorInt int color, int statusBarAlpha) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(darken(color, statusBarAlpha));
    }

    /**
     * Dark status bar icons, for a light status bar colour.
     */
    public static void setStatusBarLightMode(Activity activity) {
        Window window = activity.getWindow();
        new WindowInsetsControllerCompat(window, window.getDecorView()).setAppearanceLightStatusBars(true);
    }

    /**
     * Lays the content out under a transparent status bar and adds the status bar height to the
     * top padding of headerView, so the header's background fills the status bar area and its
     * children stay below it.
     */
    public static void fitStatusBar(Activity activity, View headerView) {
        layoutUnderStatusBar(activity, Color.TRANSPARENT);
        headerView.setPadding(headerView.getPaddingLeft(),
                headerView.getPaddingTop() + DisplayUtil.getStatusBarHeight(activity),
                headerView.getPaddingRight(), headerView.getPaddingBottom());
    }

    /**
     * Lays the content out under a status bar of black at statusBarAlpha (0..255) and moves
     * needOffsetView down by the status bar height (top margin), so what lies behind it shows
     * through the status bar.
     */
    public static void setTranslucent(Activity activity, int statusBarAlpha, View needOffsetView) {
        layoutUnderStatusBar(activity, Color.argb(statusBarAlpha, 0, 0, 0));
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) needOffsetView.getLayoutParams();
        layoutParams.topMargin += DisplayUtil.getStatusBarHeight(activity);
        needOffsetView.setLayoutParams(layoutParams);
    }

    /**
     * {@link #setTranslucent(Activity, int, View)} with a fully transparent status bar.
     */
    public static void setTransparentForView(Activity activity, View needOffsetView) {
        setTranslucent(activity, 0, needOffsetView);
    }

    private static void layoutUnderStatusBar(Activity activity, @ColorInt int statusBarColor) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(statusBarColor);
    }

    /**
     * color with black laid over it at alpha (0..255); the result is opaque.
     */
    private static int darken(@ColorInt int color, int alpha) {
        float keep = 1 - alpha / 255f;
        return Color.rgb((int) (Color.red(color) * keep + 0.5f),
                (int) (Color.green(color) * keep + 0.5f),
                (int) (Color.blue(color) * keep + 0.5f));
    }
}
