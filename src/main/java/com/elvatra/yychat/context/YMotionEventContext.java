/*
 * Singleton that keeps the last MotionEvent passed to setMotionEvent, so other code can ask
 * whether that touch falls inside a view's visible area on screen.
 */
package com.elvatra.yychat.context;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

/**
 * 用于记录dispatchTouchEvent(MotionEvent ev)中的ev值
 * 用来判断触摸点是否在某个view上面
 */
public class YMotionEventContext {
    private final static YMotionEventContext instance = new YMotionEventContext();
    private MotionEvent motionEvent;

    private YMotionEventContext() {
    }

    public static YMotionEventContext getInstance() {
        return instance;
    }

    public MotionEvent getMotionEvent() {
        return motionEvent;
    }

    public void setMotionEvent(MotionEvent motionEvent) {
        this.motionEvent = motionEvent;
    }

    /**
     * Compares the event's raw screen coordinates with the view's global visible rect. Returns
     * false when the view is not visible, or on any exception, such as when no event has been
     * recorded yet.
     */
    public boolean isTouchPointInView(View view) {
        try {
            Rect rect = new Rect();
            if (view.getGlobalVisibleRect(rect)) {
                return rect.contains((int) motionEvent.getRawX(), (int) motionEvent.getRawY());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
