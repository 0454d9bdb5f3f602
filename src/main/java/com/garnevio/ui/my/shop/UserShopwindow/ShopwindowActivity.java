/*
 * Shows one user's shop. It resolves a user id from the launch intent, asks ShopwindowPresenter
 * for that user's shop info, fills the name and address header from the reply, and then has the
 * presenter page the shop's goods into a two-column grid. The loaded ShopInfoBean in now_data is
 * the shared state: getShopId reads it for goods requests, and the share button reads its name and
 * id. The presenter's paging controller must be built in init before any goods load, so
 * initListener calls init before the shop-info request whose success triggers loadGoods.
 */
package com.garnevio.ui.my.shop.UserShopwindow;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.aliyun.common.utils.StringUtils;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.entity.AllUserInfoEntity;
import com.garnevio.ui.okshop.home.OkShopHomeHotGoodsHolder;
import com.garnevio.ui.okshop.shop.ShopShareDialog;
import com.garnevio.ui.okshop.shop.data.ShopInfoBean;
import com.garnevio.utils.OnClickUtils;
import com.garnevio.utils.ScrollSpeedGridLayLayoutManger;

@YContentView(R.layout.activity_newshop_window_layout)
public class ShopwindowActivity extends BaseActivity<ShopwindowPresenter> implements ShopwindowView {

    private ShopInfoBean now_data;

    private AllUserInfoEntity allUserInfoEntity;

    @Override
    protected ShopwindowPresenter createPresenter() {
        return new ShopwindowPresenter();
    }


    @Override
    protected void initView() {

        shopname_tv = (TextView) findViewById(R.id.shopname_tv);
        share_img = (ImageView) findViewById(R.id.share_img);
        shop_tag_rl = (RelativeLayout) findViewById(R.id.shop_tag_rl);
        shop_address_tv = (TextView) findViewById(R.id.shop_address_tv);
        xRecyclerView = (XRecyclerView) findViewById(R.id.xRecyclerView);
        back_rl = (RelativeLayout) findViewById(R.id.back_rl);

        // Two items per row; OkShopHomeHotGoodsHolder renders each goods item that the presenter's
        // pager delivers.
        xRecyclerView.getRecyclerView().setLayoutManager(new ScrollSpeedGridLayLayoutManger(mContext, 2));
        xRecyclerView.getAdapter().bindHolder(new OkShopHomeHotGoodsHolder());
        xRecyclerView.getAdapter().onAttachedToRecyclerView(xRecyclerView.getRecyclerView());

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        // init must run first because it wires the pager to xRecyclerView, which setShopInfo later
        // refreshes through loadGoods.
        mPresenter.init();
        mPresenter.getBussiseInfo(getUserId_2());

        back_rl.setOnClickListener(this);
        share_img.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Continues only when OnClickUtils.isFastClick returns true; otherwise the click is
        // dropped.
        if (!OnClickUtils.isFastClick()) {
            return;
        }
        // Every click, back included, is dropped until setShopInfo has stored shop data.
        if (now_data == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.back_rl:
                finish();
                break;
            case R.id.share_img:
                // A dialog that is still showing is dismissed before a new one is built, so at
                // most one share dialog is on screen.
                if (shopShareDialog != null && shopShareDialog.isShowing()){
                    shopShareDialog.dismiss();
                    shopShareDialog = null;
                }

                shopShareDialog = new ShopShareDialog(mContext);
                shopShareDialog.show(now_data.getBusinessName(),now_data.getId());

                break;
        }
    }

    TextView shopname_tv;
    ImageView share_img;
    RelativeLayout shop_tag_rl;
    XRecyclerView xRecyclerView;
    RelativeLayout back_rl;
    TextView shop_address_tv;

    private String userId;

    @Override
    public String getUserId_2() {
        // A "data" extra holding AllUserInfoEntity JSON takes priority, and its user id is turned
        // into a string. Without that extra, the plain "userId" extra is returned, which may be
        // null.
        String data = getIntent().getStringExtra("data");
        if (!StringUtils.isEmpty(data)) {
            allUserInfoEntity = JSON.parseObject(data, AllUserInfoEntity.class);
            userId = "" + allUserInfoEntity.getUserId();
        } else {
            userId = getIntent().getStringExtra("userId");
        }
        return userId;
    }

    @Override
    public XRecyclerView getRecyclerView() {
        return xRecyclerView;
    }

    @Override
    public void setShopInfo(ShopInfoBean shopInfo) {
        if (shopInfo != null) {
            now_data = shopInfo;
            shopname_tv.setText(shopInfo.getBusinessName());

            // An empty send address shows a fallback text instead of the prefixed address.
            if (!StringUtils.isEmpty(shopInfo.getSendAddress())) {
                shop_address_tv.setText("店铺地址:" + shopInfo.getSendAddress());
            } else {
                shop_address_tv.setText("暂无发货地址");
            }

                // Goods load only after shop info arrives, because getShopId needs now_data for
                // the goods request.
                mPresenter.loadGoods();
        } else {
            // A null reply leaves now_data unchanged and shows a failure toast.
            XToastUtil.showToast("店铺信息加载失败");
        }
    }

    @Override
    public String getShopId() {
        if (now_data != null){
            return now_data.getId();
        }
        // An empty string makes the presenter's onRequest skip the goods request.
        return "";
    }



    private ShopShareDialog shopShareDialog;//分享的

}
