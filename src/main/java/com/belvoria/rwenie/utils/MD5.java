package com.belvoria.rwenie.utils;

import com.belvoria.rwenie.vip.DeviceUtils;

public class MD5 {

    /**
     * Appended to the text before hashing, so stored hashes do not match plain MD5 tables.
     */
    private static final String SALT = "#RWEN_SALT#belvoria";

    /**
     * 加盐的MD5: the 32-digit lower-case hex MD5 of text followed by the salt. Passwords and
     * security answers are stored and compared in this form.
     */
    public static String md5WithSalt(String text) {
        return DeviceUtils.hashMd5(text + SALT, "32");
    }
}
