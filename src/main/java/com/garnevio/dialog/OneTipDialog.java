/*
 * Wraps a caller-supplied view in a dialog whose window is centred and sized in the constructor.
 * The size is fixed once the dialog is built.
 */
package com.garnevio.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * A centred dialog showing the given view; width and height in px, 0 for wrap content.
 */
public class OneTipDialog extends Dialog {

    public OneTipDialog(Context context, int width, int height, View layout, int style) {
        super(context, style);
        setContentView(layout);
        Window window = getWindow();
        // Without a window, centring and sizing are skipped and the theme's defaults apply.
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;
            // Any value of 0 or less falls back to WRAP_CONTENT. For example, width 600 gives a
            // 600 px window, while 0 or MATCH_PARENT (-1) wraps the content.
            params.width = width > 0 ? width : WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = height > 0 ? height : WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
    }
}
