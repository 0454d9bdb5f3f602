/*
 * Two time-based throttles that return true when a click is allowed.
 */
package com.garnevio.utils;

public class OnClickUtils {
    private static long lastClickTime;
    private static final int MIN_CLICK_DELAY_TIME = 500;
    private static long GB_lastClickTime;
    private static final int GB_MIN_CLICK_DELAY_TIME = 10000;

    /**
     * Records the time on every call, allowed or not, so taps 400 ms apart keep returning false
     * after the first one.
     */
    public static boolean isFastClick() {
        long currentTime = System.currentTimeMillis();
        boolean isAllowClick;
        if (currentTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            isAllowClick = true;
        } else {
            isAllowClick = false;
        }
        lastClickTime = currentTime;
        return isAllowClick;
    }

    /**
     * Records the time only on allowed calls, so after a true at time t, every call returns false
     * until t+10000 ms, whatever taps come in between.
     */
    public static boolean isGBFastClick() {
        long currentTime = System.currentTimeMillis();
        boolean isAllowClick;
        if (currentTime - GB_lastClickTime >= GB_MIN_CLICK_DELAY_TIME) {
            isAllowClick = true;
            GB_lastClickTime = currentTime;
        } else {
            isAllowClick = false;
        }
        return isAllowClick;
    }
}
