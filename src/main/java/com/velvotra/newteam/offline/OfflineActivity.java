/*
 * Shows the signed-in user's team members as a paged list with pull-to-refresh and load-more.
 * loadNoraml starts at page 1, and onLoadMore raises nowPage while it is below allPage. The
 * presenter answers with setTotalPage then setData, or with loadFail. setData replaces the list on
 * page 1 and appends on later pages. loadFail puts back a raised page, so the next load-more asks
 * for the same page again.
 */
package com.velvotra.newteam.offline;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garnevio.baselibrary.ui.activity.BaseMvpActivity;
import com.garnevio.baselibrary.ui.widget.RefreshLayout;
import com.velvotra.R;
import com.velvotra.newteam.offline.adapter.OfflineAdapter;
import com.garnevio.entity.TeamUsersEntity;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class OfflineActivity extends BaseMvpActivity<OfflinePresenter> implements OfflineView {

    TextView title_tv;
    RelativeLayout base_back_rl;
    RecyclerView recyclerView;
    RefreshLayout refreshLayout;
    OfflineAdapter adapter;

    @Override
    public void setTotalPage(int totalPage) {
        // The presenter calls this before setData, so the last-page check in setData already sees
        // the new total.
        this.allPage = totalPage;
    }

    @Override
    public void setData(List<TeamUsersEntity.Users> list) {
        if (nowPage == 1) {
            refreshLayout.finishRefresh();
            adapter.setList(list);
        } else {
            refreshLayout.finishLoadMore();
            adapter.addData(list);
        }

        // Pages are 20 long, matching the presenter's request. Example with 45 members and 3
        // pages: pages 1 and 2 return 20 and keep load-more on, and page 3 returns 5 and ends it.
        // With 40 members, page 2 returns 20 with nowPage equal to allPage, so the check at 281
        // ends it.
        if (list == null || list.size() == 0) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            if (list.size() < 20) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else if (list.size() == 20 && nowPage == allPage) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                refreshLayout.resetNoMoreData();
                refreshLayout.setEnableLoadMore(true);
            }
        }
    }

    @Override
    public void loadFail() {
        // A failed page ends the refresh or the load-more, and a page raised for it is put back.
        if (nowPage == 1) {
            refreshLayout.finishRefresh(false);
        } else {
            nowPage--;
            refreshLayout.finishLoadMore(false);
        }
    }

    @Override
    public void loadNoraml() {
        // A refresh always goes back to page 1, and setData then replaces the whole list.
        nowPage = 1;
        getPresenter().loadDetailList(nowPage);
    }

    @Override
    protected OfflinePresenter buildPresenter() {
        return new OfflinePresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_offline_layout;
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
                finish();
            }
        });

        // The empty view shows whenever the adapter holds no items, such as when page 1 returns
        // nothing.
        adapter = new OfflineAdapter(R.layout.holder_offlinelist_layout, new ArrayList<>());
        recyclerView.setAdapter(adapter);
        adapter.setEmptyView(R.layout.holder_empty_match_layout);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                // At or past the last page, no request is sent.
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
        title_tv.setText("我的队员");

        loadNoraml();
    }
}
