/*
 * Stores the finger's x on each down and, on release, compares the horizontal travel with the
 * current page, so a swipe beyond the first or last page fires the listener. The event then goes
 * to ViewPager unchanged, so normal paging still works.
 */
package com.garnevio.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that reports a swipe past its first page (onLeftSide) or past its last page
 * (onRightSide).
 */
public class SideViewPager extends ViewPager {

    public interface onSideListener {
        void onLeftSide();

        void onRightSide();
    }

    private onSideListener onSideListener;
    private float downX;
    private final int touchSlop;

    public SideViewPager(Context context) {
        this(context, null);
    }

    public SideViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Scaled system touch slop in px; travel at or below it counts as a tap, not a swipe.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnSideListener(onSideListener onSideListener) {
        this.onSideListener = onSideListener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                break;
            case MotionEvent.ACTION_UP:
                float dx = ev.getX() - downX;
                // With no adapter or zero pages the count is 0, so neither callback fires.
                int count = getAdapter() == null ? 0 : getAdapter().getCount();
                if (onSideListener != null && count > 0) {
                    // A positive dx means the finger moved right. Example with a slop of 8: down
                    // at 100 and up at 140 gives dx 40, so on page 0 onLeftSide fires.
                    if (dx > touchSlop && getCurrentItem() == 0) {
                        onSideListener.onLeftSide();
                    } else if (dx < -touchSlop && getCurrentItem() == count - 1) {
                        onSideListener.onRightSide();
                    }
                }
                break;
            default:
                break;
        }
        // Always passes the event on; the callbacks never consume it.
        return super.dispatchTouchEvent(ev);
    }
}
