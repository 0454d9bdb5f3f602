package com.renvaren.base.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间
 */
public class MyTime {
    private static final String DEFAULT_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * "yyyy-MM-dd HH:mm:ss" to milliseconds, 0 when it does not parse
     */
    public static long getDateToLong(String date) {
        try {
            return new SimpleDateFormat(DEFAULT_FORMAT, Locale.getDefault()).parse(date).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    public static String getLongToDate(long time) {
        return getLongToDate(DEFAULT_FORMAT, time);
    }

    public static String getLongToDate(String format, long time) {
        return new SimpleDateFormat(format, Locale.getDefault()).format(new Date(time));
    }

    public static String getFormatNowTime(String format) {
        return getLongToDate(format, System.currentTimeMillis());
    }

    /**
     * 时间间隔, e.g. "3分20秒"
     *
     * @param skipMillis leave out the milliseconds
     * @param units      names of ms, second, minute, hour, day, month, year
     */
    public static String formatTimeInterval(long start, long end, boolean skipMillis, String[] units) {
        long interval = Math.abs(end - start);
        long[] sizes = {1000, 60, 60, 24, 30, 12};
        long[] parts = new long[7];
        for (int i = 0; i < sizes.length; i++) {
            parts[i] = interval % sizes[i];
            interval /= sizes[i];
        }
        parts[6] = interval;
        StringBuilder sb = new StringBuilder();
        for (int i = 6; i >= (skipMillis ? 1 : 0); i--) {
            if (parts[i] > 0 || (sb.length() == 0 && i == (skipMillis ? 1 : 0))) {
                sb.append(parts[i]).append(units[i]);
            }
        }
        return sb.toString();
    }
}
