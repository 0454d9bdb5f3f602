/*
 * Shows one shop's page: a header with the shop's name and shipping address, a two-column list of
 * its goods, and buttons for going back, contacting the shop and sharing. The shop id, name and
 * contact details arrive as intent extras. initListener then asks ShopMainPresenter for the shop
 * info and the first page of goods, and onNewIntent repeats those calls when the activity is
 * reused. When the info arrives, loadShopInfoSuccess replaces the contact fields with the server's
 * values, and the contact button uses them from then on.
 */
package com.garnevio.ui.okshop.shop;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.wechat.friends.Wechat;

import com.aliyun.common.utils.StringUtils;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.ui.okshop.home.OkShopHomeHotGoodsHolder;
import com.garnevio.ui.okshop.shop.data.ShopInfoBean;
import com.garnevio.utils.NewShopToCoustomerUtils;
import com.garnevio.utils.OnClickUtils;
import com.garnevio.utils.ScrollSpeedGridLayLayoutManger;

@YContentView(R.layout.activity_shopmain_layout)
public class ShopMainActivity extends BaseActivity<ShopMainPresenter> implements ShopMainView {

    TextView shopname_tv;
    ImageView share_img;
    RelativeLayout shop_tag_rl;
    TextView shop_address_tv;
    XRecyclerView xRecyclerView;
    ImageView kefu_img;
    RelativeLayout back_rl;

    /**
     * initView turns the three contact fields into "" when they are missing or empty; shopId and
     * shopName are taken as delivered.
     */
    private String shopId,shopName,coustomerId,coustomerName,phone;

    private ShopShareDialog shopShareDialog;
    @Override
    protected ShopMainPresenter createPresenter() {
        return new ShopMainPresenter();
    }

    @Override
    protected void initView() {
        shopId = getIntent().getStringExtra("shopId");
        shopName = getIntent().getStringExtra("shopName");
        coustomerId = getIntent().getStringExtra("coustomerId");
        coustomerName = getIntent().getStringExtra("coustomerName");
        phone = getIntent().getStringExtra("phone");

        // StringUtils.isEmpty covers both null and empty, so after this the contact values are
        // never null. onNewIntent does not repeat this step.
        if (StringUtils.isEmpty(coustomerId)){
            coustomerId = "";
        }

        if (StringUtils.isEmpty(coustomerName)){
            coustomerName = "";
        }

        if (StringUtils.isEmpty(phone)){
            phone = "";
        }

        shopname_tv = (TextView) findViewById(R.id.shopname_tv);
        share_img = (ImageView) findViewById(R.id.share_img);
        shop_tag_rl = (RelativeLayout) findViewById(R.id.shop_tag_rl);
        shop_address_tv = (TextView) findViewById(R.id.shop_address_tv);
        xRecyclerView = (XRecyclerView) findViewById(R.id.xRecyclerView);
        kefu_img = (ImageView) findViewById(R.id.kefu_img);
        back_rl = (RelativeLayout) findViewById(R.id.back_rl);

        // The grid has two columns, so goods bound by OkShopHomeHotGoodsHolder appear two per row.
        ScrollSpeedGridLayLayoutManger manger8 = new ScrollSpeedGridLayLayoutManger(mContext,2);
        xRecyclerView.getRecyclerView().setLayoutManager(manger8);
        xRecyclerView.getAdapter().bindHolder(new OkShopHomeHotGoodsHolder());
        xRecyclerView.getAdapter().onAttachedToRecyclerView(xRecyclerView.getRecyclerView());
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // With a null intent the previous shop fields stay, and the reload below runs again for
        // the same shop.
        if (intent != null){

            shopId = intent.getStringExtra("shopId");
            shopName = intent.getStringExtra("shopName");
            coustomerId = intent.getStringExtra("coustomerId");
            coustomerName = intent.getStringExtra("coustomerName");
            phone = intent.getStringExtra("phone");
        }

        // The shop header info and the goods list are reloaded for the new shop.
        mPresenter.setBusinessManagementId(shopId);
        mPresenter.loadShopInfo(shopId);
        mPresenter.LoadData();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        kefu_img.setOnClickListener(this);
        back_rl.setOnClickListener(this);
        share_img.setOnClickListener(this);

        // The id must be on the presenter before LoadData, because each page request in onRequest
        // reads businessManagementId; loadShopInfo takes the id as its argument instead.
        mPresenter.setBusinessManagementId(shopId);
        mPresenter.loadShopInfo(shopId);
        mPresenter.LoadData();

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // super.onClick runs for every click, but the switch below runs only when isFastClick
        // returns true.
        if (!OnClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {

            case R.id.back_rl:
                finish();
                break;
            case R.id.kefu_img:
                NewShopToCoustomerUtils.toShoporCoustomer(mContext,phone,coustomerId,coustomerName,shopId,shopName,"1");
                break;
            case R.id.share_img:
                // A share dialog that is still showing is dismissed and dropped before a new one
                // is built, so only one is on screen.
                if (shopShareDialog != null && shopShareDialog.isShowing()) {
                    shopShareDialog.dismiss();
                    shopShareDialog = null;
                }

                shopShareDialog = new ShopShareDialog(mContext);
                shopShareDialog.show(shopName,shopId);
                break;
        }
    }


    /**
     * Builds a one-key share aimed at WeChat, with the shop name as title and a fixed URL.
     */
    public void toShareShop(){

        OnekeyShare oks = new OnekeyShare();
        oks.setPlatform(Wechat.NAME);

        // title标题
        oks.setTitle(shopName);
        // url在微信等平台中使用
        oks.setUrl("http://www.shop.example/");

        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                // Share type, user name and path are set only when the chosen platform is named
                // "Wechat". The path carries the shop id and the current user's uid, e.g. shopId
                // "42" and uid "7" give "pages/shop/main?id=42&shareUserId=7".
                if (platform.getName().equals("Wechat")){
                    //分享到微信小程序的店铺页
                    paramsToShare.setShareType(11);
                    paramsToShare.setWxUserName("YOUR_WX_MINIPROGRAM_ID");
                    paramsToShare.setWxPath("pages/shop/main?id="+shopId+"&shareUserId="+ UserInfoUtil.getUserInfo().getUid());

                }

            }
        });

        // 启动分享
        oks.show(mContext);

    }


    @Override
    public XRecyclerView getRecyclerView() {
        return xRecyclerView;
    }

    @Override
    public void loadShopInfoSuccess(ShopInfoBean bean) {
        if (bean != null){
            shopname_tv.setText(bean.getBusinessName());
            // Shows the address with its label when the server sends one, and otherwise a fixed
            // text saying there is no shipping address.
            if (!StringUtils.isEmpty(bean.getSendAddress())){
                shop_address_tv.setText("店铺地址:"+bean.getSendAddress());
            }else {
                shop_address_tv.setText("暂无发货地址");
            }

            // These overwrite the intent's contact values, so the contact button uses the server's
            // values once this response has arrived.
            coustomerId = bean.getUserId();
            coustomerName = bean.getUserName();
            phone = bean.getContactWay();
        }
    }
}
