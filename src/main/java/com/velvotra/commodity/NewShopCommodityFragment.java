/*
 * Shows one category's goods as a two-column staggered list under a header of up to ten
 * subcategory tabs, with both loaded through ShopCommodityPresenter. The category key and title
 * come from the fragment arguments. Loading starts once the fragment counts as visible, either
 * from setUserVisibleHint or from initData. The presenter calls back into setTotalPage, setData
 * and loadTypeSuccess. setData uses the nowPage and allPage counters inherited from the base
 * fragment to decide whether to replace or append rows and whether load-more stays on.
 * Pull-to-refresh restarts at page one, and load-more advances one page while pages remain.
 */
package com.velvotra.commodity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.garnevio.baselibrary.GarneVioManager;
import com.garnevio.baselibrary.ui.fragment.BaseMvpFragment;
import com.garnevio.baselibrary.ui.widget.RefreshLayout;
import com.garnevio.baselibrary.utils.ActivityStartUtils;
import com.garnevio.baselibrary.utils.ClickFastUtils;
import com.garnevio.baselibrary.utils.StrUtils;
import com.garnevio.baselibrary.utils.TouristManager;
import com.velvotra.R;
import com.velvotra.adapter.StrogeGoodsAdapter;
import com.velvotra.allgoods.ShopAllGoodsActivity;
import com.velvotra.commodity.adapter.CommodityTopTabAdapter;
import com.garnevio.ui.okshop.NewShopListBean;
import com.garnevio.ui.okshop.OkShopMainTypeBean;
import com.velvotra.manager.UserCanGoTeamManager;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class NewShopCommodityFragment extends BaseMvpFragment<ShopCommodityPresenter> implements ShopCommodityView {
    private RecyclerView goods_list_recycler;
    private RefreshLayout refresh_layout;
    /**
     * Category id sent with both presenter requests and passed on to ShopAllGoodsActivity; set in
     * initView from the "key" argument.
     */
    private String key;
    /**
     * Header title. initView replaces an empty value with "", so setText is never handed null.
     */
    private String keyName;
    private StrogeGoodsAdapter adapter;
    /**
     * Last visibility reported to setUserVisibleHint. initData loads only while this is true, so
     * nothing is fetched for a fragment not yet reported visible.
     */
    private boolean isVisible;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        // Loads only when becoming visible, with a presenter present and a non-empty key. Before
        // initView has read the key, this path is skipped and initData does the load instead.
        if (isVisibleToUser) {
            if (getPresenter() != null) {
                if (!StrUtils.isEmpty(key)) {
                    getPresenter().getTopType(key);
                    loadNoraml();
                }
            }
        }
    }

    @Override
    protected ShopCommodityPresenter buildPresenter() {
        return new ShopCommodityPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_new_shop_commodity_layout;
    }

    @Override
    protected void initView() {
        // getArguments() is dereferenced directly, so the fragment must be created with an
        // arguments Bundle or this throws.
        key = getArguments().getString("key");
        keyName = getArguments().getString("keyName");
        if (StrUtils.isEmpty(keyName)) {
            keyName = "";
        }
        goods_list_recycler = (RecyclerView) findViewById(R.id.recyclerView);
        refresh_layout = (RefreshLayout) findViewById(R.id.refresh_layout);
    }

    @Override
    protected void initListener() {
        adapter = new StrogeGoodsAdapter(R.layout.holder_commodity_goods_layout, new ArrayList<>());
        // Two columns scrolling vertically, so goods tiles may differ in height.
        goods_list_recycler.setLayoutManager(new StaggeredGridLayoutManager(2, GridLayoutManager.VERTICAL));
        goods_list_recycler.setAdapter(adapter);
        // Shown by the adapter whenever it holds no rows, for example after an empty first page.
        adapter.setEmptyView(R.layout.holder_epmty_shophome_layout);
        refresh_layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                loadNoraml();
            }

            @Override
            public void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                // Requests the next page only while pages remain. With allPage 3, a pull at
                // nowPage 2 requests page 3, and a later pull at nowPage 3 requests nothing.
                if (allPage > nowPage) {
                    nowPage++;
                    getPresenter().getGoodsList(key, nowPage);
                }
            }
        });
    }

    @Override
    protected void initData() {
        if (isVisible) {
            getPresenter().getTopType(key);
            loadNoraml();
        }
    }


    @Override
    public void loadTypeSuccess(List<OkShopMainTypeBean> list) {
        // A fresh header is built on every call, but it is attached only when the adapter has
        // none. Later calls after a refresh or revisit leave the first header and its tabs in
        // place.
        View headerView = View.inflate(getContext(), R.layout.holder_goods_lsit_header_layout, null);
        RecyclerView top_tab_recycler = (RecyclerView) headerView.findViewById(R.id.top_tab_recycler);
        ImageView to_shopadmin_img = (ImageView) headerView.findViewById(R.id.to_shopadmin_img);
        TextView goods_title_tv = (TextView) headerView.findViewById(R.id.goods_title_tv);
        RelativeLayout to_all_goods_rl = (RelativeLayout) headerView.findViewById(R.id.to_all_goods_rl);

        // Five columns, so the capped ten tabs fill at most two rows.
        top_tab_recycler.setLayoutManager(new GridLayoutManager(GarneVioManager.app(), 5));
        CommodityTopTabAdapter topTabAdapter = new CommodityTopTabAdapter(R.layout.holder_commodity_toptab_layout, new ArrayList<>());
        top_tab_recycler.setAdapter(topTabAdapter);

        // A null list leaves the tab grid empty. A list of 14 types shows types 0 to 9.
        if (list != null) {
            // show at most the first 10 types
            if (list.size() > 10) {
                List<OkShopMainTypeBean> lists = new ArrayList<>();
                for (int i = 0; i < 10; i++) {
                    lists.add(list.get(i));
                }
                topTabAdapter.setList(lists);
            } else {
                topTabAdapter.setList(list);
            }
        }
        goods_title_tv.setText(keyName);
        to_all_goods_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores the tap when isFastClick returns false.
                if (!ClickFastUtils.isFastClick()) {
                    return;
                }
                Bundle bundle = new Bundle();
                // Passes the same category key, so the full goods screen opens on this category.
                bundle.putString("key", key);
                ActivityStartUtils.startActivityWithBundle(getActivity(), ShopAllGoodsActivity.class, bundle);
            }
        });
        to_shopadmin_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickFastUtils.isFastClick()) {
                    return;
                }
                // When the tourist check returns true, the tap stops here; only otherwise is
                // shop-management access checked.
                if (TouristManager.checkIsTourist(getContext())) {
                    return;
                } else {
                    UserCanGoTeamManager.checkCanGoShopManagaer(getContext());
                }
            }
        });
        if (!adapter.hasHeaderLayout()) {
            adapter.addHeaderView(headerView);
        }

    }

    @Override
    public void setTotalPage(int allPage) {
        // The presenter calls this just before setData, so the no-more-data check sees this
        // response's page count.
        this.allPage = allPage;
    }

    @Override
    public void loadNoraml() {
        // Resetting to page one makes setData replace the list instead of appending to it.
        nowPage = 1;
        getPresenter().getGoodsList(key, nowPage);
    }

    @Override
    public void setData(List<NewShopListBean> list) {
        // nowPage tells which request this response answers. Page 1 comes from a first load or
        // refresh; any higher page comes from load-more.
        if (nowPage == 1) {
            refresh_layout.finishRefresh();
            adapter.setList(list);
        } else {
            refresh_layout.finishLoadMore();
            adapter.addData(list);
        }
        // Pages hold 20 rows, matching the presenter's request. With 35 goods over 2 pages, page 1
        // returns 20 while nowPage 1 is below allPage 2, so load-more stays on; page 2 returns 15,
        // fewer than 20, so it stops. With 40 goods, page 2 returns a full 20, but nowPage equals
        // allPage, which also stops it.
        if (list == null || list.size() == 0) {
            refresh_layout.finishLoadMoreWithNoMoreData();
        } else {
            if (list.size() < 20) {
                refresh_layout.finishLoadMoreWithNoMoreData();
            } else if (list.size() == 20 && nowPage == allPage) {
                refresh_layout.finishLoadMoreWithNoMoreData();
            } else {
                // Clears a no-more-data state left from an earlier cycle, so load-more works again
                // after a refresh.
                refresh_layout.resetNoMoreData();
                refresh_layout.setEnableLoadMore(true);
            }
        }
    }
}
