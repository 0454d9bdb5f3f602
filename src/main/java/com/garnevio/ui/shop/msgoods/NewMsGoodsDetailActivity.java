/*
 * Shows a flash-sale goods detail and handles buying it. The ids from the intent go to the
 * presenter, and getDetailsSuccess fills the banner, prices and HTML description. It also turns
 * the two spec JSON strings into goodsSpec, or null when the goods have no usable specs. Tapping
 * buy first checks for a default address, then payForBuy either orders directly or opens a spec
 * dialog. Spec choices reach EventBus1 through EventBus and are stored in spe_number, which the
 * dialog's confirm button matches against the spec keys. The share and customer-service buttons do
 * nothing until the detail has loaded.
 */
package com.garnevio.ui.shop.msgoods;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aliyun.common.utils.StringUtils;
import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.http.HttpException;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.XMeatUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.yychat.entity.db.ContactEntity;
import com.elvatra.yychat.ui.chatWithFriends.ChatWithFriendsActivity;
import com.elvatra.yychat.ui.showImageDetails.ShowImageDetailsActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lany.banner.BannerAdapter;
import com.lany.banner.BannerView;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.common.Api;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.dialog.ShareDialog;
import com.garnevio.dialog.ShopDialog;
import com.garnevio.dialog.TipsDialog;
import com.garnevio.entity.BananerEntity;
import com.garnevio.entity.GoodsSpecEntity;
import com.garnevio.ui.my.shop.addressAdmin.AddressAdminActivity;
import com.garnevio.ui.my.shop.myOrder.MyOrderActivity;
import com.garnevio.ui.shop.msgoods.data.MsGoodsDetailEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ren.qinc.numberbutton.NumberButton;

//秒杀商品详情页
@YContentView(R.layout.activity_msgoods_detail)
public class NewMsGoodsDetailActivity
    extends BaseActivity<NewMsGoodsDetailPresenter>
    implements NewMsGoodsDetailView, View.OnClickListener {

  private BannerView imgLogo;
  private TextView tvName;
  private LinearLayout tvKefu;
  private TextView tvLocation;
  private TextView tvPrice;
  private TextView tvOldPrice;
  private TextView tvBuy;
  private ImageView btn_right;
  /**
   * Static and shared by all instances: showLoading overwrites it, and cancleLoading dismisses it
   * and sets it to null.
   */
  public static Dialog load_dialog; //数据进度加载
  private String spikeGoodsId;
  private String periodId;

  private GoodsSpecEntity goodsSpec;
  /**
   * "1" shows the buy button, and any other value hides it; "2" also blocks sharing.
   */
  private String canbuy;

  private NumberButton nb_num;
  private StringBuilder stringBuilder;
  /**
   * Concatenated click ids from the latest spec selection event; payForBuy clears it each time the
   * spec dialog opens.
   */
  private String spe_number;

  private WebView webview;

  private Dialog check_spec_dialog;

  /**
   * Null until the details arrive; the share and customer-service clicks return early while it is
   * null.
   */
  private MsGoodsDetailEntity now_goods;

  @Override
  protected NewMsGoodsDetailPresenter createPresenter() {
    return new NewMsGoodsDetailPresenter();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Registered from creation until destruction, so EventBus1 receives spec selections only while
    // this screen exists.
    EventBus.getDefault().register(this);//订阅
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);//取消订阅
  }

  @Override
  protected void initView() {

    spikeGoodsId = getIntent().getStringExtra("spikeGoodsId");
    periodId = getIntent().getStringExtra("periodId");
    canbuy = getIntent().getStringExtra("canbuy");
    webview = findViewById(R.id.webview);
    tvBuy = findViewById(R.id.tv_buy);
    // A missing or empty extra counts as "1", so the buy button is shown by default.
    if (StringUtils.isEmpty(canbuy)) {
      canbuy = "1";
    }
    if (canbuy.equals("1")) {
      tvBuy.setVisibility(View.VISIBLE);
    } else {
      tvBuy.setVisibility(View.GONE);
    }
    imgLogo = findViewById(R.id.img_logo);
    tvName = findViewById(R.id.tv_name);
    tvLocation = findViewById(R.id.tv_location);
    tvPrice = findViewById(R.id.tv_price);
    tvOldPrice = findViewById(R.id.tv_old_price);
    tvKefu = findViewById(R.id.tv_kefu);
    tvKefu.setOnClickListener(this);
    btn_right = findViewById(R.id.btn_right);
    btn_right.setOnClickListener(this);
    Log.i("验证", "数据装载初始化");
    nb_num = findViewById(R.id.nb_num); //数量增减
    // The quantity starts at 1, and getDetailsSuccess later caps it with the limit-buy number.
    nb_num.setCurrentNumber(1);
    stringBuilder = new StringBuilder();//规格返回值
    tvBuy.setOnClickListener(this);

  }

  @Override
  protected void initListener() {

  }

  @Override
  protected void initData() {
    mPresenter.getDeail(periodId, spikeGoodsId, "" + UserInfoUtil.getUserInfo().getNobleLevel(),
        UserInfoUtil.getUserInfo().getIsBuy());
  }


  //进度加载
  public static void showLoading(Context context) {
    load_dialog = CustomDialogUtil.showLoadDialog(context, "加载中");
    load_dialog.show();
  }

  //进度停止
  public static void cancleLoading() {
    // The null check lets this be called repeatedly, and nulling the field stops a later call from
    // dismissing the same dialog again.
    if (load_dialog != null) {
      load_dialog.dismiss();
      load_dialog = null;
    }
  }


  @Override
  public void getDetailsSuccess(MsGoodsDetailEntity entity) {
    showLoading(this);
    Log.i("验证", "数据装载");
    now_goods = entity;
    if (now_goods==null){
      XToastUtil.showToast("商品详情获取失败");
      cancleLoading();
      return;
    }

    //获取 轮播 banner links
    String[] split = now_goods.getGoodsImgs().split(",");

    List<BananerEntity> list = new ArrayList<>();
    for (int i = 0; i < split.length; i++) {
      BananerEntity bananerEntity = new BananerEntity();
      bananerEntity.setImg(split[i]);
      list.add(bananerEntity);
    }

    // 限购数量
    if (StringUtils.isEmpty(entity.getLimitBuyNumber())){
      nb_num.setBuyMax(1);
    }
    else {
      nb_num.setBuyMax(Integer.parseInt(entity.getLimitBuyNumber()));
    }
    imgLogo.setAdapter(new BannerAdapter<BananerEntity>(list) {
      @Override
      public void bindImage(ImageView imageView, BananerEntity data) {

        X.image()
            .loadCenterImage(mContext, data.getImg(), imageView, R.mipmap.bg_okyy);
      }

      @Override
      public void bindTitle(TextView textView, BananerEntity data) {

      }

      @Override
      public void onItemClicked(int position, BananerEntity data) {
        // Rebuilds the full URL array on every click so the image viewer can page through all
        // images, starting at the tapped position.
        List<String> strings = new ArrayList<>();
        for (int j = 0; j < list.size(); j++) {
          strings.add(list.get(j).getImg());
        }
        String[] strings1 = strings.toArray(new String[list.size()]);
        ShowImageDetailsActivity.startActivity(mContext, strings1, position);
      }
    });

    //运费
    tvLocation.setText("￥" + now_goods.getExpress());

    //商品名称
    tvName.setText(now_goods.getGoodsName());

    //售价+原价
    tvPrice.setText("￥" + doubleToString(now_goods.getGoodsPrice()));
    // Both prices are formatted with two decimals, so 12.5 shows as "￥12.50".
    tvOldPrice.setText("￥" + doubleToString(now_goods.getGoodsOrgPrice()));

    imgLogo.findFocus();
    //富文本
    WebSettings settings = webview.getSettings();
    //适应屏幕
    settings.setUseWideViewPort(true);
    //自适应内容尺寸
    settings.setLoadWithOverviewMode(true);
    settings.setBuiltInZoomControls(false);
    settings.setSupportZoom(true);
    settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
    //富文本
    String data =
        "<!DOCTYPE html><html><head><meta charset=utf-8><meta name=viewport "
            +
            "content=\"width=device-width,initial-scale=1,maximum-scale=1,minimum-scale=1,"
            +
            "user-scalable=no,minimal-ui,viewport-fit=cover\"><meta name=screen-orientation "
            +
            "content=portrait>"
            +
            "<meta name=apple-mobile-web-app-capable content=yes>"
            +
            "<meta name=format-detection content=\"telephone=no\"><meta charset=utf-8><style "
            +
            "type=\"text/css\"> img "
            +
            "{width:100%;height:auto;}body {word-wrap:break-word;}</style></head><body>"
            + now_goods.getDesInfo()
            +
            "</body></html>";
    // An empty description loads nothing. A description containing "<html><header>" is loaded as
    // it is; any other is wrapped in the page above, which fits images to the screen width.
    // Relative links resolve against the HOST_URL meta value.
    if (!TextUtils.isEmpty(now_goods.getDesInfo())) {
      if (!now_goods.getDesInfo().contains("<html><header>")) {
        webview.loadDataWithBaseURL(XMeatUtil.getString("HOST_URL"), data, "text/html", "utf-8",
            null);
      } else {
        webview.loadDataWithBaseURL(XMeatUtil.getString("HOST_URL"), now_goods.getDesInfo(),
            "text/html", "utf-8",
            null);
      }
    }

    //数据整合
    if (StringUtils.isEmpty(now_goods.getSpeckeyString()) ||
        StringUtils.isEmpty(now_goods.getSpecString())){
      //无规格
      goodsSpec = null;
    }
    else {

      //存在规格
      goodsSpec = new GoodsSpecEntity();
      // TypeToken keeps the generic element type, so Gson builds a list of GoodsSpecDTO rather
      // than untyped maps.
      Type type = new TypeToken<List<GoodsSpecEntity.GoodsSpecDTO>>() {
      }.getType();
      Gson gson = new Gson();
      List<GoodsSpecEntity.GoodsSpecDTO> goodsSpecDTO  = gson.fromJson(entity.getSpecString(), type);

      Type type1 = new TypeToken<List<GoodsSpecEntity.SpecDTO>>() {
      }.getType();
      List<GoodsSpecEntity.SpecDTO> specDTO = gson.fromJson(entity.getSpeckeyString(), type1);

            // If either parsed list is null or empty, the spec data is discarded and the goods are
            // bought without a spec.
            if (goodsSpecDTO==null||goodsSpecDTO.size()<=0||specDTO==null||specDTO.size()<=0){
              //规格数据无效,按无规格处理
              goodsSpec = null;
            }
            else {

              goodsSpec.setSpecDTO(specDTO);
              goodsSpec.setGoodsSpecDTO(goodsSpecDTO);
            }


    }

    // Closes the loading dialog that was opened at the top of this method.
    cancleLoading();
  }

  public static String doubleToString(double num) {
    //使用0.00不足位补0，#.##仅保留有效位
    return new DecimalFormat("0.00").format(num);
  }
  @Override
  public void orderSuccess() {

    // The spec dialog is closed first so the success prompt is not stacked over it.
    if (check_spec_dialog != null && check_spec_dialog.isShowing()) {
      check_spec_dialog.dismiss();
    }
    TipsDialog tipsDialog = new TipsDialog(this);
    tipsDialog.showListener("提示", "下单成功,请尽快完成支付", "", "立即前往", 1,
        new TipsDialog.TipsDialogListener() {
          @Override
          public void cancelClick() {
            tipsDialog.dismiss();
          }

          @Override
          public void sureClick() {
            tipsDialog.dismiss();
            Intent intent = new Intent(NewMsGoodsDetailActivity.this, MyOrderActivity.class);
            startActivity(intent);
          }
        });
    tipsDialog.show();
  }

  @Override
  public void getByEnd() {
    TipsDialog tipsDialog = new TipsDialog(this);
    tipsDialog.showListener("温馨提示", "该商品抢购已经结束", "", "知道了", 1,
        new TipsDialog.TipsDialogListener() {
          @Override
          public void cancelClick() {
            tipsDialog.dismiss();
          }

          @Override
          public void sureClick() {
            tipsDialog.dismiss();
            // Confirming closes the detail screen, because the sale can no longer be bought.
            finish();
          }
        });
  }

  @Override
  public void onClick(View v) {
    super.onClick(v);
    switch (v.getId()) {
      case R.id.tv_buy:
        //校验用户是否已经填写默认地址
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).checkIsHaveDefaultAddress(), new Observer<CommonEntity>() {
          @Override
          public void onSubscribe(Disposable d) {

          }

          @Override
          public void onNext(CommonEntity entity) {
            if (entity.isSuccess()) {

              //订单详细信息确认
              payForBuy();
            }
          }

          @Override
          public void onError(Throwable e) {
            // Error code 202 means there is no default address, and the prompt leads to the
            // address screen. Other codes get no handling here.
            HttpException httpException = (HttpException) e;
            int code = httpException.getCode();
            if (code == 202) {
              //弹窗提示:引导设置默认地址
              TipsDialog tipsDialog = new TipsDialog(mContext);
              tipsDialog.showListener("温馨提示", "您没有默认收货地址，无法购买，请先设置", "取消", "去设置", 2,
                  new TipsDialog.TipsDialogListener() {
                    @Override
                    public void cancelClick() {
                      tipsDialog.dismiss();
                    }

                    @Override
                    public void sureClick() {

                      tipsDialog.dismiss();
                      Intent intent = new Intent(mContext, AddressAdminActivity.class);
                      mContext.startActivity(intent);
                    }
                  });
            }
          }

          @Override
          public void onComplete() {

          }
        }, CustomDialogUtil.showLoadDialog(mContext, ""));
        break;
      case R.id.btn_right:

        //分享商品
        if (!StringUtils.isEmpty(canbuy) && canbuy.equals("2")) {
          XToastUtil.showToast("秒杀活动暂未开始,无法分享");
          return;
        }
        if (now_goods == null) {
          return;
        }
        // Both branches share the goods name, a fixed icon, a title, periodId and spikeGoodsId.
        if (UserInfoUtil.getUserInfo().getIsBuy().equals("0")) {
          new ShareDialog(mContext).show2(now_goods.getGoodsName(),
              "http://cdn.example/image/icon-start.png", "ok语音", null, periodId, spikeGoodsId);

        } else {
          new ShareDialog(mContext).show2(now_goods.getGoodsName(),
              "http://cdn.example/image/icon-start.png", "ok语音", null, periodId, spikeGoodsId);

        }

        break;
      case R.id.tv_kefu:

        //客服点击事件
        if (now_goods == null) {
          return;
        }
        // Opens a chat with the goods' IM user, using the nickname as the contact name.
        ContactEntity contactEntity = new ContactEntity();
        contactEntity.setId(now_goods.getImUserId());
        contactEntity.setName(now_goods.getNickName());
        ChatWithFriendsActivity.startActivity(this, contactEntity);

        break;
    }
  }


  @Subscribe(threadMode = ThreadMode.MAIN)
  public void EventBus1(List<GoodsSpecEntity.SpecDTO> sg) {
    //每次选择,都是新的数据加入
    this.stringBuilder = new StringBuilder();

    // Non-empty click ids are joined in list order, so "1", "" and "4" give "14", which is then
    // compared to the GoodsSpecDTO keys.
    for (int i = 0; i < sg.size(); i++) {
      String xxt = sg.get(i).getClickId();
      if (xxt != null && !xxt.isEmpty()) {
        stringBuilder.append(xxt);
      }
    }
    spe_number = stringBuilder.toString();

  }

  /**
   * 购买弹窗
   */
  public void payForBuy() {
    //判定是否规格
    if (goodsSpec!=null){
      //规格商品
      for (int i = 0; i < goodsSpec.getSpecDTO().size(); i++) {

        //1.初始化数据
        goodsSpec.getSpecDTO().get(i).setClickName("");
        goodsSpec.getSpecDTO().get(i).setClickId("");
      }
      //规格选择,校验
      check_spec_dialog = ShopDialog.getNewSpecBuy(NewMsGoodsDetailActivity.this, goodsSpec,  new ShopDialog.OnDialogTextView() {
        @Override
        public void onDialogOperation(TextView tv_price, TextView buy_ok, Dialog dialog) {


          buy_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

              // No selection event has arrived since the dialog opened.
              if (StringUtils.isEmpty(spe_number)){
                XToastUtil.showToast("请选择规格");
                return;
              }
              List<GoodsSpecEntity.GoodsSpecDTO> goodsSpecDTO = goodsSpec.getGoodsSpecDTO();
              String key = "";
              // The index of the first spec combination whose key equals spe_number becomes the
              // spec argument, so a match at position 2 sends "2".
              for (int j = 0; j < goodsSpecDTO.size(); j++) {
                if (goodsSpecDTO.get(j).getKey().equals(spe_number)) {
                  key  = j+ "";
                  break;
                }
              }
              // The selection does not match any combination, for example when not every spec
              // group was picked.
              if (StringUtils.isEmpty(key)){
                XToastUtil.showToast("请选择规格");
                return;
              }
              // The quantity comes from the number button, within the cap set from the limit-buy
              // number.
              mPresenter.orderGoods(periodId, spikeGoodsId, nb_num.getNumber() + "",  key,
                  UserInfoUtil.getUserInfo().getNobleLevel() + "", UserInfoUtil.getUserInfo().getIsBuy());


            }
          });

        }
      });
      // Cleared before showing, so the confirm button needs a new selection event in this dialog.
      spe_number = "";
      check_spec_dialog.show();

    }else {
      //无规格商品,直接购买
      mPresenter.orderGoods(periodId, spikeGoodsId, nb_num.getNumber() + "",  "0",
          UserInfoUtil.getUserInfo().getNobleLevel() + "", UserInfoUtil.getUserInfo().getIsBuy());

    }
  }
}
