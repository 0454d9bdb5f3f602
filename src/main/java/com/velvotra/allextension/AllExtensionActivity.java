/*
 * Shows a paged list of shop extension goods with pull-to-refresh and load-more. initData and
 * onRefresh reset to page 1 through loadNoraml, and load-more raises nowPage until it reaches
 * allPage. The presenter reports back through setTotalPage, then setData, or through loadFail.
 * setData replaces the list for page 1, appends for later pages, and decides from the page size of
 * 20 whether more can load. A tapped item only shows a toast with its goods name.
 */
package com.velvotra.allextension;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.garnevio.baselibrary.ui.activity.BaseMvpActivity;
import com.garnevio.baselibrary.ui.widget.RefreshLayout;
import com.garnevio.baselibrary.utils.ClickFastUtils;
import com.garnevio.baselibrary.utils.ToastUtils;
import com.velvotra.R;
import com.velvotra.allextension.adapter.AllExtensionListAdapter;
import com.velvotra.allextension.data.ShopExtensionListBean;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class AllExtensionActivity extends BaseMvpActivity<AllExtensionPresenter> implements AllExtensionView, View.OnClickListener {

    RecyclerView recyclerView;
    AllExtensionListAdapter adapter;
    RefreshLayout refresh_layout;

    RelativeLayout back_rl;

    @Override
    public void setTotalPage(int page) {
        this.allPage = page;
    }

    @Override
    public void setData(List<ShopExtensionListBean> data) {
        // Page 1 comes from a refresh, so its data replaces the list. Any later page comes from
        // load-more, so it is appended.
        if (nowPage == 1) {
            refresh_layout.finishRefresh();
            adapter.setList(data);
        } else {
            refresh_layout.finishLoadMore();
            adapter.addData(data);
        }
        // 20 matches the page size the presenter requests. An empty or short page ends load-more,
        // and so does a full page that is the last one (e.g. nowPage 3 of allPage 3). Otherwise
        // the no-more state is cleared so a later refresh can page again.
        if (data == null || data.size() == 0) {
            refresh_layout.finishLoadMoreWithNoMoreData();
        } else {
            if (data.size() < 20) {
                refresh_layout.finishLoadMoreWithNoMoreData();
            } else if (data.size() == 20 && nowPage == allPage) {
                refresh_layout.finishLoadMoreWithNoMoreData();
            } else {
                refresh_layout.resetNoMoreData();
                refresh_layout.setEnableLoadMore(true);
            }
        }
    }

    @Override
    public void loadFail() {
        // A failed page ends the refresh or the load-more, and a page raised for it is put back.
        if (nowPage == 1) {
            refresh_layout.finishRefresh(false);
        } else {
            nowPage--;
            refresh_layout.finishLoadMore(false);
        }
    }

    @Override
    public void loadNoraml() {
        nowPage = 1;
        getPresenter().getExtensionList(nowPage);
    }

    @Override
    protected AllExtensionPresenter buildPresenter() {
        return new AllExtensionPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_allextension_layout;
    }

    @Override
    protected void initView() {
        iniState();
        refresh_layout = findViewById(R.id.refresh_layout);
        recyclerView = findViewById(R.id.recyclerView);
        back_rl = findViewById(R.id.back_rl);

    }

    @Override
    protected void initListener() {
        back_rl.setOnClickListener(this);
        // The adapter is created here with an empty list, so setData must not run before
        // initListener.
        adapter = new AllExtensionListAdapter(R.layout.holder_allextensionlist_layout, new ArrayList<>());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                ShopExtensionListBean item = (ShopExtensionListBean) adapter.getData().get(position);
                ToastUtils.show("点击了" + item.getGoodsName());
            }
        });

        adapter.setEmptyView(R.layout.holder_empty_match_layout);

        refresh_layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                // Beyond the last page nothing is requested.
                if (nowPage < allPage) {
                    nowPage++;
                    getPresenter().getExtensionList(nowPage);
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
        // The handler carries on only when ClickFastUtils.isFastClick() returns true.
        if (!ClickFastUtils.isFastClick()) {
            return;
        }
        if (view.getId() == R.id.back_rl) {
            finish();
        }
    }
}
