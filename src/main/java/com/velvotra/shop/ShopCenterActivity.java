/*
 * Shows one shop's header and a two-column grid of its goods, loaded twenty at a time. Intent
 * extras give the shop id and the first contact fields. initData asks the presenter for the shop
 * info and the first goods page, and the presenter answers through loadShopInfoSuccess,
 * setTotalPage and setData. The inherited nowPage and allPage counters are shared by load-more,
 * refresh and setData. Once the shop info arrives, it replaces the contact fields that the
 * customer-service and share buttons use.
 */
package com.velvotra.shop;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garnevio.baselibrary.ui.activity.BaseMvpActivity;
import com.garnevio.baselibrary.ui.widget.RefreshLayout;
import com.garnevio.baselibrary.utils.ClickFastUtils;
import com.garnevio.baselibrary.utils.StrUtils;
import com.garnevio.baselibrary.utils.TouristManager;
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

//店铺中心
public class ShopCenterActivity extends BaseMvpActivity<ShopCenterPresenter> implements ShopCenterView, View.OnClickListener {
    TextView shopname_tv;
    ImageView share_img;
    RelativeLayout shop_tag_rl;
    TextView shop_address_tv;
    RecyclerView recyclerView;
    RefreshLayout refreshLayout;
    ShopStoreGoodsAdapter adapter;
    ImageView kefu_img;
    RelativeLayout back_rl;

    /**
     * The contact fields start from intent extras and are overwritten by loadShopInfoSuccess; the
     * customer-service click passes on whatever values they hold at click time.
     */
    private String coustomerId;
    private String coustomerName;
    private String shopId;
    private String shopName;
    private String phone;
    /**
     * Stays null until a non-null shop info arrives, and sharing does nothing while it is null.
     */
    private ShopInfoBean shopInfo;
    /**
     * Only one share dialog is kept; each accepted share click builds a new one.
     */
    private ShopStoreShareDialog shopShareDialog;

    /**
     * The presenter calls this before setData for each page, so the last-page check in setData
     * sees the new total.
     */
    @Override
    public void setTotalPage(int allPage) {
        this.allPage = allPage;
    }

    /**
     * Page 1 replaces the list and ends a refresh; later pages append and end a load-more. The 20
     * matches the page size the presenter requests. For example, 20 items on page 3 of 3 marks no
     * more data, while 20 items on page 2 of 5 reopens load-more. An empty, null or short page
     * always marks no more data.
     */
    @Override
    public void setData(List<NewShopListBean> data) {
        if (nowPage == 1) {
            refreshLayout.finishRefresh();
            adapter.setList(data);
        } else {
            refreshLayout.finishLoadMore();
            adapter.addData(data);
        }
        if (data == null || data.size() == 0) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else if (data.size() < 20) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else if (data.size() == 20 && nowPage == allPage) {
            //无更多数据
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            refreshLayout.resetNoMoreData();
            refreshLayout.setEnableLoadMore(true);
        }
    }

    /**
     * Restarts paging at page 1; it serves both the first load and pull-to-refresh.
     */
    @Override
    public void loadNoraml() {
        nowPage = 1;
        getPresenter().loadShopGoods(shopId, nowPage);
    }

    @Override
    protected ShopCenterPresenter buildPresenter() {
        return new ShopCenterPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_shopcenter_layout;
    }

    /**
     * On a reused instance, the new intent's ids replace the old ones and the shop header and the
     * first goods page are fetched again. Missing extras stay null here, unlike in initView.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            shopId = intent.getStringExtra("shopId");
            shopName = intent.getStringExtra("shopName");
            coustomerId = intent.getStringExtra("coustomerId");
            coustomerName = intent.getStringExtra("coustomerName");
            phone = intent.getStringExtra("phone");
        }
        initData();
    }

    @Override
    protected void initView() {
        shopId = getIntent().getStringExtra("shopId");
        shopName = getIntent().getStringExtra("shopName");
        coustomerId = getIntent().getStringExtra("coustomerId");
        coustomerName = getIntent().getStringExtra("coustomerName");
        phone = getIntent().getStringExtra("phone");

        // Extras that StrUtils.isEmpty reports as empty become empty strings, so the
        // customer-service call has string values even before the shop info loads.
        if (StrUtils.isEmpty(coustomerId)) {
            coustomerId = "";
        }
        if (StrUtils.isEmpty(coustomerName)) {
            coustomerName = "";
        }
        if (StrUtils.isEmpty(phone)) {
            phone = "";
        }
        shopname_tv = findViewById(R.id.shopname_tv);
        share_img = findViewById(R.id.share_img);
        shop_tag_rl = findViewById(R.id.shop_tag_rl);
        shop_address_tv = findViewById(R.id.shop_address_tv);
        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.refreshLayout);
        kefu_img = findViewById(R.id.kefu_img);
        back_rl = findViewById(R.id.back_rl);
        refreshLayout = findViewById(R.id.refreshLayout);
    }

    @Override
    protected void initListener() {
        kefu_img.setOnClickListener(this);
        back_rl.setOnClickListener(this);
        share_img.setOnClickListener(this);
        // The adapter is created here, and setData uses it, so page results must not be delivered
        // before this method has run.
        adapter = new ShopStoreGoodsAdapter(R.layout.holder_shopstore_goods_layout, new ArrayList<>());
        recyclerView.setLayoutManager(new ScrollSpeedGridLayLayoutManger(this, 2));
        recyclerView.setAdapter(adapter);
        adapter.setEmptyView(R.layout.holder_empty_match_layout);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                // Load-more asks for the next page only while pages remain. nowPage is advanced
                // before the request so that setData takes the append branch.
                if (nowPage < allPage) {
                    nowPage++;
                    getPresenter().loadShopGoods(shopId, nowPage);
                }
            }

            @Override
            public void onRefresh(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                ShopCenterActivity.this.loadNoraml();
            }
        });
    }

    @Override
    protected void initData() {
        // Both requests use the current shopId, so onNewIntent has to set it before calling this.
        getPresenter().loadShopInfo(shopId);
        loadNoraml();
    }

    @Override
    public void loadShopInfoSuccess(ShopInfoBean shopInfoBean) {
        // A null response leaves the previous header, shopInfo and contact fields as they were.
        if (shopInfoBean != null) {
            shopInfo = shopInfoBean;
            shopname_tv.setText(shopInfoBean.getBusinessName());
            if (!StrUtils.isEmpty(shopInfoBean.getSendAddress())) {
                shop_address_tv.setText("店铺地址:" + shopInfoBean.getSendAddress());
            } else {
                shop_address_tv.setText("暂无发货地址");
            }
            // These replace the intent values, so after loading, customer service and sharing use
            // the contact data from the server response.
            coustomerId = shopInfoBean.getUserId();
            coustomerName = shopInfoBean.getUserName();
            phone = shopInfoBean.getContactWay();
            shopName = shopInfoBean.getBusinessName();
        }
    }


    @Override
    public void onClick(View v) {
        // A click goes on only when isFastClick returns true; otherwise it is dropped.
        if (!ClickFastUtils.isFastClick()) {
            return;
        }
        if (v.getId() == R.id.back_rl) {
            finish();
        } else if (v.getId() == R.id.kefu_img) {
            // A true result from the tourist check stops the action before any contact screen is
            // opened.
            if (TouristManager.checkIsTourist(this)) {
                return;
            }
            NewShopToCoustomerUtils.toShoporCoustomer(this, phone, coustomerId, coustomerName, shopId, shopName, "1");
        } else if (v.getId() == R.id.share_img) {
            if (TouristManager.checkIsTourist(this)) {
                return;
            }
            // A dialog that is still showing is dismissed first, so a new share dialog is never
            // stacked over a visible one.
            if (null != shopShareDialog) {
                if (shopShareDialog.isShowing()) {
                    shopShareDialog.dismiss();
                    shopShareDialog = null;
                }
            }
            // Without shop info there is no business id or image to pass to the dialog, so the
            // click ends here.
            if (shopInfo == null) {
                return;
            }
            shopShareDialog = new ShopStoreShareDialog(this);
            shopShareDialog.show(shopName, shopId, shopInfo.getBusinessId(), shopInfo.getUserName(),shopInfo.getImgPath());
        }
    }
}
