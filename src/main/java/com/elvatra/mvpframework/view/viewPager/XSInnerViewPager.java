/*
 * Keeps a pager nested inside a vertical ScrollView, ListView or outer ViewPager from fighting its
 * parents for touch events. At the start of each gesture it blocks the registered parents from
 * intercepting. A gesture detector then compares horizontal and vertical travel on every move:
 * horizontal travel keeps the parents blocked and lets this pager take the gesture, while vertical
 * travel hands the gesture back to the parents. Parents take part only after being registered
 * through the three setters; unregistered ones are left alone.
 */
package com.elvatra.mvpframework.view.viewPager;

import android.content.Context;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.ScrollView;

/**
 * viewpager改造类：
 * 用于嵌套在ScrollView、ListView或ViewPager中使用，横向滑动时不允许父容器拦截事件，纵向滑动交给父容器处理
 */
public class XSInnerViewPager extends ViewPager {

    /**
     * Fed every intercepted event; its listener decides the scroll direction and toggles the
     * parents.
     */
    private GestureDetector mGestureDetector;
    private ScrollView parentScrollView;
    private ViewPager parentViewPager;
    private ListView parentListView;

    public XSInnerViewPager(Context context) {
        super(context);
        mGestureDetector = new GestureDetector(new YScrollDetector());
        setFadingEdgeLength(0);
    }

    public XSInnerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGestureDetector = new GestureDetector(new YScrollDetector());
        setFadingEdgeLength(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // 按下时不允许父容器拦截事件
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Blocking on down means no parent can claim the gesture before the first move has
            // been measured.
            setParentScrollAble(false);
        }

        // Both are evaluated, so the gesture detector sees every event. The result is true only
        // when both agree, which happens for a horizontal scroll.
        boolean pagerIntercept = super.onInterceptTouchEvent(ev);
        boolean horizontal = mGestureDetector.onTouchEvent(ev);
        return pagerIntercept && horizontal;
    }

    /**
     * Turns "parent may scroll" into the inverse disallow flag for each registered parent; a null
     * parent is skipped.
     */
    private void setParentScrollAble(boolean flag) {
        if(parentScrollView != null) {
            parentScrollView.requestDisallowInterceptTouchEvent((!flag));
        }
        if(parentListView != null) {
            parentListView.requestDisallowInterceptTouchEvent((!flag));
        }
        if(parentViewPager != null) {
            parentViewPager.requestDisallowInterceptTouchEvent((!flag));
        }
    }

    /**
     * Direction test on each scroll step. Ties count as horizontal, so distanceX 4 against
     * distanceY 4 keeps the parents blocked, while 3 against 5 releases them. Returning true only
     * for horizontal travel is what lets the intercept check above succeed.
     */
    class YScrollDetector extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2,
                                float distanceX, float distanceY) {
            // 关键，上下滚动由父容器处理，否则由自身处理
            if (Math.abs(distanceX) >= Math.abs(distanceY)) {
                // x轴滚动由viewpager处理，不允许父容器拦截事件
                setParentScrollAble(false);
                return true;
            } else {
                // y轴滚动交给父容器处理
                setParentScrollAble(true);
            }
            return false;
        }

    }


    /**
     * 外层ScrollView
     * @param parentScrollView
     */
    public void setParentScrollView(ScrollView parentScrollView) {
        this.parentScrollView = parentScrollView;
    }

    /**
     * 外层ViewPager
     * @param parentViewPager
     */
    public void setParentViewPager(ViewPager parentViewPager) {
        this.parentViewPager = parentViewPager;
    }

    /**
     * 外层ListView
     * @param parentListView
     */
    public void setParentListView(ListView parentListView) {
        this.parentListView = parentListView;
    }


}
