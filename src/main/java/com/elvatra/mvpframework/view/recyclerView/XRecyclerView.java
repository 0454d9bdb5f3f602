/*
 * Wraps a RecyclerView in a BGARefreshLayout: the constructor builds the list with a vertical
 * linear layout and its own XRecyclerViewAdapter, then adds it as the refresh layout's child.
 * Refresh control stays with the parent class, while data and item kinds go through getAdapter or
 * bindHolder.
 */
package com.elvatra.mvpframework.view.recyclerView;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

/**
 * 下拉刷新、上拉加载的列表: a RecyclerView (linear by default) with its XRecyclerViewAdapter, inside
 * the refresh layout (setDelegate, beginRefreshing, endRefreshing, endLoadingMore)
 */
public class XRecyclerView extends BGARefreshLayout {
    private final RecyclerView recyclerView;
    /**
     * Created at field initialization, before the constructor body runs, so it exists when the
     * constructor sets it on the list.
     */
    private final XRecyclerViewAdapter adapter = new XRecyclerViewAdapter();

    public XRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public XRecyclerView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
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
}
