// Stand-in for the Aliyun short-video UI kit's unit converter (not served by any registry): dp/px by screen density.
package com.aliyun.quview.pagerecyclerview;

import android.content.Context;

public class DimensionConvert {
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dip(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
