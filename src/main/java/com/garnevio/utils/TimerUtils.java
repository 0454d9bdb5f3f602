/*
 * Static slots for Timer and CountDownTimer instances, so different screens can reach the same
 * timer. Every field starts null; nothing here creates, starts or cancels them.
 */
package com.garnevio.utils;

import android.os.CountDownTimer;

import java.util.Timer;

/**
 * 工具类用来管理所有的定时器
 */
public class TimerUtils {
    public static Timer Mic_Timer;

    public static Timer Five_Seconds_Timer;
    public static Timer Five_Seconds_whaet_list_Timer;

    public static Timer Free_Timer;


    public static Timer live_look_timer;


    public static Timer broadCast_timer;
    public static CountDownTimer live_open_task_time;
    public static CountDownTimer Audience_open_task_time;


    public static Timer live_open_timer;

    public static CountDownTimer short_Video_timer;
}
