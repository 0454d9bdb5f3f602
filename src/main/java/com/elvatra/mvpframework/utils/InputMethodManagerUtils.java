package com.elvatra.mvpframework.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;

/**
 * 软键盘状态
 */
public class InputMethodManagerUtils {
    /**
     * 软键盘是否弹出: the visible part of the window is less than 3/4 of the root view
     */
    public static boolean isOpen(Context context) {
        if (!(context instanceof Activity)) {
            return false;
        }
        View root = ((Activity) context).getWindow().getDecorView();
        Rect rect = new Rect();
        root.getWindowVisibleDisplayFrame(rect);
        int height = root.getHeight();
        return height > 0 && height - rect.bottom > height / 4;
    }
}
