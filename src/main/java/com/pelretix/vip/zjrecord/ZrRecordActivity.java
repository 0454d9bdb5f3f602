/*
 * Shows a paged record list in a refresh layout. loadNoraml resets nowPage to 1 and requests page
 * 1; onLoadMore raises nowPage while it is below allPage and requests that page. The presenter
 * answers with setTotalPage followed by setData, or with loadFail, and both paths branch on
 * nowPage to end either the refresh or the load-more. The page size of 20 checked in setData
 * matches the size the presenter requests.
 */
package com.pelretix.vip.zjrecord;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garnevio.baselibrary.ui.activity.BaseMvpActivity;
import com.garnevio.baselibrary.ui.widget.RefreshLayout;
import com.garnevio.baselibrary.utils.ClickFastUtils;
import com.pelretix.R;
import com.pelretix.vip.zjrecord.adapter.ZrRecordListAdapter;
import com.pelretix.vip.zjrecord.data.ZrRecordListBean;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class ZrRecordActivity extends BaseMvpActivity<ZrRecordPresenter> implements ZrRecordView, View.OnClickListener {
    RelativeLayout back_rl;

    RefreshLayout refreshLayout;
    RecyclerView recyclerView;

    ZrRecordListAdapter adapter;

    @Override
    public void setTotalPage(int allPage) {
        // The presenter calls this before setData, so the last-page check there uses the total
        // from the same response.
        this.allPage = allPage;
    }

    @Override
    public void setData(List<ZrRecordListBean> data) {
        // Page 1 replaces the list, which a pull-to-refresh needs; any later page is appended.
        if (nowPage == 1) {
            refreshLayout.finishRefresh();
            adapter.setList(data);
        } else {
            refreshLayout.finishLoadMore();
            adapter.addData(data);
        }
        // A short page ends paging, for example 7 items; a full page ends it only on the last
        // page, so 20 items on page 3 of 3 stop while 20 on page 2 of 5 re-enable load-more.
        if (data == null || data.size() == 0) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else if (data.size() < 20) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else if (data.size() == 20 && nowPage == allPage) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            refreshLayout.resetNoMoreData();
            refreshLayout.setEnableLoadMore(true);
        }
    }

    /**
     * A failed page ends the refresh or the load-more, and a page raised for it is put back.
     */
    @Override
    public void loadFail() {
        if (nowPage == 1) {
            refreshLayout.finishRefresh(false);
        } else {
            // Undoing the increment from onLoadMore makes the next load-more ask for the same page
            // again.
            nowPage--;
            refreshLayout.finishLoadMore(false);
        }
    }

    @Override
    public void loadNoraml() {
        nowPage = 1;
        getPresenter().getZrRecordList(nowPage);
    }

    @Override
    protected ZrRecordPresenter buildPresenter() {
        return new ZrRecordPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_zrrecord_layout;
    }

    @Override
    protected void initView() {
        back_rl = (RelativeLayout) findViewById(R.id.back_rl);
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

    }

    @Override
    protected void initListener() {
        back_rl.setOnClickListener(this);
        // The adapter must exist before setData runs, since setData calls it without a null check.
        adapter = new ZrRecordListAdapter(R.layout.holder_zrrecord_item_layout, new ArrayList<>());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // The empty layout appears whenever the adapter holds no items, including after page 1
        // returns an empty list.
        adapter.setEmptyView(R.layout.empty_zrrecord_layout);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                if (nowPage < allPage) {
                    nowPage++;
                    getPresenter().getZrRecordList(nowPage);
                }
            }

            @Override
            public void onRefresh(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                loadNoraml();
            }
        });
    }

    @Override
    protected void initData() {
        loadNoraml();
    }

    @Override
    public void onClick(View view) {
        if (!ClickFastUtils.isFastClick()) return;
        if (view.getId() == R.id.back_rl) {
            finish();
        }
    }
}
