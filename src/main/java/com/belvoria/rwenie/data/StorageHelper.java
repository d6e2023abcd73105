package com.belvoria.rwenie.data;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.belvoria.rwenie.dialog.progress.ErrorCause;
import com.belvoria.rwenie.dialog.progress.ProgressException;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Storage volumes, content URIs for sharing files with other apps, and deletion that reports
 * failure. Vault paths are built by utils.StorageHelper2.
 */
public class StorageHelper {

    /**
     * Must match the provider authority declared in AndroidManifest.xml.
     */
    public static final String FILE_PROVIDER_AUTHORITY = "com.belvoria.rwenie.fileprovider";

    /**
     * A content URI for the file, readable by an app the intent grants FLAG_GRANT_READ_URI_PERMISSION.
     */
    public static Uri getUriForFile(Context context, File file) {
        return FileProvider.getUriForFile(context, FILE_PROVIDER_AUTHORITY, file);
    }

    /**
     * One root per mounted storage volume, e.g. /storage/emulated/0 and /storage/1A2B-3C4D,
     * taken from the app's external files directories (…/Android/data/&lt;package&gt;/files).
     */
    public static List<File> getStorageRoots(Context context) {
        List<File> roots = new ArrayList<>();
        for (File dir : ContextCompat.getExternalFilesDirs(context, null)) {
            // A volume that is not mounted gives a null entry.
            if (dir == null) continue;
            String path = dir.getPath();
            int index = path.indexOf("/Android/data/");
            if (index > 0) roots.add(new File(path.substring(0, index)));
        }
        return roots;
    }

    /**
     * Deletes a file; a file that is already gone counts as deleted.
     */
    public static void deleteFile(Context context, File file) throws ProgressException {
        if (file.exists() && !file.delete()) {
            ErrorCause errorCause = new ErrorCause("失败");
            errorCause.setDetail("文件(" + file.getPath() + ")无法删除");
            throw new ProgressException(errorCause);
        }
    }
}
