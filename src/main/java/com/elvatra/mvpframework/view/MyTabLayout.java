/*
 * A Material TabLayout with no added behavior; both constructors only pass to the parent.
 */
package com.elvatra.mvpframework.view;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

/**
 * 标签栏
 */
public class MyTabLayout extends TabLayout {
    public MyTabLayout(Context context) {
        super(context);
    }

    public MyTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
