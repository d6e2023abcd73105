package com.kongzue.dialog.util;

import com.kongzue.dialog.v3.TipDialog;

/**
 * Stand-in for Kongzue DialogV3's DialogSettings (com.kongzue.dialog.util), which Maven Central does not
 * serve. Keeps the one-letter fields App.initDialogSettings sets. The stand-in dialogs follow d/e (light or
 * dark colours), o (BottomMenu can be cancelled) and p (wait and tip dialogs can be cancelled); blur (a, r),
 * the modal queue (b), the style variants (c) and debug logging (q) are not drawn: the app turns blur,
 * queue and logging off and uses one style.
 */
public final class DialogSettings {

    public enum STYLE {
        STYLE_MATERIAL, STYLE_KONGZUE, STYLE_IOS, STYLE_MIUI
    }

    public enum THEME {
        LIGHT, DARK
    }

    /** isUseBlur */
    public static boolean a = false;
    /** modalDialog */
    public static boolean b = false;
    /** style */
    public static STYLE c = STYLE.STYLE_MATERIAL;
    /** theme */
    public static THEME d = THEME.LIGHT;
    /** tipTheme */
    public static THEME e = THEME.DARK;
    /** cancelable */
    public static boolean o = false;
    /** cancelableTipDialog */
    public static boolean p = false;
    /** DEBUGMODE */
    public static boolean q = false;
    /** blurAlpha */
    public static int r = 200;

    private DialogSettings() {
    }

    /** init: closes any wait or tip dialog left from before. */
    public static void a() {
        TipDialog.dismiss();
    }
}
