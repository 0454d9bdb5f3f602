package com.elvatra.mvpframework.view.recyclerView;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

/**
 * 下拉刷新、上拉加载的列表: a RecyclerView with its XRecyclerViewAdapter. Pulling down calls the
 * delegate's onBGARefreshLayoutBeginRefreshing, reaching the end calls
 * onBGARefreshLayoutBeginLoadingMore (the layout argument is null); endRefreshing and endLoadingMore
 * end them.
 */
public class XRecyclerView extends SwipeRefreshLayout {
    private final RecyclerView recyclerView;
    private final XRecyclerViewAdapter adapter = new XRecyclerViewAdapter();
    private BGARefreshLayout.BGARefreshLayoutDelegate delegate;
    private boolean loadingMore;

    public XRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public XRecyclerView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setEnabled(false);
        setOnRefreshListener(() -> {
            if (delegate != null) {
                delegate.onBGARefreshLayoutBeginRefreshing(null);
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                if (dy > 0 && delegate != null && !loadingMore && !isRefreshing() && !view.canScrollVertically(1)) {
                    loadingMore = delegate.onBGARefreshLayoutBeginLoadingMore(null);
                }
            }
        });
    }

    public void setDelegate(BGARefreshLayout.BGARefreshLayoutDelegate delegate) {
        this.delegate = delegate;
        setEnabled(delegate != null);
    }

    public XRecyclerViewAdapter getAdapter() {
        return adapter;
    }

    public void bindHolder(IViewHolder holder) {
        adapter.bindHolder(holder);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * 开始刷新
     */
    public void beginRefreshing() {
        setRefreshing(true);
        if (delegate != null) {
            delegate.onBGARefreshLayoutBeginRefreshing(null);
        }
    }

    public void endRefreshing() {
        setRefreshing(false);
    }

    public void endLoadingMore() {
        loadingMore = false;
    }
}
