/*
 * Extends the JzvdStd video player so that one optional listener receives each progress update and
 * the auto-completion event, after the player's own handling has run.
 */
package com.garnevio.widget;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

public class MyJzvdStd extends JzvdStd {

    /**
     * Holds a single listener. A new call to setOnProgressListener replaces it, and null turns
     * forwarding off.
     */
    private OnProgressListener onProgressListener;

    @Override
    public void onProgress(int progress, long position, long duration) {
        // The superclass runs first, so the player's own handling finishes before the listener is
        // told.
        super.onProgress(progress, position, duration);
        if (onProgressListener!=null)onProgressListener.onProgress(progress, position, duration);
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        if (onProgressListener!=null)onProgressListener.onStateAutoComplete();
    }

    public MyJzvdStd(Context context) {
        super(context);
    }

    public MyJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnProgressListener(OnProgressListener onProgressListener){
        this.onProgressListener=onProgressListener;
    }

    public interface OnProgressListener{

        public void onProgress(int progress, long position, long duration);

        public void onStateAutoComplete();
    }

}
