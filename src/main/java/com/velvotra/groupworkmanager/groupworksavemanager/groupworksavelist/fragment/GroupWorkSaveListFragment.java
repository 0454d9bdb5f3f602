/*
 * Shows one paged list of group-save goods, filtered by a status read from the fragment arguments,
 * and lets the user cancel an item. The presenter fetches pages of 20 items and returns the total
 * page count and the rows through setTotalPage and setData, which either replace or extend the
 * adapter's list. Loading only runs while the fragment is marked visible by setUserVisibleHint. A
 * cancel starts in the adapter as a CloseGoodsEvent on the default EventBus; the visible fragment
 * sends the request, and success reloads page one.
 */
package com.velvotra.groupworkmanager.groupworksavemanager.groupworksavelist.fragment;

import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garnevio.baselibrary.ui.fragment.BaseMvpFragment;
import com.garnevio.baselibrary.ui.widget.RefreshLayout;
import com.velvotra.R;
import com.velvotra.groupworkmanager.groupworksavemanager.groupworksavelist.fragment.adapter.GroupWorkSaveListFragmentAdapter;
import com.velvotra.groupworkmanager.groupworksavemanager.groupworksavelist.fragment.data.CloseGoodsNetWorkBean;
import com.velvotra.groupworkmanager.groupworksavemanager.groupworksavelist.fragment.data.GroupSaveActivityGoodsBean;
import com.velvotra.groupworkmanager.groupworksavemanager.groupworksavelist.fragment.event.CloseGoodsEvent;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GroupWorkSaveListFragment extends BaseMvpFragment<GroupWorkSaveListFragmentPresenter> implements GroupWorkSaveListFragmentView {

    private RefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    private GroupWorkSaveListFragmentAdapter groupWorkSaveListFragmentAdapter;
    private int goodsStatus;
    /**
     * Holds the last visibility hint, which gates every load, refresh, load-more and cancel, so a
     * fragment that is not on screen sends no requests.
     */
    private boolean isVisible;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so the subscriber method stops receiving events
        // once the fragment is destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser){
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        // The hint can arrive while there is no presenter yet; the load is then skipped here and
        // left to initData, which checks the same flag.
        if (isVisibleToUser && getPresenter() != null) {
            Log.i("触发请求","刷新");
            loadNoraml();
        }
    }

    @Override
    protected GroupWorkSaveListFragmentPresenter buildPresenter() {
        return new GroupWorkSaveListFragmentPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_group_work_save_list_layout;
    }

    @Override
    protected void initView() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments, or without the key, goodsStatus stays 0.
            goodsStatus = bundle.getInt("goodsStatus");
        }
        refreshLayout=this.findViewById(R.id.refreshLayout);
        recyclerView=this.findViewById(R.id.recyclerView);
    }

    @Override
    protected void initListener() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        groupWorkSaveListFragmentAdapter = new GroupWorkSaveListFragmentAdapter(R.layout.holder_group_work_save_fragment_list_layout,new ArrayList<>());
        recyclerView.setAdapter(groupWorkSaveListFragmentAdapter);
        groupWorkSaveListFragmentAdapter.setEmptyView(R.layout.empty_grou_work_save_manager_lsit_layout);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener(){

            @Override
            public void onLoadMore(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout){
                // nowPage and allPage are inherited counters; with allPage 3 and nowPage 3 no
                // request is sent, so the page never passes the total.
                if (isVisible && allPage > nowPage) {
                    nowPage++;
                    getPresenter().getShopGroupSaveGoods(goodsStatus,nowPage);
                }

            }

            @Override
            public void onRefresh(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout){
                if (isVisible) {
                    loadNoraml();
                }
            }
        });
    }

    @Override
    protected void initData() {
        if (isVisible) {
            loadNoraml();
        }
    }

    @Override
    public void setTotalPage(int totalpage){
        allPage = totalpage;
    }

    @Override
    public void setData(List<GroupSaveActivityGoodsBean> data){
        // Page 1 means a fresh load, because loadNoraml resets the counter, so the rows replace
        // the list; later pages are appended.
        if (nowPage == 1) {
            refreshLayout.finishRefresh();
            groupWorkSaveListFragmentAdapter.setList(data);
        } else {
            refreshLayout.finishLoadMore();
            groupWorkSaveListFragmentAdapter.addData(data);
        }
        if (data == null || data.size() == 0) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            // 20 matches the page size the presenter requests, so a shorter page means the server
            // has nothing further.
            if (data.size() < 20) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                // A full page can still be the last one: 20 rows with allPage 2 and nowPage 2 end
                // load-more, while 20 rows on page 1 of 2 re-enable it.
                if (data.size() == 20 && nowPage ==allPage) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    refreshLayout.resetNoMoreData();
                    refreshLayout.setEnableLoadMore(true);
                }
            }
        }
    }

    @Override
    public void loadNoraml(){
        nowPage=1;
        getPresenter().getShopGroupSaveGoods(goodsStatus, nowPage);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeGoodsEvent(CloseGoodsEvent event) {
        // Every registered instance receives the event, but only the visible one sends the cancel,
        // so one confirmation yields one request.
        if (isVisible) {
            CloseGoodsNetWorkBean closeGoodsNetWorkBean = new CloseGoodsNetWorkBean(event.getSaveGoodsId());
            getPresenter().cancelGoods(closeGoodsNetWorkBean);
        }
    }

    @Override
    public void closeGoodsSuccess(){
        // Success reloads from page 1, so the list shows what the server holds after the cancel.
        if (isVisible) {
            loadNoraml();
        }
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
