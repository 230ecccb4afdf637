/*
 * Formats epoch milliseconds or dates with fixed patterns. Every call builds a new
 * SimpleDateFormat, so no formatter is shared between threads.
 */
package com.garvinex.deer.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化，时间单位为毫秒。
 */
public class DateFormatter {

    public static String format(long millis) {
        return format("yyyy-MM-dd HH:mm", new Date(millis));
    }

    public static String format(String pattern, Date date) {
        // Only the locale is fixed; the time zone is the device default.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    public static String formatDate(Date date) {
        return format("yyyy-MM-dd", date);
    }

    public static String formatDate(long millis) {
        return formatDate(new Date(millis));
    }

    public static String formatTime(long millis) {
        return format("HH:mm", new Date(millis));
    }
}
