/*
 * Wraps one named SharedPreferences file, opened from the application context, with reads that
 * take a default and a boolean write.
 */
package com.belvoria.rwenie.utils.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

public final class SharedPrefs {
    public final SharedPreferences preferences;

    public SharedPrefs(@NonNull final Context context) {
        String sharedPrefFile = "org.horaapps.leafpic.SHARED_PREFS";
        // Mode 0 is MODE_PRIVATE; the application context keeps no Activity referenced by this
        // object.
        preferences = context.getApplicationContext().getSharedPreferences(sharedPrefFile, 0);
    }

    @NonNull
    public final SharedPreferences.Editor getEditor() {
        return preferences.edit();
    }

    public void putBoolean(@NonNull String key, boolean b) {
        // Each write opens a new editor and uses commit, which blocks until the value is written.
        getEditor().putBoolean(key, b).commit();
    }

    public int getInt(@NonNull String key, int def) {
        return preferences.getInt(key, def);
    }

    public boolean getBoolean(@NonNull String key, boolean def) {
        return preferences.getBoolean(key, def);
    }
}
