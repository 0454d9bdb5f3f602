/*
 * Formats and parses dates with SimpleDateFormat in the device's default locale, and turns a
 * millisecond duration into an HH:mm:ss clock string.
 */
package com.elvatra.mvpframework.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期
 */
public class XDateUtil {
    public static String getCurrentDate(String format) {
        return getStringByFormat(System.currentTimeMillis(), format);
    }

    public static String getStringByFormat(long milliseconds, String format) {
        // A new formatter is built on each call, so no formatter instance is shared between
        // threads.
        return new SimpleDateFormat(format, Locale.getDefault()).format(new Date(milliseconds));
    }

    /**
     * @return null when the text does not match the format
     */
    public static Date getDateByFormat(String strDate, String format) {
        try {
            return new SimpleDateFormat(format, Locale.getDefault()).parse(strDate);
        } catch (ParseException | NullPointerException e) {
            // A null text or null pattern throws NullPointerException, which is caught here and
            // also gives null.
            return null;
        }
    }

    /**
     * 时长 HH:mm:ss
     */
    public static String getTimeDesc(long duration) {
        // Negative durations clamp to zero and hours never wrap: 3725000 ms is 3725 s and prints
        // 01:02:05, while 100 hours prints 100:00:00.
        long seconds = Math.max(0, duration / 1000);
        return String.format(Locale.getDefault(), "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
