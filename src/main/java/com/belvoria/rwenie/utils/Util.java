/*
 * Static helpers for an Android UI: date and time text through SimpleDateFormat, byte counts as
 * sizes with units, elapsed-time labels in Chinese, a duration breakdown, text clipped to a
 * TextView width, dp to pixel conversion and clipboard copying. formatRelativeTime chooses
 * formatDaysAgo, formatHoursAgo or formatMinutesAgo by the size of the gap. The day and hour
 * labels spell their counts through formatNumberWithSuffix, toChineseNumeral and digitValue. No
 * state is kept, so each method can be called on its own.
 */
package com.belvoria.rwenie.utils;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Paint;
import android.widget.TextView;
import android.widget.Toast;

import es.dmoral.toasty.Toasty;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class Util {
    /**
     * 格式化时间戳
     *
     * @param date      时间戳
     * @param separator 分隔符
     */
    public static String formatDate(long date, String separator) {
        // The separator goes between the fields, so "-" gives yyyy-MM-dd; formatting uses the
        // default time zone and locale.
        String format = "yyyy" + separator + "MM" + separator + "dd";
        java.text.SimpleDateFormat spf = new java.text.SimpleDateFormat(format);
        return spf.format(new java.util.Date(date));
    }

    /**
     * 将字节数格式化为可读的文件大小
     */
    public static String formatFileSize(long length) {
        // Zero and negative sizes return "0" with no unit.
        if (length <= 0) {
            return "0";
        }
        final String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
        // digitGroups is the whole power of 1024: 1536 gives log10(1536)/log10(1024) ≈ 1.06, cut
        // to 1, so 1536/1024 = 1.5 and the result is "1.5 KB".
        int digitGroups = (int) (Math.log10(length) / Math.log10(1024));
        return new DecimalFormat("#,##0.#").format(length / Math.pow(1024, digitGroups))
                + " " + units[digitGroups];
    }

    /**
     * 返回某个日期一共经过了多少天
     *
     * @param someDate
     * @return
     */
    public static String formatDaysAgo(long someDate) {


        // The span in milliseconds is cut to whole days. Up to 15 days the count is spelled out,
        // so 3 gives "三天前内"; 16 to 30 and 31 to 59 get month labels, and 60 or more get a fixed
        // label.
        int dateNum = (int) (someDate / (1000 * 24 * 3600));
        System.out.println("dateNum  someDate==  " + dateNum);

        if (dateNum <= 15) {
            return formatNumberWithSuffix(dateNum, "天前内");
        } else if (dateNum <= 30 && dateNum > 15) {
            return "一个月内";
        } else if (dateNum < 60) {
            return "两个月内";
        }
        return "很久以前";

    }

    public static String formatHoursAgo(long someHour) {


        // Under 12 whole hours the count is spelled out, so 5 gives "五小时前"; 12 or more give the
        // within-a-day label.
        int dateNum = (int) (someHour / (1000 * 60 * 60));
        System.out.println("dateNum  someHour==  " + dateNum);

        if (dateNum < 12) {
            return formatNumberWithSuffix(dateNum, "小时前");
        }
        return "一天以内";

    }

    public static String formatMinutesAgo(long someHour) {


        int dateNum = (int) (someHour / (1000 * 60));
        System.out.println("dateNum  minute==  " + dateNum);

        if (dateNum < 10) {
            return "刚刚";
        } else if (dateNum < 30) {
            return "半小时前";
        } else {
            return "一个小时以内";
        }


    }


    /**
     * 格式化时间戳
     *
     * @param date 时间戳
     */
    public static String formatTime(long date) {
        String format = "HH:mm:ss";
        java.text.SimpleDateFormat spf = new java.text.SimpleDateFormat(format);
        return spf.format(new java.util.Date(date));
    }

    public static String ellipsizeText(TextView tv, String other, int maxWidth) {
        Paint paint = tv.getPaint();
        String str = other;
        // Text whose width plus 20 is under two line widths is returned unchanged.
        float wStr = paint.measureText(str) + 20;
        int w = maxWidth;
        if (wStr < 2 * w) {
            return str;
        }
        // 按可用宽度把文本拆成多行
        List<String> list = new ArrayList<>();
        int start = 0;

        while (start < str.length()) {
            // breakText counts the characters from start that fit in w; adding start turns that
            // count into an end index, so each entry is one line.
            int end = paint.breakText(str, start, str.length(), true, w, null) + start;
            list.add(str.substring(start, end));
            start = end;
        }
        String str0 = list.get(0);
        String line1 = str0.substring(0, str0.length() - 3) + "...";

        String str1 = list.get(list.size() - 1);
        int w2 = (int) paint.measureText(str1);

        // len1 is how much of the second-to-last line fits in the last line's width; the rest of
        // that line is joined to the last line.
        String str2 = list.get(list.size() - 2);
        int len1 = paint.breakText(str2, 0, str2.length(), true, w2, null);
        String line2 = str2.substring(len1, str2.length()) + str1;
        //截取非显示区域的最后三部分为"..."后的第5个开始到末尾
        return line1 + line2.substring(4, line2.length());
    }

    /**
     * 返回时间毫秒数的直观显示：几天几小时几分几秒几毫秒
     *
     * @return 字符串
     */
    public static String formatDuration(Long millisec) {
        // Each unit comes from what the larger units leave: 90,061,001 ms is 1 day, 1 hour, 1
        // minute, 1 second and 1 ms, giving "1天1小时1分1秒1毫秒". Zero parts are left out, so 0 gives an
        // empty string.
        final Integer MILLI_SECOND = 1000;
        final Integer MINUTE = MILLI_SECOND * 60;
        final Integer HOUR = MINUTE * 60;
        final Integer DAY = HOUR * 24;

        /*毫秒到天的转换*/
        Long day = millisec / DAY;
        /*毫秒到小时的转换*/
        Long hour = (millisec - day * DAY) / HOUR;
        /*毫秒到分的转换*/
        Long minute = (millisec - day * DAY - hour * HOUR) / MINUTE;
        /*毫秒到秒的转换*/
        Long second = (millisec - day * DAY - hour * HOUR - minute * MINUTE) / MILLI_SECOND;
        /*毫秒的转换*/
        Long milliSecond = millisec - day * DAY - hour * HOUR - minute * MINUTE - second * MILLI_SECOND;

        StringBuffer sb = new StringBuffer();
        if (day > 0) {
            sb.append(day + "天");
        }
        if (hour > 0) {
            sb.append(hour + "小时");
        }
        if (minute > 0) {
            sb.append(minute + "分");
        }
        if (second > 0) {
            sb.append(second + "秒");
        }
        if (milliSecond > 0) {
            sb.append(milliSecond + "毫秒");
        }
        return sb.toString();
    }

    //根据毫秒来对应是多少天前方法
    public static String formatRelativeTime(long longTime) {
        // A future time gives a negative gap and, like any gap under a minute, returns "刚刚".
        long curTime = System.currentTimeMillis();

        long someDate = curTime - longTime;
        if (someDate >= 24 * 3600 * 1000)
            return formatDaysAgo(someDate);
        else if (someDate >= 3600 * 1000)
            return formatHoursAgo(someDate);
        else if (someDate >= 60 * 1000)
            return formatMinutesAgo(someDate);
        else
            return "刚刚";

    }

    public static String formatNumberWithSuffix(int number, String suffix) {
        return String.format("%s%s", toChineseNumeral(String.valueOf(number)), suffix);
    }

    /**
     * 从数字到中文简单转换，转换[1,9999]范围的整数是不存在问题的，其他范围的未做验证，不保证转换结果的可读性
     *
     * @param num 需要转换的数字
     * @return 返回转换结果，
     * 例子：12=>十二，100=>一百，305=>三百零五，201=>二百零一，1000=>一千，1008=>一千零八
     */
    public static String toChineseNumeral(String num) {
        // Digits are read left to right while n counts those still left, so a nonzero digit with n
        // > 1 takes the place word at n-2. "12" builds "一十二", and the leading "一" is later dropped
        // to give "十二".
        String C_NUM[] = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
        String C_NUM_POS[] = {"十", "百", "千", "万"};
        String ret = "";
        try {
            char[] ch = num.toCharArray();
            int n = ch.length;
            ret = "";
            for (int i = 0; i < ch.length; i++) {
                if (n <= 1 || digitValue(ch[i]) == 0) {
                    //末位或该位的值为0时只读数字
                    ret += C_NUM[digitValue(ch[i])];
                } else {
                    //判断是否为自然数非末位且位数大于1位同时该位的值不为0,则按十、百、千读
                    ret += C_NUM[digitValue(ch[i])] + C_NUM_POS[n - 2];
                }
                n--;
            }

            //连续的"零"合并为一个
            ret = ret.replaceAll("零零*", "零");
            //去掉末尾的"零"
            if (ret.lastIndexOf("零") + 1 == ret.length()) {
                ret = ret.replaceAll("零$", "");
            }
            //"一十n"转换为"十n"
            if (ret.contains("十")) {
                if (ret.length() == 3 || ret.length() == 2)
                    ret = ret.replaceAll("^一", "");
            }
        } catch (Exception e) {
            // A non-digit such as a minus sign makes digitValue throw; the trace is printed and
            // the text built before it is returned.
            e.printStackTrace();
        }
        return ret;
    }

    public static Integer digitValue(char c) {
        // Only '0' to '9' parse; any other character throws NumberFormatException.
        return Integer.valueOf(c + "");
    }


    public static int dpToPx(float dp, Context context) {
        float px = dp * ((float) context.getResources().getDisplayMetrics().density);
        // Adding 0.5 before the cast rounds to the nearest pixel: 10 dp at density 2.75 is 27.5,
        // which becomes 28.
        return (int) (px + 0.5f);
    }

    /**
     * 复制内容到剪切板
     */
    public static void copyToClipboard(Context context,String copyStr) {
        // Null or empty text is not copied; the failure message is shown and the method returns.
        if (copyStr == null|| copyStr.equals("")){
            Toasty.c(context,"复制失败",Toast.LENGTH_SHORT).show();
            return;
        }

        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // 将文本内容放到系统剪贴板里。
        cm.setText(copyStr);
        Toasty.c(context,"已复制到剪切板",Toast.LENGTH_SHORT).show();

    }
}
