package com.belvoria.rwenie.utils;

import android.os.Build;

import java.util.Locale;

public class SystemUtil {

    /**
     * 手机型号, e.g. "Pixel 7".
     */
    public static String getSystemModel() {
        return Build.MODEL;
    }

    /**
     * 手机厂商, e.g. "google".
     */
    public static String getSystemBrand() {
        return Build.BRAND;
    }

    /**
     * Android 系统版本号, e.g. "14".
     */
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 当前系统语言, e.g. "zh".
     */
    public static String getSystemLanguage() {
        return Locale.getDefault().getLanguage();
    }
}
