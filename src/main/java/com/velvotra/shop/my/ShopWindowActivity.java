/*
 * Shows one shop's details above a two-column, pull-to-refresh, paged list of that shop's goods.
 * The user id comes from the launching intent, and initData asks the presenter for shop info.
 * setShopInfo stores the result in now_data and the contact fields, fills the header, then calls
 * loadNoraml to fetch page 1. Each page then arrives through setTotalPage and then setData. The
 * share button does nothing until shop info has arrived, and the customer-service button passes
 * whatever contact fields setShopInfo last stored.
 */
package com.velvotra.shop.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.garnevio.entity.AllUserInfoEntity;
import com.garnevio.baselibrary.ui.activity.BaseMvpActivity;
import com.garnevio.baselibrary.ui.widget.RefreshLayout;
import com.garnevio.baselibrary.utils.ClickFastUtils;
import com.garnevio.baselibrary.utils.StrUtils;
import com.garnevio.baselibrary.utils.ToastUtils;
import com.garnevio.baselibrary.widget.ScrollSpeedGridLayLayoutManger;
import com.velvotra.R;
import com.garnevio.ui.okshop.NewShopListBean;
import com.velvotra.dialog.ShopStoreShareDialog;
import com.velvotra.shop.adapter.ShopStoreGoodsAdapter;
import com.garnevio.ui.okshop.shop.data.ShopInfoBean;
import com.velvotra.utils.NewShopToCoustomerUtils;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class ShopWindowActivity extends BaseMvpActivity<ShopWindowPresenter> implements ShopWindowView, View.OnClickListener {

    RelativeLayout shop_tag_rl;
    ImageView share_img, kefu_img;
    TextView shopname_tv, shop_address_tv;
    RecyclerView recyclerView;
    RefreshLayout refreshLayout;
    RelativeLayout back_rl;

    ShopStoreGoodsAdapter adapter;

    /**
     * Id sent to getBussiseInfo; set once in initView and reused whenever shop info has to be
     * requested again.
     */
    private String userId;
    /**
     * These contact and shop fields are copied from the shop info in setShopInfo and passed to
     * NewShopToCoustomerUtils by the customer-service button; they stay null until that info
     * arrives.
     */
    private String coustomerId;
    private String coustomerName;
    private String phone;

    private String shopName;

    private String shopId;

    @Override
    protected ShopWindowPresenter buildPresenter() {
        return new ShopWindowPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_shopwindow_layout;
    }

    private AllUserInfoEntity allUserInfoEntity;

    @Override
    protected void initView() {
        // A non-empty "data" extra is parsed as a JSON AllUserInfoEntity and takes precedence over
        // the plain "userId" extra. Concatenating with "" turns the id into a string, which
        // becomes "null" if getUserId() returns null.
        String global = getIntent().getStringExtra("data");
        if (!StrUtils.isEmpty(global)) {
            allUserInfoEntity = JSON.parseObject(global, AllUserInfoEntity.class);
            userId = allUserInfoEntity.getUserId() + "";
        } else {
            userId = getIntent().getStringExtra("userId");
        }
        // initListener attaches listeners and the adapter to these views, so they must be found
        // before it runs.
        shopname_tv = findViewById(R.id.shopname_tv);
        share_img = findViewById(R.id.share_img);
        kefu_img = findViewById(R.id.kefu_img);
        shop_tag_rl = findViewById(R.id.shop_tag_rl);
        shop_address_tv = findViewById(R.id.shop_address_tv);
        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.refreshLayout);
        back_rl = findViewById(R.id.back_rl);
    }

    @Override
    protected void initListener() {
        back_rl.setOnClickListener(this);
        kefu_img.setOnClickListener(this);
        share_img.setOnClickListener(this);
        adapter = new ShopStoreGoodsAdapter(R.layout.holder_shopstore_goods_layout, new ArrayList<>());
        recyclerView.setLayoutManager(new ScrollSpeedGridLayLayoutManger(this, 2));
        recyclerView.setAdapter(adapter);
        adapter.setEmptyView(R.layout.holder_empty_match_layout);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                // Asks for the next page only while nowPage is below the total from the last
                // setTotalPage; for example, with allPage 3 and nowPage 2 it requests page 3.
                if (nowPage < allPage) {
                    nowPage++;
                    getPresenter().loadShopGoods(now_data.getId(), nowPage);
                }
            }

            @Override
            public void onRefresh(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                // Refresh reloads page 1, or fetches shop info again if it has not arrived yet.
                loadNoraml();
            }
        });
    }

    @Override
    protected void initData() {
        getPresenter().getBussiseInfo(userId);
    }

    private ShopStoreShareDialog shopShareDialog;

    @Override
    public void onClick(View view) {
        // A click is handled only when ClickFastUtils.isFastClick() returns true; otherwise it is
        // dropped.
        if (!ClickFastUtils.isFastClick()) {
            return;
        }
        if (view.getId() == R.id.back_rl) {
            finish();
        } else if (view.getId() == R.id.share_img) {
            // The share dialog needs the loaded shop's name, ids, user name and image, so share
            // waits for shop info.
            if (now_data == null) {
                return;
            }
            // Closes a dialog that is still showing before building a new one, so only one share
            // dialog is on screen at a time.
            if (shopShareDialog != null && shopShareDialog.isShowing()) {
                shopShareDialog.dismiss();
                shopShareDialog = null;
            }
            shopShareDialog = new ShopStoreShareDialog(this);
            shopShareDialog.show(now_data.getBusinessName(), now_data.getId(), now_data.getBusinessId(), now_data.getUserName(), now_data.getImgPath());
        } else if (view.getId() == R.id.kefu_img) {
            NewShopToCoustomerUtils.toShoporCoustomer(this, phone, coustomerId, coustomerName, shopId, shopName, "1");
        }
    }

    /**
     * Last shop info received. It stays null until setShopInfo gets a non-null value, and both
     * share and loadNoraml check it.
     */
    private ShopInfoBean now_data;


    @Override
    public void setShopInfo(ShopInfoBean shopInfoBean) {
        // A null value, which the presenter sends on empty data or an error code, only shows a
        // failure toast and leaves earlier state unchanged.
        if (shopInfoBean != null) {
            now_data = shopInfoBean;
            coustomerId = shopInfoBean.getUserId();
            coustomerName = shopInfoBean.getUserName();
            phone = shopInfoBean.getContactWay();
            shopName = shopInfoBean.getBusinessName();
            shopId = shopInfoBean.getId();
            shopname_tv.setText(shopInfoBean.getBusinessName());
            if (!StrUtils.isEmpty(shopInfoBean.getSendAddress())) {
                shop_address_tv.setText("店铺地址:" + shopInfoBean.getSendAddress());
            } else {
                shop_address_tv.setText("暂无发货地址");
            }
            // Goods are loaded from here rather than from initData, so the list waits for the shop
            // id it needs.
            loadNoraml();
        } else {
            ToastUtils.show("店铺信息加载失败");
        }
    }

    @Override
    public void setTotalPage(int totalPage) {
        // The presenter calls this before setData, so the page checks in setData use the total
        // from the same response.
        allPage = totalPage;
    }


    @Override
    public void setData(List<NewShopListBean> data) {
        // Page 1 replaces the list and closes the refresh header; later pages are appended and
        // close the load-more footer.
        if (nowPage == 1) {
            refreshLayout.finishRefresh();
            adapter.setList(data);
        } else {
            refreshLayout.finishLoadMore();
            adapter.addData(data);
        }
        // The footer is marked as having no more data when a page is empty, has fewer than 20
        // items (the page size the presenter requests), or is a full last page. For example, with
        // allPage 3: page 3 with 20 items ends loading, page 1 with 20 items re-enables load more,
        // and any page with 7 items ends it.
        if (data == null || data.size() == 0) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            if (data.size() < 20) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                if (data.size() == 20 && nowPage == allPage) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    refreshLayout.resetNoMoreData();
                    refreshLayout.setEnableLoadMore(true);
                }
            }
        }
    }

    @Override
    public void loadNoraml() {
        // Before shop info exists there is no shop id to page through, so the refresh is closed
        // and shop info is requested again instead.
        if (now_data == null) {
            refreshLayout.finishRefresh();
            getPresenter().getBussiseInfo(userId);
            return;
        }
        // Resetting to page 1 makes setData replace the list rather than append to it.
        nowPage = 1;
        getPresenter().loadShopGoods(now_data.getId(), nowPage);
    }
}
