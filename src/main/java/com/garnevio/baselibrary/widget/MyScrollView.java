/*
 * NestedScrollView that forwards scroll offset changes and touch state to a single OnScrollChanged
 * listener, set with setOnScrollChanged; with no listener both callbacks are skipped.
 */
package com.garnevio.baselibrary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

public class MyScrollView extends NestedScrollView {

    private OnScrollChanged mOnScrollChanged;

    public MyScrollView(Context context) {
        this(context,null);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Called after the superclass has updated, with the new and the previous scroll positions.
        if (mOnScrollChanged != null) {
            mOnScrollChanged.onScroll(l, t, oldl, oldt);
        }
    }

    public void setOnScrollChanged(OnScrollChanged onScrollChanged) {
        this.mOnScrollChanged = onScrollChanged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Reports the finger as down on DOWN or MOVE and as up on UP or CANCEL before scrolling is
        // handled, then returns the superclass result, so the event is not consumed here.
        // getAction is not masked, so down and up events of extra pointers match no case.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (mOnScrollChanged != null) {
                    mOnScrollChanged.onTouch(true);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mOnScrollChanged != null) {
                    mOnScrollChanged.onTouch(false);
                }
                break;
        }

        return super.onTouchEvent(ev);
    }


    public interface OnScrollChanged {
        void onScroll(int x, int y, int oldx, int oldy);

        void onTouch(boolean isDown);
    }
}
