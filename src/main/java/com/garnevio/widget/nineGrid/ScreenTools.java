/*
 * Keeps one shared instance that holds the application context; the first call's context is used,
 * and later arguments are ignored.
 */
package com.garnevio.widget.nineGrid;

import android.content.Context;

/**
 * Screen size and dp conversion for the nine-grid.
 */
public class ScreenTools {

    private static ScreenTools mScreenTools;
    private final Context context;

    private ScreenTools(Context context) {
        this.context = context.getApplicationContext();
    }

    public static ScreenTools instance(Context context) {
        if (mScreenTools == null) {
            mScreenTools = new ScreenTools(context);
        }
        return mScreenTools;
    }

    public int dip2px(float dipValue) {
        // Adding 0.5 rounds to the nearest pixel: 10dp at density 2.75 is 27.5, and 27.5 plus 0.5
        // truncates to 28.
        return (int) (dipValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public int getScreenWidth() {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
