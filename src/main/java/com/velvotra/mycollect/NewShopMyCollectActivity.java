/*
 * Shows a paged list of collected shop goods with pull-to-refresh and load-more, and removes an
 * item after the user confirms. Pages come from NewShopMyCollectPresenter, which calls
 * setTotalPage and then setData, or loadFail on error. The activity tracks nowPage and allPage to
 * decide whether more pages can be loaded. Delete and reload requests arrive as EventBus events,
 * so the activity registers in onCreate and unregisters in onDestroy. A confirmed delete comes
 * back through cancleCollectGoodcSuccess, which drops the row at the event's position.
 */
package com.velvotra.mycollect;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garnevio.baselibrary.dialog.TipsDialog;
import com.garnevio.baselibrary.ui.activity.BaseMvpActivity;
import com.garnevio.baselibrary.ui.widget.RefreshLayout;
import com.garnevio.baselibrary.utils.ClickFastUtils;
import com.velvotra.R;
import com.velvotra.mycollect.adapter.MyCollectListAdapter;
import com.garnevio.ui.okshop.mycollect.data.CollectChangeEvent;
import com.garnevio.ui.okshop.mycollect.data.DeleteCollectGoodsEvent;
import com.garnevio.ui.okshop.mycollect.data.MyCollectShopBean;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/** 收藏夹 */
public class NewShopMyCollectActivity extends BaseMvpActivity<NewShopMyCollectPresenter> implements NewShopMyCollectView, View.OnClickListener {
    MyCollectListAdapter adapter;
    RelativeLayout base_back_rl;
    RecyclerView recyclerView;
    RefreshLayout refreshLayout;
    TextView title_tv;

    @Override
    public void onClick(View view) {
        // The click goes ahead only when ClickFastUtils.isFastClick returns true; otherwise it is
        // dropped.
        if (!ClickFastUtils.isFastClick()) {
            return;
        }
        if (view.getId() == R.id.base_back_rl) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setTotalPage(int totalPages) {
        allPage = totalPages;
    }

    @Override
    public void setData(List<MyCollectShopBean> getData) {
        if (nowPage == 1) {
            refreshLayout.finishRefresh();
            adapter.setList(getData);
        } else {
            refreshLayout.finishLoadMore();
            adapter.addData(getData);
        }
        // The page size of 20 here must match the 20 the presenter requests. Load-more is closed
        // when the page is empty, shorter than 20, or full on the last page. For example, with
        // allPage 3, a full page 2 reopens load-more and a 5-item page 3 closes it.
        if (getData == null || getData.size() == 0) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else if (getData.size() < 20) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else if (getData.size() == 20 && nowPage == allPage) {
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

    /**
     * Runs on the main thread because it builds a dialog. Nothing is deleted unless sureClick
     * fires, which sends the event's goodsId and position to the presenter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteCollect(DeleteCollectGoodsEvent deleteCollectGoodsEvent) {
        if (deleteCollectGoodsEvent != null) {
            TipsDialog delete_dialog = new TipsDialog(NewShopMyCollectActivity.this);
            delete_dialog.showListener("温馨提示", "是否删除该商品?", "取消", "删除", 2, "", "", new TipsDialog.TipsDialogListener() {
                @Override
                public void cancelClick() {
                    delete_dialog.dismiss();
                }

                @Override
                public void sureClick() {
                    delete_dialog.dismiss();
                    getPresenter().cancleGoodsCollect(deleteCollectGoodsEvent.getGoodsId(), deleteCollectGoodsEvent.getPosition());
                }
            });
        }
    }

    /**
     * Any change in collect state reloads from page 1 rather than patching the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCollectChange(CollectChangeEvent deleteCollectGoodsEvent) {
        if (deleteCollectGoodsEvent != null) {
            //收藏状态改变 重新刷新数据
            loadNoraml();
        }
    }

    @Override
    public void loadNoraml() {
        // Resetting nowPage first makes setData treat the reply as a replacement, not an append.
        nowPage = 1;
        getPresenter().getCollectList(nowPage);
    }

    @Override
    protected NewShopMyCollectPresenter buildPresenter() {
        return new NewShopMyCollectPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_mycollect_layout;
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
        base_back_rl.setOnClickListener(this);
        // The adapter is created here, not in initView. setData and cancleCollectGoodcSuccess both
        // use it, so it must exist before the first page arrives.
        adapter = new MyCollectListAdapter(R.layout.holder_collectlist_layout, new ArrayList<>());
        recyclerView.setAdapter(adapter);
        adapter.setEmptyView(R.layout.holder_empty_match_layout);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                // Another page is requested only while nowPage is below allPage, which
                // setTotalPage updates from each reply.
                if (nowPage < allPage) {
                    nowPage++;
                    getPresenter().getCollectList(nowPage);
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
        title_tv.setText("我的收藏");
        loadNoraml();
    }

    @Override
    public void cancleCollectGoodcSuccess(int position) {
        // Removes the row at the position captured when the delete event was sent.
        adapter.removeAt(position);
    }


}
