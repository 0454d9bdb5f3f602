/*
 * Dialog that shows progress by searching its own view tree for a ProgressBar on every update
 * instead of keeping a reference to one.
 */
package com.elvatra.mvpframework.cloudFile;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

/**
 * 传输进度对话框: setProgress shows the percent on the first ProgressBar of its content
 */
public class ProgressDialog extends Dialog {

    public ProgressDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Does nothing if the dialog has no window or its content has no ProgressBar. The value is
     * passed through unchanged, so it reads as a percent only when the bar's max is 100.
     */
    public void setProgress(int progress) {
        if (getWindow() != null) {
            ProgressBar bar = findBar(getWindow().getDecorView());
            if (bar != null) {
                bar.setProgress(progress);
            }
        }
    }

    /**
     * Depth-first in child order: returns the view itself when it is a ProgressBar, otherwise the
     * first bar found among its descendants, or null.
     */
    private static ProgressBar findBar(View view) {
        if (view instanceof ProgressBar) {
            return (ProgressBar) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ProgressBar bar = findBar(((ViewGroup) view).getChildAt(i));
                if (bar != null) {
                    return bar;
                }
            }
        }
        return null;
    }
}
