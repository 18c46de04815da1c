/*
 * Formats millisecond timestamps as date strings in the device's default time zone. A new
 * SimpleDateFormat is created on each call, so no formatter is shared between threads.
 * formatRelativeDate picks a relative phrase from the elapsed time and falls back to a plain date.
 */
package com.eldero.android.complat.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化（参数均为毫秒时间戳，按本地时区）
 */
public class TimeUtils {

    private static String format(String pattern, long millis) {
        // Locale.CHINA fixes the formatting locale whatever the device language is.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /** yyyy-MM-dd */
    public static String formatDate(long millis) {
        return format("yyyy-MM-dd", millis);
    }

    /** yyyy-MM-dd HH:mm:ss */
    public static String formatDateTime(long millis) {
        return format("yyyy-MM-dd HH:mm:ss", millis);
    }

    /** yyyy-MM-dd HH:mm */
    public static String formatTime(long millis) {
        return format("yyyy-MM-dd HH:mm", millis);
    }

    /** MM-dd */
    public static String formatMonthDay(long millis) {
        return format("MM-dd", millis);
    }

    /** 相对时间：刚刚、N分钟前、N小时前、N天前（7天内），更早为yyyy-MM-dd */
    public static String formatRelativeDate(long millis) {
        long diff = System.currentTimeMillis() - millis;
        // A future timestamp (negative difference) and anything seven days old or older are shown
        // as a date.
        if (diff < 0 || diff >= 7 * 86400000L) {
            return formatDate(millis);
        } else if (diff < 60000L) {
            return "刚刚";
        } else if (diff < 3600000L) {
            // Integer division truncates, e.g. 150000 ms ago gives 2分钟前 and 3599999 ms gives
            // 59分钟前.
            return diff / 60000L + "分钟前";
        } else if (diff < 86400000L) {
            return diff / 3600000L + "小时前";
        }
        // Only differences of one to six full days reach this line, e.g. 90000000 ms gives 1天前.
        return diff / 86400000L + "天前";
    }
}
