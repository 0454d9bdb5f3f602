/*
 * Shows one goods item and lets the user pick a specification, then add it to the cart or go to
 * order confirmation. initData (and onNewIntent) ask the presenter for the goods info.
 * loadGoodsDetailInfoSuccess renders the page, stores the bean and requests the spec list and
 * comments. loadGoodsSpecSuccess builds one or two rows of selectable values whose index keys are
 * concatenated and matched against the server's combination keys, and it is the only place that
 * can enable the spec panel. EventBus events from the spec adapter, payment and equity opening
 * feed back into updateCheck or a reload. The selected-spec fields then carry price, stock, key
 * and name into addToCar and toSureOrder.
 */
package com.velvotra.goodsinfo;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.garnevio.baselibrary.GarneVioManager;
import com.garnevio.baselibrary.dialog.TipsDialog;
import com.garnevio.baselibrary.manager.UserInfoManager;
import com.garnevio.baselibrary.ui.activity.BaseMvpActivity;
import com.garnevio.baselibrary.ui.adapter.DeftBannerAdapter;
import com.garnevio.baselibrary.ui.showImgDetails.ShowImageDetailsActivity;
import com.garnevio.baselibrary.ui.widget.BannerView;
import com.garnevio.baselibrary.utils.ActivityStartUtils;
import com.garnevio.baselibrary.utils.ClickFastUtils;
import com.garnevio.baselibrary.utils.StrUtils;
import com.garnevio.baselibrary.utils.StringTools;
import com.garnevio.baselibrary.utils.ToastUtils;
import com.garnevio.baselibrary.utils.TouristManager;
import com.garnevio.baselibrary.utils.XMeatUtil;
import com.elvatra.mvpframework.utils.XScreenUtils;
import com.velvotra.R;
import com.velvotra.allevalute.NewShopAllEvaluteActivity;
import com.velvotra.allgoods.adapter.ImageSpanCentre;
import com.velvotra.buycar.BuyCarMainActivity;
import com.velvotra.dialog.GoodsShareDialog;
import com.velvotra.goodsinfo.adapter.NewShopGoodsCommentAdapter;
import com.velvotra.goodsinfo.adapter.SpecCheckTypeAdapter;
import com.velvotra.goodsinfo.data.AddGoodsToCarToNetWork;
import com.garnevio.ui.okshop.goodsinfo.data.BuyCarNumberBean;
import com.garnevio.ui.okshop.goodsinfo.data.NewShopGoodsCommentBean;
import com.velvotra.goodsinfo.data.NewShopGoodsInfoBean;
import com.garnevio.ui.okshop.NewShopGoodsSpecBean;
import com.garnevio.ui.okshop.goodsinfo.data.OrderPaySuccessEvent;
import com.velvotra.goodsinfo.data.SpecCheckEvent;
import com.velvotra.goodsinfo.data.SpecShowBean;
import com.velvotra.goodsinfo.data.SpecTypeBean;
import com.garnevio.ui.okshop.mycollect.data.CollectChangeEvent;
import com.velvotra.sureorder.SureOrderActivity;
import com.velvotra.sureorder.data.SureOrderGoodsBean;
import com.garnevio.ui.okshop.OpenEquitySuccessEvent;
import com.velvotra.utils.NewShopToCoustomerUtils;
import com.garnevio.widget.MaxHeightLinearLayout;
import com.zhpan.bannerview.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商品详情页
 */
public class ShopGoodsInfoActivity extends BaseMvpActivity<ShopGoodsInfoPresenter> implements ShopGoodsInfoView, View.OnClickListener {
    /**
     * Receives the goods description HTML in loadGoodsDetailInfoSuccess; the settings and the
     * wrapper page are built there on every load.
     */
    WebView show_info_webview;//商品详情

    TextView title_tv;
    RelativeLayout back_rl;//返回
    /**
     * Made visible in initView and onNewIntent and hidden only once a non-null goods bean arrives,
     * so a failed load leaves it showing behind the error dialog.
     */
    TextView load_tv;//加载中
    LinearLayout bottom_ll;
    ImageView collect_img;//收藏
    ImageView share_img;//分享产品

    BannerView picture_banner;//商品图片轮播
    RelativeLayout goods_detailinfo_normal_rl;//正常的布局
    TextView normal_price_tv;//正常价格
    TextView normal_old_price_tv;//正常原价
    View nomral_deleteline_view;//删除线
    TextView normal_profit_tv;//预计收益
    TextView normal_vip_profit_tv;//会员预计收益
    TextView suggest_price_tv;//建议零售价


    TextView goods_name_tv;//商品名字
    TextView goods_hot_tv;//商品热度
    TextView goods_send_address_tv;//商品发货地
    TextView goods_express_tv;//商品快递
    TextView goods_pay_num_tv;

    LinearLayout evaluate_ll;//客户评价
    TextView show_all_evaluate_tv;//查看全部评价
    RecyclerView evaluate_recyclerview;//评价列表
    NewShopGoodsCommentAdapter commentAdapter;

    RelativeLayout to_shop_rl;
    RelativeLayout to_chat_rl;
    RelativeLayout to_car_rl;//去购物车
    RelativeLayout intocar_rl;//加入购物车
    RelativeLayout buy_rl;//购买
    RelativeLayout rightnowsell_rl;//立即分享
    TextView rightnowsell_price_tv;//立即分享赚多少钱
    RelativeLayout rightnowbuy_rl;//立即购买
    TextView rightnowbuy_price_tv;//立即购买赚多少钱
    TextView car_num_tv;//购物车数量


    TextView gray_tv;//灰色蒙版
    /**
     * Bottom sheet opened by showSpecView and closed by hideSpecView; gray_tv is shown with it as
     * a tappable mask that closes it.
     */
    MaxHeightLinearLayout goodsdetail_spec_check_ll;//规格选择框
    ImageView goods_spec_img;//规格图
    RelativeLayout spec_close_rl;//规格关闭按钮
    TextView good_spec_price_tv;//价格
    TextView spec_profit_tv;//收益
    TextView spec_stock_tv;//库存
    TextView spec_now_check_tv;//所选择规格
    TextView spec_num_tv;//选择数量
    RecyclerView spec_recyclerview;
    ImageView spec_reduce_img;//减号
    ImageView spec_add_img;//加号
    TextView sepc_into_car_tv;//加入购物车
    TextView sepc_rightnowbuy_tv;//立即购买

    /**
     * One SpecTypeBean per spec type, keyed by its position as a string ("0", "1"), each holding
     * its values keyed by their own position; rebuilt on every spec load and handed to the
     * adapter.
     */
    ArrayList<SpecTypeBean> spec_list;
    /**
     * Its data list is the one updateCheck and updateSpecPriceAndDes read, so it must be filled by
     * loadGoodsSpecSuccess before either runs.
     */
    SpecCheckTypeAdapter specCheckTypeHolder;

    /**
     * Combinations returned by the server, each with a key made of value indices plus price,
     * member price, commission and stock; updateSpecPriceAndDes looks the current key up here.
     */
    List<NewShopGoodsSpecBean.GoodsSpecDTOBean> spec_result_list;
    /**
     * Holds the key of every combination in spec_result_list; presence of a key here is what the
     * selector treats as purchasable, e.g. "01" means first-row value 0 with second-row value 1.
     */
    private List<String> has_stock_list = new ArrayList<>();


    private String goodsId;
    /**
     * Null until loadGoodsDetailInfoSuccess stores a non-null bean; collect and share handlers
     * check it before use, and collect state is mirrored into it after the collect calls succeed.
     */
    NewShopGoodsInfoBean now_goods_bean;

    /**
     * True only while the spec panel is open; onSpecCheck ignores adapter events while it is
     * false.
     */
    boolean isOpen;

    /**
     * Set to true only inside loadGoodsSpecSuccess once at least one selectable combination
     * exists; while false, showSpecView shows a stock toast instead of opening the panel.
     */
    boolean isNeedToShowSpecCheck;

    /**
     * Concatenation of each row's current key, e.g. "1" then "0" gives "10", compared with the
     * combination keys in spec_result_list.
     */
    private String now_check_spec;//当前选择的规格key
    /**
     * Built as "TypeName:ValueName", space-separated for two rows; sent with add-to-cart and the
     * order item.
     */
    private String now_check_spec_name;//当前选择的规格key对应的名字
    /**
     * Upper bound used by changeGoodsNum; filled from the matched combination's stock as a string.
     */
    private String now_check_spec_stock_num;//当前选择的规格的库存数量

    /**
     * These three are written only when a combination matches; toSureOrder refuses to continue
     * while the member or original price is empty.
     */
    private String now_check_spec_memberprice;//当前选择的规格key的会员价
    private String now_check_spec_oldprice;//当前选择的规格key的原价
    private String now_check_spec_commissionPrice;//当前选择的规格key的佣金

    /**
     * Kept as fields so a second failure while a dialog is already showing does not stack another
     * one.
     */
    TipsDialog shop_down_dialog;
    TipsDialog load_error_dialog;


    LinearLayout no_extension_ll;
    LinearLayout extension_ll;//返利版按钮
    RelativeLayout extension_intocar_rl;
    RelativeLayout extension_buy_rl;

    /**
     * Page mode: "" for the normal layout, "live" for the single live-buy button, "extension" for
     * the rebate layout; loadGoodsDetailInfoSuccess switches it to "extension" when the goods
     * report equity status "2".
     */
    String from;
    /**
     * Passed on to the order screen as shareUserId; normalised to "" when absent.
     */
    String anchorId;
    LinearLayout spec_bottom_tools_ll;//规格popwindow会员购买按钮布局
    RelativeLayout spec_extension_bottom_rl;//规格popwindow返利版购买按钮布局
    RelativeLayout spec_left_tool_rl;//规格popwindow 左三个按钮布局
    RelativeLayout spec_right_tool_rl;//规格popwindow 右两个按钮布局
    TextView from_live_buy_tv;//直播购买
    TextView sepc_extension_rightnowbuy_tv;//立即购买 返利
    TextView sepc_extension_into_car_tv;//加入购物车 返利

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the whole activity lifetime so spec, payment and equity events arrive
        // even while another screen is on top; unregistered in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected ShopGoodsInfoPresenter buildPresenter() {
        return new ShopGoodsInfoPresenter();
    }


    @Override
    protected int getLayout() {
        return R.layout.activity_goods_info_layout;
    }

    @Override
    protected void initView() {
        Log.i("触发newIntent", "初始化");
        // The panel stays blocked until a spec load proves there is something to choose.
        isNeedToShowSpecCheck = false;
        // All three extras come from the launching intent; goodsId is used unchecked by initData,
        // while onNewIntent skips the fetch when it is empty.
        goodsId = getIntent().getStringExtra("goodsId");
        from = getIntent().getStringExtra("from");
        anchorId = getIntent().getStringExtra("anchorId");

        // Normalising to "" keeps later from.equals(...) calls from meeting null and makes the
        // empty case select the normal layout.
        if (StrUtils.isEmpty(from)) {
            from = "";
        }
        if (StrUtils.isEmpty(anchorId)) {
            anchorId = "";
        }
        suggest_price_tv = findViewById(R.id.suggest_price_tv);
        no_extension_ll = findViewById(R.id.no_extension_ll);
        extension_ll = findViewById(R.id.extension_ll);
        extension_intocar_rl = findViewById(R.id.extension_intocar_rl);
        extension_buy_rl = findViewById(R.id.extension_buy_rl);
        spec_bottom_tools_ll = findViewById(R.id.spec_bottom_tools_ll);
        spec_extension_bottom_rl = findViewById(R.id.spec_extension_bottom_rl);
        sepc_extension_rightnowbuy_tv = findViewById(R.id.sepc_extension_rightnowbuy_tv);
        sepc_extension_into_car_tv = findViewById(R.id.sepc_extension_into_car_tv);
        spec_left_tool_rl = findViewById(R.id.spec_left_tool_rl);
        spec_right_tool_rl = findViewById(R.id.spec_right_tool_rl);
        from_live_buy_tv = findViewById(R.id.from_live_buy_tv);
        bottom_ll = findViewById(R.id.bottom_ll);
        back_rl = findViewById(R.id.back_rl);
        load_tv = findViewById(R.id.load_tv);
        title_tv = findViewById(R.id.title_tv);
        collect_img = findViewById(R.id.collect_img);
        share_img = findViewById(R.id.share_img);

        picture_banner = findViewById(R.id.picture_banner);
        goods_detailinfo_normal_rl = findViewById(R.id.goods_detailinfo_normal_rl);
        normal_price_tv = findViewById(R.id.normal_price_tv);
        normal_old_price_tv = findViewById(R.id.normal_old_price_tv);
        nomral_deleteline_view = findViewById(R.id.nomral_deleteline_view);
        normal_profit_tv = findViewById(R.id.normal_profit_tv);
        normal_vip_profit_tv = findViewById(R.id.normal_vip_profit_tv);


        goods_name_tv = findViewById(R.id.goods_name_tv);
        goods_hot_tv = findViewById(R.id.goods_hot_tv);
        goods_send_address_tv = findViewById(R.id.goods_send_address_tv);
        goods_express_tv = findViewById(R.id.goods_express_tv);
        goods_pay_num_tv = findViewById(R.id.goods_pay_num_tv);


        evaluate_ll = findViewById(R.id.evaluate_ll);
        show_all_evaluate_tv = findViewById(R.id.show_all_evaluate_tv);
        evaluate_recyclerview = findViewById(R.id.evaluate_recyclerview);

        show_info_webview = findViewById(R.id.show_info_webview);

        to_shop_rl = findViewById(R.id.to_shop_rl);
        to_chat_rl = findViewById(R.id.to_chat_rl);
        to_car_rl = findViewById(R.id.to_car_rl);
        car_num_tv = findViewById(R.id.car_num_tv);

        intocar_rl = findViewById(R.id.intocar_rl);
        buy_rl = findViewById(R.id.buy_rl);
        rightnowsell_rl = findViewById(R.id.rightnowsell_rl);
        rightnowsell_price_tv = findViewById(R.id.rightnowsell_price_tv);

        rightnowbuy_rl = findViewById(R.id.rightnowbuy_rl);
        rightnowbuy_price_tv = findViewById(R.id.rightnowbuy_price_tv);


        gray_tv = findViewById(R.id.gray_tv);
        goodsdetail_spec_check_ll = findViewById(R.id.goodsdetail_spec_check_ll);
        goods_spec_img = findViewById(R.id.goods_spec_img);
        spec_close_rl = findViewById(R.id.spec_close_rl);
        good_spec_price_tv = findViewById(R.id.good_spec_price_tv);
        spec_profit_tv = findViewById(R.id.spec_profit_tv);
        spec_stock_tv = findViewById(R.id.spec_stock_tv);
        spec_now_check_tv = findViewById(R.id.spec_now_check_tv);
        spec_recyclerview = findViewById(R.id.spec_recyclerview);
        spec_num_tv = findViewById(R.id.spec_num_tv);
        spec_reduce_img = findViewById(R.id.spec_reduce_img);
        spec_add_img = findViewById(R.id.spec_add_img);
        sepc_into_car_tv = findViewById(R.id.sepc_into_car_tv);
        sepc_rightnowbuy_tv = findViewById(R.id.sepc_rightnowbuy_tv);
        // Shown until loadGoodsDetailInfoSuccess receives a non-null bean.
        load_tv.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initListener() {
        // The comment adapter is created here but attached to its list only when comments arrive
        // in loadGoodsCommentSuccess.
        commentAdapter = new NewShopGoodsCommentAdapter(R.layout.holder_goodsinfocomment_layout, new ArrayList<>());

        spec_recyclerview.setLayoutManager(new LinearLayoutManager(this));
        // Starts empty; loadGoodsSpecSuccess replaces its rows, and clicks inside it come back as
        // SpecCheckEvent rather than through onClick.
        specCheckTypeHolder = new SpecCheckTypeAdapter(R.layout.holder_spec_typecheck_layout, new ArrayList<>());
        spec_recyclerview.setAdapter(specCheckTypeHolder);
        // Every listener here is this activity, so all taps route through onClick and its
        // fast-click and tourist checks.
        back_rl.setOnClickListener(this);
        collect_img.setOnClickListener(this);
        share_img.setOnClickListener(this);
        show_all_evaluate_tv.setOnClickListener(this);
        to_shop_rl.setOnClickListener(this);
        to_chat_rl.setOnClickListener(this);
        to_car_rl.setOnClickListener(this);
        intocar_rl.setOnClickListener(this);
        buy_rl.setOnClickListener(this);
        rightnowsell_rl.setOnClickListener(this);
        rightnowbuy_rl.setOnClickListener(this);


        gray_tv.setOnClickListener(this);
        spec_close_rl.setOnClickListener(this);
        spec_reduce_img.setOnClickListener(this);
        spec_add_img.setOnClickListener(this);

        sepc_rightnowbuy_tv.setOnClickListener(this);
        sepc_into_car_tv.setOnClickListener(this);


        spec_profit_tv.setOnClickListener(this);
        normal_profit_tv.setOnClickListener(this);
        // The panel itself is clickable so taps inside it are consumed instead of reaching the
        // gray mask beneath; onClick has no branch for its id, so they do nothing.
        goodsdetail_spec_check_ll.setOnClickListener(this);

        from_live_buy_tv.setOnClickListener(this);
        extension_buy_rl.setOnClickListener(this);
        extension_intocar_rl.setOnClickListener(this);
        sepc_extension_rightnowbuy_tv.setOnClickListener(this);
        sepc_extension_into_car_tv.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Starts the chain: goods info, then specs and comments from the success callback.
        getPresenter().getGoodsInfo(goodsId);
    }


    /**
     * Tells a non-equity user how much commission sharing would earn; cancel still opens the share
     * dialog with the given price, confirm goes to opening equity.
     */
    private void tipsUserBuyQY(double price) {
        TipsDialog tipsDialog = new TipsDialog(ShopGoodsInfoActivity.this);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        SpannableString sp1 = new SpannableString("成为店主分享可赚");
        builder.append(sp1);

        // Reads now_goods_bean directly; the share button only calls this after checking the bean
        // is non-null.
        SpannableString sp2 = new SpannableString("¥" + now_goods_bean.getCommissionPrice());
        ForegroundColorSpan s3 = new ForegroundColorSpan(Color.parseColor("#F66348"));
        sp2.setSpan(s3, 0, sp2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(sp2);
        tipsDialog.showListener("提示", builder, "取消", "立即成为", 2, "", "", new TipsDialog.TipsDialogListener() {
            @Override
            public void cancelClick() {
                tipsDialog.dismiss();
                // The dialog outlives the click, so the bean is checked again before sharing.
                if (now_goods_bean != null) {
                    String baseurl = now_goods_bean.getGoodsLogo();
                    GoodsShareDialog goodsShareDialog = new GoodsShareDialog(ShopGoodsInfoActivity.this);
                    goodsShareDialog.show2(now_goods_bean.getGoodsName(), baseurl, "ok语音", goodsId, now_goods_bean.getGoodsLogo(), null, null, price + "", now_goods_bean.getIsEquity(), "", now_goods_bean.getMemberGoodsPrice() + "");
                }
            }

            @Override
            public void sureClick() {
                tipsDialog.dismiss();
                NewShopToCoustomerUtils.toOpenEquity(getContext());
            }
        });
    }

    /**
     * Adapter taps arrive here on the main thread with the row key ("0" or "1") and the tapped
     * value key.
     */
    @Subscribe(priority = 0, threadMode = ThreadMode.MAIN)
    public void onSpecCheck(SpecCheckEvent event) {
        // Events are dropped while the panel is closed, so background adapter changes cannot alter
        // the selection.
        if (event != null && isOpen) {
            updateCheck(event.getCheck_parentKey(), event.getCheck_key());
        }
    }

    /**
     * Steps the quantity shown in spec_num_tv between 1 and the selected stock, e.g. stock "3"
     * with count 3 and ADD gives 4, which exceeds stock, so a toast shows and the text stays 3;
     * REDUCE from 1 gives 0, which is rejected the same way.
     */
    public void changeGoodsNum(String type) {
        String spec_num = spec_num_tv.getText().toString();
        // Without a matched combination or a count there is nothing to bound against, so the tap
        // is ignored silently.
        if (StrUtils.isEmpty(now_check_spec_stock_num)) {
            return;
        }
        if (StrUtils.isEmpty(spec_num)) {
            return;
        }
        int stock_num = Integer.parseInt(now_check_spec_stock_num);
        int now_num = Integer.parseInt(spec_num);
        // Any type other than "ADD" or "REDUCE" leaves the count unchanged.
        switch (type) {
            case "ADD":
                now_num++;
                if (stock_num < now_num) {
                    ToastUtils.show("所选数量不能超过最大库存数");
                } else {
                    spec_num_tv.setText("" + now_num);
                }
                break;
            case "REDUCE":
                now_num--;
                if (now_num == 0) {
                    ToastUtils.show("商品数量不能为0");
                } else {
                    spec_num_tv.setText("" + now_num);
                }
                break;
        }
    }

    /**
     * Passed from onClick's plus and minus buttons; the switch above matches the same literals.
     */
    final static String TYPE_ADD = "ADD";
    final static String TYPE_REDUCE = "REDUCE";

    /**
     * A completed payment changes stock, so the spec list is reloaded; that rebuilds the default
     * selection and resets the count to 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderPaySuccess(OrderPaySuccessEvent event) {
        if (event != null) {
            if (!StrUtils.isEmpty(goodsId)) {
                getPresenter().getGoodsSpecList(goodsId);
            }
        }
    }

    /**
     * Reuses this instance for another goods id: the extras are read from the new intent, the
     * loading label returns and the info is fetched again.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        goodsId = intent.getStringExtra("goodsId");
        from = intent.getStringExtra("from");
        anchorId = intent.getStringExtra("anchorId");
        if (StrUtils.isEmpty(from)) {
            from = "";
        }
        if (StrUtils.isEmpty(anchorId)) {
            anchorId = "";
        }
        load_tv.setVisibility(View.VISIBLE);
        // With an empty id no request is made and the loading label stays visible over the
        // previous goods.
        if (!StrUtils.isEmpty(goodsId)) {
            getPresenter().getGoodsInfo(goodsId);
        }
    }

    @Override
    public void loadGoodsDetailInfoSuccess(NewShopGoodsInfoBean goodsInfoBean) {

        // A null bean means the load failed: one error dialog is shown, and its confirm button
        // closes the screen.
        if (goodsInfoBean == null) {
            if (load_error_dialog != null && load_error_dialog.isShowing()) {
                return;
            }
            load_error_dialog = new TipsDialog(ShopGoodsInfoActivity.this);
            load_error_dialog.showListener("温馨提示", "商品信息获取失败", "", "确定", 1, "", "", new TipsDialog.TipsDialogListener() {
                @Override
                public void cancelClick() {
                    load_error_dialog.dismiss();
                }

                @Override
                public void sureClick() {
                    finish();
                    load_error_dialog.dismiss();
                }
            });
            return;
        }

        //设置底部按钮UI
        if (goodsInfoBean != null) {
            // Equity status "2" forces the rebate layout and, because it overwrites the field,
            // keeps it for later loads until onNewIntent reads the mode again.
            if (goodsInfoBean.getEquityStatus().equals("2")) {
                from = "extension";
            }
        }
        // Only "live" and "extension" change the bottom bar here; any other non-empty value leaves
        // the layout as it was.
        if (!StrUtils.isEmpty(from)) {
            // Live mode hides the bottom bar, share and collect, and leaves only the live-buy
            // button, which opens the panel with both purchase actions.
            if (from.equals("live")) {
                bottom_ll.setVisibility(View.GONE);
                from_live_buy_tv.setVisibility(View.VISIBLE);
                share_img.setVisibility(View.GONE);
                collect_img.setVisibility(View.GONE);
            } else if (from.equals("extension")) {
                bottom_ll.setVisibility(View.VISIBLE);
                extension_ll.setVisibility(View.VISIBLE);
                no_extension_ll.setVisibility(View.GONE);
                extension_buy_rl.setVisibility(View.VISIBLE);//立即购买
                extension_intocar_rl.setVisibility(View.VISIBLE);//加入购物车
                share_img.setVisibility(View.GONE);
                collect_img.setVisibility(View.GONE);
                normal_vip_profit_tv.setVisibility(View.GONE);
                nomral_deleteline_view.setVisibility(View.GONE);
                normal_old_price_tv.setVisibility(View.GONE);
                suggest_price_tv.setVisibility(View.VISIBLE);

                // Produces grey "/ 建议零售价" followed by the suggested price in darker grey, shown
                // only in rebate mode.
                SpannableStringBuilder builder = new SpannableStringBuilder();
                SpannableString sp1 = new SpannableString("/ 建议零售价");
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#999999"));
                sp1.setSpan(foregroundColorSpan, 0, sp1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(sp1);

                SpannableString sp2 = new SpannableString("¥" + goodsInfoBean.getSuggestPrice());
                ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(Color.parseColor("#666666"));
                sp2.setSpan(foregroundColorSpan2, 0, sp2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(sp2);

                suggest_price_tv.setText(builder);

            }
        } else {
            // Normal mode: member-only extras start hidden and are switched on further down
            // according to the member and equity flags.
            bottom_ll.setVisibility(View.VISIBLE);
            from_live_buy_tv.setVisibility(View.GONE);
            extension_ll.setVisibility(View.GONE);
            no_extension_ll.setVisibility(View.VISIBLE);
            share_img.setVisibility(View.VISIBLE);
            collect_img.setVisibility(View.VISIBLE);
            normal_vip_profit_tv.setVisibility(View.GONE);
            nomral_deleteline_view.setVisibility(View.GONE);
            normal_old_price_tv.setVisibility(View.GONE);
            suggest_price_tv.setVisibility(View.GONE);

        }
        load_tv.setVisibility(View.GONE);
        // Stored before the spec and comment requests so their callbacks and click handlers can
        // read it.
        now_goods_bean = goodsInfoBean;
        getPresenter().getGoodsSpecList(goodsId);

        getPresenter().getGoodsComment(goodsId);
        // Outside rebate mode, members see the struck-through original price next to their member
        // price.
        if (StrUtils.isEmpty(from) || !from.equals("extension")) {
            if (goodsInfoBean.getIsMember().equals("1")) {
                normal_old_price_tv.setVisibility(View.VISIBLE);
                nomral_deleteline_view.setVisibility(View.VISIBLE);
                normal_old_price_tv.setText("原价 ¥" + goodsInfoBean.getGoodsPrice());
            } else {
                normal_old_price_tv.setVisibility(View.GONE);
                nomral_deleteline_view.setVisibility(View.GONE);
            }
        }
        //设置收藏图片
        if (goodsInfoBean.getIsCollect().equals("1")) {
            collect_img.setImageResource(R.mipmap.mall_btn_collect_sel);
        } else {
            collect_img.setImageResource(R.mipmap.mall_btn_collect_nor);
        }
        //设置价格

        SpannableStringBuilder builder = new SpannableStringBuilder();
        SpannableString sp1 = new SpannableString("¥");
        builder.append(sp1);

        SpannableString sp2 = new SpannableString(goodsInfoBean.getMemberGoodsPrice() + "");
        sp2.setSpan(new RelativeSizeSpan(1.5f), 0, sp2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(sp2);

        normal_price_tv.setText(builder);
        //设置预计收益
        if (StrUtils.isEmpty(from) || !from.equals("extension")) {
            if (goodsInfoBean.getIsEquity().equals("1")) {//是权益版

                normal_vip_profit_tv.setVisibility(View.VISIBLE);
                normal_profit_tv.setVisibility(View.GONE);
                normal_vip_profit_tv.setText("赚 ¥" + goodsInfoBean.getCommissionPrice());

                rightnowsell_rl.setVisibility(View.VISIBLE);
                rightnowsell_price_tv.setText("¥" + goodsInfoBean.getCommissionPrice());

                rightnowbuy_rl.setVisibility(View.VISIBLE);
                rightnowbuy_price_tv.setText("¥" + goodsInfoBean.getCommissionPrice());

                intocar_rl.setVisibility(View.GONE);
                buy_rl.setVisibility(View.GONE);
            } else {
                normal_vip_profit_tv.setVisibility(View.GONE);
                normal_profit_tv.setVisibility(View.VISIBLE);
                normal_profit_tv.setText("¥" + goodsInfoBean.getCommissionPrice());

                rightnowsell_rl.setVisibility(View.GONE);

                rightnowbuy_rl.setVisibility(View.GONE);

                intocar_rl.setVisibility(View.VISIBLE);
                buy_rl.setVisibility(View.VISIBLE);
            }
        }


        //设置轮播图
        String imgs = goodsInfoBean.getGoodsImgs();
        String[] split = StringTools.splitToStrings(imgs);
        List<String> imgList = new ArrayList<>();
        for (int i = 0; i < split.length; i++) {
            imgList.add(split[i]);
        }
        DeftBannerAdapter itemBannerAdapter = new DeftBannerAdapter<String>() {

            @Override
            public int getLayoutId(int viewType) {
                return R.layout.holder_goodsimgs_layout;
            }

            @Override
            protected void bindBannerData(BaseViewHolder holder, String data, int position, int pageSize) {
                ImageView imageview = holder.itemView.findViewById(R.id.imageview);
                Glide.with(ShopGoodsInfoActivity.this.getContext()).load(data).into(imageview);
                imageview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The viewer takes an array, so the captured list is copied on each tap.
                        ArrayList<String> new_list = new ArrayList<>();
                        for (int i = 0; i < imgList.size(); i++) {
                            new_list.add(imgList.get(i));
                        }
                        String[] array_imgs = new_list.toArray(new String[imgList.size()]);

                        ShowImageDetailsActivity.startActivity(ShopGoodsInfoActivity.this.getContext(), array_imgs, position);
                    }
                });
            }

        };

        // The adapter is set and the banner created before refreshData hands it the images.
        picture_banner.setAdapter(itemBannerAdapter)
                .setIndicatorGravity(Gravity.CENTER)
                .create();

        picture_banner.refreshData(imgList);

        //商品名字
        if (goodsInfoBean.getIsPromotion().equals("1")) {
            SpannableStringBuilder builder2 = new SpannableStringBuilder();

            SpannableString sp1_string = new SpannableString("马甲 ");
            Drawable drawable = getContext().getResources().getDrawable(R.mipmap.sc_icon_cx);
            drawable.setBounds(0, 0, XScreenUtils.dip2px(this, 28), XScreenUtils.dip2px(this, 15));
            ImageSpanCentre imageSpan = new ImageSpanCentre(drawable, 2);
            sp1_string.setSpan(imageSpan, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder2.append(sp1_string);

            SpannableString sp2_string = new SpannableString(goodsInfoBean.getGoodsName());
            builder2.append(sp2_string);
            goods_name_tv.setText(builder2);
        } else {
            goods_name_tv.setText(goodsInfoBean.getGoodsName());
        }

        //商品热度
        if (goodsInfoBean.getHotNumber().length() > 8) {
            goods_hot_tv.setText("热度9999万+");
        } else if (goodsInfoBean.getHotNumber().length() > 5) {
            String hotstr = goodsInfoBean.getHotNumber().substring(0, goodsInfoBean.getHotNumber().length() - 4);
            goods_hot_tv.setText("热度" + hotstr + "万+");
        } else {
            goods_hot_tv.setText("热度" + goodsInfoBean.getHotNumber());
        }

        if (StrUtils.isEmpty(goodsInfoBean.getSendAddress())) {
            goods_send_address_tv.setText("暂无发货地");
        } else {
            goods_send_address_tv.setText(goodsInfoBean.getSendAddress());
        }


        // Only "0" means buyer pays shipping; any other value shows free shipping.
        if (goodsInfoBean.getIsExpress().equals("0")) {
            goods_express_tv.setText("快递:不包邮");
        } else {
            goods_express_tv.setText("快递:免运费");
        }

        // Same length rule as the popularity count above, applied to the paid count.
        if (goodsInfoBean.getPayNumber().length() > 8) {
            goods_pay_num_tv.setText("已付款9999万+");
        } else if (goodsInfoBean.getPayNumber().length() > 5) {
            String pay_num_str = goodsInfoBean.getPayNumber().substring(0, goodsInfoBean.getPayNumber().length() - 4);
            goods_pay_num_tv.setText("已付款" + pay_num_str + "万+");
        } else {
            goods_pay_num_tv.setText("已付款" + goodsInfoBean.getPayNumber());
        }


        WebSettings webSettings = show_info_webview.getSettings();
        // 能够接触一屏幕的方式来显示 WebView 内容
        webSettings.setUseWideViewPort(true);
        //设置为使用webview推荐的窗口
        webSettings.setLoadWithOverviewMode(true);
        //隐藏Zoom缩放按钮
        webSettings.setBuiltInZoomControls(false);
        //设置参数提高缩放效果
        webSettings.setSupportZoom(true);
        //是否自适应屏幕
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // Wraps the description fragment in a full page whose viewport fixes scale and whose CSS
        // stretches every image to the page width.
        String image = "<!DOCTYPE html>" +
                "<html><head>" +
                "<meta charset=utf-8>" +
                "<meta name=viewport content=\"width=device-width,initial-scale=1,maximum-scale=1," +
                "minimum-scale=1,user-scalable=no,minimal-ui,viewport-fit=cover\">" +

                "<meta name=screen-orientation content=portrait>" +
                "<meta name=apple-mobile-web-app-capable content=yes>" +
                "<meta name=format-detection content=\"telephone=no\">" +
                "<meta charset=utf-8>" +
                "<style type=\"text/css\">" +
                " img {width:100%;height:auto;}" +
                "body {word-wrap:break-word;}" +
                "</style>" +
                "</head>" +
                "<body>" +

                goodsInfoBean.getDesInfo() +
                "</body>" +
                "</html>";

        // An empty description loads nothing, leaving the previous content in place.
        if (!TextUtils.isEmpty(goodsInfoBean.getDesInfo())) {
            // The test is a literal substring match on "<html><header>"; any description without
            // it, including one starting with "<html><head>", goes through the wrapper above. Both
            // paths resolve relative links against the configured HOST_URL.
            if (!goodsInfoBean.getDesInfo().contains("<html><header>")) {
                show_info_webview.loadDataWithBaseURL(XMeatUtil.getString("HOST_URL"), image, "text/html", "utf-8", null);
            } else {
                show_info_webview.loadDataWithBaseURL(XMeatUtil.getString("HOST_URL"), goodsInfoBean.getDesInfo(), "text/html", "utf-8", null);
            }
        }

    }

    /**
     * Clears isOpen first so adapter events stop affecting the selection, then hides the sheet and
     * the mask.
     */
    public void hideSpecView() {
        isOpen = false;
        Animation out = AnimationUtils.loadAnimation(ShopGoodsInfoActivity.this, R.anim.pop_bottom_out);
        goodsdetail_spec_check_ll.setVisibility(View.GONE);
        goodsdetail_spec_check_ll.startAnimation(out);
        gray_tv.setVisibility(View.GONE);
    }

    /**
     * Opens the spec sheet with the buttons for the current mode; buyType "0" leaves only
     * add-to-cart and "1" only buy-now in rebate mode, while "" leaves those two as they were.
     */
    public void showSpecView(String buyType) {
        // This flag is only true after loadGoodsSpecSuccess found a selectable combination, so a
        // tap before specs arrive also shows the stock toast.
        if (!isNeedToShowSpecCheck) {
            ToastUtils.show("商品库存不足");
            return;
        }
        spec_profit_tv.setVisibility(View.VISIBLE);
        if (!StrUtils.isEmpty(from)) {
            if (from.equals("live")) {
                spec_left_tool_rl.setVisibility(View.GONE);
                spec_right_tool_rl.setVisibility(View.VISIBLE);
                spec_bottom_tools_ll.setVisibility(View.VISIBLE);
                spec_extension_bottom_rl.setVisibility(View.GONE);
            } else if (from.equals("extension")) {
                // Rebate mode hides the profit line with INVISIBLE, keeping its space in the
                // header.
                spec_bottom_tools_ll.setVisibility(View.GONE);
                spec_extension_bottom_rl.setVisibility(View.VISIBLE);
                spec_profit_tv.setVisibility(View.INVISIBLE);
                if (!StrUtils.isEmpty(buyType)) {
                    if (buyType.equals("0")) {
                        sepc_extension_rightnowbuy_tv.setVisibility(View.GONE);
                        sepc_extension_into_car_tv.setVisibility(View.VISIBLE);
                    } else if (buyType.equals("1")) {
                        sepc_extension_rightnowbuy_tv.setVisibility(View.VISIBLE);
                        sepc_extension_into_car_tv.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            // Normal mode shows both the left and right groups of the member button bar.
            spec_bottom_tools_ll.setVisibility(View.VISIBLE);
            spec_extension_bottom_rl.setVisibility(View.GONE);
            spec_left_tool_rl.setVisibility(View.VISIBLE);
            spec_right_tool_rl.setVisibility(View.VISIBLE);
        }
        isOpen = true;
        Animation in = AnimationUtils.loadAnimation(ShopGoodsInfoActivity.this, R.anim.pop_bottom_in);
        goodsdetail_spec_check_ll.setVisibility(View.VISIBLE);
        goodsdetail_spec_check_ll.startAnimation(in);
        gray_tv.setVisibility(View.VISIBLE);

        // The header image is reloaded with the goods logo on every opening.
        GarneVioManager.image().loadCenterImage(goods_spec_img, now_goods_bean.getGoodsLogo());
    }

    /**
     * Rebuilds the selector from the spec response and picks a purchasable default; a null
     * response leaves the previous state untouched.
     */
    @Override
    public void loadGoodsSpecSuccess(NewShopGoodsSpecBean data) {
        if (data != null) {
            // Fresh lists are created before any early return, so a return below leaves the
            // adapter's old rows while the lookup lists are empty.
            spec_list = new ArrayList<>();
            spec_result_list = new ArrayList<>();
            has_stock_list = new ArrayList<>();

            List<NewShopGoodsSpecBean.SpecDTOBean> specDTO = data.getSpecDTO();

            // An empty combination list or an empty or missing spec-type list means nothing can
            // be chosen. The method returns before the adapter is given new rows.
            if (data.getGoodsSpecDTO() != null) {
                if (data.getGoodsSpecDTO().size() == 0) {
                    isNeedToShowSpecCheck = false;
                    return;
                }
            }
            if (data.getSpecDTO() == null || data.getSpecDTO().size() == 0) {
                isNeedToShowSpecCheck = false;
                return;
            }

            // A null combination list passes the size check above and ends in the else branch
            // below, which disables the panel.
            List<NewShopGoodsSpecBean.GoodsSpecDTOBean> spec_dto_result = data.getGoodsSpecDTO();
            spec_result_list = spec_dto_result;

            if (spec_result_list != null && spec_result_list.size() > 0) {
                isNeedToShowSpecCheck = true;
                //has_stock_list 存储有库存的规格的key值
                for (int i = 0; i < spec_result_list.size(); i++) {
                    NewShopGoodsSpecBean.GoodsSpecDTOBean stock = spec_result_list.get(i);
                    has_stock_list.add(stock.getKey());
                }
                //遍历SpecDTOBean
                for (int i = 0; i < specDTO.size(); i++) {
                    //将遍历的SpecDTOBean的Value集合中的数据(red,green)和它的Index(0,1)组装成带Index的SpecShowBean对象，并添加到自定义的带有存储Index的SpecTypeBean对象中。
                    //SpecShowBean.getKey()存储的就是索引index
                    //spec_list 存储当前规格名称
                    NewShopGoodsSpecBean.SpecDTOBean specDTOBean = specDTO.get(i);
                    // Rows take position keys, e.g. types [Color: red, green] and [Size: S, M, L]
                    // give row "0" with values "0","1" and row "1" with values "0","1","2".
                    List<SpecShowBean> typelist = new ArrayList<>();
                    List<String> value = specDTOBean.getValue();
                    for (int j = 0; j < value.size(); j++) {
                        SpecShowBean specShowBean = new SpecShowBean("" + j, "" + i, value.get(j), false);
                        typelist.add(specShowBean);
                    }
                    SpecTypeBean specTypeBean = new SpecTypeBean("" + i, specDTOBean.getName(), "", "");
                    specTypeBean.setShow_spec_list(typelist);
                    spec_list.add(specTypeBean);
                }
                // With one type, a value is available when its own key is a combination key; the
                // first available value becomes the default.
                if (spec_list.size() == 1) {
                    SpecTypeBean specTypeBean_1 = spec_list.get(0);
                    List<SpecShowBean> show_spec_list_1 = specTypeBean_1.getShow_spec_list();
                    if (show_spec_list_1.size() == 0) {
                        isNeedToShowSpecCheck = false;
                        return;
                    }
                    for (int i = 0; i < show_spec_list_1.size(); i++) {
                        SpecShowBean spec_show_1 = show_spec_list_1.get(i);
                        if (!has_stock_list.contains(spec_show_1.getKey())) {//无库存，则该选款不可点击
                            spec_show_1.setNoAll(true);
                        } else {
                            spec_show_1.setNoAll(false);
                        }
                    }
                    boolean isAllNoCheck = true;
                    for (int i = 0; i < show_spec_list_1.size(); i++) {
                        SpecShowBean spec_show_1 = show_spec_list_1.get(i);
                        if (spec_show_1.isNoAll()) {
                            continue;
                        } else {
                            //有货的进行默认选款
                            isAllNoCheck = false;
                            spec_show_1.setCheck(true);
                            specTypeBean_1.setNowcheck_key(spec_show_1.getKey());
                            specTypeBean_1.setNowcheck_name(spec_show_1.getSpec_name());
                            break;

                        }
                    }
                    // No available value at all means the panel stays disabled and the adapter
                    // keeps its previous rows.
                    if (isAllNoCheck) {
                        isNeedToShowSpecCheck = false;
                        return;
                    }

                } else if (spec_list.size() > 1) {
                    SpecTypeBean specTypeBean_1 = spec_list.get(0);
                    SpecTypeBean specTypeBean_2 = spec_list.get(1);
                    List<SpecShowBean> show_spec_list_1 = specTypeBean_1.getShow_spec_list();
                    List<SpecShowBean> show_spec_list_2 = specTypeBean_2.getShow_spec_list();

                    if (show_spec_list_1 == null || show_spec_list_1.size() == 0) {
                        isNeedToShowSpecCheck = false;
                        return;
                    } else if (show_spec_list_2 == null || show_spec_list_2.size() == 0) {
                        isNeedToShowSpecCheck = false;
                        return;
                    }

                    // Row-major search for the first listed combination, e.g. keys {"10","11"}:
                    // row value 0 finds nothing, value 1 with second value 0 matches, giving
                    // index1 = 1 and index2 = 0.
                    int index1 = -1;
                    int index2 = -1;

                    //has_stock_list中存放有库存的组合Index值(String) ，index1 index2 为选款默认Index值(int)
                    //遍历第一个规格的SpecShowBean里的所有数据
                    for (int i = 0; i < show_spec_list_1.size(); i++) {
                        //取出SpecShowBean对象
                        SpecShowBean specShowBean_i = show_spec_list_1.get(i);
                        //遍历第二个规格的SpecShowBean集合中的所有数据
                        for (int j = 0; j < show_spec_list_2.size(); j++) {
                            //取出第二个规格的SpecShowBean对象
                            SpecShowBean specShowBean_j = show_spec_list_2.get(j);
                            //判断规格组合在有库存的Index集合中是否存在(比如 0,1)
                            if (!has_stock_list.contains(specShowBean_i.getKey() + specShowBean_j.getKey())) {

                            } else {
                                index1 = i;
                                index2 = j;
                                break;
                            }
                        }
                        // Both indices are set together, so one found match ends the outer loop as
                        // well.
                        if (index1 != -1 || index2 != -1) {
                            break;
                        }
                    }
                    //所有选款都没有货，注意处理
                    if (index1 == -1 && index2 == -1) {
                        isNeedToShowSpecCheck = false;
                        return;
                    }
                    //有货的进行默认选款
                    show_spec_list_1.get(index1).setCheck(true);
                    show_spec_list_2.get(index2).setCheck(true);
                    specTypeBean_1.setNowcheck_key(show_spec_list_1.get(index1).getKey());
                    specTypeBean_1.setNowcheck_name(show_spec_list_1.get(index1).getSpec_name());
                    specTypeBean_2.setNowcheck_key(show_spec_list_2.get(index2).getKey());
                    specTypeBean_2.setNowcheck_name(show_spec_list_2.get(index2).getSpec_name());

                    // Second-row values that cannot pair with the chosen first value are marked
                    // NoMore; the next loop does the same for first-row values against the chosen
                    // second value.
                    for (int i = 0; i < show_spec_list_2.size(); i++) {
                        SpecShowBean specShowBean_j = show_spec_list_2.get(i);
                        if (!has_stock_list.contains((show_spec_list_1.get(index1).getKey()) + specShowBean_j.getKey())) {
                            specShowBean_j.setNoMore(true);
                        } else {
                            specShowBean_j.setNoMore(false);
                        }
                    }

                    for (int i = 0; i < show_spec_list_1.size(); i++) {
                        SpecShowBean specShowBean_i = show_spec_list_1.get(i);
                        if (!has_stock_list.contains((specShowBean_i.getKey()) + show_spec_list_2.get(index2).getKey())) {
                            specShowBean_i.setNoMore(true);
                        } else {
                            specShowBean_i.setNoMore(false);
                        }
                    }
                    List<SpecShowBean> show_spec_list_1_1 = specTypeBean_1.getShow_spec_list();
                    List<SpecShowBean> show_spec_list_2_1 = specTypeBean_2.getShow_spec_list();
                    // NoAll marks values that pair with nothing in the other row, e.g. keys
                    // {"00","01"} with three sizes leave size "2" (keys "02","12") marked NoAll;
                    // these lists are the same objects as above.
                    for (int i = 0; i < show_spec_list_1_1.size(); i++) {
                        SpecShowBean show_1 = show_spec_list_1_1.get(i);
                        boolean isNoAll = true;
                        for (int j = 0; j < show_spec_list_2_1.size(); j++) {
                            SpecShowBean show_2 = show_spec_list_2_1.get(j);
                            if (has_stock_list.contains(show_1.getKey() + show_2.getKey())) {
                                isNoAll = false;
                            }
                        }
                        if (isNoAll) {
                            show_1.setNoAll(true);
                        } else {
                            show_1.setNoAll(false);
                        }
                    }
                    for (int i = 0; i < show_spec_list_2_1.size(); i++) {
                        SpecShowBean show_2 = show_spec_list_2_1.get(i);
                        boolean isNoAll = true;
                        for (int j = 0; j < show_spec_list_1_1.size(); j++) {
                            SpecShowBean show_1 = show_spec_list_1_1.get(j);
                            if (has_stock_list.contains(show_1.getKey() + show_2.getKey())) {
                                isNoAll = false;
                            }
                        }
                        if (isNoAll) {
                            show_2.setNoAll(true);
                        } else {
                            show_2.setNoAll(false);
                        }
                    }

                }
                // The adapter shows the new rows, and the price refresh also resets the count to
                // 1.
                specCheckTypeHolder.setList(spec_list);
                updateSpecPriceAndDes();
            } else {
                isNeedToShowSpecCheck = false;
            }


        }
    }

    @Override
    public void collectGoodsSuccess() {
        if (now_goods_bean != null) {
            // The local flag is updated so the next tap on the icon sends the opposite request.
            now_goods_bean.setIsCollect("1");
            collect_img.setImageResource(R.mipmap.mall_btn_collect_sel);
        }

    }

    @Override
    public void cancleCollectGoodcSuccess() {

        if (now_goods_bean != null) {
            now_goods_bean.setIsCollect("0");
            collect_img.setImageResource(R.mipmap.mall_btn_collect_nor);

            // Only un-collecting posts this event, tagged "goodsInfo", so other subscribers can
            // drop the item.
            CollectChangeEvent event = new CollectChangeEvent("goodsInfo");
            EventBus.getDefault().post(event);
        }
    }

    @Override
    public void onClick(View v) {
        // Taps for which isFastClick returns false are dropped before any branch runs.
        if (!ClickFastUtils.isFastClick()) {
            return;
        }

        // Back, shop, the mask, the close button and live-buy work for tourists; every other
        // branch first runs the tourist check, which ends the tap when it returns true.
        if (v.getId() == R.id.back_rl) {
            finish();
        } else if (v.getId() == R.id.collect_img) {
            if (TouristManager.checkIsTourist(ShopGoodsInfoActivity.this)) {
                return;
            }
            if (now_goods_bean == null) {
                return;
            }
            // The request chosen depends on the locally stored flag, which the success callbacks
            // keep in step.
            if (now_goods_bean.getIsCollect().equals("1")) {//已收藏
                getPresenter().cancleGoodsCollect(goodsId);
            } else {//未收藏
                getPresenter().GoodsCollect(goodsId);
            }
        } else if (v.getId() == R.id.share_img) {
            if (TouristManager.checkIsTourist(ShopGoodsInfoActivity.this)) {
                return;
            }
            if (now_goods_bean != null) {
                // Non-equity goods ("0") first show the earnings prompt; others open the share
                // dialog directly with the commission as price.
                if (now_goods_bean.getIsEquity().equals("0")) {//非权益版，提示用户成为店主
                    tipsUserBuyQY(now_goods_bean.getCommissionPrice());
                } else {
                    String baseurl = now_goods_bean.getGoodsLogo();
                    GoodsShareDialog goodsShareDialog = new GoodsShareDialog(ShopGoodsInfoActivity.this);
                    goodsShareDialog.show2(now_goods_bean.getGoodsName(), baseurl, "ok语音", goodsId, now_goods_bean.getGoodsLogo(), null, null, now_goods_bean.getCommissionPrice() + "", now_goods_bean.getIsEquity(), "", now_goods_bean.getMemberGoodsPrice() + "");
                }
            }
        } else if (v.getId() == R.id.show_all_evaluate_tv) {
            if (TouristManager.checkIsTourist(ShopGoodsInfoActivity.this)) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("goodsId", goodsId);
            ActivityStartUtils.startActivityWithBundle(this, NewShopAllEvaluteActivity.class, bundle);
        } else if (v.getId() == R.id.to_shop_rl) {
            if (now_goods_bean != null) {
                // Same helper as the chat button with final argument "0"; the chat button passes
                // "1" and also requires a non-tourist user.
                NewShopToCoustomerUtils.toShoporCoustomer(ShopGoodsInfoActivity.this, now_goods_bean.getBphone(), now_goods_bean.getImUserId(), now_goods_bean.getNickName(), now_goods_bean.getBusinessUserid(), now_goods_bean.getBusinessName(), "0");
            }
        } else if (v.getId() == R.id.to_chat_rl) {
            if (TouristManager.checkIsTourist(ShopGoodsInfoActivity.this)) {
                return;
            }
            if (now_goods_bean != null) {
                NewShopToCoustomerUtils.toShoporCoustomer(ShopGoodsInfoActivity.this, now_goods_bean.getBphone(), now_goods_bean.getImUserId(), now_goods_bean.getNickName(), now_goods_bean.getBusinessUserid(), now_goods_bean.getBusinessName(), "1");
            }
        } else if (v.getId() == R.id.to_car_rl) {
            if (TouristManager.checkIsTourist(ShopGoodsInfoActivity.this)) {
                return;
            }
            Bundle bundle = new Bundle();
            // Before the goods arrive (or when they failed) the cart opens with its own defaults.
            if (now_goods_bean != null) {
                bundle.putString("isMember", now_goods_bean.getIsMember());
                bundle.putString("isEquity", now_goods_bean.getIsEquity());
            }
            ActivityStartUtils.startActivityWithBundle(this, BuyCarMainActivity.class, bundle);

        } else if (v.getId() == R.id.intocar_rl) {
            if (TouristManager.checkIsTourist(ShopGoodsInfoActivity.this)) {
                return;
            }
            // Cart and buy both open the panel with "" so both actions stay visible in it; the
            // choice is made there.
            showSpecView("");
        } else if (v.getId() == R.id.buy_rl) {
            if (TouristManager.checkIsTourist(ShopGoodsInfoActivity.this)) {
                return;
            }
            showSpecView("");
        } else if (v.getId() == R.id.rightnowsell_rl) {
            if (TouristManager.checkIsTourist(ShopGoodsInfoActivity.this)) {
                return;
            }
            // Shares straight away with the commission as price, like the equity branch of the
            // share icon.
            String baseurl = now_goods_bean.getGoodsLogo();
            GoodsShareDialog goodsShareDialog = new GoodsShareDialog(ShopGoodsInfoActivity.this);
            goodsShareDialog.show2(now_goods_bean.getGoodsName(), baseurl, "ok语音", goodsId, now_goods_bean.getGoodsLogo(), null, null, now_goods_bean.getCommissionPrice() + "", now_goods_bean.getIsEquity(), "", now_goods_bean.getMemberGoodsPrice() + "");
        } else if (v.getId() == R.id.rightnowbuy_rl) {
            if (TouristManager.checkIsTourist(ShopGoodsInfoActivity.this)) {
                return;
            }
            showSpecView("");
        } else if (v.getId() == R.id.gray_tv) {
            // Tapping the mask and the close button both only hide the panel.
            hideSpecView();
        } else if (v.getId() == R.id.spec_close_rl) {
            hideSpecView();
        } else if (v.getId() == R.id.spec_reduce_img) {
            if (TouristManager.checkIsTourist(ShopGoodsInfoActivity.this)) {
                return;
            }
            changeGoodsNum(TYPE_REDUCE);
        } else if (v.getId() == R.id.spec_add_img) {
            if (TouristManager.checkIsTourist(ShopGoodsInfoActivity.this)) {
                return;
            }
            changeGoodsNum(TYPE_ADD);
        } else if (v.getId() == R.id.sepc_into_car_tv) {
            if (TouristManager.checkIsTourist(ShopGoodsInfoActivity.this)) {
                return;
            }
            addToCar();
        } else if (v.getId() == R.id.sepc_rightnowbuy_tv) {
            if (TouristManager.checkIsTourist(ShopGoodsInfoActivity.this)) {
                return;
            }

            toSureOrder();
        } else if (v.getId() == R.id.spec_profit_tv) {
            if (TouristManager.checkIsTourist(ShopGoodsInfoActivity.this)) {
                return;
            }
            // Only non-equity goods lead to equity signup from the panel's profit line; for equity
            // goods the tap does nothing further.
            if (now_goods_bean.getIsEquity().equals("0")) {
                hideSpecView();
                NewShopToCoustomerUtils.toOpenEquity(ShopGoodsInfoActivity.this);
            }
        } else if (v.getId() == R.id.normal_profit_tv) {
            if (TouristManager.checkIsTourist(ShopGoodsInfoActivity.this)) {
                return;
            }
            NewShopToCoustomerUtils.toOpenEquity(ShopGoodsInfoActivity.this);
        } else if (v.getId() == R.id.from_live_buy_tv) {
            showSpecView("");
        } else if (v.getId() == R.id.extension_buy_rl) {
            if (TouristManager.checkIsTourist(ShopGoodsInfoActivity.this)) {
                return;
            }
            // Rebate buttons decide the panel's single action up front: "1" for buy-now, "0" for
            // add-to-cart.
            showSpecView("1");
        } else if (v.getId() == R.id.extension_intocar_rl) {
            if (TouristManager.checkIsTourist(ShopGoodsInfoActivity.this)) {
                return;
            }
            showSpecView("0");
        } else if (v.getId() == R.id.sepc_extension_rightnowbuy_tv) {
            if (TouristManager.checkIsTourist(ShopGoodsInfoActivity.this)) {
                return;
            }
            toSureOrder();
        } else if (v.getId() == R.id.sepc_extension_into_car_tv) {
            if (TouristManager.checkIsTourist(ShopGoodsInfoActivity.this)) {
                return;
            }
            addToCar();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The cart badge is fetched on each resume, so returning from the cart or an order shows
        // the current count; anonymous users skip the request.
        if (UserInfoManager.getUserInfo() != null && !StrUtils.isEmpty(UserInfoManager.getUserInfo().getId())) {
            getPresenter().getBuyCarNumber();
        }
    }

    @Override
    public void loadBuyCarNumberSuccess(BuyCarNumberBean data) {
        if (data != null) {
            // An empty or "0" sum hides the badge; sums of three or more characters, e.g. "100",
            // show "99+".
            if (!StrUtils.isEmpty(data.getSum()) && !data.getSum().equals("0")) {
                car_num_tv.setVisibility(View.VISIBLE);
                if (data.getSum().length() > 2) {
                    car_num_tv.setText("99+");
                } else {
                    car_num_tv.setText(data.getSum());
                }
            } else {
                car_num_tv.setVisibility(View.GONE);
            }
        } else {
            car_num_tv.setVisibility(View.GONE);
        }
    }

    @Override
    public void loadGoodsCommentSuccess(List<NewShopGoodsCommentBean> data) {
        // The adapter and a new layout manager are attached on each non-empty load; an empty or
        // null list hides the whole reviews section.
        if (data != null && data.size() > 0) {
            evaluate_ll.setVisibility(View.VISIBLE);
            evaluate_recyclerview.setLayoutManager(new LinearLayoutManager(this));
            evaluate_recyclerview.setAdapter(commentAdapter);
            commentAdapter.setList(data);
        } else {
            evaluate_ll.setVisibility(View.GONE);
        }
    }

    @Override
    public void addGoodsToCarSuccess() {
        ToastUtils.show("加入购物车成功");
        // After adding, the panel closes and the badge is refreshed for logged-in users.
        hideSpecView();
        if (UserInfoManager.getUserInfo() != null && !StrUtils.isEmpty(UserInfoManager.getUserInfo().getId())) {
            getPresenter().getBuyCarNumber();
        }
    }

    @Override
    public void shopDownError(String errorText) {
        // Nothing happens while a dialog from an earlier error is still showing; its confirm
        // button closes this screen.
        if (shop_down_dialog != null && shop_down_dialog.isShowing()) {

        } else {
            shop_down_dialog = new TipsDialog(ShopGoodsInfoActivity.this);
            shop_down_dialog.showListener("温馨提示", errorText, "", "我知道了", 1, "", "", new TipsDialog.TipsDialogListener() {
                @Override
                public void cancelClick() {
                    shop_down_dialog.dismiss();
                }

                @Override
                public void sureClick() {

                    shop_down_dialog.dismiss();
                    finish();
                }
            });
        }
    }

    //规格选择框
    public void updateCheck(String check_parentKey, String check_key) {
        // Applies a tap on value check_key in row check_parentKey, keeping the pair purchasable.
        // One row: move the check. Two rows: move the check in the tapped row, then re-mark the
        // other row's NoMore flags and, if the old partner no longer pairs, check the first value
        // that does.
        List<SpecTypeBean> data = specCheckTypeHolder.getData();
        if (data.size() == 1) {
            SpecTypeBean specTypeBean = data.get(0);
            List<SpecShowBean> show_spec_list = specTypeBean.getShow_spec_list();
            for (int i = 0; i < show_spec_list.size(); i++) {
                SpecShowBean specShowBean = show_spec_list.get(i);
                if (specShowBean.getKey().equals(specTypeBean.getNowcheck_key())) {
                    specShowBean.setCheck(false);
                }
            }
            for (int i = 0; i < show_spec_list.size(); i++) {
                SpecShowBean specShowBean = show_spec_list.get(i);
                if (specShowBean.getKey().equals(check_key)) {
                    specShowBean.setCheck(true);
                    specTypeBean.setNowcheck_name(specShowBean.getSpec_name());
                    specTypeBean.setNowcheck_key(specShowBean.getKey());
                    break;
                }
            }
        } else if (data.size() == 2) {
            // First-row tap: the new first value is paired against the current second value before
            // anything in row two changes.
            if (check_parentKey.equals("0")) {
                SpecTypeBean specTypeBean_1 = data.get(0);
                SpecTypeBean specTypeBean_2 = data.get(1);

                List<SpecShowBean> show_spec_list_1 = specTypeBean_1.getShow_spec_list();
                List<SpecShowBean> show_spec_list_2 = specTypeBean_2.getShow_spec_list();

                for (int i = 0; i < show_spec_list_1.size(); i++) {
                    SpecShowBean specShowBean_i = show_spec_list_1.get(i);
                    if (specShowBean_i.getKey().equals(specTypeBean_1.getNowcheck_key())) {
                        specShowBean_i.setCheck(false);
                        break;
                    }
                }
                for (int i = 0; i < show_spec_list_1.size(); i++) {
                    SpecShowBean specShowBean_i = show_spec_list_1.get(i);
                    if (specShowBean_i.getKey().equals(check_key)) {
                        specShowBean_i.setCheck(true);
                        specTypeBean_1.setNowcheck_key(specShowBean_i.getKey());
                        specTypeBean_1.setNowcheck_name(specShowBean_i.getSpec_name());
                        break;
                    }
                }

                // Example with keys {"00","11"}, current "00", tap first value "1": "10" is
                // missing, so second value "0" becomes NoMore and "1" is checked, giving "11". If
                // no second value pairs, row two is left unchecked with its previous key, and the
                // price refresh finds no match.
                if (!has_stock_list.contains(check_key + specTypeBean_2.getNowcheck_key())) {
                    for (int i = 0; i < show_spec_list_2.size(); i++) {
                        SpecShowBean specShowBean_j = show_spec_list_2.get(i);
                        if (specShowBean_j.getKey().equals(specTypeBean_2.getNowcheck_key())) {
                            specShowBean_j.setCheck(false);
                            break;
                        }
                    }
                    for (int i = 0; i < show_spec_list_2.size(); i++) {
                        SpecShowBean specShowBean_j = show_spec_list_2.get(i);
                        if (!has_stock_list.contains(check_key + specShowBean_j.getKey())) {
                            specShowBean_j.setCheck(false);
                            specShowBean_j.setNoMore(true);
                        } else {
                            specShowBean_j.setCheck(false);
                            specShowBean_j.setNoMore(false);
                        }
                    }
                    for (int i = 0; i < show_spec_list_2.size(); i++) {
                        SpecShowBean specShowBean_j = show_spec_list_2.get(i);
                        if (has_stock_list.contains(check_key + specShowBean_j.getKey())) {
                            specShowBean_j.setCheck(true);
                            specShowBean_j.setNoMore(false);
                            specTypeBean_2.setNowcheck_name(specShowBean_j.getSpec_name());
                            specTypeBean_2.setNowcheck_key(specShowBean_j.getKey());
                            break;
                        }
                    }
                } else {
                    // The current second value still pairs, so only the flags of the other second
                    // values are refreshed.
                    for (int i = 0; i < show_spec_list_2.size(); i++) {
                        SpecShowBean specShowBean_j = show_spec_list_2.get(i);
                        if (!has_stock_list.contains(check_key + specShowBean_j.getKey())) {
                            specShowBean_j.setCheck(false);
                            specShowBean_j.setNoMore(true);
                        } else {
                            specShowBean_j.setNoMore(false);
                        }
                    }
                }
                Log.i("刷新数据", "触发刷新");
            } else if (check_parentKey.equals("1")) {
                SpecTypeBean data_1 = data.get(0);
                SpecTypeBean data_2 = data.get(1);

                List<SpecShowBean> show_spec_list_1 = data_1.getShow_spec_list();
                List<SpecShowBean> show_spec_list_2 = data_2.getShow_spec_list();

                for (int i = 0; i < show_spec_list_2.size(); i++) {
                    SpecShowBean specShowBean_i = show_spec_list_2.get(i);
                    if (specShowBean_i.getKey().equals(data_2.getNowcheck_key())) {
                        specShowBean_i.setCheck(false);
                        break;
                    }
                }
                for (int i = 0; i < show_spec_list_2.size(); i++) {
                    SpecShowBean specShowBean_i = show_spec_list_2.get(i);
                    if (specShowBean_i.getKey().equals(check_key)) {
                        specShowBean_i.setCheck(true);
                        data_2.setNowcheck_key(check_key);
                        data_2.setNowcheck_name(specShowBean_i.getSpec_name());
                        break;
                    }
                }

                if (has_stock_list.contains(data_1.getNowcheck_key() + check_key)) {
                    for (int i = 0; i < show_spec_list_1.size(); i++) {
                        SpecShowBean specShowBean_j = show_spec_list_1.get(i);
                        if (!has_stock_list.contains(specShowBean_j.getKey() + check_key)) {
                            specShowBean_j.setCheck(false);
                            specShowBean_j.setNoMore(true);
                        } else {
                            specShowBean_j.setNoMore(false);
                        }
                    }
                } else {
                    for (int i = 0; i < show_spec_list_1.size(); i++) {
                        SpecShowBean specShowBean_j = show_spec_list_1.get(i);
                        if (specShowBean_j.getKey().equals(data_1.getNowcheck_key())) {
                            specShowBean_j.setCheck(false);
                            break;
                        }
                    }

                    for (int i = 0; i < show_spec_list_1.size(); i++) {
                        SpecShowBean specShowBean_j = show_spec_list_1.get(i);
                        if (!has_stock_list.contains(specShowBean_j.getKey() + check_key)) {
                            specShowBean_j.setCheck(false);
                            specShowBean_j.setNoMore(true);
                        } else {
                            specShowBean_j.setNoMore(false);
                        }
                    }
                    for (int i = 0; i < show_spec_list_1.size(); i++) {
                        SpecShowBean specShowBean_j = show_spec_list_1.get(i);
                        if (has_stock_list.contains(specShowBean_j.getKey() + check_key)) {
                            specShowBean_j.setCheck(true);
                            specShowBean_j.setNoMore(false);
                            data_1.setNowcheck_name(specShowBean_j.getSpec_name());
                            data_1.setNowcheck_key(specShowBean_j.getKey());
                            break;
                        }
                    }
                }
            }
        }
        // The adapter is redrawn and price, stock and count recomputed for whatever pair is now
        // current.
        specCheckTypeHolder.notifyDataSetChanged();
        updateSpecPriceAndDes();
    }

    /**
     * Rebuilds the "已选:" label, the combined key and name from each row's current choice, then
     * fills price, profit and stock from the matching combination; the count is reset to 1 on
     * every call.
     */
    public void updateSpecPriceAndDes() {
        List<SpecTypeBean> data = specCheckTypeHolder.getData();
        StringBuffer buffer = new StringBuffer("已选: ");

        now_check_spec = "";
        for (int i = 0; i < data.size(); i++) {
            SpecTypeBean specTypeBean = data.get(i);
            buffer.append("\"" + specTypeBean.getNowcheck_name() + "\"  ");
            now_check_spec += specTypeBean.getNowcheck_key();
        }

        if (data.size() == 1) {
            // Names are built only for one or two rows, e.g. "颜色:红 尺码:M"; other row counts keep
            // the previous name.
            now_check_spec_name = data.get(0).getTypeName() + ":" + data.get(0).getNowcheck_name();
        } else if (data.size() == 2) {
            now_check_spec_name = data.get(0).getTypeName() + ":" + data.get(0).getNowcheck_name() + " " + data.get(1).getTypeName() + ":" + data.get(1).getNowcheck_name();
        }

        spec_now_check_tv.setText(buffer.toString());
        // Fields are cleared first, so without a matching key they stay blank.
        spec_profit_tv.setText("");
        spec_stock_tv.setText("");
        good_spec_price_tv.setText("");
        spec_num_tv.setText("1");

        for (int i = 0; i < spec_result_list.size(); i++) {
            NewShopGoodsSpecBean.GoodsSpecDTOBean result = spec_result_list.get(i);
            // For a match, e.g. key "10" with stock 12, the stock line reads "库存12件" and
            // changeGoodsNum then allows up to 12.
            if (result.getKey().equals(now_check_spec)) {
                if (now_goods_bean.getIsEquity().equals("1")) {
                    spec_profit_tv.setText("每件赚¥" + result.getCommissionPrice());
                } else {
                    spec_profit_tv.setText("成为店主每件可赚¥" + result.getCommissionPrice());
                }
                spec_stock_tv.setText("库存" + result.getStock() + "件");
                now_check_spec_stock_num = result.getStock() + "";
                String price = "";
                // Members see the member price and others the regular price, but both prices are
                // stored for the order screen either way.
                if (now_goods_bean.getIsMember().equals("1")) {//开通会员用会员价
                    price = result.getMemberGoodsPrice() + "";
                } else {//未开通用原价
                    price = result.getPrice() + "";
                }

                now_check_spec_memberprice = result.getMemberGoodsPrice() + "";
                now_check_spec_oldprice = result.getPrice() + "";
                now_check_spec_commissionPrice = result.getCommissionPrice() + "";

                SpannableStringBuilder builder = new SpannableStringBuilder();
                SpannableString sp1 = new SpannableString("¥");
                builder.append(sp1);

                SpannableString sp2 = new SpannableString(price);
                sp2.setSpan(new RelativeSizeSpan(1.5f), 0, sp2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(sp2);

                good_spec_price_tv.setText(builder);
            }
        }
    }

    /**
     * Sends the goods id, current combined key, displayed count and spec name; it relies on
     * updateSpecPriceAndDes having set the key and name.
     */
    public void addToCar() {
        String num = spec_num_tv.getText().toString();
        AddGoodsToCarToNetWork addGoodsToCarToNetWork = new AddGoodsToCarToNetWork(goodsId, now_check_spec, num, now_check_spec_name);
        getPresenter().addGoodsToCar(addGoodsToCarToNetWork);
    }

    public void toSureOrder() {
        // Both prices are set only by a matched combination, so this blocks ordering a spec the
        // lookup never found.
        if (StrUtils.isEmpty(now_check_spec_memberprice) || StrUtils.isEmpty(now_check_spec_oldprice)) {
            ToastUtils.show("商品规格信息错误,请联系商家");
            return;
        }

        // Builds a one-item order with no cart id and zero shipping, priced from the selected
        // combination and the displayed count.
        ArrayList<SureOrderGoodsBean> list = new ArrayList<>();
        SureOrderGoodsBean item = new SureOrderGoodsBean();
        item.setGoodsBuyCarId("");
        item.setGoodsExpressPrice("0");
        item.setShopId(now_goods_bean.getBusinessUserid());
        item.setShopName(now_goods_bean.getBusinessName());
        item.setGoodsId(goodsId);
        item.setGoodsImg(now_goods_bean.getGoodsLogo());
        item.setGoodsName(now_goods_bean.getGoodsName());
        item.setGoodsPrice(now_check_spec_memberprice + "");//会员价
        item.setGoods_OldPrice(now_check_spec_oldprice);//原价
        item.setGoodsProfitPrice(now_check_spec_commissionPrice + "");
        item.setGoodsSepcKey(now_check_spec);
        item.setGoodsSpecName(now_check_spec_name);
        item.setGoodsNum(spec_num_tv.getText().toString());
        list.add(item);

        Bundle bundle = new Bundle();
        // The order screen gets the member and equity flags, the anchor id as share user and
        // "goods" as its source.
        bundle.putString("isMember", now_goods_bean.getIsMember());
        bundle.putString("isEquity", now_goods_bean.getIsEquity());
        bundle.putString("shareUserId", anchorId);
        bundle.putString("from", "goods");
        bundle.putSerializable("orderData", list);
        ActivityStartUtils.startActivityWithBundle(this, SureOrderActivity.class, bundle);
        // The panel is hidden after the order screen is started.
        hideSpecView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEquityOpenSuccess(OpenEquitySuccessEvent event) {
        // Opening equity changes prices, buttons and profit texts, so the whole item is reloaded,
        // which also reloads specs and comments.
        if (event != null) {
            getPresenter().getGoodsInfo(goodsId);
        }
    }
}
