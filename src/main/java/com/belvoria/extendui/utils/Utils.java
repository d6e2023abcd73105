/*
 * Copies non-empty text to the system clipboard and shows a toast telling the user whether the
 * copy worked.
 */
package com.belvoria.extendui.utils;

import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

public class Utils {
    /**
     * 复制文字至剪切板
     */
    public static void copyToClipboard(Context context, String text) {
        // Null or empty text copies nothing and shows the failure toast.
        if (text != null && !text.equals("")) {
            ClipboardManager clip = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            clip.setText(text);
            Toast.makeText(context, "已复制到剪切板", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(context, "复制失败", Toast.LENGTH_SHORT).show();
        }
    }
}
