/*
 * Static accessors over a single SPUtils store named GLOBAL_CONFIGURATION, holding grid column
 * counts, album page and grouping modes, the launcher type and several boolean flags. Each getter
 * reads a fixed key with a hard-coded default, and each setter writes that same key through
 * putInt2 or putBoolean2, so the key strings in a getter and setter pair must match exactly.
 * getGridLayoutColumns and setGridLayoutColumns route a numeric type to one of three column keys.
 * The class keeps no state of its own, and every call goes through getSharedPrefs.
 */
package com.belvoria.rwenie.config;

import com.belvoria.rwenie.App;
import com.belvoria.rwenie.utils.SPUtils;

public class GlobalConfiguration {

    public static int getSafeMediaGridLayoutColumns() {
        // The media and video grids default to 4 columns and the file grid to 3, so grids that
        // have never been set show different widths.
        return getSharedPrefs().getInt("SAFE_MEDIA_GRID_LAYOUT_COLUMNS", 4);
    }

    public static int getSafeMediaVideoGridLayoutColumns() {
        return getSharedPrefs().getInt("SAFE_MEDIA_VIDEO_GRID_LAYOUT_COLUMNS", 4);
    }

    public static boolean isArgeePrivacyPolicy() {
        // The key must keep its spelling as written, because a renamed key would make an earlier
        // stored agreement read back as the false default.
        return getSharedPrefs().getBoolean("IS_ARGEE_PRIVACY_POLICY",
                false);
    }

    public static boolean isIntrusionProtectionOpen() {
        return getSharedPrefs().getBoolean("ISOPEN_INTRUSION_PROTECTION",
                false);
    }

    public static boolean isRememberDenyStoragePermissions() {
        return getSharedPrefs().getBoolean("IS_REMEMBER_DENY_STORAGE_PERMISSIONS",
                false);
    }

    public static boolean isDecryptPlayCutVideoTips() {
        // Unlike the other flags, this one and the thumbnail-blur flag default to true when they
        // have never been written.
        return getSharedPrefs().getBoolean("decryptPlay_cutvideo_tips",
            true);
    }

    public static boolean isThumbnailBlurAndNeedSecondUnlock() {
        return getSharedPrefs().getBoolean("IS_THUMBNAIL_BLUR_AND_NEED_SECOND_UNLOCK",
            true);
    }

    public static int getLauncherType() {
        return getSharedPrefs().getInt("LAUNCHER_TYPE",
                0);
    }

    public static void setLauncherType(int launcherType) {
        // The value is written through putInt2 but read with getInt, and because both use the same
        // key the stored value round-trips.
        getSharedPrefs().putInt2("LAUNCHER_TYPE", launcherType);
    }

    public static void setArgeePrivacyPolicy(boolean isArgeePrivacyPolicy) {
        getSharedPrefs().putBoolean2("IS_ARGEE_PRIVACY_POLICY", isArgeePrivacyPolicy);
    }


    public static void setRememberDenyStoragePermissions(boolean rememberDenyStoragePermissions) {
        getSharedPrefs().putBoolean2("IS_REMEMBER_DENY_STORAGE_PERMISSIONS", rememberDenyStoragePermissions);
    }

    public static void setSafeAlbumPageMode(int safeAlbumPageMode) {
        getSharedPrefs().putInt2("SAFE_ALBUM_PAGE_MODE", safeAlbumPageMode);
    }

    public static void setSafeFileGridLayoutColumns(int columns) {
        getSharedPrefs().putInt2("SAFE_FILE_GRID_LAYOUT_COLUMNS", columns);
    }

    public static void setSafeMediaGridLayoutColumns(int columns) {
        getSharedPrefs().putInt2("SAFE_MEDIA_GRID_LAYOUT_COLUMNS", columns);
    }


    public static int getSafeAlbumPageMediaGroupingMode() {
        return getSharedPrefs().getInt("SAFE_ALBUM_PAGE_MEDIA_GROUPING_MODE",
                0);
    }

    public static int getSafeAlbumPageMediaVideoGroupingMode() {
        return getSharedPrefs().getInt("SAFE_ALBUM_PAGE_MEDIA_VIDEO_GROUPING_MODE",
                0);
    }

    public static int getSafeAlbumPageMode() {
        // Page mode defaults to 1, while both grouping modes and the launcher type default to 0.
        return getSharedPrefs().getInt("SAFE_ALBUM_PAGE_MODE",
                1);
    }

    public static int getSafeFileGridLayoutColumns() {
        return getSharedPrefs().getInt("SAFE_FILE_GRID_LAYOUT_COLUMNS",
                3);
    }

    public static void setSafeMediaVideoGridLayoutColumns(int columns) {
        getSharedPrefs().putInt2("SAFE_MEDIA_VIDEO_GRID_LAYOUT_COLUMNS", columns);
    }

    // type 1: video grid, type 2: file grid, otherwise: media grid
    public static void setGridLayoutColumns(int type,int columns) {
        // For example, setGridLayoutColumns(2, 5) stores 5 under the file-grid key, and type 0 or
        // any value other than 1 and 2 lands on the media-grid key.
        if (type == 1) {
            setSafeMediaVideoGridLayoutColumns(columns);
        }else if (type == 2) {
            setSafeFileGridLayoutColumns(columns);
        }else {
            setSafeMediaGridLayoutColumns(columns);
        }
    }

    public static int getGridLayoutColumns(int type) {
        // Mirrors the setter's routing so that a given type stores and reads the same key; with
        // nothing stored, type 2 yields 3 and types 1 or 5 yield 4.
        if (type == 1) {
            return getSafeMediaVideoGridLayoutColumns();
        }else if (type == 2) {
            return getSafeFileGridLayoutColumns();
        }else {
            return getSafeMediaGridLayoutColumns();
        }
    }


    public static void setIntrusionProtectionOpen(boolean isOpenIntrusionProtection) {
        getSharedPrefs().putBoolean2("ISOPEN_INTRUSION_PROTECTION", isOpenIntrusionProtection);
    }

    public static void setSafeAlbumPageMediaGroupingMode(int safeAlbumPageMediaGroupingMode) {
        getSharedPrefs().putInt2("SAFE_ALBUM_PAGE_MEDIA_GROUPING_MODE", safeAlbumPageMediaGroupingMode);
    }

    public static void setSafeAlbumPageMediaVideoGroupingMode(int safeAlbumPageMediaVideoGroupingMode) {
        getSharedPrefs().putInt2("SAFE_ALBUM_PAGE_MEDIA_VIDEO_GROUPING_MODE", safeAlbumPageMediaVideoGroupingMode);
    }

    public static void setDecryptPlayCutVideoTips(boolean decryptPlayCutVideoTips) {
        getSharedPrefs().putBoolean2("decryptPlay_cutvideo_tips", decryptPlayCutVideoTips);
    }

    public static void setThumbnailBlurAndNeedSecondUnlock(boolean blurAndNeedSecondUnlock) {
        getSharedPrefs().putBoolean2("IS_THUMBNAIL_BLUR_AND_NEED_SECOND_UNLOCK", blurAndNeedSecondUnlock);
    }

    public static SPUtils getSharedPrefs() {
        // The store is looked up on every call with the App instance and a fixed name, so all
        // accessors in this class share one store.
        return SPUtils.getInstance(App.getInstance(), "GLOBAL_CONFIGURATION");
    }

}
