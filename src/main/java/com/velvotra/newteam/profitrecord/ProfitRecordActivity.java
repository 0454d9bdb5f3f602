/*
 * Shows a paged profit record list with pull-to-refresh and load-more. Requests go through
 * ProfitRecordPresenter, which calls back into setTotalPage, setData or loadFail. nowPage and
 * allPage are shared between those callbacks and the refresh listener: refresh resets nowPage to
 * 1, and load-more raises it only while it is below allPage. The page size of 20 used in setData
 * must match the size the presenter requests.
 */
package com.velvotra.newteam.profitrecord;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garnevio.baselibrary.ui.activity.BaseMvpActivity;
import com.garnevio.baselibrary.ui.widget.RefreshLayout;
import com.velvotra.R;
import com.velvotra.newteam.profitrecord.adapter.ProfitRecordAdapter;
import com.garnevio.ui.my.team.profitrecord.data.ProfitRecordBean;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class ProfitRecordActivity extends BaseMvpActivity<ProfitRecordPresenter> implements ProfitRecordView {
    RelativeLayout base_back_rl;
    TextView title_tv;
    RefreshLayout refreshLayout;
    ProfitRecordAdapter adapter;
    RecyclerView recyclerView;
    @Override
    public void setTotalPage(int allPage) {
        this.allPage = allPage;
    }

    /**
     * Page 1 replaces the whole list and any later page is appended. The end of the list is
     * decided by size: a page with fewer than 20 items, an empty or null page, or a full page that
     * is the last one all mark the end. For example, with allPage 3, a third page of 20 items
     * stops load-more, while a second page of 20 re-enables it.
     */
    @Override
    public void setData(List<ProfitRecordBean> list) {
        if(nowPage==1){
            refreshLayout.finishRefresh();
            adapter.setList(list);
        }else{
            refreshLayout.finishLoadMore();
            adapter.addData(list);
        }
        if(list!=null&&list.size()!=0){
            if(list.size()<20){
                refreshLayout.finishLoadMoreWithNoMoreData();
            }else if(list.size()==20&&nowPage==allPage){
                refreshLayout.finishLoadMoreWithNoMoreData();
            }else {
                // Clears any earlier no-more-data state so that a refresh after reaching the end
                // can page again.
                refreshLayout.resetNoMoreData();
                refreshLayout.setEnableLoadMore(true);
            }
        }else{
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void loadFail() {
        // A failed page ends the refresh or the load-more, and a page raised for it is put back.
        if(nowPage==1){
            refreshLayout.finishRefresh(false);
        }else{
            nowPage--;
            refreshLayout.finishLoadMore(false);
        }
    }

    /**
     * Used both for the first load and for pull-to-refresh. Setting nowPage to 1 makes setData and
     * loadFail treat the reply as a refresh.
     */
    @Override
    public void loadNoraml() {
        nowPage=1;
        getPresenter().getRecord(nowPage);
    }

    @Override
    protected ProfitRecordPresenter buildPresenter() {
        return new ProfitRecordPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_profitrecord_layout;
    }

    @Override
    protected void initView() {
        base_back_rl = findViewById(R.id.base_back_rl);
        title_tv = findViewById(R.id.title_tv);
        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerView = findViewById(R.id.recyclerView);
    }

    @Override
    protected void initListener() {
        // The adapter is only created here, so setData and loadFail depend on initListener having
        // run before any request returns.
        adapter =new ProfitRecordAdapter(R.layout.holder_profitrecordlist_layout,new ArrayList<>());
        recyclerView.setAdapter(adapter);
        adapter.setEmptyView(R.layout.holder_empty_match_layout);
        base_back_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                // When nowPage already equals allPage, no request is sent and nothing here
                // finishes the load-more indicator.
                if(nowPage<allPage){
                    nowPage++;
                    getPresenter().getRecord(nowPage);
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
        title_tv.setText("收益记录");
        loadNoraml();
    }
}
