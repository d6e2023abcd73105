/*
 * Checks and requests Android runtime permissions through ContextCompat and ActivityCompat.
 * hasPermissions is the shared check that the storage and camera helpers delegate to, each passing
 * the manifest permissions it needs.
 */
package com.belvoria.rwenie.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * 检查权限和申请权限
 */
public final class PermissionUtils {

    // 检查是否具有权限
    public static boolean hasPermissions(Context context, String... permissions) {
        // Stops at the first permission not granted; with no permissions given, it returns true.
        for (String permission : permissions) {
            if (!hasPermission(context, permission)) {
                return false;
            }
        }

        return true;
    }

    //检查是否具有存储权限
    public static boolean hasStoragePermissions(Context context) {
        return hasPermissions(context, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) ==
                PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasCameraPermission(Context context) {
        return hasPermissions(context, Manifest.permission.CAMERA);
    }

    public static void requestPermissions(Object activity, int requestCode, String... permissions) {
        // Any object that is not an Activity is ignored and no request is made. For an Activity,
        // the outcome comes back to its permission-result callback with requestCode.
        if (activity instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) activity, permissions, requestCode);
        }
    }

}
