/*
 * Runs the paging cycle with DetailedPresenter: initData and pull-to-refresh call loadNoraml,
 * which resets to page 1, and load-more asks for the next page while pages remain. The presenter
 * reports setTotalPage before setData, so setData can compare nowPage with a fresh allPage.
 * setData replaces the list on page 1 and appends otherwise, then uses the row count to decide
 * whether more pages exist. loadFail ends whichever spinner is running.
 */
package com.velvotra.newteam.detail;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garnevio.baselibrary.ui.activity.BaseMvpActivity;
import com.garnevio.baselibrary.ui.widget.RefreshLayout;
import com.garnevio.baselibrary.utils.ClickFastUtils;
import com.velvotra.R;
import com.velvotra.newteam.detail.adapter.DetailAdapter;
import com.garnevio.entity.SelectCommissionEntity;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Withdrawal detail list with pull-to-refresh and paging, 20 rows per page. nowPage is the last
 * page requested (put back when it fails), and allPage is the total from the latest response.
 */
public class DetailedActivity extends BaseMvpActivity<DetailedPresenter> implements DetailedView {
    TextView title_tv;
    RelativeLayout base_back_rl;
    DetailAdapter adapter;
    RecyclerView recyclerView;
    RefreshLayout refreshLayout;

    @Override
    protected DetailedPresenter buildPresenter() {
        return new DetailedPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_newteamdetail_layout;
    }

    @Override
    protected void initView() {
        title_tv = findViewById(R.id.title_tv);
        base_back_rl = findViewById(R.id.base_back_rl);
        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.refreshLayout);
    }

    @Override
    protected void initListener() {
        base_back_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish runs only when ClickFastUtils.isFastClick() returns true. Any other click
                // is ignored.
                if (!ClickFastUtils.isFastClick()) {
                    return;
                }
                finish();
            }
        });
        // The adapter starts empty so the list can show the empty layout until the first page
        // arrives.
        adapter = new DetailAdapter(R.layout.holder_newteamdetail_layout,new ArrayList<>());
        recyclerView.setAdapter(adapter);
        adapter.setEmptyView(R.layout.holder_empty_match_layout);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                // A new page is requested only while pages remain. For example, with allPage 3 and
                // nowPage 2 this asks for page 3, and with nowPage 3 it asks for nothing.
                if (nowPage < allPage) {
                    nowPage = nowPage + 1;
                    getPresenter().loadDetailList(nowPage);
                }

            }

            @Override
            public void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                loadNoraml();
            }
        });
    }

    @Override
    protected void initData() {
        title_tv.setText("提现明细");
        loadNoraml();
    }

    @Override
    public void setTotalPage(int totalPage) {
        // Stored before the rows arrive, so setData can compare it with nowPage.
        allPage =  totalPage;
    }

    @Override
    public void setData(List<SelectCommissionEntity> data) {
        // Page 1 comes from the first load or a refresh and replaces the list. Later pages are
        // appended.
        if (nowPage == 1) {
            refreshLayout.finishRefresh();
            adapter.setList(data);
        } else {
            refreshLayout.finishLoadMore();
            adapter.addData(data);
        }
        if (data != null && data.size() != 0) {
            // The 20 must match the page size that DetailedPresenter sends. A short page, for
            // example 7 rows, cannot be followed by another page.
            if (data.size() < 20) {
                //不足一页，没有更多数据
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else if (data.size() == 20) {
                // A full page may still be the last one. For example, page 3 of 3 with 20 rows
                // stops load-more, and page 2 of 3 keeps it on.
                if (nowPage == allPage) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    refreshLayout.resetNoMoreData();
                    refreshLayout.setEnableLoadMore(true);
                }
            } else {
                // Clears any earlier no-more-data state, for example one left by the previous list
                // before a refresh.
                refreshLayout.resetNoMoreData();
                refreshLayout.setEnableLoadMore(true);

            }

        } else {
            // A null or empty page ends load-more as well.
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void loadFail() {
        // A failed page ends the refresh or the load-more, and a page raised for it is put back.
        if (nowPage == 1) {
            refreshLayout.finishRefresh(false);
        } else {
            // Putting the page back makes the next load-more ask for the same page again. For
            // example, if page 3 fails, nowPage returns to 2 and the retry requests 3.
            nowPage--;
            refreshLayout.finishLoadMore(false);
        }
    }

    @Override
    public void loadNoraml() {
        // Resetting to page 1 makes setData replace the list and not append to it.
        nowPage = 1;
        getPresenter().loadDetailList(nowPage);
    }
}
