/*
 * Wraps one SharedPreferences file per name and caches each wrapper in a static map, so repeated
 * getInstance calls with the same name return the same object. Blank names map to "spUtils", the
 * file the one-argument getInstance uses. Writes go through apply(), which updates the in-memory
 * values at once and saves to disk in the background. Getters fall back to "", -1 or false when a
 * key is absent.
 */
package com.belvoria.rwenie.utils;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

public class SPUtils {
    public SharedPreferences prefs;
    public static Map<String, SPUtils> instances = new HashMap<>();
    public SPUtils(Context context, String name) {
        // MODE_PRIVATE keeps the file readable only by this app.
        prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }
    public static SPUtils getInstance(Context context) {
        return getInstance(context, "");
    }
    /**
     * True for null, "" and whitespace-only text, e.g. "  " is blank and becomes "spUtils".
     */
    public static boolean isBlank(String str) {
        if (str == null) {
            return true;
        }
        int length = str.length();
        for (int i = 0; i < length; i++) {
            if (!Character.isWhitespace(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }
    public static SPUtils getInstance(Context context, String name) {
        if (isBlank(name)) {
            name = "spUtils";
        }

        // The Context is used only the first time a name is seen; later calls with other contexts
        // get the cached instance.
        SPUtils spUtils = instances.get(name);
        if (spUtils == null) {
            spUtils = new SPUtils(context, name);
            instances.put(name, spUtils);
        }

        return spUtils;
    }

    public void putString2(@NonNull final String key, @NonNull final String value) {
        // apply() returns nothing about the disk write, but a read right after already sees the
        // new value.
        prefs.edit().putString(key, value).apply();
    }

    public void putInt2(@NonNull final String key, final int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public void putLong2(@NonNull final String key, final long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public void putBoolean2(@NonNull final String key, final boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public String getString(@NonNull final String key) {
        return getString(key, "");
    }

    public String getString(@NonNull final String key, @NonNull final String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public int getInt(@NonNull final String key) {
        // -1 is the default ProtectHelper relies on to mean an unset type or question index.
        return getInt(key, -1);
    }

    public int getInt(@NonNull final String key, final int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    public long getLong(@NonNull final String key, final long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }

    public boolean getBoolean(@NonNull final String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(@NonNull final String key, final boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }
}
