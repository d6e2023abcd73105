/*
 * Asks the system media scanner to index one file by broadcasting a scan intent that carries the
 * file's URI. It does nothing when the context is null, the path is null or empty, or the file
 * does not exist.
 */
package com.belvoria.rwenie.encryption.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

public class MediaHelper {
    public static void scanFile(Context context, String path) {
        if (context != null && path != null && path.length() > 0) {
            File file = new File(path);
            if (file.exists()) {
                Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                Uri uri = Uri.fromFile(file);
                if (uri != null && context != null) {
                    intent.setData(uri);
                    context.sendBroadcast(intent);
                }
            }
        }
    }
}
