/*
 * Lets the user pick one activity mode from a paged list of GroupWorkSaveRuleBean rows and hands
 * that choice back to the calling screen. The presenter fetches pages of 20 and then calls
 * setTotalPage and setData, or loadFail on failure. setData merges each page into the adapter and
 * updates the refresh layout's load-more state. The choice is kept in each bean's select flag. The
 * item click sets it, as does the row matching the id passed in through the intent, and the add
 * button reads it to build the result.
 */
package com.velvotra.groupworkmanager.groupworksavemanager.activitymodelist;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.garnevio.baselibrary.interfaces.ITitleBar;
import com.garnevio.baselibrary.ui.activity.BaseMvpActivity;
import com.garnevio.baselibrary.ui.widget.DeftTitleBar;
import com.garnevio.baselibrary.ui.widget.RefreshLayout;
import com.garnevio.baselibrary.utils.ClickFastUtils;
import com.garnevio.baselibrary.utils.StrUtils;
import com.garnevio.baselibrary.utils.ToastUtils;
import com.velvotra.R;
import com.velvotra.data.GroupWorkSaveRuleBean;
import com.velvotra.groupworkmanager.groupworksavemanager.activitymodelist.adapter.ActivityModeListAdapter;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class ActivityModeListActivity extends BaseMvpActivity<ActivityModeListPresenter> implements ActivityModeListView {

    private RefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private ActivityModeListAdapter activityModeListAdapter;
    private LinearLayout line_bottom;
    private TextView add_tv;

    /**
     * The id from the intent replaces this value, and a confirm replaces it again with the chosen
     * row's id. An empty value blocks the confirm.
     */
    private String selectActivityId="";
    private String selectActivityName="";

    @Override
    protected ActivityModeListPresenter buildPresenter() {
        return new ActivityModeListPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_activity_mode_list_layout;
    }

    @Override
    protected void initView() {
        // This is the caller's current choice; setData pre-selects the row whose id matches it.
        selectActivityId=getIntent().getExtras().getString("selectActivityId");
        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerView = findViewById(R.id.recyclerView);
        line_bottom = findViewById(R.id.line_bottom);
        add_tv = findViewById(R.id.add_tv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        activityModeListAdapter = new ActivityModeListAdapter(R.layout.holder_activity_mode_list_layout, new ArrayList<>());
        recyclerView.setAdapter(activityModeListAdapter);
        // The adapter shows this view in place of rows while its data is empty.
        View view = View.inflate(getContext(), R.layout.empty_group_work_save_manager_goods_list_layout, null);
        TextView text_tv = view.findViewById(R.id.text_tv);
        text_tv.setText("暂时还没有进行中的活动~");
        activityModeListAdapter.setEmptyView(view);
    }

    @Override
    protected void initListener() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                // allPage and nowPage are inherited counters, and setTotalPage fills allPage. For
                // example, with allPage 3 and nowPage 3 no further page is requested.
                if (allPage>nowPage){
                    nowPage++;
                    getPresenter().getRuleList(nowPage);
                }
            }

            @Override
            public void onRefresh(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                loadNoraml();
            }
        });
        activityModeListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                List<GroupWorkSaveRuleBean> listList=activityModeListAdapter.getData();
                // Only the tapped position is marked selected and every other row is cleared, so
                // at most one row shows the selected state. setList then rebinds every row.
                for (int i=0;i<listList.size();i++) {
                    if (i==position) {
                        listList.get(i).setSelect(true);
                    }else {
                        listList.get(i).setSelect(false);
                    }
                }
                activityModeListAdapter.setList( listList);
            }
        });
        add_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!ClickFastUtils.isFastClick()){
                    return;
                }
                // The first selected row wins. If no row is selected, selectActivityId keeps the
                // value from the intent, so an earlier choice can still be returned.
                for (GroupWorkSaveRuleBean groupWorkSaveRuleBean:activityModeListAdapter.getData()){
                    if (groupWorkSaveRuleBean.isSelect()){
                        selectActivityId=groupWorkSaveRuleBean.getId();
                        selectActivityName=groupWorkSaveRuleBean.getName();
                        break;
                    }
                }
                if (StrUtils.isEmpty(selectActivityId)){
                    ToastUtils.show("请选择活动方式");
                    return;
                }
                // The result reuses the intent this activity was started with, adds the id and
                // name under the same keys, and returns result code 201.
                Intent intent = getIntent();
                Bundle bundle=new Bundle();
                bundle.putSerializable("selectActivityId", selectActivityId);
                bundle.putSerializable("selectActivityName", selectActivityName);
                intent.putExtras(bundle);
                setResult(201, intent);
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        loadNoraml();
    }

    @Override
    protected ITitleBar buildTitleBar() {
        DeftTitleBar deftTitleBar = new DeftTitleBar(getContext());
        deftTitleBar.setTitleText("活动方式");
        return deftTitleBar;
    }

    @Override
    public void setTotalPage(int totalPage) {
        allPage = totalPage;
    }

    @Override
    public void setData(List<GroupWorkSaveRuleBean> list) {
        for (GroupWorkSaveRuleBean groupWorkSaveRuleBean:list){
            // Each page is checked as it arrives, so the preselected row is found even on a later
            // page. Its name is kept so that a confirm without a new tap still returns it.
            if (groupWorkSaveRuleBean.getId().equals(selectActivityId)){
                groupWorkSaveRuleBean.setSelect(true);
                selectActivityName=groupWorkSaveRuleBean.getName();
            }
        }
        // nowPage 1 means a refresh, so the list is replaced. Any other page is appended after the
        // rows already shown.
        if (nowPage == 1) {
            refreshLayout.finishRefresh();
            activityModeListAdapter.setList(list);
        } else {
            refreshLayout.finishLoadMore();
            activityModeListAdapter.addData(list);
        }
        // A page holds 20 items; a short or last page ends loading more
        if (list == null || list.size() == 0) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else if (list.size() < 20) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else if (list.size() == 20 && nowPage == allPage) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            refreshLayout.resetNoMoreData();
            refreshLayout.setEnableLoadMore(true);
        }
        // The bottom bar is hidden only when the adapter holds no rows at all, not merely when
        // this page came back empty.
        if (activityModeListAdapter.getData().size()==0){
            line_bottom.setVisibility(View.GONE);
        }else {
            line_bottom.setVisibility(View.VISIBLE);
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
        // Resetting to page 1 makes setData replace the list, and makes loadFail finish a refresh
        // instead of a load-more.
        nowPage = 1;
        getPresenter().getRuleList(nowPage);
    }
}
