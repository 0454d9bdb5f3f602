/*
 * A plain SwitchCompat subclass that only forwards the two constructors, one for code and one for
 * XML inflation.
 */
package com.renvaren.base.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

/**
 * 开关
 */
public class BaseUiSwitch extends SwitchCompat {
    public BaseUiSwitch(Context context) {
        super(context);
    }

    public BaseUiSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
