package com.belvoria.rwenie.utils;

import android.content.Context;

import androidx.annotation.NonNull;

public class ApplicationUtils {
    public static String packageName;

    public static void setPackageName(@NonNull Context context) {
        packageName = context.getPackageName();
    }

    @NonNull
    public static String getPackageName() {
        return packageName;
    }
}
