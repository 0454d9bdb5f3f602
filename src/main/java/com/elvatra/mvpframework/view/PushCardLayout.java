/*
 * Watches touch events on their way to the children, leaving interception to LinearLayout so the
 * content still scrolls. A vertical drag past three times the touch slop, starting with the
 * content at its top, shows the top view and calls onRefreshData; the same drag upward at the
 * bottom calls onLoadMoreData when load-more is enabled. The loading flag blocks further triggers
 * until setCancel hides both loading views and clears it.
 */
package com.elvatra.mvpframework.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * 下拉刷新/上拉加载布局: holds one content view (from the layout) between a top and a bottom
 * loading view. Pulling down at the top shows the top view and calls onRefreshData; pulling up at
 * the bottom (once setCanRefresh(true)) shows the bottom view and calls onLoadMoreData. setCancel
 * ends either.
 */
public class PushCardLayout extends LinearLayout {

    public interface PushCardDatalistener {
        void onRefreshData();

        void onLoadMoreData();
    }

    private View topView;
    private View bottomView;
    private View content;
    private boolean canRefresh;
    /**
     * True from a trigger until setCancel, so each refresh or load fires once however long the
     * drag goes on.
     */
    private boolean loading;
    private float downY;
    private final int slop;
    private PushCardDatalistener dataListener;

    public PushCardLayout(Context context) {
        this(context, null);
    }

    public PushCardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // With a system slop of 24 px, the finger must travel more than 72 px.
        slop = ViewConfiguration.get(context).getScaledTouchSlop() * 3;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The first XML child is taken as content before any top view is inserted at index 0; a
        // layout built only in code leaves it null and the gestures do nothing.
        content = getChildCount() > 0 ? getChildAt(0) : null;
    }

    public void setTopLayoutView(View view) {
        if (topView != null) {
            removeView(topView);
        }
        topView = view;
        view.setVisibility(GONE);
        // Index 0 puts the top view above the content, while the bottom view is appended after it.
        addView(view, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setBottomLayoutView(View view) {
        if (bottomView != null) {
            removeView(bottomView);
        }
        bottomView = view;
        view.setVisibility(GONE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * 是否可以上拉加载
     */
    public void setCanRefresh(boolean canRefresh) {
        this.canRefresh = canRefresh;
    }

    public void setDataListener(PushCardDatalistener dataListener) {
        this.dataListener = dataListener;
    }

    /**
     * 结束刷新或加载
     */
    public void setCancel() {
        loading = false;
        if (topView != null) {
            topView.setVisibility(GONE);
        }
        if (bottomView != null) {
            bottomView.setVisibility(GONE);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && !loading && dataListener != null && content != null) {
            // Positive dy means the finger moved down since ACTION_DOWN; canScrollVertically(-1)
            // false means the content is already at its top.
            float dy = ev.getY() - downY;
            if (dy > slop && topView != null && !content.canScrollVertically(-1)) {
                loading = true;
                topView.setVisibility(VISIBLE);
                dataListener.onRefreshData();
            } else if (dy < -slop && canRefresh && !content.canScrollVertically(1)) {
                loading = true;
                if (bottomView != null) {
                    bottomView.setVisibility(VISIBLE);
                }
                dataListener.onLoadMoreData();
            }
        }
        return super.onInterceptTouchEvent(ev);
    }
}
