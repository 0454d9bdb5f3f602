/*
 * Drives a paged, pull-to-refresh RecyclerView. initView wires a grid manager, adapter, decoration
 * and span lookup from overridable builders. initData and the refresh and load-more callbacks call
 * the subclass request with a page index and size. The subclass passes each loaded page to
 * refreshData, which replaces the list on the first page and appends otherwise. It then uses the
 * page's size to decide whether load-more stays enabled.
 */
package com.garnevio.baselibrary.ui.fragment;

import android.graphics.Color;
import android.view.View;

import androidx.annotation.NonNull;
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

public abstract class BaseMvpListFragment<itemData extends MultiItemEntity, T extends BasePresenter> extends BaseMvpFragment<T> {
    protected SmartRefreshLayout libs_refresh_srl;
    protected RecyclerView libs_list_rv;
    protected int mColumnCount;
    protected  int pageIndex,pageSize;
    protected BaseMultiItemQuickAdapter<itemData, BaseViewHolder> mAdapter;
    protected RecyclerView.ItemDecoration mItemDecoration;
    protected GridLayoutManager mManager;
    protected DeftErrorView mDeftErrorView;

    @Override
    protected int getLayout() {
        return R.layout.libs_fragment_base_mvp_list_layout;
    }

    @Override
    protected void initView() {
        libs_refresh_srl = (SmartRefreshLayout) findViewById(R.id.libs_refresh_srl);
        libs_list_rv = (RecyclerView) findViewById(R.id.libs_list_rv);
        // buildColumnCount is stored first so buildItemDecoration below can read mColumnCount.
        mManager = new GridLayoutManager(getContext(),mColumnCount = buildColumnCount());
        libs_list_rv.setLayoutManager(mManager);
        // The adapter comes from a builder; buildAdapter must not return null, since refreshData
        // requires it.
        libs_list_rv.setAdapter(mAdapter = buildAdapter());
        libs_list_rv.addItemDecoration(mItemDecoration = buildItemDecoration());
        mManager.setSpanSizeLookup(buildSpanSizeLookup());
        setBackgroundColor(Color.WHITE);
    }

    @Override
    protected void initListener() {
        libs_refresh_srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts from the first page and closes any pending load-more state.
                pageIndex = buildPageIndex();
                libs_refresh_srl.finishLoadMore();
                request(pageIndex, pageSize);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // pageIndex is advanced before the response arrives, so refreshData sees a
                // non-first index and appends.
                pageIndex++;
                request(pageIndex, pageSize);
            }
        });
    }

    @Override
    protected void initData() {
        pageIndex = buildPageIndex();
        pageSize = buildPageSize();
        request(pageIndex, pageSize);
    }

    /**
     * 设置背景颜色
     */
    protected void setBackgroundColor(int color) {
        libs_refresh_srl.setBackgroundColor(color);
    }

    public void refreshData(List<itemData> datas) {
        Objects.requireNonNull(mAdapter, "请重写buildAdapter()方法");
        if (datas == null) datas = new ArrayList<itemData>();
        // With the defaults, a refresh requests page 1, so a result of 20 items replaces the list;
        // a load-more then requests page 2 and appends.
        if (pageIndex == buildPageIndex()) {
            // An empty first page shows a new error view as the adapter's empty view unless
            // isShowErrorView is overridden to return false.
            if(isShowErrorView() && datas.size() == 0){
                mAdapter.setEmptyView(buildErrorView());
            }else {
                mAdapter.removeEmptyView();
            }
            libs_refresh_srl.finishRefresh();
            mAdapter.setList(datas);
        } else {
            libs_refresh_srl.finishLoadMore();
            mAdapter.addData(datas);
        }
        // Load-more stays enabled only when the page was full: with pageSize 20, 20 items allow
        // another page, while 7 or 0 mark the end.
        if (nextPage(datas)) {
            // resetNoMoreData undoes an earlier no-more-data state, as after a refresh that
            // follows the last page.
            libs_refresh_srl.resetNoMoreData();
            libs_refresh_srl.setEnableLoadMore(true);
        } else {
            libs_refresh_srl.finishLoadMoreWithNoMoreData();
        }
    }

    /**
     * 是否展示错误页面
     */
    protected boolean isShowErrorView(){return  true;}

    /**
     * 下一页
     */
    protected boolean nextPage(List<itemData> datas) {
        if (datas != null && datas.size() > 0) {
            if (datas.size() >= pageSize) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * 获取错误展示视图
     */
    protected View buildErrorView() {
        // A new view is made on each call and kept in mDeftErrorView.
        mDeftErrorView = new DeftErrorView(getContext());
        return mDeftErrorView;
    }
    /**
     * 构建RecyclerView Adapter
     */
    protected abstract BaseMultiItemQuickAdapter<itemData, BaseViewHolder> buildAdapter();
    /**
     * 初始化分页起始值
     */
    protected    int buildPageIndex(){
        return   1;
    }
    /**
     * 列数
     */
    protected int buildColumnCount(){
        return 1;
    }
    /**
     * 初始化分页条数值
     */
    protected   int buildPageSize(){
        return  20;
    }
    protected RecyclerView.ItemDecoration buildItemDecoration(){
        // Reads mColumnCount, so it must run after initView has stored the column count.
        return new ItemDecorationGrid(mColumnCount,0,false);
    }
    /**
     * 构建GridLayoutManager.SpanSizeLookup
     */
    protected GridLayoutManager.SpanSizeLookup buildSpanSizeLookup(){
        return new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                // Every item takes one span, so each row holds buildColumnCount items.
                return 1;
            }
        };
    }
    /**
     * 请求数据
     */
    protected abstract void request(int pageIndex, int pageSize);
}
