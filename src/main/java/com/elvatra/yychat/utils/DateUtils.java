/*
 * Computes millisecond deadlines for outgoing messages by adding a per-type interval in seconds to
 * the current time: 5 s for plain messages, 20 s for images and 60 s for videos and files.
 */
package com.elvatra.yychat.utils;

import java.util.Date;

/**
 * 时间计算
 */

public class DateUtils {

    /**
     * Public, static and not final, so changing it affects every later getEndTime result.
     */
    public  static long Interval_Time = 5l;//消息间隔（s）

    public  static long Interval_IMG_Time = 20l;//消息间隔（图片）

    public  static long Interval_VIDEO_Time = 60l;//消息间隔（视频）
    public  static long Interval_FILE_Time = 60l;//消息间隔（文件）

    /**
     * 当前时间
     */
    public static long getStartTime() {
        return new Date().getTime();
    }

    /**
     * 消息结束时间
     */
    public static long getEndTime() {
        // With the default of 5, the deadline is now plus 5 * 1000 = 5,000 ms.
        long l = getStartTime();
        return l + (Interval_Time*1000l);
    }


    public static long getIMGEndTime() {
        long l = getStartTime();
        return l + (Interval_IMG_Time*1000l);
    }
    public static long getVIDEOEndTime() {
        long l = getStartTime();
        return l + (Interval_VIDEO_Time*1000l);
    }

    public static long geFILEEndTime() {
        long l = getStartTime();
        return l + (Interval_FILE_Time*1000l);
    }
}
