/*
 * A paged list screen: a SmartRefreshLayout around a grid RecyclerView, with overridable hooks for
 * the adapter, column count, decoration, span sizes, first page index and page size.
 * Pull-to-refresh resets to the first page and load-more advances one page, and both call the
 * abstract request(pageIndex, pageSize). The subclass passes results to refreshData, which
 * replaces the list on the first page and appends on any later page. refreshData keeps load-more
 * on only when a full page came back. On resume, the first page is requested again if more than 30
 * minutes have passed since the last such request.
 */
package com.garnevio.baselibrary.ui.activity;

import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garnevio.R;
import com.garnevio.baselibrary.mvp.BasePresenter;
import com.garnevio.baselibrary.ui.item_decoration.ItemDecorationGrid;
import com.garnevio.baselibrary.ui.widget.DeftErrorView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * <itemData>数据item类型
 * <T> mvp
 * 默认请求的pageIndex 是1
 * 默认pageSize是 20
 */
public abstract class BaseMvpListActivity<itemData extends MultiItemEntity, T extends BasePresenter> extends BaseMvpActivity<T> {
    protected SmartRefreshLayout libs_refresh_srl;
    protected RecyclerView libs_list_rv;
    protected BaseMultiItemQuickAdapter<itemData, BaseViewHolder> mAdapter;
    int mColumnCount;
    protected GridLayoutManager mManager;
    int pageIndex;
    int pageSize;
    protected RecyclerView.ItemDecoration mItemDecoration;
    protected DeftErrorView mDeftErrorView;
    long lastTime;
    /**
     * 30 minutes in milliseconds: 30 × 60 × 1000 = 1,800,000.
     */
    long tmie = 30 * 60 * 1000;

    @Override
    protected int getLayout() {
        return R.layout.libs_activity_base_mvp_list_layout;
    }


    protected void initView() {
        libs_refresh_srl = findViewById(R.id.libs_refresh_srl);
        libs_list_rv = findViewById(R.id.libs_list_rv);
        // mColumnCount is assigned here, before buildItemDecoration reads it two lines below, so
        // these lines must stay in this order.
        libs_list_rv.setLayoutManager(mManager = new GridLayoutManager(this, mColumnCount = buildColumnCount()));
        libs_list_rv.setAdapter(mAdapter = buildAdapter());
        libs_list_rv.addItemDecoration(mItemDecoration = buildItemDecoration());
        mManager.setSpanSizeLookup(buildSpanSizeLookup());
        // The adapter shows this view whenever its list is empty.
        if (isShowErrorView()) mAdapter.setEmptyView(buildErrorView());
        setBackgroundColor(Color.WHITE);

    }

    protected void initListener() {
        libs_refresh_srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageIndex = buildPageIndex();
                // Stops any load-more still in progress so that only the refresh is pending.
                libs_refresh_srl.finishLoadMore();
                onStartRefresh();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Moves to the next page before the request, for example from page 1 to 2.
                // refreshData then sees a non-first index and appends.
                pageIndex++;
                onStartLoadMore();

            }
        });
    }

    protected void initData() {
        // onResume comes after onCreate, so pageSize is set before onBaseResume makes its first
        // request.
        pageIndex = buildPageIndex();
        pageSize = buildPageSize();
    }

    /**
     * 加载更多
     */
    protected void onStartLoadMore() {
        request(pageIndex, pageSize);
    }

    /**
     * 重新获取
     */
    protected void onStartRefresh() {
        request(pageIndex, pageSize);

    }

    /**
     * @param data 刷新数据
     */
    public void refreshData(List<itemData> data) {
        // Fails early with a message if buildAdapter returned null.
        Objects.requireNonNull(mAdapter, "请重写buildAdapter()方法");
        if (data == null) {
            data = new ArrayList<>();
        }
        // Whether to replace or append is decided only by pageIndex. After a refresh it equals the
        // first index (1 by default) and the list is replaced. On page 3 the data is appended.
        if (pageIndex == buildPageIndex()) {
            libs_refresh_srl.finishRefresh();
            mAdapter.setList(data);
        } else {
            libs_refresh_srl.finishLoadMore();
            mAdapter.addData(data);
        }
        if (nextPage(data)) {
            libs_refresh_srl.resetNoMoreData();
            libs_refresh_srl.setEnableLoadMore(true);
        } else {
            libs_refresh_srl.finishLoadMoreWithNoMoreData();
        }
    }

    protected boolean nextPage(List<itemData> data) {
        // True only for a non-empty page of at least pageSize items. With pageSize 20: 20 items
        // gives true, 13 gives false, and empty gives false.
        return !(data == null || data.size() <= 0) && data.size() >= pageSize;
    }

    protected abstract BaseMultiItemQuickAdapter<itemData, BaseViewHolder> buildAdapter();

    protected abstract void request(int pageIndex, int pageSize);

    protected int buildColumnCount() {
        return 1;
    }

    protected int buildPageIndex() {
        return 1;
    }

    protected int buildPageSize() {
        return 20;
    }


    @Override
    public void onResume() {
        super.onResume();
        onBaseResume();
    }

    protected void onBaseResume() {
        // lastTime starts at 0, so the first resume always requests. After that a resume requests
        // at most once every 30 minutes, and it returns to the first page so the list is replaced.
        if (System.currentTimeMillis() - lastTime > tmie) {
            // Resets to the first page, so the result replaces the list rather than adding to it.
            lastTime = System.currentTimeMillis();
            pageIndex = buildPageIndex();
            request(pageIndex, pageSize);
        }
    }

    protected void setBackgroundColor(int color) {
        libs_refresh_srl.setBackgroundColor(color);
    }

    protected boolean isShowErrorView() {
        return true;
    }


    protected View buildErrorView() {
        mDeftErrorView = new DeftErrorView(getContext());
        return mDeftErrorView;
    }

    protected RecyclerView.ItemDecoration buildItemDecoration() {
        return new ItemDecorationGrid(mColumnCount, 0, false);
    }

    protected GridLayoutManager.SpanSizeLookup buildSpanSizeLookup() {
        return new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Each item takes one span, so with the default single column every item fills a
                // whole row.
                return 1;
            }
        };

    }

}
