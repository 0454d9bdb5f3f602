/*
 * Shows one goods item, identified by the "id" intent extra, and lets the user chat with the
 * seller, toggle a collection, open the cart, add to the cart or buy. initData asks the presenter
 * for goods info and spec data. The presenter answers through the GoodsDetailView callbacks, which
 * fill the banner, texts, web description and prices. Add-to-cart and buy both wait until
 * goodsInfoEntity is set and specLoaded is true, then either open a spec dialog or send a default
 * spec of "1". Choices made in that dialog arrive over EventBus in EventBus1, which joins the
 * picked ids into spec, while the dialog's price view is kept in textView for setPrice.
 */
package com.garnevio.ui.shop.goodsDetail;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.XMeatUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.Toolbar;
import com.elvatra.yychat.entity.db.ContactEntity;
import com.elvatra.yychat.ui.chatWithFriends.ChatWithFriendsActivity;
import com.elvatra.yychat.ui.showImageDetails.ShowImageDetailsActivity;
import com.elvatra.yychat.utils.DialogUtilsOld;
import com.lany.banner.BannerAdapter;
import com.lany.banner.BannerView;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.dialog.ShareDialog;
import com.garnevio.dialog.ShopDialog;
import com.garnevio.entity.BananerEntity;
import com.garnevio.entity.GoodsInfoEntity;
import com.garnevio.entity.GoodsSpecEntity;
import com.garnevio.entity.SpecEntity;
import com.garnevio.entity.UserInfoEntity;
import com.garnevio.ui.shop.shopCar.ShopCarActivity;
import com.garnevio.ui.shop.sureOrder.SureOrderActivity;
import com.garnevio.widget.ListViewForScrollView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ren.qinc.numberbutton.NumberButton;

/**
 * The layout comes from the YContentView annotation, and mPresenter, mContext and toolbar are
 * inherited from BaseActivity.
 */
@YContentView(R.layout.activity_goods_detail)
public class GoodsDetailActivity extends BaseActivity<GoodsDetailPresenter> implements GoodsDetailView, View.OnClickListener {
    protected TextView tvKefu;
    protected TextView tvCollect;
    protected TextView tvShopcar;
    protected TextView tvAddShopcar;
    protected TextView tvBuy;
    protected BannerView imgLogo;
    protected TextView tvName;
    protected TextView tvLocation;
    protected TextView tvPrice;
    protected TextView btnRight;
    protected TextView tvOldPrice;
    protected TextView tvKcNum;
    protected RelativeLayout rlSpec;
    protected ListViewForScrollView ll_cotain;
    protected WebView webview;
    protected NumberButton nb_num;

    /**
     * Goods id read from the intent in initView and passed to every presenter request and to the
     * share dialog.
     */
    private String id;
    private ImageView btn_right;
    private ScrollView sc_v;
    /**
     * Null until setGoodsData runs, so the chat, collect, add-to-cart and buy handlers return
     * early while it is unset.
     */
    GoodsInfoEntity goodsInfoEntity;
    private List<SpecEntity> list_spec;
    /**
     * Spec response kept by setGoodsApec; when its SpecDTO list is non-empty, add and buy open a
     * spec dialog instead of using the default spec.
     */
    private GoodsSpecEntity goodsSpec;
    private RelativeLayout rloldPrice;

    @Override
    protected GoodsDetailPresenter createPresenter() {
        return new GoodsDetailPresenter();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here pairs with unregistering in onDestroy, so no events reach a destroyed
        // activity. EventBus only accepts a class that has a @Subscribe method, which EventBus1
        // provides.
        EventBus.getDefault().register(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * spec holds the joined spec ids sent to addCar, buy and getSpecLi, and specName holds the
     * matching names. Both are reset on each add or buy click, so a selection from an earlier
     * dialog does not pass the empty check.
     */
    private StringBuilder stringBuilder;
    private String spec;
    private String specName;
    private StringBuilder stringBuilderName;
    /**
     * Builds spec on the main thread from the dialog's groups, skipping any group whose clickId is
     * null or empty. For example, ids "5", "" and "9" give spec "59", with names appended for the
     * same two groups. With nothing picked, spec is "" and only a toast is shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus1(List<GoodsSpecEntity.SpecDTO> s) {

        stringBuilder = new StringBuilder();
        stringBuilderName = new StringBuilder();
        for (int i = 0; i < s.size(); i++) {
            String clickId = s.get(i).getClickId();
            String clickName = s.get(i).getClickName();

            if (clickId!=null&&!clickId.isEmpty()) {
                stringBuilder.append(clickId);
                stringBuilderName.append(clickName);

            }

        }

        specName = stringBuilderName.toString();
        spec = stringBuilder.toString();
        if (spec==null||spec.isEmpty()){
            XToastUtil.showToast("请选择规格");

        }else {
            // Asks the presenter for data on this id combination; the dialogs' sure buttons in
            // addCar1 and pay1 later read the same spec and specName.
            mPresenter.getSpecLi(id, spec);

        }


    }
    @Override

    protected void initView() {

         webview = findViewById(R.id.webview);
         sc_v = findViewById(R.id.sc_v);
         ll_cotain = (ListViewForScrollView) findViewById(R.id.ll_cotain);
         // Must be read before initData, which sends this id in both requests.
         id = getIntent().getStringExtra("id");
         toolbar = (Toolbar) findViewById(R.id.toolbar);
         tvKefu = (TextView) findViewById(R.id.tv_kefu);
         tvKefu.setOnClickListener(this);
         tvCollect = (TextView) findViewById(R.id.tv_collect);
        tvCollect.setOnClickListener(this);
        tvShopcar = (TextView) findViewById(R.id.tv_shopcar);
        tvShopcar.setOnClickListener(this);
        tvAddShopcar = (TextView) findViewById(R.id.tv_add_shopcar);
        tvAddShopcar.setOnClickListener(this);
        tvBuy = (TextView) findViewById(R.id.tv_buy);
        tvBuy.setOnClickListener(this);
        imgLogo = (BannerView) findViewById(R.id.img_logo);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvLocation = (TextView) findViewById(R.id.tv_location);
        tvPrice = (TextView) findViewById(R.id.tv_price);
         tvOldPrice = (TextView) findViewById(R.id.tv_old_price);
        tvKcNum = (TextView) findViewById(R.id.tv_kc_num);
        rlSpec = (RelativeLayout) findViewById(R.id.rl_spec);
         rloldPrice=(RelativeLayout)findViewById(R.id.rl_old_price);
        rlSpec.setOnClickListener(this);
        btn_right = (ImageView) findViewById(R.id.btn_right);
        nb_num = (NumberButton) findViewById(R.id.nb_num);
        // Quantity starts at 1; nb_num.getNumber() supplies the count for addCar, buy, pay and
        // success.
        nb_num.setCurrentNumber(1);
    }

    @Override
    protected void initListener() {
        btn_right.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Both requests go out together and may answer in any order, which is why add and buy
        // check both goodsInfoEntity and specLoaded.
        mPresenter.getGoodsInfo(id);
        mPresenter.getGoodsSpec(id);
    }

    @Override
    public void onClick(View view) {
        // Opens a chat with the seller, built from the goods' IM user id and nickname.
        if (view.getId() == R.id.tv_kefu) {
            if (goodsInfoEntity == null) {
                return;
            }
            ContactEntity contactEntity = new ContactEntity();
            contactEntity.setId(goodsInfoEntity.getImUserId());
            contactEntity.setName(goodsInfoEntity.getNickName());
            ChatWithFriendsActivity.startActivity(this, contactEntity);
        } else if (view.getId() == R.id.tv_collect) {
            collect();
        } else if (view.getId() == R.id.tv_shopcar) {
            Intent intent = new Intent(this, ShopCarActivity.class);
            mContext.startActivity(intent);
        } else if (view.getId() == R.id.tv_add_shopcar) {
            // Clears the previous choice before the dialog opens; EventBus1 creates a new name
            // builder when the next selection arrives.
            spec="";
            stringBuilderName =null;
            addCar1();
        } else if (view.getId() == R.id.tv_buy) {
            spec="";
            stringBuilderName =null;
            pay1 ();
        } else if (view.getId() == R.id.rl_spec) {
            // Shows the goods' item list in a parameter dialog when it has entries; the dialog's
            // listener does nothing. Otherwise a toast is shown.
            if (goodsInfoEntity != null&&goodsInfoEntity.getItemList().size()>0) {
                ShopDialog.goodsinfo(GoodsDetailActivity.this, goodsInfoEntity.getItemList(), new DialogUtilsOld.OnDialogOperationListener() {
                    @Override
                    public void onDialogOperation(DialogUtilsOld.Operation operation) {
                    }
                }).show();
            }else {
                XToastUtil.showToast("暂无参数");
            }
        } else if (view.getId() == R.id.btn_right) {
            // Opens the share dialog with the goods name and this goods id.
            if (!UserInfoUtil.getUserInfo().getIsBuy().equals("0")){
                new ShareDialog(mContext).show2(goodsInfoEntity.getGoodsName(), "http://img.example/image/icon-start.png", "ok语音", id, null, null);
            }else {
                new ShareDialog(mContext).show2(goodsInfoEntity.getGoodsName(), "http://img.example/image/icon-start.png", "ok语音", id, null, null);
            }
        }
    }


    private void addCar1() {
        // The spec dialog opens only when spec data has arrived and is non-empty. Until the goods
        // info and spec responses have arrived, nothing is added.
        if (goodsInfoEntity == null || !specLoaded) {
            return;
        }
        // Clears clickId and clickName on every spec group, so the dialog opens with nothing
        // picked and EventBus1 sees only new picks.
        if (goodsSpec!=null&&goodsSpec.getSpecDTO() !=null&&!goodsSpec.getSpecDTO().isEmpty()&&goodsSpec.getSpecDTO().size()!=0){
            for (int i = 0; i < goodsSpec.getSpecDTO().size(); i++) {
                goodsSpec.getSpecDTO().get(i).setClickName("");
                goodsSpec.getSpecDTO().get(i).setClickId("");

            }

            ShopDialog.getNewSpec(GoodsDetailActivity.this, goodsSpec, new ShopDialog.OnDialogTextView() {
                @Override
                public void onDialogOperation(TextView price, TextView sure, final Dialog dialog) {
                    // Keeps the dialog's price view so setPrice can write into it. setPrice uses
                    // textView directly, so it relies on a dialog having opened first.
                    textView = price;

                    sure.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // spec stays empty until EventBus1 has joined at least one picked id.
                            // Only then is the item added with the chosen quantity, type "1" and
                            // the seller id, and the dialog closed.
                            if (TextUtils.isEmpty(spec)){
                                XToastUtil.showToast("请选择规格");

                            }else {
                                mPresenter.addCar(id , nb_num.getNumber() + "" , "1" ,spec,goodsInfoEntity.getBusinessUserid(),specName );
                                dialog.dismiss();
                            }
                        }
                    });

                }
            }).show();

        }else {

            // Without spec groups, "1" serves as the spec key and the goods name as the spec name.
            spec = "1";
            specName=goodsInfoEntity.getGoodsName();
            mPresenter.addCar(id , nb_num.getNumber() + "" , "1" ,spec,goodsInfoEntity.getBusinessUserid(),specName );

        }

    }

    /**
     * Mirrors addCar1 but opens the buy variant of the dialog and calls buy with the user's noble
     * level. success() later reads spec and specName, so they must still hold the chosen values.
     */
    private void pay1() {
        if (goodsInfoEntity == null || !specLoaded) {
            return;
        }
        if (goodsSpec!=null&&goodsSpec.getSpecDTO() !=null&&!goodsSpec.getSpecDTO().isEmpty()){
            for (int i = 0; i < goodsSpec.getSpecDTO().size(); i++) {
                goodsSpec.getSpecDTO().get(i).setClickName("");
                goodsSpec.getSpecDTO().get(i).setClickId("");

            }
            ShopDialog.getNewSpecBuy(GoodsDetailActivity.this, goodsSpec, new ShopDialog.OnDialogTextView() {

                @Override
                public void onDialogOperation(TextView price, TextView sure, final Dialog dialog) {

                    textView = price;
                    sure.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (TextUtils.isEmpty(spec)){
                                XToastUtil.showToast("请选择规格");
                            }else {
                                dialog.dismiss();
                                mPresenter.buy(goodsInfoEntity.getId() + "", nb_num.getNumber() + "",UserInfoUtil.getUserInfo().getNobleLevel()+"",spec,specName);
                            }




                        }
                    });



                }

            }).show();
        }else {
            spec = "1";
            specName= goodsInfoEntity.getGoodsName();
            mPresenter.buy(goodsInfoEntity.getId() + "", nb_num.getNumber() + "",UserInfoUtil.getUserInfo().getNobleLevel()+"",spec,specName);
        }



    }


    /**
     * An isCollect of 1 sends addCollect and any other value sends delCollect. setGoodsData picks
     * the collect icon from the same flag.
     */
    private void collect() {
        if (goodsInfoEntity == null) {
            return;
        }
        if (goodsInfoEntity.getIsCollect() == 1) {
            mPresenter.addCollect(id);
        } else {
            mPresenter.delCollect(id);
        }
    }

    /**
     * When there is no spec list, opens the order screen directly with goods id, seller id,
     * quantity and type "2".
     */
    private void pay() {
        if (list_spec != null && list_spec.size() > 0) {
            for (int i = 0; i < list_spec.size(); i++) {
                list_spec.get(i).getSpevValueList().get(i).setCheck(false);
            }
        } else {
            Intent intent = new Intent(this, SureOrderActivity.class);
            intent.putExtra("goodsId", goodsInfoEntity.getId() + "");
            intent.putExtra("businessUserid", goodsInfoEntity.getBusinessUserid());
            intent.putExtra("goodsNum", nb_num.getNumber() + "");
            intent.putExtra("type", "2");
            mContext.startActivity(intent);
        }
    }

    /**
     * Unchecks every value in every spec group; does nothing when list_spec is null or empty.
     */
    private void addCar() {
        if (list_spec != null && list_spec.size() > 0) {
            for (int i = 0; i < list_spec.size(); i++) {
                for (int j = 0; j < list_spec.get(i).getSpevValueList().size(); j++) {
                    list_spec.get(i).getSpevValueList().get(j).setCheck(false);
                }
            }
        }
    }

    @Override
    public void setGoodsData(GoodsInfoEntity data) {
        // goodsImgs is a comma-separated list. For example, "a.jpg,b.jpg" gives two banner pages,
        // and an empty string still gives one page with an empty image.
        String[] split = data.getGoodsImgs().split(",");
        List<BananerEntity> im = new ArrayList<>();
        for (int i = 0; i < split.length; i++) {
            BananerEntity e = new BananerEntity();
            e.setImg(split[i]);
            im.add(e);
        }
        imgLogo.setAdapter(new BannerAdapter<BananerEntity>(im) {
            @Override
            public void bindTitle(TextView titleView, BananerEntity data) {

            }

            @Override
            public void bindImage(ImageView imageView, BananerEntity data) {
                X.image().loadCenterImage(mContext, data.getImg(), imageView, R.mipmap.bg_okyy);
            }

            @Override
            public void onItemClicked(int position, BananerEntity data) {
                // Tapping a page opens the image viewer with every banner URL, starting at the
                // tapped position.
                List<String> b = new ArrayList<>();
                for (int j = 0; j < im.size(); j++) {
                    b.add(im.get(j).getImg());
                }
                String[] select = b.toArray(new String[im.size()]);
                ShowImageDetailsActivity.startActivity(mContext, select, position);
            }
        });
        // Assigned after the banner is set up; from here on the click handlers that need goods
        // info stop returning early.
        goodsInfoEntity = data;
        tvLocation.setText("￥" + data.getExpress());
        tvName.setText(data.getGoodsName());
        tvKcNum.setText(data.getInventory() + "");
        if (data.getIsCollect() == 1) {
            Drawable rightView = getResources().getDrawable(R.mipmap.ic_shouc);
            tvCollect.setCompoundDrawablesWithIntrinsicBounds(null, rightView, null, null);
        } else {
            Drawable rightView = getResources().getDrawable(R.mipmap.ic_shoucang_xz);
            tvCollect.setCompoundDrawablesWithIntrinsicBounds(null, rightView, null, null);
        }
        // Resets the scroll view to the top each time new goods data is shown.
        sc_v.scrollTo(0, 0);
        imgLogo.findFocus();

        WebSettings settings = webview.getSettings();
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(true); //support zoom

        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // Wraps the description in a page with a device-width viewport and full-width images, so
        // pictures fit the screen.
        String content = "<!DOCTYPE html>" +
                "<html>" +
                "<head>" +
                "<meta charset=utf-8>" +
                "<meta " +
                "name=viewport" +
                " content=\"width=device-width,initial-scale=1,maximum-scale=1,minimum-scale=1,user-scalable=no,minimal-ui,viewport-fit=cover\"" +
                ">" + "<meta name=screen-orientation content=portrait>" +
                "<meta name=apple-mobile-web-app-capable content=yes>" +
                "<meta name=format-detection content=\"telephone=no\">" +
                "<meta charset=utf-8>" +
                "<style type=\"text/css\"> img " +
                "{width:100%;height:auto;}body {word-wrap:break-word;}</style>" +
                "</head>" +
                "<body>" + data.getDesInfo() + "</body>" + "</html>";

        // An empty description loads nothing. A description already containing "<html><header>" is
        // loaded as is instead of the wrapped page. The HOST_URL base lets relative links and
        // images resolve.
        if (!TextUtils.isEmpty(data.getDesInfo())) {
            if (!data.getDesInfo().contains("<html><header>")) {
                webview.loadDataWithBaseURL(XMeatUtil.getString("HOST_URL"), content, "text/html", "utf-8", null);
            } else {
                webview.loadDataWithBaseURL(XMeatUtil.getString("HOST_URL"), data.getDesInfo(), "text/html", "utf-8", null);

            }
        }

    }

    @Override
    public void setSpec(List<SpecEntity> spec) {
        // Stored for pay and addCar, which walk the groups' value lists.
        list_spec = spec;

    }

    /**
     * Price view of the most recently opened spec dialog, set in the addCar1 and pay1 callbacks;
     * null until a dialog has opened.
     */
    TextView textView;

    @Override
    public void setPrice(Float price) {
        textView.setText("￥" + price);
    }

    @Override
    public void success() {
        // With a spec chosen, opens the order screen with goods id, quantity, spec key and name,
        // seller id and type "2"; with an empty spec only a toast is shown.
        if (spec !=null&&!spec.isEmpty()){
            Intent intent = new Intent(this, SureOrderActivity.class);
            intent.putExtra("goodsId", goodsInfoEntity.getId() + "");
            intent.putExtra("goodsNum", nb_num.getNumber() + "");
            intent.putExtra("specKey",spec);

            intent.putExtra("businessUserid", goodsInfoEntity.getBusinessUserid());
            intent.putExtra("specName", specName);
            intent.putExtra("type", "2");
            mContext.startActivity(intent);

        }else {
            XToastUtil.showToast("请选择规格");

        }
    }

    @Override
    public void setGoodsApec(CommonEntity<GoodsSpecEntity> entity) {
        // getData() may be null. specLoaded is still set, so add and buy fall back to the default
        // spec "1".
        goodsSpec=entity.getData();
        specLoaded = true;
    }

    private boolean specLoaded;

    /**
     * s1 is a percentage of the original price and is read only in the member branch. For example,
     * price 200 with s1 "80" shows old price "200.00" and price 200 × 0.8 = "160.00". It reads
     * goodsInfoEntity, so it assumes setGoodsData has run.
     */
    @Override
    public void setMeamberScale(String s1 ) {
        UserInfoEntity userInfo = UserInfoUtil.getUserInfo();

        // A non-member (noble level 0, isBuy "0") sees only the original price, and the old-price
        // row is hidden.
        if (userInfo.getNobleLevel()==0&&userInfo.getIsBuy().equals("0")){


            tvPrice.setText("￥"+doubleToString(goodsInfoEntity.getGoodsOrgPrice()));

            rloldPrice.setVisibility(View.GONE);
        }else {

            tvOldPrice.setText("￥"+ doubleToString(goodsInfoEntity.getGoodsOrgPrice()));

            tvPrice.setText("￥" + doubleToString(goodsInfoEntity.getGoodsOrgPrice() *(Double.parseDouble(s1)/100)));

        }

    }

    /**
     * DecimalFormat rounds with HALF_EVEN by default, so 0.125 becomes "0.12".
     */
    public static String doubleToString(double num) {
        //使用0.00不足位补0，#.##仅保留有效位
        return new DecimalFormat("0.00").format(num);
    }

}
