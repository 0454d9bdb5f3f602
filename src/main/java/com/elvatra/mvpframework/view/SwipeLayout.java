package com.elvatra.mvpframework.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * 左滑显示菜单的条目: the content and its menu side by side in one row that scrolls sideways
 */
public class SwipeLayout extends HorizontalScrollView {
    public SwipeLayout(Context context) {
        super(context);
        setHorizontalScrollBarEnabled(false);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
    }
}
