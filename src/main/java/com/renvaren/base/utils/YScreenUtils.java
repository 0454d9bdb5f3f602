package com.renvaren.base.utils;

import android.content.Context;

/**
 * 屏幕尺寸
 */
public class YScreenUtils {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static float dip2px(Context context, double dp) {
        return (float) (dp * context.getResources().getDisplayMetrics().density);
    }

    public static int dip2px(Context context, int dp) {
        return (int) (dip2px(context, (double) dp) + 0.5f);
    }
}
