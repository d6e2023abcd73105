/*
 * Small string helpers: splitting paths on "/", styling text with HTML tags and turning it into a
 * Spanned, and showing a short toast.
 */
package com.belvoria.rwenie.utils;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import java.util.Locale;

import org.horaapps.liz.ColorPalette;

public class StringUtils {
    public static void showToast(Context context, String msg) {
        Toast.makeText(context,msg,Toast.LENGTH_SHORT).show();
    }
    /**
     * Drops the last segment and the trailing slash, e.g. "/a/b/c.jpg" splits to "", "a", "b",
     * "c.jpg" and yields "/a/b". A path with no "/" leaves res empty, and substring(0, -1) then
     * throws StringIndexOutOfBoundsException.
     */
    public static String getParentPath(String path) {
        String res = "";
        String[] dir = path.split("/");
        for (int i = 0; i < dir.length - 1; i++) {
            res += dir[i] + "/";
        }
        return res.substring(0, res.length() - 1);
    }
    public static String getFileName(String path) {
        // split drops trailing empty strings, so "/a/b/" gives "b".
        String[] dir = path.split("/");
        return dir[dir.length - 1];
    }
    public static String getFileNameWithoutExtension(String filePath) {
        String[] dir = filePath.split("/");
        String fileName = dir[dir.length - 1];
        // Only the last dot counts: "x.tar.gz" gives "x.tar", and ".nomedia" gives "".
        int dot = fileName.lastIndexOf('.');
        return dot < 0 ? fileName : fileName.substring(0, dot);
    }
    public static Spanned fromHtml(@NonNull String html) {
        // API 24 and up need the flag form; older versions only have the one-argument call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        } else {
            return Html.fromHtml(html);
        }
    }

    public static String italic(String msg) {
        return String.format(Locale.ENGLISH, "<i>%s</i>", msg);
    }

    public static String bold(String msg) {
        return String.format(Locale.ENGLISH, "<b>%s</b>", msg);
    }

    /**
     * The wrapping order makes italic outermost, e.g. all three options give "<i><b><font
     * color='…'>msg</font></b></i>"; a color of -1 skips the font tag.
     */
    public static Spanned formatText(String msg, @ColorInt int color,
                                     boolean bold, boolean italic) {
        if (color != -1) {
            msg = colorText(color, msg);
        }
        if (bold) {
            msg = bold(msg);
        }
        if (italic) {
            msg = italic(msg);
        }
        return fromHtml(msg);
    }
    public static String colorText(@ColorInt int color, String msg) {
        // The color attribute holds whatever ColorPalette.b returns for the int.
        return String.format(Locale.ENGLISH, "<font color='%s'>%s</font>", ColorPalette.b(color), msg);
    }
}
