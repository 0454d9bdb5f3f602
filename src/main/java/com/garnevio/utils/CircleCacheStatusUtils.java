/*
 * Process-wide static state: two string-keyed maps, one of strings and one of CountDownTimers,
 * plus a now_day string. getNowMdTime formats the current date as yyyy-MM-dd in the device's
 * default time zone.
 */
package com.garnevio.utils;

import android.os.CountDownTimer;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public class CircleCacheStatusUtils {
    public static HashMap<String,String> circle_task_maps = new HashMap<>();
    public static String now_day;
    public static HashMap<String,CountDownTimer> circle_task_timer = new HashMap<>();


    public static String getNowMdTime() {
        SimpleDateFormat formats = new SimpleDateFormat("yyyy-MM-dd");
        Date mDate = new Date();
        return formats.format(mDate);
    }

}
