/*
 * Static access to app settings through one shared SharedPrefs instance. init must run once with a
 * context before any getter, because getPrefs throws while the instance is null. Sorting mode,
 * sorting order and card style are stored as int codes and turned back into enums with fromCode,
 * with the codes in Defaults as fallbacks.
 */
package com.belvoria.rwenie.utils.preferences;

import android.content.Context;

import androidx.annotation.NonNull;

import com.belvoria.rwenie.adpter.helper.CardViewStyle;
import com.belvoria.rwenie.data.sort.SortingMode;
import com.belvoria.rwenie.data.sort.SortingOrder;

public class Prefs {
    public static SharedPrefs instance;

    public static void init(@NonNull Context context) {
        if (instance != null) {
            // A second call throws rather than replacing the first instance.
            throw new RuntimeException("Prefs has already been instantiated");
        }
        instance = new SharedPrefs(context);
    }

    @NonNull
    public static SortingMode getSortingMode() {
        String key = "album_sorting_mode";
        int code = getPrefs().getInt(key, Defaults.defaultSortingMode);
        return SortingMode.fromCode(code);
    }

    @NonNull
    public static SortingOrder getSortingOrder() {
        String key = "album_sorting_order";
        int code = getPrefs().getInt(key, Defaults.defaultSortingOrder);
        return SortingOrder.fromCode(code);
    }

    @NonNull
    public static CardViewStyle getCardViewStyle() {
        String key = "card_style";
        int code = getPrefs().getInt(key, Defaults.defaultCardViewStyle);
        return CardViewStyle.fromCode(code);
    }

    @NonNull
    public static SharedPrefs getPrefs() {
        if (instance == null)
            throw new RuntimeException("Prefs has not been instantiated. Call init() with context");

        return instance;
    }

    public static boolean isShowAlbumPath() {
        return getPrefs().getBoolean("show_album_path", false);
    }


    public static boolean isShowMediaCount() {
        return getPrefs().getBoolean("show_media_count", true);
    }

    public static boolean isShowVideos() {
        return getPrefs().getBoolean("show_videos", false);
    }

    @Deprecated
    public static void putBoolean(@NonNull String key, boolean b) {
        // The value is written at once, since SharedPrefs commits each write.
        getPrefs().putBoolean(key, b);
    }

    public static boolean areAnimationsEnabled() {
        // The stored flag is negated, so animations are on when disable_animations is absent or
        // false.
        return !getPrefs().getBoolean("disable_animations", false);
    }

    @Deprecated
    public static boolean getBoolean(@NonNull String key, boolean b) {
        return getPrefs().getBoolean(key, b);
    }
}
