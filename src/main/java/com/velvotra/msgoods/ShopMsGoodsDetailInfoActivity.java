/*
 * Displays one flash-sale product and lets the user choose a spec combination and quantity before
 * opening order confirmation. The presenter loads the product from the periodId and spikeGoodsId
 * intent extras. loadMsDetailSuccess branches on the status string: ended or sold-out items get a
 * closing prompt, not-yet-started items are shown without buy buttons, and running items ("4")
 * also get a countdown, a sold-percentage bar and comments. The spec JSON inside the detail feeds
 * loadGoodsSpecSuccess, which builds the selector model; updateCheck applies SpecCheckEvent taps,
 * and updateSpecPriceAndDes derives the combined key, price and stock that changeGoodsNum and
 * toSureOrder read. isMember and isEquity decide which prices, labels and buttons appear, and they
 * are recomputed after an equity event.
 */
package com.velvotra.msgoods;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garnevio.baselibrary.GarneVioManager;
import com.garnevio.baselibrary.dialog.TipsDialog;
import com.garnevio.baselibrary.manager.UserInfoManager;
import com.garnevio.baselibrary.ui.activity.BaseMvpActivity;
import com.garnevio.baselibrary.ui.adapter.DeftBannerAdapter;
import com.garnevio.baselibrary.ui.showImgDetails.ShowImageDetailsActivity;
import com.garnevio.baselibrary.ui.widget.BannerView;
import com.garnevio.baselibrary.utils.ActivityStartUtils;
import com.garnevio.baselibrary.utils.ClickFastUtils;
import com.garnevio.baselibrary.utils.DateUtils;
import com.garnevio.baselibrary.utils.StrUtils;
import com.garnevio.baselibrary.utils.StringTools;
import com.garnevio.baselibrary.utils.ToastUtils;
import com.garnevio.baselibrary.utils.TouristManager;
import com.garnevio.baselibrary.utils.XMeatUtil;
import com.velvotra.R;
import com.velvotra.allevalute.NewShopAllEvaluteActivity;
import com.velvotra.buycar.BuyCarMainActivity;
import com.velvotra.dialog.GoodsShareDialog;
import com.velvotra.goodsinfo.adapter.NewShopGoodsCommentAdapter;
import com.velvotra.goodsinfo.adapter.SpecCheckTypeAdapter;
import com.garnevio.ui.okshop.goodsinfo.data.BuyCarNumberBean;
import com.garnevio.ui.okshop.goodsinfo.data.NewShopGoodsCommentBean;
import com.garnevio.ui.okshop.NewShopGoodsSpecBean;
import com.velvotra.goodsinfo.data.SpecCheckEvent;
import com.velvotra.goodsinfo.data.SpecShowBean;
import com.velvotra.goodsinfo.data.SpecTypeBean;
import com.velvotra.msgoods.data.ShopMsGoodsDetailBean;
import com.velvotra.sureorder.SureOrderActivity;
import com.velvotra.sureorder.data.SureOrderGoodsBean;
import com.garnevio.ui.okshop.OpenEquitySuccessEvent;
import com.velvotra.utils.NewShopToCoustomerUtils;
import com.garnevio.widget.MaxHeightLinearLayout;
import com.zhpan.bannerview.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity is both the MVP view that receives presenter callbacks and the single click
 * listener for every button. It receives spec-click and equity events only while registered with
 * EventBus, from onCreate to onDestroy.
 */
public class ShopMsGoodsDetailInfoActivity extends BaseMvpActivity<ShowMsGoodsInfoPresenter> implements ShowMsGoodsInfoView, View.OnClickListener {

    RelativeLayout back_rl;
    ImageView share_img;
    LinearLayout line_time;
    BannerView picture_banner;
    TextView status_tv;
    TextView sckill_price_tv;
    TextView sckill_old_price_tv;
    TextView tv_hour;
    TextView tv_minute;
    TextView tv_second;
    /**
     * Only one countdown exists at a time, because the one place that starts a countdown cancels
     * the old instance first. goneTools, msEndSuccess and onDestroy also cancel it, so no tick
     * keeps updating hidden or destroyed views.
     */
    private CountDownTimer timer;
    /**
     * Every "sale over" prompt uses this dialog: the status branch, the countdown finish and
     * msEndSuccess each create a new one only when this one is null or not showing. This keeps the
     * prompts from stacking.
     */
    TipsDialog out_dialog;
    /**
     * Set once the countdown reaches zero. onRestart then skips reloading the detail, so the ended
     * state stays on screen.
     */
    boolean isFinish;//是否结束
    TextView sckill_vip_profit_tv;
    TextView sckill_normal_profit_tv;
    ProgressBar sckill_progressBar;
    TextView tv_quota;
    LinearLayout sckill_pb_ll;
    TextView goods_name_tv;
    TextView goods_hot_tv;
    TextView goods_send_address_tv;
    TextView goods_express_tv;
    TextView goods_pay_num_tv;
    LinearLayout evaluate_ll;
    TextView show_all_evaluate_tv;
    RecyclerView evaluate_recyclerview;
    WebView show_info_webview;
    RelativeLayout to_shop_rl;
    RelativeLayout to_chat_rl;
    RelativeLayout to_car_rl;
    TextView car_num_tv;
    RelativeLayout buy_rl;
    RelativeLayout rightnowsell_rl;
    TextView rightnowsell_price_tv;
    RelativeLayout rightnowbuy_rl;
    TextView rightnowbuy_price_tv;
    MaxHeightLinearLayout goodsdetail_spec_check_ll;
    ImageView goods_spec_img;
    RelativeLayout spec_close_rl;
    TextView good_spec_price_tv;
    TextView spec_profit_tv;
    TextView spec_stock_tv;
    TextView gray_tv;
    TextView spec_now_check_tv;
    RecyclerView spec_recyclerview;
    TextView spec_num_tv;
    ImageView spec_reduce_img;
    ImageView spec_add_img;
    TextView sepc_rightnowbuy_tv;

    /**
     * onSpecCheck handles spec events only while this is true, so events that arrive while the
     * panel is closed are dropped.
     */
    boolean isOpen;//规格选择器是否展开
    /**
     * When false, showSpecView shows a low-stock toast instead of opening. loadGoodsSpecSuccess
     * sets it false in every case where no default combination can be chosen.
     */
    boolean isNeedToShowSpecCheck;//是否需要去弹出规格选择器

    /**
     * Holds one SpecTypeBean per spec dimension, in the order of the parsed spec JSON. The
     * dimension index, as a string ("0", "1", ...), is used as its key and as the parent key of
     * its values.
     */
    ArrayList<SpecTypeBean> spec_list;
    private String spikeGoodsId;
    private String periodId;

    NewShopGoodsCommentAdapter commentAdapter;
    private ShopMsGoodsDetailBean now_data;
    SpecCheckTypeAdapter specCheckTypeHolder;
    /**
     * The raw spec-value entries. updateSpecPriceAndDes matches each entry's key against
     * now_check_spec, the concatenation of the current value key in each dimension, to find price
     * and stock.
     */
    List<NewShopGoodsSpecBean.GoodsSpecDTOBean> spec_result_list;

    static final String TYPE_REDUCE = "REDUCE";//减商品数量类型，削减商品购买数量
    static final String TYPE_ADD = "ADD";//加商品数量类型，增加商品购买数量

    /**
     * Parsed as an int by changeGoodsNum. It stays null until some spec entry matches the
     * selection, and quantity taps are ignored until then.
     */
    private String now_check_spec_stock_num;//当前选中spec的库存数量
    private String now_check_spec_memberprice;//当前选中spec的购买价格
    private String now_check_spec_commissionPrice;//当前选中spec的佣金价格
    private String now_check_spec_oldprice;//当前选中spec的原价
    private String now_check_spec;//当前拼接好的spec key
    private String now_check_spec_name;//当前拼接好的spec name
    /**
     * Parsed from getLimitBuyNumber on each detail load. changeGoodsNum refuses any increase
     * beyond it.
     */
    private int now_max_buy;//当前商品最大购买数量

    /**
     * Both flags are kept as "1" or "0" strings and compared with equals. They are passed
     * unchanged in bundles to the evaluation, cart and order screens.
     */
    private String isMember = "0";//是否为会员
    private String isEquity = "0";//是否已开通权益
    /**
     * A value or combination counts as available exactly when its concatenated key appears here,
     * since the list holds the key of every spec-value entry. It is replaced on each
     * loadGoodsSpecSuccess call.
     */
    private List<String> has_stock_list = new ArrayList<>();//有库存的数组


    @Override
    public void onClick(View view) {
        // A click goes on only when ClickFastUtils.isFastClick returns true, so rapid repeated
        // taps are dropped before any branch runs.
        if (!ClickFastUtils.isFastClick()) {
            return;
        }
        if (view.getId() == R.id.back_rl) {
            finish();
        } else if (view.getId() == R.id.share_img) {//分享
            // Branches guarded by checkIsTourist stop when it returns true. Back, the spec panel
            // controls and the shop entry run for every user.
            if (TouristManager.checkIsTourist(this)) {
                return;
            }
            if (now_data != null) {
                // Users with equity share at once, with commission, end time and price. Others
                // first see tipsUserBuyQY, whose cancel button still opens the same share dialog.
                if (!isEquity.equals("0")) {
                    String img = now_data.getGoodsLogo();
                    new GoodsShareDialog(this).show2(now_data.getGoodsName(), img, "ok语音", "", now_data.getGoodsLogo(), periodId, spikeGoodsId,
                            now_data.getCommissionPrice(), isEquity, now_data.getEndTime(), now_data.getGoodsPrice() + "");
                } else {
                    tipsUserBuyQY();
                }
            }
        } else if (view.getId() == R.id.show_all_evaluate_tv) {//全部评价
            if (TouristManager.checkIsTourist(this)) {
                return;
            }
            // Opens the full evaluation list with goods_type "0" and the current membership flags,
            // taking the goods id from now_data.
            Bundle bundle = new Bundle();
            bundle.putString("goods_type", "0");
            bundle.putString("goodsId", now_data.getGoodsId());
            bundle.putString("isMember", isMember);
            bundle.putString("isEquity", isEquity);
            ActivityStartUtils.startActivityWithBundle(this, NewShopAllEvaluteActivity.class, bundle);
        } else if (view.getId() == R.id.to_shop_rl) {//进入商铺
            if (now_data != null) {
                // Shop and chat use the same helper with the seller's phone, IM id and business
                // data. Only the last argument differs: "0" here and "1" for chat.
                NewShopToCoustomerUtils.toShoporCoustomer(this, now_data.getBphone(), now_data.getImUserId(), now_data.getNickName(),
                        now_data.getBusinessId(), now_data.getBusinessName(), "0");
            }

        } else if (view.getId() == R.id.to_chat_rl) {//聊天
            if (TouristManager.checkIsTourist(this)) {
                return;
            }
            if (now_data != null) {
                NewShopToCoustomerUtils.toShoporCoustomer(this, now_data.getBphone(), now_data.getImUserId(), now_data.getNickName(),
                        now_data.getBusinessId(), now_data.getBusinessName(), "1");
            }
        } else if (view.getId() == R.id.to_car_rl) {//去购物车
            if (TouristManager.checkIsTourist(this)) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("isMember", isMember);
            bundle.putString("isEquity", isEquity);
            ActivityStartUtils.startActivityWithBundle(this, BuyCarMainActivity.class, bundle);
        } else if (view.getId() == R.id.intocar_rl) {//加入购物车
            if (TouristManager.checkIsTourist(this)) {
                return;
            }
            showSpecView();
        } else if (view.getId() == R.id.buy_rl) {//立即购买
            if (TouristManager.checkIsTourist(this)) {
                return;
            }
            showSpecView();
        } else if (view.getId() == R.id.rightnowsell_rl) {//立即卖
            if (TouristManager.checkIsTourist(this)) {
                return;
            }
            // Sell opens the same share dialog as the share icon but skips the equity check.
            // visibleTools shows this button only when isEquity is "1".
            String img = now_data.getGoodsLogo();
            new GoodsShareDialog(this).show2(now_data.getGoodsName(), img, "ok语音", "", now_data.getGoodsLogo(), periodId, spikeGoodsId,
                    now_data.getCommissionPrice(), isEquity, now_data.getEndTime(), now_data.getGoodsPrice());
        } else if (view.getId() == R.id.rightnowbuy_rl) {//立即买
            if (TouristManager.checkIsTourist(this)) {
                return;
            }
            showSpecView();
        } else if (view.getId() == R.id.gray_tv) {//关闭规格弹窗
            // Both the dimmed backdrop and the close button collapse the panel through
            // hideSpecView.
            hideSpecView();
        } else if (view.getId() == R.id.spec_close_rl) {
            hideSpecView();
        } else if (view.getId() == R.id.spec_reduce_img) {//减数量
            changeGoodsNum(TYPE_REDUCE);
        } else if (view.getId() == R.id.spec_add_img) {//加数量
            changeGoodsNum(TYPE_ADD);
        } else if (view.getId() == R.id.sepc_rightnowbuy_tv) {//去购买
            toSureOrder();
        } else if (view.getId() == R.id.spec_profit_tv) {//开通权益
            // Inside the panel, the profit label acts as an open-equity link only for users
            // without equity. The panel is hidden first so that it is closed when the user returns
            // from the equity screen.
            if (isEquity.equals("0")) {
                hideSpecView();
                NewShopToCoustomerUtils.toOpenEquity(this);
            }
        } else if (view.getId() == R.id.sckill_normal_profit_tv) {//开通权益
            if (TouristManager.checkIsTourist(this)) {
                return;
            }
            // loadMsDetailSuccess makes this header label visible only when isEquity is not "1",
            // so this branch opens the equity flow without rechecking the flag.
            NewShopToCoustomerUtils.toOpenEquity(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers for SpecCheckEvent and OpenEquitySuccessEvent. The matching unregister is in
        // onDestroy, after the timer is cancelled.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            // Cancelling here stops onTick and onFinish from touching views or opening a dialog
            // after the activity is destroyed.
            timer.cancel();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected ShowMsGoodsInfoPresenter buildPresenter() {
        return new ShowMsGoodsInfoPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_msgoodsinfo_layout;
    }

    @Override
    protected void initView() {
        // Extras that StrUtils.isEmpty reports as empty become "". The presenter calls and the
        // order bundle then always get a non-null string.
        spikeGoodsId = getIntent().getStringExtra("spikeGoodsId");
        if (StrUtils.isEmpty(spikeGoodsId)) {
            spikeGoodsId = "";
        }
        periodId = getIntent().getStringExtra("periodId");
        if (StrUtils.isEmpty(periodId)) {
            periodId = "";
        }
        // Both flags come from the same getIsBuy value: any value other than "0" sets both to "1".
        // onEquityOpenSuccess repeats this check after the user opens equity.
        if (!UserInfoManager.getUserInfo().getIsBuy().equals("0")) {//为会员
            isMember = "1";
        } else {
            isMember = "0";
        }
        if (!UserInfoManager.getUserInfo().getIsBuy().equals("0")) {//已开通权益
            isEquity = "1";
        } else {
            isEquity = "0";
        }

        back_rl = findViewById(R.id.back_rl);
        share_img = findViewById(R.id.share_img);
        line_time = findViewById(R.id.line_time);
        picture_banner = findViewById(R.id.picture_banner);
        status_tv = findViewById(R.id.status_tv);
        sckill_price_tv = findViewById(R.id.sckill_price_tv);
        sckill_old_price_tv = findViewById(R.id.sckill_old_price_tv);
        tv_hour = findViewById(R.id.tv_hour);
        tv_minute = findViewById(R.id.tv_minute);
        tv_second = findViewById(R.id.tv_second);
        sckill_vip_profit_tv = findViewById(R.id.sckill_vip_profit_tv);
        sckill_normal_profit_tv = findViewById(R.id.sckill_normal_profit_tv);
        sckill_progressBar = findViewById(R.id.sckill_progressBar);
        tv_quota = findViewById(R.id.tv_quota);
        sckill_pb_ll = findViewById(R.id.sckill_pb_ll);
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
        sepc_rightnowbuy_tv = findViewById(R.id.sepc_rightnowbuy_tv);
    }

    @Override
    protected void initListener() {
        // Every clickable view shares this activity as its listener, so onClick dispatches by view
        // id.
        share_img.setOnClickListener(this);
        back_rl.setOnClickListener(this);
        show_all_evaluate_tv.setOnClickListener(this);
        to_shop_rl.setOnClickListener(this);
        to_chat_rl.setOnClickListener(this);
        to_car_rl.setOnClickListener(this);
        buy_rl.setOnClickListener(this);
        rightnowsell_rl.setOnClickListener(this);
        rightnowbuy_rl.setOnClickListener(this);
        gray_tv.setOnClickListener(this);
        spec_close_rl.setOnClickListener(this);
        spec_reduce_img.setOnClickListener(this);
        spec_add_img.setOnClickListener(this);
        sepc_rightnowbuy_tv.setOnClickListener(this);
        spec_profit_tv.setOnClickListener(this);
        sckill_normal_profit_tv.setOnClickListener(this);
        // onClick has no branch for the panel itself, so taps on the panel reach the listener and
        // do nothing.
        goodsdetail_spec_check_ll.setOnClickListener(this);

        // The comment adapter is created here but attached to its RecyclerView only in
        // loadGoodsCommentSuccess, once there are comments to show.
        commentAdapter = new NewShopGoodsCommentAdapter(R.layout.holder_goodsinfocomment_layout, new ArrayList<>());
        spec_recyclerview.setLayoutManager(new LinearLayoutManager(this));
        // The spec adapter starts empty. loadGoodsSpecSuccess fills it, and updateCheck and
        // updateSpecPriceAndDes read its data back as the current selection.
        specCheckTypeHolder = new SpecCheckTypeAdapter(R.layout.holder_spec_typecheck_layout, new ArrayList<>());
        spec_recyclerview.setAdapter(specCheckTypeHolder);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The cart badge count is requested on every resume, but only when a user record with a
        // non-empty id exists. This lets the badge reflect changes made on the cart screen.
        if (UserInfoManager.getUserInfo() != null && !StrUtils.isEmpty(UserInfoManager.getUserInfo().getId())) {
            getPresenter().getBuyCarNumber();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back to the screen reloads the detail to refresh status, stock and prices, except
        // after the countdown has finished.
        if (!isFinish) {
            getPresenter().loadMsGoodsDetailInfo(periodId, spikeGoodsId);
        }
    }

    @Override
    protected void initData() {
        // The first load of the detail; the result arrives in loadMsDetailSuccess.
        getPresenter().loadMsGoodsDetailInfo(periodId, spikeGoodsId);
    }

    /**
     * Tells a user without equity how much commission sharing could earn. "取消" (cancel) still
     * opens the share dialog; "立即成为" opens the equity flow.
     */
    private void tipsUserBuyQY() {
        TipsDialog dialog = new TipsDialog(this);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        SpannableString string = new SpannableString("成为店主分享可赚");
        builder.append(string);
        SpannableString string1 = new SpannableString("¥" + now_data.getCommissionPrice());
        // The colour span covers the whole "¥" plus amount string, so only the amount is
        // highlighted, not the leading sentence.
        string1.setSpan(new ForegroundColorSpan(Color.parseColor("#F66348")), 0, string1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(string1);
        dialog.showListener("提示", builder, "取消", "立即成为", 2, "", "", new TipsDialog.TipsDialogListener() {
            @Override
            public void cancelClick() {
                dialog.dismiss();
                if (now_data != null) {
                    String img = now_data.getGoodsLogo();
                    new GoodsShareDialog(getContext()).show2(now_data.getGoodsName(), img, "ok语音", "", now_data.getGoodsLogo(), periodId, spikeGoodsId,
                            now_data.getCommissionPrice(), isEquity, now_data.getEndTime(), now_data.getGoodsPrice());
                }
            }

            @Override
            public void sureClick() {
                dialog.dismiss();
                NewShopToCoustomerUtils.toOpenEquity(getContext());
            }
        });
    }


    /**
     * Each status branch rebuilds the screen state it needs, because this callback runs again on
     * restart and after an equity change. Status values other than "1" to "4" only replace
     * now_data. A null detail shows an error toast.
     */
    @Override
    public void loadMsDetailSuccess(ShopMsGoodsDetailBean data) {
        if (data != null) {
            now_data = data;
            // Status "2" or "3" closes the sale: goneTools hides the timer, progress and buy
            // buttons. The prompt text depends on which status it is, and confirming it finishes
            // the activity.
            if (now_data.getStatus().equals("2") || now_data.getStatus().equals("3")) {//秒杀活动已结束,下架
                goneTools();
                status_tv.setVisibility(View.GONE);
                // A second prompt is skipped when one is already showing, for example after a
                // reload on restart.
                if (out_dialog == null || !out_dialog.isShowing()) {
                    String tips = "";
                    if (now_data.getStatus().equals("2")) {
                        tips = "秒杀活动已结束";
                    } else if (now_data.getStatus().equals("3")) {
                        tips = "商品已售罄!";
                    }
                    out_dialog = new TipsDialog(this);
                    out_dialog.showListener("温馨提示", tips, "", "确认", 1, "", "", new TipsDialog.TipsDialogListener() {
                        @Override
                        public void cancelClick() {
                            out_dialog.dismiss();
                        }

                        @Override
                        public void sureClick() {
                            out_dialog.dismiss();
                            finish();
                        }
                    });
                }
            } else if (now_data.getStatus().equals("1")) {
                // Not started: prices, hotness, images, shipping and spec data are filled in.
                // goneTools hides countdown, progress and buy buttons, and comments are not
                // requested in this branch.
                goneTools();
                status_tv.setVisibility(View.VISIBLE);
                status_tv.setText("秒杀暂未开始");
                // The price is shown as "¥" followed by the amount drawn at 1.5 times the text
                // size.
                SpannableStringBuilder goods_price_builder = new SpannableStringBuilder();
                SpannableString currency_ss = new SpannableString("¥");
                goods_price_builder.append(currency_ss);
                SpannableString goods_price_ss = new SpannableString(data.getGoodsPrice() + "");
                goods_price_ss.setSpan(new RelativeSizeSpan(1.5f), 0, goods_price_ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                goods_price_builder.append(goods_price_ss);
                sckill_price_tv.setText(goods_price_builder);
                sckill_old_price_tv.setText("原价¥" + data.getGoodsOrgPrice());

                // With equity, the header shows the commission as earnings; otherwise a label
                // inviting the user to become a shop owner is shown and acts as an equity link.
                if (isEquity.equals("1")) {//已开通权益
                    sckill_normal_profit_tv.setVisibility(View.GONE);
                    sckill_vip_profit_tv.setVisibility(View.VISIBLE);
                    sckill_vip_profit_tv.setText("赚¥" + data.getCommissionPrice());
                } else {
                    sckill_normal_profit_tv.setVisibility(View.VISIBLE);
                    sckill_vip_profit_tv.setVisibility(View.GONE);
                    sckill_normal_profit_tv.setText("成为店主可赚¥" + data.getCommissionPrice());
                }

                sckill_progressBar.setVisibility(View.GONE);
                tv_quota.setVisibility(View.GONE);

                goods_name_tv.setText(data.getGoodsName());
                // The hotness digit string is shortened by its length. More than 8 digits caps at
                // "9999万+". From 6 to 8 digits, the last four are dropped, so "1234567" shows
                // "123万+". Five or fewer digits are shown unchanged.
                if (data.getHotDegree().length() > 8) {
                    goods_hot_tv.setText("热度9999万+");
                } else if (data.getHotDegree().length() > 5) {
                    goods_hot_tv.setText("热度" + data.getHotDegree().substring(0, data.getHotDegree().length() - 4) + "万+");
                } else {
                    goods_hot_tv.setText("热度" + data.getHotDegree());
                }

                if (StrUtils.isEmpty(data.getSendAddr())) {
                    goods_send_address_tv.setText("暂无发货地");
                } else {
                    goods_send_address_tv.setText(data.getSendAddr());
                }

                // The image list comes from splitting getGoodsImgs. Each banner page loads its URL
                // with Glide, and a tap opens the full-screen viewer with the whole list.
                String[] imgs = StringTools.splitToStrings(data.getGoodsImgs());
                List<String> img_list = new ArrayList<>();
                for (int i = 0; i < (imgs.length); i++) {
                    img_list.add(imgs[i]);
                }

                DeftBannerAdapter adapter = new DeftBannerAdapter<String>() {//轮播图
                    @Override
                    public int getLayoutId(int viewType) {
                        return R.layout.holder_goodsimgs_layout;
                    }

                    @Override
                    protected void bindBannerData(BaseViewHolder holder, String data, int position, int pageSize) {
                        ImageView imageview = (ImageView) holder.itemView.findViewById(R.id.imageview);
                        Glide.with(getContext()).load(data).into(imageview);
                        imageview.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The list is copied into an array when tapped, and the tapped
                                // page's position becomes the viewer's starting image.
                                ArrayList<String> list = new ArrayList<>();
                                for (int j = 0; j < img_list.size(); j++) {
                                    list.add(img_list.get(j));
                                }
                                String[] infoImg = list.toArray(new String[img_list.size()]);
                                ShowImageDetailsActivity.startActivity(getContext(), infoImg, position);
                            }
                        });
                    }
                };

                // A new adapter is set and created on every load; refreshData then supplies the
                // pages.
                picture_banner.setAdapter(adapter)
                        .setIndicatorGravity(Gravity.CENTER).create();
                picture_banner.refreshData(img_list);

                // Only express "0" shows "not free shipping"; any other value shows free shipping.
                if (data.getExpress().equals("0")) {
                    goods_express_tv.setText("快递:不包邮");
                } else {
                    goods_express_tv.setText("快递:免运费");
                }
                // The paid count uses the same length-based shortening as hotness, e.g. "2500000"
                // becomes "250万+".
                if (data.getSellNumber().length() > 8) {
                    goods_pay_num_tv.setText("已付款9999万+");
                } else if (data.getSellNumber().length() > 5) {
                    goods_pay_num_tv.setText("已付款" + data.getSellNumber().substring(0, data.getSellNumber().length() - 4) + "万+");
                } else {
                    goods_pay_num_tv.setText("已付款" + data.getSellNumber());
                }


                // Integer.parseInt throws NumberFormatException on a non-numeric limit, so the
                // server value must be a plain integer string.
                now_max_buy = Integer.parseInt(data.getLimitBuyNumber());

                // Spec dimensions and spec entries arrive as JSON strings inside the detail. They
                // are parsed into one NewShopGoodsSpecBean and handed to loadGoodsSpecSuccess,
                // which rebuilds the selector and its default choice.
                Gson gson = new Gson();
                List<NewShopGoodsSpecBean.SpecDTOBean> list1 = gson.fromJson(now_data.getSpeckeyString(), new TypeToken<List<NewShopGoodsSpecBean.SpecDTOBean>>() {
                }.getType());
                List<NewShopGoodsSpecBean.GoodsSpecDTOBean> list2 = gson.fromJson(now_data.getSpecString(), new TypeToken<List<NewShopGoodsSpecBean.GoodsSpecDTOBean>>() {
                }.getType());
                NewShopGoodsSpecBean specBean = new NewShopGoodsSpecBean();
                specBean.setGoodsSpecDTO(list2);
                specBean.setSpecDTO(list1);
                loadGoodsSpecSuccess(specBean);

                // A wide viewport with overview mode fits the page to the screen width. Zoom is
                // supported, but without the built-in on-screen controls.
                WebSettings settings = show_info_webview.getSettings();
                settings.setUseWideViewPort(true);
                settings.setLoadWithOverviewMode(true);
                settings.setBuiltInZoomControls(false);
                settings.setSupportZoom(true);
                settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
                // Wraps the description in a page that sets a device-width viewport, scales images
                // to full width and breaks long words. This wrapper is used only when the
                // description lacks "<html><header>".
                String xssWta = "<!DOCTYPE html><html><head><meta charset=utf-8><meta name=viewport content=\"width=device-width,initial-scale=1,maximum-scale=1,minimum-scale=1,user-scalable=no,minimal-ui,viewport-fit=cover\"><meta name=screen-orientation content=portrait><meta name=apple-mobile-web-app-capable content=yes><meta name=format-detection content=\"telephone=no\"><meta charset=utf-8><style type=\"text/css\"> img {width:100%;height:auto;}body {word-wrap:break-word;}</style></head><body>" + data.getDesInfo() + "</body></html>";
                if (!TextUtils.isEmpty(data.getDesInfo())) {
                    if (!data.getDesInfo().contains("<html><header>")) {
                        // HOST_URL is the base URL, so relative links and images in the
                        // description resolve against it. An empty description loads nothing and
                        // leaves any earlier content.
                        show_info_webview.loadDataWithBaseURL(XMeatUtil.getString("HOST_URL"), xssWta, "text/html", "utf-8", null);
                    } else {
                        show_info_webview.loadDataWithBaseURL(XMeatUtil.getString("HOST_URL"), data.getDesInfo(), "text/html", "utf-8", null);

                    }
                }

            } else if (now_data.getStatus().equals("4")) {
                // Running sale: visibleTools shows countdown, progress, share and the purchase
                // buttons that match isEquity.
                visibleTools();
                status_tv.setVisibility(View.VISIBLE);
                status_tv.setText("倒计时:");
                SpannableStringBuilder goods_price_builder = new SpannableStringBuilder();
                SpannableString currency_ss = new SpannableString("¥");
                goods_price_builder.append(currency_ss);
                SpannableString goods_price_ss = new SpannableString(data.getGoodsPrice() + "");
                goods_price_ss.setSpan(new RelativeSizeSpan(1.5f), 0, goods_price_ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                goods_price_builder.append(goods_price_ss);
                sckill_price_tv.setText(goods_price_builder);
                sckill_old_price_tv.setText("原价¥" + data.getGoodsOrgPrice());

                if (isEquity.equals("1")) {//已开通权益
                    sckill_normal_profit_tv.setVisibility(View.GONE);
                    sckill_vip_profit_tv.setVisibility(View.VISIBLE);
                    sckill_vip_profit_tv.setText("赚¥" + data.getCommissionPrice());

                    // With equity, the bottom buttons show the commission both as earnings when
                    // selling and as savings when buying.
                    rightnowsell_price_tv.setText("赚¥" + data.getCommissionPrice());
                    rightnowbuy_price_tv.setText("省¥" + data.getCommissionPrice());
                } else {
                    sckill_normal_profit_tv.setVisibility(View.VISIBLE);
                    sckill_vip_profit_tv.setVisibility(View.GONE);
                    sckill_normal_profit_tv.setText("成为店主可赚¥" + data.getCommissionPrice());
                }

                // Cancelled before being replaced, so repeated loads on restart or after an equity
                // event leave only one countdown running.
                if (timer != null) {
                    timer.cancel();
                }
                // The countdown length is end time minus now in milliseconds, ticking once per
                // second; an end two hours away gives 7,200,000 ms.
                Date now = new Date(System.currentTimeMillis());
                Date date = DateUtils.parseServerTime(data.getEndTime(), "yyyy-MM-dd HH:mm:ss");
                timer = new CountDownTimer(date.getTime() - now.getTime(), 1000) {
                    @Override
                    public void onTick(long l) {
                        // Formatting the remaining milliseconds as a time of day in GMT+00:00
                        // turns them into hours, minutes and seconds. For example, 3,723,000 ms
                        // becomes "01:02:03", split across the three labels.
                        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
                        formatter.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
                        String[] date_str = formatter.format(l).split(":");
                        tv_hour.setText(date_str[0]);
                        tv_minute.setText(date_str[1]);
                        tv_second.setText(date_str[2]);

                    }

                    @Override
                    public void onFinish() {
                        // Marks the sale finished so onRestart stops reloading, and hides the
                        // countdown and progress rows before prompting.
                        isFinish = true;
                        line_time.setVisibility(View.GONE);
                        sckill_pb_ll.setVisibility(View.GONE);
                        // The prompt appears only if no other end prompt is showing; confirming it
                        // finishes the activity.
                        if (out_dialog == null || !out_dialog.isShowing()) {
                            out_dialog = new TipsDialog(ShopMsGoodsDetailInfoActivity.this);
                            out_dialog.showListener("温馨提示", "秒杀活动已结束", "", "确认", 1, "", "", new TipsDialog.TipsDialogListener() {
                                @Override
                                public void cancelClick() {
                                    out_dialog.dismiss();
                                }

                                @Override
                                public void sureClick() {
                                    out_dialog.dismiss();
                                    finish();
                                }
                            });
                            if (timer != null) {
                                timer.cancel();
                            }
                        }
                    }
                }.start();

                // Sold percentage is the sell count times 100 divided by total quantity, truncated
                // and capped at 100. For example, 30 sold of 120 gives 25, shown as "已售25%". A
                // sell count of "0" skips the division.
                if (data.getSellNumber().equals("0")) {
                    sckill_progressBar.setProgress(0);
                    tv_quota.setText("已售0%");
                } else {
                    int progress = (int) ((Double.parseDouble(data.getSellNumber()) * 100) / (Double.parseDouble(data.getGoodsNumber())));
                    if (progress > 100) {
                        progress = 100;
                    }
                    sckill_progressBar.setProgress(progress);
                    tv_quota.setText("已售" + progress + "%");
                }

                // The rest of this branch repeats the not-started filling of name, hotness,
                // address, banner, shipping, paid count, limit, specs and description.
                goods_name_tv.setText(data.getGoodsName());
                if (data.getHotDegree().length() > 8) {
                    goods_hot_tv.setText("热度9999万+");
                } else if (data.getHotDegree().length() > 5) {
                    goods_hot_tv.setText("热度" + data.getHotDegree().substring(0, data.getHotDegree().length() - 4) + "万+");
                } else {
                    goods_hot_tv.setText("热度" + data.getHotDegree());
                }

                if (StrUtils.isEmpty(data.getSendAddr())) {
                    goods_send_address_tv.setText("暂无发货地");
                } else {
                    goods_send_address_tv.setText(data.getSendAddr());
                }

                String[] imgs = StringTools.splitToStrings(data.getGoodsImgs());
                List<String> img_list = new ArrayList<>();
                for (int i = 0; i < (imgs.length); i++) {
                    img_list.add(imgs[i]);
                }

                DeftBannerAdapter adapter = new DeftBannerAdapter<String>() {//轮播图
                    @Override
                    public int getLayoutId(int viewType) {
                        return R.layout.holder_goodsimgs_layout;
                    }

                    @Override
                    protected void bindBannerData(BaseViewHolder holder, String data, int position, int pageSize) {
                        ImageView imageview = (ImageView) holder.itemView.findViewById(R.id.imageview);
                        Glide.with(getContext()).load(data).into(imageview);
                        imageview.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ArrayList<String> list = new ArrayList<>();
                                for (int j = 0; j < img_list.size(); j++) {
                                    list.add(img_list.get(j));
                                }
                                String[] infoImg = list.toArray(new String[img_list.size()]);
                                ShowImageDetailsActivity.startActivity(getContext(), infoImg, position);
                            }
                        });
                    }
                };

                picture_banner.setAdapter(adapter)
                        .setIndicatorGravity(Gravity.CENTER).create();
                picture_banner.refreshData(img_list);

                if (data.getExpress().equals("0")) {
                    goods_express_tv.setText("快递:不包邮");
                } else {
                    goods_express_tv.setText("快递:免运费");
                }
                if (data.getSellNumber().length() > 8) {
                    goods_pay_num_tv.setText("已付款9999万+");
                } else if (data.getSellNumber().length() > 5) {
                    goods_pay_num_tv.setText("已付款" + data.getSellNumber().substring(0, data.getSellNumber().length() - 4) + "万+");
                } else {
                    goods_pay_num_tv.setText("已付款" + data.getSellNumber());
                }

                now_max_buy = Integer.parseInt(data.getLimitBuyNumber());

                Gson gson = new Gson();
                List<NewShopGoodsSpecBean.SpecDTOBean> list1 = gson.fromJson(now_data.getSpeckeyString(), new TypeToken<List<NewShopGoodsSpecBean.SpecDTOBean>>() {
                }.getType());
                List<NewShopGoodsSpecBean.GoodsSpecDTOBean> list2 = gson.fromJson(now_data.getSpecString(), new TypeToken<List<NewShopGoodsSpecBean.GoodsSpecDTOBean>>() {
                }.getType());
                NewShopGoodsSpecBean specBean = new NewShopGoodsSpecBean();
                specBean.setGoodsSpecDTO(list2);
                specBean.setSpecDTO(list1);
                loadGoodsSpecSuccess(specBean);

                WebSettings settings = show_info_webview.getSettings();
                settings.setUseWideViewPort(true);
                settings.setLoadWithOverviewMode(true);
                settings.setBuiltInZoomControls(false);
                settings.setSupportZoom(true);
                settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
                String xssWta = "<!DOCTYPE html><html><head><meta charset=utf-8><meta name=viewport content=\"width=device-width,initial-scale=1,maximum-scale=1,minimum-scale=1,user-scalable=no,minimal-ui,viewport-fit=cover\"><meta name=screen-orientation content=portrait><meta name=apple-mobile-web-app-capable content=yes><meta name=format-detection content=\"telephone=no\"><meta charset=utf-8><style type=\"text/css\"> img {width:100%;height:auto;}body {word-wrap:break-word;}</style></head><body>" + data.getDesInfo() + "</body></html>";
                if (!TextUtils.isEmpty(data.getDesInfo())) {
                    if (!data.getDesInfo().contains("<html><header>")) {
                        show_info_webview.loadDataWithBaseURL(XMeatUtil.getString("HOST_URL"), xssWta, "text/html", "utf-8", null);
                    } else {
                        show_info_webview.loadDataWithBaseURL(XMeatUtil.getString("HOST_URL"), data.getDesInfo(), "text/html", "utf-8", null);
                    }
                }

                // Only running sales request comments; the list arrives in
                // loadGoodsCommentSuccess.
                getPresenter().getGoodsComment(now_data.getGoodsId());
            }
        } else {
            ToastUtils.show("商品信息异常");
        }
    }

    /**
     * Rebuilds has_stock_list and spec_list from scratch, sets isNeedToShowSpecCheck and chooses a
     * default selection. When a default exists, it pushes the list to the adapter and refreshes
     * price and stock. A null argument changes nothing.
     */
    public void loadGoodsSpecSuccess(NewShopGoodsSpecBean data) {
        if (data != null) {
            has_stock_list = new ArrayList<>();
            spec_list = new ArrayList<>();
            List<NewShopGoodsSpecBean.SpecDTOBean> specDTO = data.getSpecDTO();
            spec_result_list = data.getGoodsSpecDTO();

            // An empty spec-value list or an empty or missing dimension list means nothing can be
            // chosen. In these cases the method returns before the adapter gets a new list.
            if (data.getGoodsSpecDTO() != null && data.getGoodsSpecDTO().size() == 0) {
                isNeedToShowSpecCheck = false;
                return;
            }
            if (data.getSpecDTO() == null || data.getSpecDTO().size() == 0) {
                isNeedToShowSpecCheck = false;
                return;
            }

            // A null spec-value list passes the early checks and reaches the final else, which
            // also disables the panel.
            if (spec_result_list != null && spec_result_list.size() > 0) {

                isNeedToShowSpecCheck = true;//规格不为空的情况下才能弹出规格选择弹窗

                for (int i = 0; i < spec_result_list.size(); i++) {
                    NewShopGoodsSpecBean.GoodsSpecDTOBean bean = spec_result_list.get(i);
                    has_stock_list.add(bean.getKey());
                }

                // Each value is built from its index inside its dimension and the dimension index.
                // The code then forms combination keys by concatenating value keys, first
                // dimension first, so value keys "1" and "0" give the entry key "10".
                for (int i = 0; i < specDTO.size(); i++) {
                    NewShopGoodsSpecBean.SpecDTOBean bean_o = specDTO.get(i);
                    List<SpecShowBean> showSpecBeans = new ArrayList<>();
                    List<String> value_list = bean_o.getValue();

                    for (int j = 0; j < value_list.size(); j++) {
                        showSpecBeans.add(new SpecShowBean(j + "", i + "", value_list.get(j), false));
                    }

                    SpecTypeBean typeBean = new SpecTypeBean(i + "", bean_o.getName(), "", "");
                    typeBean.setShow_spec_list(showSpecBeans);
                    spec_list.add(typeBean);
                }
                //查找默认选中的规格
                if (spec_list.size() == 1) {
                    SpecTypeBean bean = spec_list.get(0);
                    List<SpecShowBean> spec_list = bean.getShow_spec_list();
                    if (spec_list == null || spec_list.size() == 0) {
                        isNeedToShowSpecCheck = false;
                        return;
                    }
                    for (int i = 0; i < spec_list.size(); i++) {
                        SpecShowBean x = spec_list.get(i);
                        String key = x.getKey();
                        if (!has_stock_list.contains(key)) {
                            x.setNoAll(true);
                        } else {
                            x.setNoAll(false);
                        }
                    }

                    int now_position = -1;
                    for (int i = 0; i < spec_list.size(); i++) {
                        SpecShowBean x = spec_list.get(i);
                        if (!x.isNoAll()) {
                            now_position = i;
                            x.setCheck(true);
                            bean.setNowcheck_key(x.getKey());
                            bean.setNowcheck_name(x.getSpec_name());
                            break;
                        }
                    }

                    if (now_position == -1) {
                        isNeedToShowSpecCheck = false;
                        return;
                    }

                } else if (spec_list.size() > 1) {
                    SpecTypeBean specTypeBean_1 = spec_list.get(0);
                    SpecTypeBean specTypeBean_2 = spec_list.get(1);
                    List<SpecShowBean> spec_list_1 = specTypeBean_1.getShow_spec_list();
                    List<SpecShowBean> spec_list_2 = specTypeBean_2.getShow_spec_list();
                    if (spec_list_1 == null || spec_list_1.size() == 0 || spec_list_2 == null || spec_list_2.size() == 0) {
                        isNeedToShowSpecCheck = false;
                        return;
                    }
                    // Scans first-dimension values in order, and for each one the second-dimension
                    // values in order. The first pair whose concatenated key is an entry key
                    // becomes the default. With entries "01" and "10" only, the default is first
                    // value "0" with second value "1".
                    int index_1 = -1, index_2 = -1;
                    out:
                    for (int i = 0; i < spec_list_1.size(); i++) {
                        SpecShowBean spec_1 = spec_list_1.get(i);
                        for (int j = 0; j < spec_list_2.size(); j++) {
                            SpecShowBean spec_2 = spec_list_2.get(j);
                            if (has_stock_list.contains(spec_1.getKey() + spec_2.getKey())) {
                                index_1 = i;
                                index_2 = j;
                                break out;
                            }
                        }
                    }
                    // Both indexes are set together, so this catches the case where no combination
                    // exists at all.
                    if (index_1 == -1 && index_2 == -1) {
                        isNeedToShowSpecCheck = false;
                        return;
                    }
                    spec_list_1.get(index_1).setCheck(true);
                    spec_list_2.get(index_2).setCheck(true);
                    specTypeBean_1.setNowcheck_key(spec_list_1.get(index_1).getKey());
                    specTypeBean_1.setNowcheck_name(spec_list_1.get(index_1).getSpec_name());
                    specTypeBean_2.setNowcheck_key(spec_list_2.get(index_2).getKey());
                    specTypeBean_2.setNowcheck_name(spec_list_2.get(index_2).getSpec_name());


                    // noMore marks values that cannot pair with the current choice in the other
                    // dimension. With entries "01" and "10" and default (0,1), second value "0"
                    // gets noMore because "00" is absent, and first value "1" gets noMore because
                    // "11" is absent.
                    for (int i = 0; i < spec_list_2.size(); i++) {
                        SpecShowBean spec_2 = spec_list_2.get(i);
                        if (!has_stock_list.contains(spec_list_1.get(index_1).getKey() + spec_2.getKey())) {
                            spec_2.setNoMore(true);
                        } else {
                            spec_2.setNoMore(false);
                        }
                    }
                    for (int i = 0; i < spec_list_1.size(); i++) {
                        SpecShowBean spec_1 = spec_list_1.get(i);
                        if (!has_stock_list.contains(spec_1.getKey() + spec_list_2.get(index_2).getKey())) {
                            spec_1.setNoMore(true);
                        } else {
                            spec_1.setNoMore(false);
                        }
                    }

                    // noAll marks values that pair with nothing in the other dimension. Unlike
                    // noMore, it does not depend on the current selection and is set only here.
                    List<SpecShowBean> list1 = specTypeBean_1.getShow_spec_list();
                    List<SpecShowBean> list2 = specTypeBean_2.getShow_spec_list();
                    for (int i = 0; i < list1.size(); i++) {
                        SpecShowBean spec_1 = list1.get(i);
                        boolean isInclude = true;
                        for (int j = 0; j < list2.size(); j++) {
                            SpecShowBean spec_2 = list2.get(j);
                            if (has_stock_list.contains(spec_1.getKey() + spec_2.getKey())) {
                                isInclude = false;
                            }
                        }
                        if (isInclude) {
                            spec_1.setNoAll(true);
                        } else {
                            spec_1.setNoAll(false);
                        }
                    }
                    for (int i = 0; i < list2.size(); i++) {
                        SpecShowBean spec_2 = list2.get(i);
                        boolean isInclude = true;
                        for (int j = 0; j < list1.size(); j++) {
                            SpecShowBean spec_1 = list1.get(j);
                            if (has_stock_list.contains(spec_1.getKey() + spec_2.getKey())) {
                                isInclude = false;
                            }
                        }
                        if (isInclude) {
                            spec_2.setNoAll(true);
                        } else {
                            spec_2.setNoAll(false);
                        }
                    }
                }

                // The adapter gets the list only once a default exists. updateSpecPriceAndDes then
                // reads it back from the adapter to build the key and price.
                specCheckTypeHolder.setList(spec_list);
                updateSpecPriceAndDes();
            } else {
                isNeedToShowSpecCheck = false;//规格为空，此时不能弹出规格选择弹窗
            }
        }
    }

    public void hideSpecView() {
        // isOpen is cleared first so spec events stop being handled. The view is set gone before
        // the slide-out animation starts.
        isOpen = false;
        Animation bottom_out_a = AnimationUtils.loadAnimation(this, R.anim.pop_bottom_out);
        goodsdetail_spec_check_ll.setVisibility(View.GONE);
        goodsdetail_spec_check_ll.startAnimation(bottom_out_a);
        gray_tv.setVisibility(View.GONE);
    }

    public void showSpecView() {
        // The panel opens only when a default combination was found; otherwise a toast is shown
        // and nothing else changes.
        if (!isNeedToShowSpecCheck) {
            ToastUtils.show("商品库存不足");
            return;
        }
        isOpen = true;
        Animation bottom_in_a = AnimationUtils.loadAnimation(this, R.anim.pop_bottom_in);
        goodsdetail_spec_check_ll.setVisibility(View.VISIBLE);
        goodsdetail_spec_check_ll.startAnimation(bottom_in_a);
        gray_tv.setVisibility(View.VISIBLE);
        // The product logo is loaded into the panel header on every opening, reading now_data.
        GarneVioManager.image().loadCenterImage(goods_spec_img, now_data.getGoodsLogo());
    }

    @org.greenrobot.eventbus.Subscribe(priority = 0, threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void onSpecCheck(SpecCheckEvent event) {
        // Runs on the main thread. Events that arrive while the panel is closed are ignored, so
        // selections change only through visible taps.
        if (event != null && isOpen) {
            String parentKey = event.getCheck_parentKey();
            String key = event.getCheck_key();
            updateCheck(parentKey, key);

        }
    }

    /**
     * Applies a tap on one value. For two dimensions, it keeps the pair valid: when the tapped
     * value and the other dimension's current value do not form an entry key, the other dimension
     * moves to its first compatible value. It also refreshes the noMore flags. Lists with more
     * than two dimensions are only redrawn and repriced.
     */
    public void updateCheck(String parentKey, String nowKey) {
        List<SpecTypeBean> list = specCheckTypeHolder.getData();
        // With one dimension, the old check is removed and the tapped value is checked; the noAll
        // flags keep the values set at load.
        if (list.size() == 1) {

            SpecTypeBean typeBean = list.get(0);
            List<SpecShowBean> spec_list = typeBean.getShow_spec_list();
            for (int j = 0; j < spec_list.size(); j++) {
                SpecShowBean bean = spec_list.get(j);
                if (bean.getKey().equals(typeBean.getNowcheck_key())) {
                    bean.setCheck(false);
                }
            }
            for (int j = 0; j < spec_list.size(); j++) {
                SpecShowBean bean = spec_list.get(j);
                if (bean.getKey().equals(nowKey)) {
                    bean.setCheck(true);
                    typeBean.setNowcheck_name(bean.getSpec_name());
                    typeBean.setNowcheck_key(bean.getKey());
                    break;
                }
            }

        } else if (list.size() == 2) {//两个规格
            if (parentKey.equals("0")) {//点击的是第一个规格
                SpecTypeBean typeBean = list.get(0);
                SpecTypeBean typeBean2 = list.get(1);
                List<SpecShowBean> spec_list = typeBean.getShow_spec_list();
                List<SpecShowBean> spec_list2 = typeBean2.getShow_spec_list();
                //取消原本选中的选项
                for (int j = 0; j < spec_list.size(); j++) {
                    SpecShowBean bean = spec_list.get(j);
                    if (bean.getKey().equals(typeBean.getNowcheck_key())) {
                        bean.setCheck(false);
                        break;
                    }
                }
                for (int j = 0; j < spec_list.size(); j++) {
                    SpecShowBean bean = spec_list.get(j);
                    if (bean.getKey().equals(nowKey)) {
                        bean.setCheck(true);
                        typeBean.setNowcheck_key(bean.getKey());
                        typeBean.setNowcheck_name(bean.getSpec_name());
                        break;
                    }
                }

                // Example: with entries "01" and "10" and current pair (0,1), tapping first value
                // "1" makes "11" absent. Every second value is then unchecked, "1" gets noMore,
                // and "0" becomes the new second choice because "10" exists.
                if (!has_stock_list.contains(nowKey + typeBean2.getNowcheck_key())) {

                    for (int j = 0; j < spec_list2.size(); j++) {
                        SpecShowBean bean_2 = spec_list2.get(j);
                        if (bean_2.getKey().equals(typeBean2.getNowcheck_key())) {
                            bean_2.setCheck(false);
                            break;
                        }
                    }

                    for (int j = 0; j < spec_list2.size(); j++) {
                        SpecShowBean bean_2 = spec_list2.get(j);
                        if (!has_stock_list.contains(nowKey + bean_2.getKey())) {
                            bean_2.setCheck(false);
                            bean_2.setNoMore(true);
                        } else {
                            bean_2.setCheck(false);
                            bean_2.setNoMore(false);
                        }
                    }

                    // If no second value pairs with the tapped value, none stays checked and
                    // typeBean2 keeps its old key.
                    for (int j = 0; j < spec_list2.size(); j++) {
                        SpecShowBean bean_2 = spec_list2.get(j);
                        if (has_stock_list.contains(nowKey + bean_2.getKey())) {
                            bean_2.setCheck(true);
                            bean_2.setNoMore(false);
                            typeBean2.setNowcheck_name(bean_2.getSpec_name());
                            typeBean2.setNowcheck_key(bean_2.getKey());
                            break;
                        }
                    }
                } else {
                    // The current pair is still an entry key, so only the second dimension's
                    // noMore flags are refreshed; values now marked unavailable are also
                    // unchecked.
                    for (int j = 0; j < spec_list2.size(); j++) {
                        SpecShowBean bean_2 = spec_list2.get(j);
                        if (!has_stock_list.contains(nowKey + bean_2.getKey())) {
                            bean_2.setCheck(false);
                            bean_2.setNoMore(true);
                        } else {
                            bean_2.setNoMore(false);
                        }
                    }
                }
                Log.i("刷新数据", "触发刷新");
            } else if (parentKey.equals("1")) {//点击的是第二个规格
                SpecTypeBean typeBean = list.get(0);
                SpecTypeBean typeBean2 = list.get(1);
                List<SpecShowBean> spec_list = typeBean.getShow_spec_list();
                List<SpecShowBean> spec_list2 = typeBean2.getShow_spec_list();
                for (int j = 0; j < spec_list2.size(); j++) {
                    SpecShowBean bean = spec_list2.get(j);
                    if (bean.getKey().equals(typeBean2.getNowcheck_key())) {
                        bean.setCheck(false);
                        break;
                    }
                }

                for (int j = 0; j < spec_list2.size(); j++) {
                    SpecShowBean bean = spec_list2.get(j);
                    if (bean.getKey().equals(nowKey)) {
                        bean.setCheck(true);
                        typeBean2.setNowcheck_key(nowKey);
                        typeBean2.setNowcheck_name(bean.getSpec_name());
                        break;
                    }
                }

                // When the current first value cannot pair with the tapped second value, the first
                // dimension moves to its first value that can, and noMore flags are recomputed
                // against the tapped key.
                if (!has_stock_list.contains(typeBean.getNowcheck_key() + nowKey)) {

                    for (int j = 0; j < spec_list.size(); j++) {
                        SpecShowBean bean_2 = spec_list.get(j);
                        if (bean_2.getKey().equals(typeBean.getNowcheck_key())) {
                            bean_2.setCheck(false);
                            break;
                        }
                    }

                    for (int j = 0; j < spec_list.size(); j++) {
                        SpecShowBean bean_2 = spec_list.get(j);
                        if (!has_stock_list.contains(bean_2.getKey() + nowKey)) {
                            bean_2.setCheck(false);
                            bean_2.setNoMore(true);
                        } else {
                            bean_2.setNoMore(false);
                        }
                    }

                    for (int j = 0; j < spec_list.size(); j++) {
                        SpecShowBean bean_2 = spec_list.get(j);
                        if (has_stock_list.contains(bean_2.getKey() + nowKey)) {
                            bean_2.setCheck(true);
                            bean_2.setNoMore(false);
                            typeBean.setNowcheck_name(bean_2.getSpec_name());
                            typeBean.setNowcheck_key(bean_2.getKey());
                            break;
                        }
                    }
                } else {

                    for (int j = 0; j < spec_list.size(); j++) {
                        SpecShowBean bean_2 = spec_list.get(j);
                        if (!has_stock_list.contains(bean_2.getKey() + nowKey)) {
                            bean_2.setCheck(false);
                            bean_2.setNoMore(true);
                        } else {
                            bean_2.setNoMore(false);
                        }
                    }
                }
            }
        }
        // Redraws every row, because one tap can change checks and flags in both dimensions; the
        // price and stock labels then follow the new pair.
        specCheckTypeHolder.notifyDataSetChanged();
        updateSpecPriceAndDes();
    }

    /**
     * Builds the "已选" summary, and builds now_check_spec by concatenating each dimension's current
     * key in order. It then looks up the matching entry to fill profit, stock and price. Without a
     * match those labels stay empty.
     */
    public void updateSpecPriceAndDes() {

        List<SpecTypeBean> list = specCheckTypeHolder.getData();

        StringBuffer spec_show_buffer = new StringBuffer("已选: ");
        now_check_spec = "";

        for (int i = 0; i < list.size(); i++) {
            SpecTypeBean bean = list.get(i);
            spec_show_buffer.append("\"" + bean.getNowcheck_name() + "\"" + "  ");
            now_check_spec += bean.getNowcheck_key();
        }

        if (list.size() == 1) {
            // The order name is produced only for one or two dimensions, as "type:value" pairs
            // joined by a space, e.g. "Color:Red Size:L".
            now_check_spec_name = list.get(0).getTypeName() + ":" + list.get(0).getNowcheck_name();
        } else if (list.size() == 2) {
            now_check_spec_name = list.get(0).getTypeName() + ":" + list.get(0).getNowcheck_name() + " " + list.get(1).getTypeName() + ":" + list.get(1).getNowcheck_name();
        }

        spec_now_check_tv.setText(spec_show_buffer.toString());

        spec_profit_tv.setText("");
        spec_stock_tv.setText("");
        good_spec_price_tv.setText("");
        // The quantity resets to "1" whenever the selection is repriced, so a count chosen for one
        // combination never carries over to another.
        spec_num_tv.setText("1");

        for (int j = 0; j < spec_result_list.size(); j++) {
            NewShopGoodsSpecBean.GoodsSpecDTOBean bean = spec_result_list.get(j);
            if (bean.getKey().equals(now_check_spec)) {

                if (isEquity.equals("1")) {
                    spec_profit_tv.setText("每件赚￥" + bean.getCommissionPrice());
                } else {
                    spec_profit_tv.setText("成为店主每件可赚￥" + bean.getCommissionPrice());
                }
                spec_stock_tv.setText("库存" + bean.getStock() + "件");
                // Kept as a string for changeGoodsNum, which parses it back to compare against the
                // requested quantity.
                now_check_spec_stock_num = bean.getStock() + "";

                String price = "";
                // The displayed price follows isMember. The stored fields keep member, commission
                // and original prices for toSureOrder regardless of membership.
                if (isMember.equals("1")) {//会员购买价格
                    price = "" + bean.getMemberGoodsPrice();
                } else {//普通用户购买价格
                    price = "" + bean.getPrice();
                }

                now_check_spec_memberprice = "" + bean.getMemberGoodsPrice();
                now_check_spec_commissionPrice = "" + bean.getCommissionPrice();
                now_check_spec_oldprice = "" + bean.getPrice();

                SpannableStringBuilder goods_price_builder = new SpannableStringBuilder();
                SpannableString currency_ss = new SpannableString("￥");
                goods_price_builder.append(currency_ss);
                SpannableString goods_price_ss = new SpannableString(price);
                goods_price_ss.setSpan(new RelativeSizeSpan(1.5f), 0, goods_price_ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                goods_price_builder.append(goods_price_ss);
                good_spec_price_tv.setText(goods_price_builder);
            }
        }
    }

    public void changeGoodsNum(String type) {
        String num_str = spec_num_tv.getText().toString();
        // Nothing happens until a spec entry has supplied a stock value and the label holds a
        // number.
        if (StrUtils.isEmpty(now_check_spec_stock_num) || StrUtils.isEmpty(num_str)) {
            return;
        }

        int stock_num = Integer.parseInt(now_check_spec_stock_num);
        int num = Integer.parseInt(num_str);
        switch (type) {
            case TYPE_ADD:
                num++;
                // An increase must stay within stock first and then within the purchase limit.
                // With stock 5, limit 3 and quantity 3, adding gives 4, which passes the stock
                // check and is refused by the limit.
                if (stock_num < num) {
                    ToastUtils.show("所选数量不能超过最大库存数");
                } else {
                    if (now_max_buy < num) {
                        ToastUtils.show("已达到最大可购买数");
                    } else {
                        spec_num_tv.setText(num + "");
                    }
                }
                break;
            case TYPE_REDUCE:
                num--;
                // Reducing from 1 would give 0 and is refused, so the quantity never drops below
                // 1.
                if (num == 0) {
                    ToastUtils.show("商品数量不能为0");
                } else {
                    spec_num_tv.setText(num + "");
                }
                break;
        }
    }

    @Override
    public void loadBuyCarNumberSuccess(BuyCarNumberBean buyCarNumberBean) {
        if (buyCarNumberBean != null) {
            // The badge shows for a non-empty count other than "0". Counts of three or more
            // characters, such as "100", show as "99+".
            if (!StrUtils.isEmpty(buyCarNumberBean.getSum()) && !buyCarNumberBean.getSum().equals("0")) {
                car_num_tv.setVisibility(View.VISIBLE);
                if (buyCarNumberBean.getSum().length() > 2) {
                    car_num_tv.setText("99+");
                } else {
                    car_num_tv.setText(buyCarNumberBean.getSum());
                }
            } else {
                car_num_tv.setVisibility(View.GONE);
            }
        } else {
            car_num_tv.setVisibility(View.GONE);
        }
    }

    @Override
    public void loadGoodsCommentSuccess(List<NewShopGoodsCommentBean> list) {
        // The adapter is attached whenever data arrives; a null or empty list hides the whole
        // evaluation section.
        if (list != null && list.size() > 0) {
            evaluate_ll.setVisibility(View.VISIBLE);
            evaluate_recyclerview.setLayoutManager(new LinearLayoutManager(this));
            evaluate_recyclerview.setAdapter(commentAdapter);
            commentAdapter.setList(list);
        } else {
            evaluate_ll.setVisibility(View.GONE);
        }
    }

    @Override
    public void msEndSuccess(String msg) {
        // Presenter callback that ends the page with the server's message. It does nothing while a
        // prompt is already showing; otherwise it also stops the countdown.
        if (out_dialog != null && out_dialog.isShowing()) {
            return;
        }
        out_dialog = new TipsDialog(this);
        out_dialog.showListener("温馨提示", msg, "", "确认", 1, "", "", new TipsDialog.TipsDialogListener() {
            @Override
            public void cancelClick() {
                out_dialog.dismiss();
            }

            @Override
            public void sureClick() {
                out_dialog.dismiss();
                finish();
            }
        });
        if (timer != null) {
            timer.cancel();
        }
    }

    public void goneTools() {
        // Cancels the countdown and hides progress, timer, share and all three purchase buttons,
        // as used for every non-running status.
        if (timer != null) {
            timer.cancel();
        }
        tv_quota.setVisibility(View.GONE);
        sckill_progressBar.setVisibility(View.GONE);
        line_time.setVisibility(View.GONE);
        sckill_pb_ll.setVisibility(View.GONE);
        share_img.setVisibility(View.GONE);
        buy_rl.setVisibility(View.GONE);
        rightnowsell_rl.setVisibility(View.GONE);
        rightnowbuy_rl.setVisibility(View.GONE);
    }

    public void visibleTools() {
        tv_quota.setVisibility(View.VISIBLE);
        sckill_progressBar.setVisibility(View.VISIBLE);
        line_time.setVisibility(View.VISIBLE);
        sckill_pb_ll.setVisibility(View.VISIBLE);
        share_img.setVisibility(View.VISIBLE);
        // Equity users get the sell and buy-now pair with commission labels; everyone else gets
        // the single buy button.
        if (isEquity.equals("1")) {
            buy_rl.setVisibility(View.GONE);
            rightnowsell_rl.setVisibility(View.VISIBLE);
            rightnowbuy_rl.setVisibility(View.VISIBLE);
        } else {
            buy_rl.setVisibility(View.VISIBLE);
            rightnowsell_rl.setVisibility(View.GONE);
            rightnowbuy_rl.setVisibility(View.GONE);
        }
    }

    public void toSureOrder() {
        // Both prices exist only after some spec entry matched a selection; otherwise the user is
        // told the spec data is wrong.
        if (!StrUtils.isEmpty(now_check_spec_memberprice) && !StrUtils.isEmpty(now_check_spec_oldprice)) {
            ArrayList<SureOrderGoodsBean> bean_list = new ArrayList<>();
            SureOrderGoodsBean bean = new SureOrderGoodsBean();
            // The order line has an empty cart id, since it does not come from the cart, and an
            // express price of "0".
            bean.setGoodsBuyCarId("");
            bean.setGoodsExpressPrice("0");

            bean.setShopId(now_data.getBusinessId());
            bean.setShopName(now_data.getBusinessName());
            bean.setGoodsId(now_data.getGoodsId());
            bean.setGoodsImg(now_data.getGoodsLogo());
            bean.setGoodsName(now_data.getGoodsName());
            // The goods price sent is always the member price; the original price travels
            // separately as the old price.
            bean.setGoodsPrice(now_check_spec_memberprice);
            bean.setGoods_OldPrice(now_check_spec_oldprice);
            bean.setGoodsProfitPrice(now_check_spec_commissionPrice + "");

            bean.setGoodsSepcKey(now_check_spec);
            bean.setGoodsSpecName(now_check_spec_name);
            // The quantity is read from the panel label, which changeGoodsNum keeps between 1 and
            // the stock and purchase limits.
            bean.setGoodsNum(spec_num_tv.getText().toString());
            bean_list.add(bean);

            Bundle bundle = new Bundle();
            bundle.putString("isMember", isMember);
            bundle.putString("isEquity", isEquity);
            bundle.putString("periodId", periodId);
            bundle.putString("spikeGoodsId", spikeGoodsId);
            bundle.putString("from", "msgoods");
            // The sale ids and from "msgoods" are passed along with the single-item list. The
            // panel is hidden after the order screen starts.
            bundle.putSerializable("orderData", bean_list);
            ActivityStartUtils.startActivityWithBundle(this, SureOrderActivity.class, bundle);

            hideSpecView();
        } else {
            ToastUtils.show("商品规格信息错误,请联系商家");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEquityOpenSuccess(OpenEquitySuccessEvent event) {
        if (event != null) {
            // After equity is opened, both flags are recomputed from getIsBuy and the detail is
            // reloaded, so prices, labels and purchase buttons switch to the equity layout.
            if (!UserInfoManager.getUserInfo().getIsBuy().equals("0")) {//为会员
                isMember = "1";
            } else {
                isMember = "0";
            }

            if (!UserInfoManager.getUserInfo().getIsBuy().equals("0")) {//已开通权益
                isEquity = "1";
            } else {
                isEquity = "0";
            }
            Log.i("获取数据", "获取");
            getPresenter().loadMsGoodsDetailInfo(periodId, spikeGoodsId);
        }
    }

}
