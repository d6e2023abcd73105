/*
 * Reads this app's version code and version name from the PackageInfo that the package manager
 * returns for its own package name.
 */
package com.belvoria.rwenie.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class VersionUtil {
    /*获取当前本地apk的版本*/
    public static int getVersionCode(Context mContext)
    {
        int versionCode = 0;
        // If the lookup throws NameNotFoundException, the trace is printed and 0 is returned.
        try {
            //获取软件版本号，对应AndroidManifest.xml下android:versionCode
            versionCode = mContext.getApplicationContext().getPackageManager().getPackageInfo(mContext.getPackageName(),0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }
    /*获取当前本地apk的版本名称*/
    public static String getVersionName(Context mContext)
    {
        String versionName = "";
        // On the same failure the name comes back empty.
        try {
            //获取软件版本名称，对应AndroidManifest.xml下android:versionName
            versionName = mContext.getApplicationContext().getPackageManager().getPackageInfo(mContext.getPackageName(),0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

}
