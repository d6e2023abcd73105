package org.horaapps.liz;

import android.graphics.Color;

import java.util.Locale;

/**
 * Stand-in for Liz's ColorPalette (org.horaapps.liz, HoraApps), which Maven Central does not serve. Keeps
 * the one-letter names the app calls: a(int) = getDarkerColor, a(int, int) = getTransparentColor,
 * b(int) = getHexColor.
 */
public final class ColorPalette {

    private ColorPalette() {
    }

    /** getDarkerColor: the same hue with its brightness lowered to 72%. */
    public static int a(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[2] *= 0.72f;
        return Color.HSVToColor(Color.alpha(color), hsv);
    }

    /** getTransparentColor: the colour with the given alpha (0-255). */
    public static int a(int color, int alpha) {
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }

    /** getHexColor: "#RRGGBB". */
    public static String b(int color) {
        return String.format(Locale.ENGLISH, "#%06X", 0xFFFFFF & color);
    }
}
