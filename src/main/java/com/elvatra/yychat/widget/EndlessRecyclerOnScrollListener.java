/*
 * Calls onLoadMore when scrolling comes to rest with the last adapter item fully visible, but only
 * if the latest scroll step moved toward the end of the list. onScrolled keeps the direction flag
 * current, and onScrollStateChanged checks it on each transition to idle.
 */
package com.elvatra.yychat.widget;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {

    /**
     * 是否正在上拉数据
     */
    private boolean isSlidingUpward = false;

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Requires a LinearLayoutManager (or subclass); any other manager makes this cast throw
        // ClassCastException.
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // 当不滚动时
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            //获取最后一个完全显示的itemPosition
            int lastItemPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();
            int itemCount = linearLayoutManager.getItemCount();
            // 判断是否滚动到底部，并且是向上滚动
            if (lastItemPosition == (itemCount - 1) && isSlidingUpward) {
                //加载更多功能的代码
                onLoadMore();
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        //dy>0表示向下滑动
        isSlidingUpward = dy > 0;
    }

    public abstract void onLoadMore();

}
