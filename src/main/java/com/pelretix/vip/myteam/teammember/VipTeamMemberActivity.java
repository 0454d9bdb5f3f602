/*
 * Shows a paged list of members for the userId passed in the intent, with pull-to-refresh and
 * load-more. initView reads the id and finds the views, and initListener builds the adapter and
 * the refresh listener. initData requests page 1 through the presenter. The presenter answers with
 * setTotalPage then setData, or with loadFail. The current page and the total page count are the
 * inherited fields nowPage and allPage, which setData and loadFail read to decide between refresh
 * and load-more handling.
 */
package com.pelretix.vip.myteam.teammember;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garnevio.baselibrary.ui.activity.BaseMvpActivity;
import com.garnevio.baselibrary.ui.widget.RefreshLayout;
import com.garnevio.baselibrary.utils.ClickFastUtils;
import com.garnevio.baselibrary.utils.StrUtils;
import com.pelretix.R;
import com.pelretix.vip.myteam.teammember.adapter.VipTeamMemberListAdapter;
import com.pelretix.vip.myteam.teammember.data.VipTeamMemberListBean;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class VipTeamMemberActivity extends BaseMvpActivity<VipTeamMemberPresenter> implements VipTeamMemberView, View.OnClickListener{
    RelativeLayout back_rl;
    RecyclerView recyclerView;
    RefreshLayout refreshLayout;

    private String userId;

    VipTeamMemberListAdapter adapter;

    /**
     * The presenter calls this before setData, so the last-page check in setData sees this
     * response's page count.
     */
    @Override
    public void setTotalPage(int pages) {
        this.allPage=pages;
    }

    @Override
    public void setData(List<VipTeamMemberListBean> data) {
        // Page 1 replaces the list and ends the refresh; any later page is appended and ends the
        // load-more.
        if (nowPage == 1) {
            refreshLayout.finishRefresh();
            adapter.setList(data);
        } else {
            refreshLayout.finishLoadMore();
            adapter.addData(data);
        }
        // Loading stops when a page is null or empty, or has fewer than the 20 rows the presenter
        // asks for, or is a full page that is also the last page. For example, with allPage 3, a
        // 20-row page at nowPage 3 stops, while a 20-row page at nowPage 2 re-enables load-more.
        if (data==null||data.size()==0){
            refreshLayout.finishLoadMoreWithNoMoreData();
        }else if (data.size()<20){
            refreshLayout.finishLoadMoreWithNoMoreData();
        }else if (data.size()==20&&nowPage==allPage){
            refreshLayout.finishLoadMoreWithNoMoreData();
        }else {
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
            nowPage--;
            refreshLayout.finishLoadMore(false);
        }
    }

    @Override
    public void loadNoraml() {
        // The page is reset before the request so the reply is handled as a refresh in setData and
        // loadFail.
        nowPage=1;
        getPresenter().getTeamMemberList(userId,nowPage);
    }

    @Override
    protected VipTeamMemberPresenter buildPresenter() {
        return new VipTeamMemberPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_vipteammember_layout;
    }

    @Override
    protected void initView() {
        userId=getIntent().getStringExtra("userId");
        // A missing extra becomes an empty string, so the request never carries a null id.
        if (StrUtils.isEmpty(userId))userId="";
        back_rl=findViewById(R.id.back_rl);
        back_rl.setOnClickListener(this);
        recyclerView=findViewById(R.id.recyclerView);
        refreshLayout=findViewById(R.id.refreshLayout);
    }

    @Override
    protected void initListener() {
        // setData uses this adapter, so any data that arrives before this line has run has no list
        // to go into.
        adapter=new VipTeamMemberListAdapter(R.layout.holder_teammember_item_layout,new ArrayList<>());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                // Load-more raises the page only while it is below allPage; otherwise no request
                // is sent.
                if (nowPage< allPage) {
                    nowPage+=1;
                    getPresenter().getTeamMemberList(userId,nowPage);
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
    public void onClick(View v) {
        // The tap is dropped unless ClickFastUtils.isFastClick returns true.
        if (!ClickFastUtils.isFastClick()) return;
        if (v.getId()==R.id.back_rl){
            finish();
        }
    }
}
