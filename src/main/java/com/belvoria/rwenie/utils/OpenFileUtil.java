package com.belvoria.rwenie.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.belvoria.rwenie.data.StorageHelper;

import java.io.File;
import java.util.Locale;

public class OpenFileUtil {
    /**
     * Lets the user open file in another app: an ACTION_VIEW intent with the file's MIME type
     * (from its extension; any type when unknown) and a content URI readable by that app. May be
     * called off the main thread.
     */
    public static void openFile(Activity activity, File file) {
        Uri uri = StorageHelper.getUriForFile(activity, file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, getMimeType(file));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            activity.runOnUiThread(() -> StringUtils.showToast(activity, "没有可以打开此文件的应用"));
        }
    }

    private static String getMimeType(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        String mimeType = dot < 0 ? null : MimeTypeMap.getSingleton()
                .getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase(Locale.ROOT));
        return mimeType == null ? "*/*" : mimeType;
    }
}
