/*
 * Formats the current time with fixed or caller-given patterns, and parses time strings into
 * milliseconds or a Date. Each call makes its own SimpleDateFormat, so no formatter is shared
 * between threads.
 */
package com.garnevio.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class TimeUtils {

    public static String getNowHm() {
        // Padded with one space on each side, for example " 09:05 ".
        return " " + new SimpleDateFormat("HH:mm").format(new Date()) + " ";
    }

    public static String getNowHH() {
        return "" + new SimpleDateFormat("HH").format(new Date());
    }

    public static String getTimeStr(String time) {
        // The argument is a format pattern, not a time; an invalid pattern throws
        // IllegalArgumentException.
        SimpleDateFormat format = new SimpleDateFormat(time);
        Date date = new Date();
        return format.format(date);
    }




    /**
     *
     * @param s  时间字符串
     * @return   Long
     */
    public static Long getLongFromString(String s){
        // Keeps only the digits, so "yyyy-MM-dd HH:mm:ss" input becomes yyyyMMddHHmmss and is
        // parsed in the device's default time zone. A parse failure is logged and null is
        // returned.
        try {
            StringBuffer sb=new StringBuffer();
            char[]ch=s.toCharArray();
            for(int i=0;i<ch.length;i++){
                if(Character.isDigit(ch[i])){
                    sb.append(ch[i]);
                }
            }
            String time=sb.toString();
            SimpleDateFormat dff=new SimpleDateFormat("yyyyMMddHHmmss");
            Calendar c=Calendar.getInstance();
            c.setTime(dff.parse(time));
            return c.getTimeInMillis();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 解析服务器返回的时间
     * @param dateStr
     * @param format
     * @return
     */
    public static Date parseServerTime(String dateStr, String format) {
        if (format==null || format.isEmpty()) {
            //设置默认时间格式
            format = "yyyy-MM-dd HH:mm:ss";
        }
        // Always parses in GMT+8, whatever the device zone. A parse failure or a null dateStr is
        // swallowed and returns null.
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.CHINESE);
        //设置时区，东8区，北京时间
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        Date date = null;
        try {
            date = sdf.parse(dateStr);
        } catch (Exception e) {
        }

        return date;
    }



    public static String getTodayHMD() {
        // Uses the device's default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(new Date());
    }




}
