/*
 * ViewPager whose finger swiping can be switched off: while the flag is false, both touch
 * callbacks return false before the pager sees the event, but page changes made from code still
 * work.
 */
package com.elvatra.mvpframework.view.viewPager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 可禁止左右滑动的ViewPager
 */
public class XViewPager extends ViewPager {
    /**
     * Starts true, so the pager acts like a plain ViewPager until setScrollble(false).
     */
    private boolean scrollble = true;

    public XViewPager(Context context) {
        super(context);
    }

    public XViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollble(boolean scrollble) {
        this.scrollble = scrollble;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Short-circuits: when off, super is skipped, so no drag is intercepted and child views
        // keep the touches.
        return scrollble && super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollble && super.onTouchEvent(ev);
    }
}
