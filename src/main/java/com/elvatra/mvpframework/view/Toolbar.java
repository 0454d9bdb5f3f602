/*
 * An AppCompat Toolbar with no added behavior; both constructors only pass to the parent.
 */
package com.elvatra.mvpframework.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 标题栏
 */
public class Toolbar extends androidx.appcompat.widget.Toolbar {
    public Toolbar(Context context) {
        super(context);
    }

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
