/*
 * Shows a two-column grid of recommended goods under a header after an order is cancelled, loading
 * them twenty per page through OrderCancleSuccessPresenter. The inherited nowPage and allPage
 * counters are shared state. loadNoraml and load-more set nowPage before they ask the presenter.
 * The presenter answers with setTotalPage and then setData, or with loadFail, and those callbacks
 * read nowPage to decide whether to replace or append and whether more pages remain. The header's
 * button posts an OrderCancleToOtherEvent that this same screen receives, so it opens the order
 * list and closes itself.
 */
package com.velvotra.order.detail.canclesuccess;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garnevio.baselibrary.ui.activity.BaseMvpActivity;
import com.garnevio.baselibrary.ui.widget.RefreshLayout;
import com.garnevio.baselibrary.utils.ActivityStartUtils;
import com.garnevio.baselibrary.utils.ClickFastUtils;
import com.garnevio.baselibrary.widget.ScrollSpeedGridLayLayoutManger;
import com.velvotra.R;
import com.velvotra.adapter.LikeGoodsListAdapter;
import com.garnevio.ui.okshop.NewShopListBean;
import com.velvotra.order.NewShopOrderMainActivity;
import com.garnevio.ui.okshop.order.detail.canclesuccess.data.OrderCancleToOtherEvent;
import com.velvotra.order.search.OrderSearchActivity;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderCancleSuccessActivity extends BaseMvpActivity<OrderCancleSuccessPresenter>
        implements OrderCancleSuccessView, View.OnClickListener {

    RelativeLayout back_rl;
    TextView search_tv;
    RefreshLayout refreshLayout;
    RecyclerView recyclerView;
    LikeGoodsListAdapter likeGoodsListAdapter;
    private View header;
    TextView showother_order_tv;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy means toShowOther receives events only
        // while this screen exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected OrderCancleSuccessPresenter buildPresenter() {
        return new OrderCancleSuccessPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_ordercanclesuccess_layout;
    }

    @Override
    protected void initView() {
        back_rl = findViewById(R.id.back_rl);
        search_tv = findViewById(R.id.search_tv);
        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerView = findViewById(R.id.recyclerView);
        // The header is inflated without a parent because the adapter adds it as its header view
        // in initListener, so its button must be looked up on header rather than on the activity.
        header = View.inflate(getContext(), R.layout.holder_ordercanlesuccess_header_layout, null);
        showother_order_tv = header.findViewById(R.id.showother_order_tv);
    }

    @Override
    protected void initListener() {
        // Pull-to-refresh is turned off, so the first page is loaded through initData and later
        // pages only through load-more.
        refreshLayout.setEnableRefresh(false);
        back_rl.setOnClickListener(this);
        showother_order_tv.setOnClickListener(this);
        search_tv.setOnClickListener(this);
        likeGoodsListAdapter = new LikeGoodsListAdapter(R.layout.holder_like_list_layout, new ArrayList<>());
        recyclerView.setLayoutManager(new ScrollSpeedGridLayLayoutManger(getContext(), 2));
        recyclerView.setAdapter(likeGoodsListAdapter);
        likeGoodsListAdapter.addHeaderView(header);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshlayout) {
                loadNoraml();

            }

            @Override
            public void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout refreshlayout) {
                // Keeps load-more from asking past the last page: with allPage 3 and nowPage 2
                // this requests page 3, and at nowPage 3 no request is sent.
                if (nowPage < allPage) {
                    nowPage = nowPage + 1;
                    getPresenter().getLikeList(nowPage);
                }
            }
        });

    }

    @Override
    protected void initData() {
        loadNoraml();
    }

    @Override
    public void onClick(View v) {
        // A click goes through only when ClickFastUtils.isFastClick() returns true, and is
        // otherwise ignored.
        if (!ClickFastUtils.isFastClick()) {
            return;
        }
        if (v.getId() == R.id.back_rl) {
            finish();
        } else if (v.getId() ==R.id.search_tv){
            ActivityStartUtils.startActivity(this,OrderSearchActivity.class);
            finish();
        } else if (v.getId() == R.id.showother_order_tv) {
            // EventBus delivers this event to toShowOther of this activity as well as to any other
            // registered subscriber.
            OrderCancleToOtherEvent orderCancleToOtherEvent = new OrderCancleToOtherEvent("canclesuccess");
            EventBus.getDefault().post(orderCancleToOtherEvent);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toShowOther(OrderCancleToOtherEvent orderCancleToOtherEvent) {
        if (null != orderCancleToOtherEvent) {
            ActivityStartUtils.startActivity(this, NewShopOrderMainActivity.class);
            finish();
        }
    }

    @Override
    public void setTotalPage(int allPage) {
        this.allPage = allPage;
    }

    @Override
    public void setData(List<NewShopListBean> data) {
        // Page 1 replaces the list and ends a refresh, while later pages are appended and end a
        // load-more.
        if (nowPage == 1) {
            refreshLayout.finishRefresh();
            likeGoodsListAdapter.setList(data);
        } else {
            refreshLayout.finishLoadMore();
            likeGoodsListAdapter.addData(data);
        }
        // A short page means the end: 12 items, or none, marks no more data, while a full page of
        // 20 ends the list only when nowPage has reached allPage, as with page 3 of 3. Otherwise
        // load-more is re-enabled. The 20 matches the page size the presenter requests.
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
        // Going back to the first page makes setData replace the list instead of appending to it.
        nowPage = 1;
        getPresenter().getLikeList(nowPage);
    }
}
