/*
 * Lists group-buy rules with pull-to-refresh and paged load-more. The first load and each refresh
 * reset nowPage to 1 through loadNoraml, and load-more raises it while it is below allPage. The
 * presenter answers with setTotalPage and then setData, or with loadFail. setData replaces the
 * list for page 1 and appends for later pages, then decides whether more pages can be loaded;
 * nowPage and allPage are the paging state every callback reads.
 */
package com.velvotra.groupworksave.groupworksaverulelist;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garnevio.baselibrary.ui.activity.BaseMvpActivity;
import com.garnevio.baselibrary.ui.widget.RefreshLayout;
import com.garnevio.baselibrary.utils.ClickFastUtils;
import com.velvotra.R;
import com.velvotra.data.GroupWorkSaveRuleBean;
import com.velvotra.groupworksave.groupworksaverulelist.adapter.GroupWorkSaveRuleListAdapter;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class GroupWorkSaveRuleListActivity extends BaseMvpActivity<GroupWorkSaveRuleListPresenter> implements GroupWorkSaveRuleListView {
    private ImageView img_back;
    private RefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private GroupWorkSaveRuleListAdapter groupWorkSaveRuleListAdapter;

    @Override
    protected GroupWorkSaveRuleListPresenter buildPresenter() {
        return new GroupWorkSaveRuleListPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_groupwork_save_rule_list_layout;
    }

    @Override
    protected void initView() {
        img_back = findViewById(R.id.img_back);
        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts empty, and rows arrive through setData.
        groupWorkSaveRuleListAdapter = new GroupWorkSaveRuleListAdapter(R.layout.holder_groupwork_save_rule_list_layout, new ArrayList<>());
        recyclerView.setAdapter(groupWorkSaveRuleListAdapter);
    }

    @Override
    protected void initListener() {
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickFastUtils.isFastClick()) {
                    return;
                }
                finish();
            }
        });

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                // No request is made once nowPage reaches allPage.
                if (nowPage < allPage) {
                    nowPage = nowPage + 1;
                    getPresenter().getRuleList(nowPage);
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
        loadNoraml();
    }

    @Override
    public void setTotalPage(int totalPage) {
        // Stored before setData runs, since setData compares nowPage with it.
        allPage = totalPage;
    }

    @Override
    public void setData(List<GroupWorkSaveRuleBean> list) {
        // nowPage still holds the page just requested, so it tells a refresh result from a
        // load-more result.
        if (nowPage == 1) {
            refreshLayout.finishRefresh();
            groupWorkSaveRuleListAdapter.setList(list);
        } else {
            refreshLayout.finishLoadMore();
            groupWorkSaveRuleListAdapter.addData(list);
        }
        // An empty or null page ends paging at once, after the list has been cleared or left
        // unchanged above.
        if (list == null || list.size() == 0) {
            refreshLayout.finishLoadMoreWithNoMoreData();
            return;
        }
        // 20 is the page size the presenter asks for. A short page is the last one, and a full
        // page is the last only if it is page allPage, e.g. page 3 of 3 with 20 rows. Otherwise,
        // such as page 1 of 3 with 20 rows, load-more is re-enabled and its no-more-data state
        // cleared.
        if (list.size() < 20) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else if (list.size() == 20 && nowPage == allPage) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            refreshLayout.resetNoMoreData();
            refreshLayout.setEnableLoadMore(true);
        }
    }

    @Override
    public void loadFail() {
        // A failed page ends the refresh or the load-more, and a page raised for it is put back.
        if (nowPage == 1) {
            refreshLayout.finishRefresh(false);
        } else {
            nowPage = nowPage - 1;
            refreshLayout.finishLoadMore(false);
        }
    }

    @Override
    public void loadNoraml() {
        // The first load and each pull-to-refresh both start over from page 1.
        nowPage = 1;
        getPresenter().getRuleList(nowPage);
    }

}
