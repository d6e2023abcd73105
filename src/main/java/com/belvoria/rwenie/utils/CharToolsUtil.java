package com.belvoria.rwenie.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class CharToolsUtil {

    /**
     * URL-encodes text as UTF-8 form data, e.g. "张 三" gives "%E5%BC%A0+%E4%B8%89". A null text
     * gives "".
     */
    public static String encodeUrl(String text) {
        if (text == null) {
            return "";
        }
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported.
            throw new IllegalStateException(e);
        }
    }
}
