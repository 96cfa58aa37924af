package com.mirotro.app_android.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具类。formatTime gives "yyyy-MM-dd HH:mm" (ChatAdapter.formatDate cuts that text at fixed
 * offsets), formatDate gives "yyyy-MM-dd" (SelectDeliveryTimeDialog appends " HH:mm:ss" to it).
 */
public class DateUtil {
    private static final String TIME_PATTERN = "yyyy-MM-dd HH:mm";
    private static final String DATE_PATTERN = "yyyy-MM-dd";

    public static String formatTime(long millis) {
        return formatTime(millis, null);
    }

    /** A null pattern means "yyyy-MM-dd HH:mm". */
    public static String formatTime(long millis, String pattern) {
        return new SimpleDateFormat(pattern == null ? TIME_PATTERN : pattern, Locale.getDefault()).format(new Date(millis));
    }

    public static String formatDate(long millis) {
        return formatDate(millis, null);
    }

    /** A null pattern means "yyyy-MM-dd". */
    public static String formatDate(long millis, String pattern) {
        return new SimpleDateFormat(pattern == null ? DATE_PATTERN : pattern, Locale.getDefault()).format(new Date(millis));
    }

    /** Text that does not match the pattern gives 0. */
    public static long parseMillis(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
