/*
 * Gates clicks with two static timestamps, returning true when enough time has passed: 500 ms for
 * isFastClick and 10 s for isGBFastClick.
 */
package com.garnevio.baselibrary.utils;

public class ClickFastUtils {
    private static long lastClickTime;

    private static final int MIN_CLICK_DELAY_TIME = 500;

    public static boolean isFastClick() {
        long currentTime = System.currentTimeMillis();
        boolean isClick;

        if (currentTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            isClick = true;
        } else {
            isClick = false;
        }

        // Recorded even when the click is rejected, so taps every 300 ms keep returning false.
        lastClickTime = currentTime;
        return isClick;
    }

    private static long GB_lastClickTime;
    private static final int GB_MIN_CLICK_DELAY_TIME = 10000;

    public static boolean isGBFastClick() {
        long currentTime = System.currentTimeMillis();
        boolean isClick;

        if (currentTime - GB_lastClickTime >= GB_MIN_CLICK_DELAY_TIME) {
            isClick = true;
            // Recorded only when the click is accepted, so the 10 s window counts from the last
            // accepted click.
            GB_lastClickTime = currentTime;
        } else {
            isClick = false;
        }
        return isClick;
    }
}
