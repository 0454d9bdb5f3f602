/*
 * Converts between dp, sp and pixels using the display metrics, and reads screen width, height and
 * status bar height in pixels.
 */
package com.elvatra.mvpframework.utils;

import android.content.Context;

/**
 * 屏幕尺寸
 */
public class XScreenUtils {
    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before the int cast rounds positive values to nearest: 10 dp at density 2.75
        // is 27.5 + 0.5, giving 28 px.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dip(Context context, float pxValue) {
        return (int) (pxValue / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int sp2px(Context context, float spValue) {
        // scaledDensity also includes the user's font scale, so sp results grow with the system
        // text size.
        return (int) (spValue * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getStatueBarHeight(Context context) {
        return StatusBarUtil.getStatusBarHeight(context);
    }
}
