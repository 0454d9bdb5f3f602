/*
 * An AppCompatEditText with no added behavior; both constructors pass straight to the parent.
 */
package com.elvatra.mvpframework.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 多行输入框
 */
public class EditTitleView extends androidx.appcompat.widget.AppCompatEditText {
    public EditTitleView(Context context) {
        super(context);
    }

    public EditTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
