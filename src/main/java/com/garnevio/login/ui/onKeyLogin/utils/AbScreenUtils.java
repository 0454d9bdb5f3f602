package com.garnevio.login.ui.onKeyLogin.utils;

import android.content.Context;

import com.elvatra.mvpframework.utils.XScreenUtils;

/**
 * Screen sizes for the one-key login page layout.
 */
public class AbScreenUtils {

    /**
     * Screen width, in dp when isDp is true, else in pixels.
     */
    public static int getScreenWidth(Context context, boolean isDp) {
        int width = XScreenUtils.getScreenWidth(context);
        return isDp ? XScreenUtils.px2dip(context, width) : width;
    }

    public static int dp2px(Context context, float dp) {
        return XScreenUtils.dip2px(context, dp);
    }
}
