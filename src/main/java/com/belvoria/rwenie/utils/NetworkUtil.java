package com.belvoria.rwenie.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.annotation.NonNull;

public class NetworkUtil {
    public static boolean isMobileConnected(@NonNull Context paramContext)
    {
        // A device without that network type returns null, which counts as not connected.
        NetworkInfo info = ((ConnectivityManager)paramContext.getSystemService(Context.CONNECTIVITY_SERVICE)).getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        return info != null && info.isConnectedOrConnecting();
    }

    public static boolean isAnyNetworkConnected(Context context){
        // Wi-Fi is checked first, and the mobile lookup runs only when Wi-Fi is down.
        return isWifiConnected(context) || isMobileConnected(context);
    }

    public static boolean isWifiConnected(@NonNull Context paramContext)
    {
        // A connecting state counts as connected here too.
        NetworkInfo info = ((ConnectivityManager)paramContext.getSystemService(Context.CONNECTIVITY_SERVICE)).getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return info != null && info.isConnectedOrConnecting();
    }
}
