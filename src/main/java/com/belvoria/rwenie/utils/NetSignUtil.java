package com.belvoria.rwenie.utils;

import android.net.Uri;

import com.belvoria.rwenie.vip.DeviceUtils;

import java.util.Map;
import java.util.TreeMap;

public class NetSignUtil {

    /**
     * Shared secret of the request signature. A placeholder, like the X-Auth-Key that NetHelper
     * sends.
     */
    private static final String AUTH_SECRET = "YOUR_AUTH_SECRET";

    /**
     * Signs a POST request: the 32-digit MD5 hex of
     * "uri&sorted params&timestamp=...&secret=...", where the params are URL-encoded, sorted by
     * key and joined as "k=v&k=v". The server rebuilds the same string from the request.
     */
    public static String sign(Map<String, String> params, String url, String timeStamp) {
        StringBuilder content = new StringBuilder(toUri(url));
        if (!params.isEmpty()) {
            content.append("&").append(OrderInfoUtil2_0.buildQueryString(new TreeMap<>(params)));
        }
        content.append("&timestamp=").append(timeStamp);
        content.append("&secret=").append(AUTH_SECRET);
        return DeviceUtils.hashMd5(content.toString(), "32");
    }

    /**
     * The path and query of url, e.g. "https://a.example/s/x.asp?action=Get" gives
     * "/s/x.asp?action=Get".
     */
    public static String toUri(String url) {
        Uri uri = Uri.parse(url);
        String path = uri.getEncodedPath() == null ? "" : uri.getEncodedPath();
        String query = uri.getEncodedQuery();
        return query == null ? path : path + "?" + query;
    }

    /**
     * Length in bytes of the URL-encoded form body "k=v&k=v" made from params. Every character
     * of an encoded body is ASCII, so characters and bytes are the same count.
     */
    public static int contentLength(Map<String, String> params) {
        if (params.isEmpty()) {
            return 0;
        }
        return OrderInfoUtil2_0.buildQueryString(params).length();
    }
}
