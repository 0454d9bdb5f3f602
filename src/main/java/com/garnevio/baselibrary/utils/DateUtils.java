/*
 * Formats and parses dates and durations, each formatter-based method building its own
 * SimpleDateFormat per call. Three zones are used: the device default for current-time formatters
 * and several parsers, GMT+8 for server times, and GMT+0 so millisecond durations format as clock
 * fields. Other duration helpers split milliseconds into days, hours, minutes and seconds by
 * integer division. Parse failures come back as null, or as the current time in getStringToDate.
 */
package com.garnevio.baselibrary.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils {

    /**
     * 获取当前时间（年月日）
     *
     * @return now date string
     */
    public static String getNowYMH() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /**
     * 获取当前时间（时分）
     *
     * @return now date string
     */
    public static String getNowHm() {
        // Padded with a space on both sides, e.g. " 09:05 ".
        return " " + new SimpleDateFormat("HH:mm").format(new Date()) + " ";
    }

    /**
     * 获取当前时间（时）
     *
     * @return now date string
     */
    public static String getNowHH() {
        // Hour of day from 00 to 23 in the device zone.
        return "" + new SimpleDateFormat("HH").format(new Date());
    }

    /**
     * 获取当前时长
     *
     * @return
     */
    public static String getNowHMS(long time) {
        // time is treated as an epoch instant in the device zone; getLiveTime formats the same
        // pattern in GMT+0.
        return "" + new SimpleDateFormat("HH:mm:ss").format(time);
    }

    /**
     * 获取当前时间
     *
     * @param template 日期模板
     * @return
     */
    public static String getTimeStr(String template) {
        return new SimpleDateFormat(template).format(new Date());
    }

    /**
     * 2007-05-09 10:30:00 转 long类型
     *
     * @param date
     * @return
     */
    public static Long getLongFromString(String date) {
        Long timesamp = null;
        try {
            StringBuffer s = new StringBuffer();
            // Keeps only digits, so "2007-05-09 10:30:00" becomes "20070509103000", parsed in the
            // device zone; null input or a parse failure returns null.
            char[] cs = date.toCharArray();
            for (int i = 0; i < cs.length; i++) {
                if (Character.isDigit(cs[i])) {
                    s.append(cs[i]);
                }
            }
            date = s.toString();
            Calendar cal = Calendar.getInstance();
            cal.setTime(new SimpleDateFormat("yyyyMMddHHmmss").parse(date));
            timesamp = cal.getTimeInMillis();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return timesamp;
    }

    // 根据后台时间格式转换时间
    public static Date parseServerTime(String time, String formatString) {
        if (formatString==null||formatString.isEmpty()){
            formatString = "yyyy-MM-dd HH:mm:ss";
        }
        // Locale.CHINESE fixes locale-dependent fields such as month names during parsing.
        SimpleDateFormat format = new SimpleDateFormat(formatString, Locale.CHINESE);
        // Read as GMT+8 regardless of the device zone; a null or unparseable time returns null.
        format.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        Date serDate = null;
        try {
            serDate = format.parse(time);
        } catch (Exception e) {
        }

        return serDate;
    }

    /**
     * 转换时间格式
     *
     * @param c            时间
     * @param formatString 时间格式
     * @return 转换之后的时间
     */
    public static String getLongFromMD(String c, String formatString) {
        // c holds epoch milliseconds as decimal text; null, empty or the word "null" give "", and
        // other non-numeric text throws NumberFormatException from Long.valueOf.
        if (c == null || c.isEmpty() || c.equals("null")) {
            return "";
        }
        if (formatString==null||formatString.isEmpty()){
            formatString = "yyyy-MM-dd HH:mm:ss";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(formatString);
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        Date date = new Date(Long.valueOf(c));
        return sdf.format(date);
    }
    public static String getTodayHMD() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }
    /**
     * 时间搓转换成时间
     * 小时：分钟：秒
     */
    public static String getHmsTime(long time) {
        Date date = new Date(time);
        SimpleDateFormat sdf = new SimpleDateFormat("HH小时mm分钟ss秒");
        // GMT+0 shows the raw duration: 3723000 ms gives "01小时02分钟03秒", and 24 hours or more wrap
        // back to 00.
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        return sdf.format(date);
    }

    /**
     * 时间搓转换成时间
     * 时间搓转换成HH... 00:00:00
     */
    public static String getHmsTimeByTag(long time,String tag) {
        Date date = new Date(time);
        SimpleDateFormat sdf = new SimpleDateFormat(tag);
        // tag is the SimpleDateFormat pattern; the GMT+0 zone makes time read as an elapsed
        // duration, as in getHmsTime.
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        return sdf.format(date);
    }

    public static String getLiveTime(long time) {
        Date date = new Date(time);
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        return sdf.format(date);
    }

    //毫秒转 hh:mm:ss 模式
    public static String getHmsCountDownByTime(long time) {
        // Hours are not capped at 24: 90061000 ms gives "25:01:01".
        long seconds = time / 1000;
        long second = seconds % 60;
        long minutes = seconds / 60;
        long minute = minutes % 60;
        long hour = minutes / 60;
        String sHour = hour < 10 ? "0" + hour + ":" : hour + ":";
        String sSecond = second < 10 ? "0" + second : "" + second;
        String sMinute = minute < 10 ? "0" + minute + ":" : minute + ":";
        return sHour + sMinute + sSecond;

    }

    public static String getHmsTimeByPublish(long time) {
        long seconds = time / 1000;
        long second = seconds % 60;
        long minutes = seconds / 60;
        long minute = minutes % 60;
        long hour = minutes / 60;
        // No padding here: 3723000 ms gives "1小时2分钟3秒".
        String sHour = hour + "小时";
        String sSecond = second + "秒";
        String sMinute = minute + "分钟";
        return sHour + sMinute + sSecond;
    }

    public static String getDHMTimeByPublish(long time) {
        long seconds = time / 1000;
        long second = seconds % 60;
        long minutes = seconds / 60;
        long minute = minutes % 60;
        long hour = minutes / 60;
        // Same split as getHmsCountDownByTime with 时分秒 units and zero padding: 3723000 ms gives
        // "01时02分03秒".
        String sHour = hour < 10 ? "0" + hour + "时" : hour + "时";
        String sSecond = second < 10 ? "0" + second + "秒" : second + "秒";
        String sMinute = minute < 10 ? "0" + minute + "分" : minute + "分";
        return sHour + sMinute + sSecond;
    }

    public static String getDHMSTimeByPublish(long time) {
        long seconds = time / 1000;
        long second = seconds % 60;
        long minutes = seconds / 60;
        long minute = minutes % 60;
        long hour = minutes / 60;
        // Whole days are split off first: 90061000 ms gives "1天01时01分01秒".
        long day = hour / 24;
        hour = hour % 24;
        String sDay = day + "天";
        String sHour = hour < 10 ? "0" + hour + "时" : hour + "时";
        String sSecond = second < 10 ? "0" + second + "秒" : second + "秒";
        String sMinute = minute < 10 ? "0" + minute + "分" : minute + "分";
        return sDay + sHour + sMinute + sSecond;
    }

    public static Long getLongFromStringByPublish(String date) {
        // Parsed in the device zone, unlike parseServerTime; a ParseException returns null.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date1 = null;
        try {
            date1 = sdf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
        return date1.getTime();
    }


    /**
     * 获取消息时间显示：昨天 / 当天时分 / 日期
     */
    public static String getLatelyMsgTime(long time) {
        Calendar rightNow = Calendar.getInstance();
        Calendar mcNow = Calendar.getInstance();
        long timeNow = System.currentTimeMillis();

        // Zero is treated as no time and yields empty text.
        if (time == 0) {
            return "";
        }

        rightNow.setTime(new Date(timeNow));
        mcNow.setTime(new Date(time));

        int dayNow = rightNow.get(Calendar.DAY_OF_YEAR);
        int dayMsg = mcNow.get(Calendar.DAY_OF_YEAR);

        // Only day-of-year values are compared: a difference of 1 shows 昨天, 0 the time, anything
        // else the date, both formatted in GMT+8 through getLongFromMD.
        int dayJianGe = dayNow - dayMsg;
        long longTimeMsg = timeNow / (24 * 60 * 60 * 1000);
        long longTimeNow = time / (24 * 60 * 60 * 1000);
        if (1 == dayJianGe) {
            return "昨天";
        } else if (0 == dayJianGe) {
            return DateUtils.getLongFromMD(time + "", "HH:mm");
        } else {
            return DateUtils.getLongFromMD(time + "", "yyyy-MM-dd");
        }
    }

    //获取 后台时间转换成毫秒数
    public static long getStringToDate(String typeNum, String dateString) {
        // dateString is the pattern and typeNum the text; on a ParseException the current time in
        // milliseconds is returned.
        SimpleDateFormat format = new SimpleDateFormat(dateString);
        Date d = new Date();
        try {
            d = format.parse(typeNum);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return d.getTime();
    }

    /**
     * 多少小时转日
     */
    public static String hourTurnDayAndHour(int hour) {
        // 50 gives "2天2小时", 48 gives "2天", and 5 gives "5小时".
        int tqDay = hour / 24;
        int tqTime = hour % 24;
        String string = "";
        if (tqDay>0) {
            string = tqDay + "天";
            if (tqTime == 0) {
                return string;
            } else {
                string = string + tqTime + "小时";
                return string;
            }
        } else {
            string = tqTime + "小时";
            return string;
        }
    }
}
