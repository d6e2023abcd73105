/*
 * Keeps a license record (code, date, type, key) in the "authorizationcode" preferences and checks
 * it against a code derived from a hashed device id and the record's date. activateCode derives
 * the expected code and saves the record only when it matches. getAuthType and isAuthorized
 * re-derive the code on every call and also require the date to lie after today. When
 * DevelopmentActivity's static flags are set, the device id and the plan type are taken from its
 * static fields instead.
 */
package com.belvoria.rwenie.vip;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;

import com.belvoria.rwenie.activity.DevelopmentActivity;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DeviceUtils {
    /**
     * Array order differs from type numbers: getEditionName maps type 1 to index 1, type 2 to
     * index 2 and type 3 to index 0.
     */
    public static final String[] editionNames = {"季度专业版", "年度专业版", "永久专业版"};

    public static void clearAuthorization(Context context) {
        // Mode 0 is Context.MODE_PRIVATE; the blanked date and key make isAuthorized return false
        // afterwards.
        final SharedPreferences share = context.getSharedPreferences("authorizationcode", 0);
        share.edit()
                .putString("code", "")
                .putString("date", "")
                .putInt("type", 0)
                .putString("enc_key", "")
                .apply();
    }

    /**
     * Saves without checking anything; activateCode calls it only after the code has matched.
     */
    public static void saveAuthorization(Context context, String code, String date, int type, String encKey) {
        final SharedPreferences share = context.getSharedPreferences("authorizationcode", 0);
        share.edit()
                .putString("code", code)
                .putString("date", date)
                .putInt("type", type)
                .putString("enc_key", encKey)
                .apply();
    }

    public static String getEncKey(Context context) {
        final SharedPreferences share = context.getSharedPreferences("authorizationcode", 0);
        return share.getString("enc_key", "");
    }

    public static String getAuthCode(Context context) {
        final SharedPreferences share = context.getSharedPreferences("authorizationcode", 0);
        return share.getString("code", "");
    }

    public static String getDeviceId(Context context) {
        if (DevelopmentActivity.uniqueIdEnabled) {
            return DevelopmentActivity.uniqueId;
        }
        // ANDROID_ID and Build.SERIAL are joined, given a fixed suffix and hashed, and the middle
        // 16 hex characters are kept.
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        id += Build.SERIAL;
        id = hashMd5(id + "0812", "16");
        return id;
    }

    public static int getAuthType(Context context) {
        if (DevelopmentActivity.tTypeEnabled) {
            return DevelopmentActivity.planType;
        }

        String authCode = getAuthCode(context);
        String equipmentCode = getDeviceId(context);
        final SharedPreferences share = context.getSharedPreferences("authorizationcode", 0);
        String authDate = share.getString("date", "");
        String msg = "UniqueId:" + equipmentCode;
        // The empty-date test comes first so makeCode never slices an empty string; daysUntil
        // returns -1 on a parse failure, which also yields type 0.
        if (!authDate.equals("") && authCode.equals(makeCode(equipmentCode, authDate)) && daysUntil(authDate) > 0) {

            return share.getInt("type", 0);
        } else {
            return 0;
        }
    }

    public static String getAuthTypeName(Context context) {
        int type = getAuthType(context);
        return getEditionName(type);
    }

    public static boolean isAuthorized(Context context) {
        if (DevelopmentActivity.tTypeEnabled) {
            return DevelopmentActivity.planType != 0;
        }

        String authCode = getAuthCode(context);
        String equipmentCode = getDeviceId(context);
        final SharedPreferences share = context.getSharedPreferences("authorizationcode", 0);
        String authDate = share.getString("date", "");
        int authType = share.getInt("type", 0);
        String encKey = share.getString("enc_key", "");
        // Stricter than getAuthType: it also needs a nonzero type and a non-empty key.
        return !authDate.equals("") && authType != 0 &&
                !encKey.equals("") &&
                authCode.equals(makeCode(equipmentCode, authDate)) &&
                daysUntil(authDate) > 0;

    }

    public static boolean activateCode(Context context, String code, String date, int type, String encKey) {
        String equipmentCode = getDeviceId(context);
        // makeCode slices and parses date, so a date shorter than 10 characters or with non-digits
        // throws instead of returning false.
        String authCode = makeCode(equipmentCode, date);
        String msg = "makecode:" + authCode;
        msg = "UniqueId:" + getDeviceId(context);

        msg = "code:" + code;

        msg = "date:" + date;

        msg = "type:" + type;

        msg = "enc_key:" + encKey;

        // Nothing is stored on a mismatch, so an earlier record stays in place.
        if (authCode.equals(code)) {
            saveAuthorization(context, code, date, type, encKey);
            return true;
        } else {
            return false;
        }
    }



    public static String getAuthDate(Context context) {
        final SharedPreferences share = context.getSharedPreferences("authorizationcode", 0);
        return share.getString("date", "");
    }
    /**
     * 根据设备号以及授权日期（yyyy-MM-dd）计算授权码
     */
    public static String makeCode(String equipmentCode, String date) {
        // Fixed positions of yyyy-MM-dd; parseInt drops leading zeros, so a month of "03" becomes
        // 3 in the derived string.
        int year = Integer.parseInt(date.substring(0, 4));
        int month = Integer.parseInt(date.substring(5, 7));
        int day = Integer.parseInt(date.substring(8, 10));
        String msg = "equipmentCode:" + equipmentCode + "date:" + year + month + date;
        return deriveCode(equipmentCode, year, month, day);
    }


    public static String getEditionName(int code) {
        // 0 is the free edition, 1 annual, 2 permanent, 3 quarterly, and any other value gets the
        // undefined label.
        switch (code) {
            case 0:
                return "免费版";
            case 1:
                return editionNames[1];
            case 2:
                return editionNames[2];
            case 3:
                return editionNames[0];
        }
        return "未定义";
    }

    public static int daysUntil(String dateString) {
        // 获取当前日期
        Date currentDate = new Date();

        // 将当前日期转换为 yyyy-MM-dd 格式
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // Formatting and re-parsing cuts the current time to midnight, so the result counts whole
        // days: today gives 0, tomorrow 1, past dates negative.
        String currentDateString = sdf.format(currentDate);

        // 将当前日期字符串转换为日期对象
        Date currentDateObject;
        try {
            currentDateObject = sdf.parse(currentDateString);
            long currentDateMillis = currentDateObject.getTime();

            // 将输入的日期字符串转换为日期对象
            Date targetDateObject = sdf.parse(dateString);
            long targetDateMillis = targetDateObject.getTime();

            // 计算相差的天数
            long daysDifference = (targetDateMillis - currentDateMillis) / (1000 * 60 * 60 * 24);

            String msg = "距离" + dateString + "还有" + daysDifference + "天";
            return (int) daysDifference;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return -1;
    }



    /**
     * 根据设备号以及授权日期计算授权码
     */
    public static String deriveCode(String equipmentCode, int year, int month, int day) {

        // The year, device id, day and month are joined without separators and hashed to 32 hex
        // characters; chosen characters of that hash, framed by day, a fixed literal, month and
        // year, are hashed again to 16.
        String zero = year + equipmentCode + day + month;
        String one = hashMd5(zero, "32");
        String two = day + getDigitAt(one, 3) + getDigitAt(one, 6) + getDigitAt(one, 7) +
                getDigitAt(one, 8) + getDigitAt(one, 2) + getDigitAt(one, 11) + getDigitAt(one, 31) +
                "PhotoApp"
                +
                getDigitAt(one, 21) + getDigitAt(one, 29) + getDigitAt(one, 17) +
                getDigitAt(one, 1) + getDigitAt(one, 25) + getDigitAt(one, 5) + month + year;
        String three = hashMd5(two, "16");
        String msg = "equipmentCode:" + equipmentCode;
        msg = "year:" + year;
        msg = "month:" + month;
        msg = "day:" + day;
        msg = "zero:" + zero;
        msg = "one:" + one;
        msg = "two:" + two;
        msg = "three:" + three;
        return three;
    }

    public static String getDigitAt(String one, int i) {
        // Positions are 1-based: i=1 returns the first character, and i=0 returns an empty string.
        if (i == 0)
            return "";
        return one.substring(i - 1, i);

    }


    /**
     * msg.getBytes() uses the platform default charset, so the same text always hashes the same on
     * one platform.
     */
    public static String hashMd5(String msg, String digit) {
        String md5str = "";
        try {
            // 1 创建一个提供信息摘要算法的对象，初始化为md5算法对象
            MessageDigest md = MessageDigest.getInstance("MD5");

            // 2 将消息变成byte数组
            md.update(msg.getBytes());

            // 3 计算后获得字节数组,这就是那128位了
            byte[] buff = md.digest();

            // 4 把数组每一字节（一个字节占八位）换成16进制连成md5字符串
            StringBuffer buf = new StringBuffer("");
            int digital;
            for (int i = 0; i < buff.length; i++) {
                digital = buff[i];

                // Java bytes are signed, so adding 256 maps -1 to 255, and values below 16 get a
                // leading zero so each byte gives two characters, e.g. 10 gives "0a".
                if (digital < 0) {
                    digital += 256;
                }
                if (digital < 16) {
                    buf.append("0");
                }
                buf.append(Integer.toHexString(digital));
            }
            md5str = buf.toString();
            //5 默认输出32位，要求16位时取中间16位
            if (digit.equals("16")) {
                md5str = buf.toString().substring(8, 24);
            }
        } catch (NoSuchAlgorithmException e) {

        }
        return md5str;
    }
}
