/*
 * Shows one flash-sale item. It reads the sale and item ids from the launching intent, asks the
 * presenter for the item, and draws the screen in loadMsDetailSuccess according to the status
 * string in the returned bean. While a sale is running, a CountDownTimer counts down to the end
 * time. The timer's finish, the presenter's end callback and the ended or sold-out statuses all
 * reuse one TipsDialog, which closes the screen on confirm. The bean's two JSON spec strings feed
 * a bottom spec picker; its current choice sets the price, stock, commission and quantity handed
 * to the order screen. EventBus registration in onCreate and removal in onDestroy bracket the two
 * subscriber methods.
 */
package com.garnevio.ui.okshop.msgoodsinfo;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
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

import com.aliyun.common.utils.StringUtils;
import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.utils.XMeatUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.yychat.ui.showImageDetails.ShowImageDetailsActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lany.banner.BannerAdapter;
import com.lany.banner.BannerView;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.dialog.GoodsShareDialog;
import com.garnevio.dialog.TipsDialog;
import com.garnevio.entity.BananerEntity;
import com.garnevio.ui.okshop.NewShopGoodsSpecBean;
import com.garnevio.ui.okshop.OpenEquitySuccessEvent;
import com.garnevio.ui.okshop.allevalute.NewShopAllEvaluteActivity;
import com.garnevio.ui.okshop.buycar.BugCarMainActivity;
import com.garnevio.ui.okshop.goodsinfo.NewShopGoodsCommentHolder;
import com.garnevio.ui.okshop.goodsinfo.SpecCheckTypeHolder;
import com.garnevio.ui.okshop.goodsinfo.data.BuyCarNumberBean;
import com.garnevio.ui.okshop.goodsinfo.data.NewShopGoodsCommentBean;
import com.garnevio.ui.okshop.goodsinfo.data.SpecCheckEvent;
import com.garnevio.ui.okshop.goodsinfo.data.SpecShowBean;
import com.garnevio.ui.okshop.goodsinfo.data.SpecTypeBean;
import com.garnevio.ui.okshop.msgoodsinfo.data.ShopMsGoodsDetailBean;
import com.garnevio.ui.okshop.sureorder.NewShopSureOderActivity;
import com.garnevio.ui.okshop.sureorder.data.SureOrderGoodsBean;
import com.garnevio.utils.NewShopToCoustomerUtils;
import com.garnevio.utils.TimeUtils;
import com.garnevio.widget.MaxHeightLinearLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 秒杀商品详情页
 */

@YContentView(R.layout.activity_shopmsgooddetailinfo_layout)
public class ShopMsGoodsDetailInfoActivity extends BaseActivity<ShopMsGoodsDetailInfoPresenter> implements ShopMsGoodsDetailInfoView {


    /**
     * Supplies the presenter that mPresenter refers to in every load call below (item details,
     * cart count, comments).
     */
    @Override
    protected ShopMsGoodsDetailInfoPresenter createPresenter() {
        return new ShopMsGoodsDetailInfoPresenter();
    }

    @Override
    protected void initData() {

    }


    /**
     * Sale item id and period id from the intent extras. initView turns an extra that StringUtils
     * reports as empty into "", and both ids go unchanged into every item reload, the share dialog
     * and the order bundle.
     */
    private String spikeGoodsId;
    private String periodId;
    /**
     * User flags kept as the strings "0" or "1" and compared with equals throughout. initView and
     * onEquityOpenSuccess both derive them from the same getIsBuy value, so they are set together.
     */
    private String isMember = "0";
    private String isEquity = "0";
    /**
     * Set only by the countdown's onFinish; once true, onRestart stops reloading the item.
     */
    boolean isFinish;

    RelativeLayout back_rl;
    ImageView share_img;

    /**
     * Row holding the hour, minute and second boxes; hidden by goneTools and by the countdown's
     * onFinish.
     */
    LinearLayout line_time;
    BannerView picture_banner;
    TextView status_tv;
    TextView sckill_price_tv;
    TextView sckill_old_price_tv;
    TextView tv_hour;
    TextView tv_minute;
    TextView tv_second;
    TextView sckill_vip_profit_tv;
    TextView sckill_normal_profit_tv;
    ProgressBar sckill_progressBar;
    TextView tv_quota;

    TextView goods_name_tv;
    TextView goods_hot_tv;
    TextView goods_send_address_tv;

    TextView goods_express_tv;
    TextView goods_pay_num_tv;
    LinearLayout evaluate_ll;
    TextView show_all_evaluate_tv;
    XRecyclerView evaluate_recyclerview;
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
    /**
     * Dimmed backdrop shown and hidden together with the spec panel; tapping it closes the panel.
     */
    TextView gray_tv;
    /**
     * Bottom spec picker panel, slid in by showSpecView and out by hideSpecView.
     */
    MaxHeightLinearLayout goodsdetail_spec_check_ll;
    ImageView goods_spec_img;
    TextView good_spec_price_tv;
    TextView spec_profit_tv;
    TextView spec_stock_tv;//库存
    RelativeLayout spec_close_rl;
    TextView spec_now_check_tv;
    XRecyclerView spec_recyclerview;
    /**
     * Its text is the only store of the chosen quantity: changeGoodsNum reads and rewrites it,
     * updateSpecPriceAndDes resets it to "1", and toSureOrder sends it as the item count.
     */
    TextView spec_num_tv;//选择的规格数量
    ImageView spec_reduce_img;
    ImageView spec_add_img;
    TextView sepc_rightnowbuy_tv;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for onSpecCheck and onEquityOpenSuccess to receive events; onDestroy removes the
        // registration.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {

        // The replacement with "" keeps later equals and Bundle.putString calls on these ids from
        // receiving null when the extra was absent.
        spikeGoodsId = getIntent().getStringExtra("spikeGoodsId");
        if (StringUtils.isEmpty(spikeGoodsId)){
            spikeGoodsId="";
        }
        periodId = getIntent().getStringExtra("periodId");
        if (StringUtils.isEmpty(periodId)){
            periodId ="";
        }

        // A getIsBuy value other than "0" marks the user as both member and shopkeeper; "0" clears
        // both flags.
        if (!UserInfoUtil.getUserInfo().getIsBuy().equals("0")) {
            isMember = "1";
        } else {
            isMember = "0";
        }
        if (!UserInfoUtil.getUserInfo().getIsBuy().equals("0")) {
            isEquity = "1";
        } else {
            isEquity = "0";
        }

        back_rl = findViewById(R.id.back_rl);
        share_img=findViewById(R.id.share_img);
        line_time=findViewById(R.id.line_time);
        picture_banner=findViewById(R.id.picture_banner);
        status_tv=findViewById(R.id.status_tv);
        sckill_price_tv=findViewById(R.id.sckill_price_tv);
        sckill_old_price_tv=findViewById(R.id.sckill_old_price_tv);
        tv_hour=findViewById(R.id.tv_hour);
        tv_minute=findViewById(R.id.tv_minute);
        tv_second=findViewById(R.id.tv_second);
        sckill_vip_profit_tv=findViewById(R.id.sckill_vip_profit_tv);
        sckill_normal_profit_tv=findViewById(R.id.sckill_normal_profit_tv);
        sckill_progressBar=findViewById(R.id.sckill_progressBar);
        tv_quota=findViewById(R.id.tv_quota);
        sckill_pb_ll=findViewById(R.id.sckill_pb_ll);

        goods_name_tv=findViewById(R.id.goods_name_tv);
        goods_hot_tv=findViewById(R.id.goods_hot_tv);
        goods_send_address_tv=findViewById(R.id.goods_send_address_tv);

        goods_express_tv=findViewById(R.id.goods_express_tv);
        goods_pay_num_tv=findViewById(R.id.goods_pay_num_tv);
        evaluate_ll=findViewById(R.id.evaluate_ll);
        show_all_evaluate_tv=findViewById(R.id.show_all_evaluate_tv);
        evaluate_recyclerview=findViewById(R.id.evaluate_recyclerview);
        show_info_webview=findViewById(R.id.show_info_webview);

        to_shop_rl=findViewById(R.id.to_shop_rl);
        to_chat_rl=findViewById(R.id.to_chat_rl);
        to_car_rl=findViewById(R.id.to_car_rl);
        car_num_tv=findViewById(R.id.car_num_tv);
        buy_rl=findViewById(R.id.buy_rl);
        rightnowsell_rl=findViewById(R.id.rightnowsell_rl);
        rightnowsell_price_tv=findViewById(R.id.rightnowsell_price_tv);
        rightnowbuy_rl=findViewById(R.id.rightnowbuy_rl);
        rightnowbuy_price_tv=findViewById(R.id.rightnowbuy_price_tv);
        gray_tv=findViewById(R.id.gray_tv);
        goodsdetail_spec_check_ll=findViewById(R.id.goodsdetail_spec_check_ll);
        goods_spec_img=findViewById(R.id.goods_spec_img);
        spec_close_rl=findViewById(R.id.spec_close_rl);
        good_spec_price_tv=findViewById(R.id.good_spec_price_tv);
        spec_profit_tv=findViewById(R.id.spec_profit_tv);
        spec_stock_tv=findViewById(R.id.spec_stock_tv);
        spec_now_check_tv=findViewById(R.id.spec_now_check_tv);
        spec_recyclerview=findViewById(R.id.spec_recyclerview);
        spec_num_tv=findViewById(R.id.spec_num_tv);
        spec_reduce_img=findViewById(R.id.spec_reduce_img);
        spec_add_img=findViewById(R.id.spec_add_img);
        sepc_rightnowbuy_tv=findViewById(R.id.sepc_rightnowbuy_tv);

        // The spec list shows one row per spec group. SpecCheckTypeHolder renders the SpecTypeBean
        // objects that loadGoodsSpecSuccess puts into adapter section 0, and updateCheck later
        // reads back from that same section.
        spec_recyclerview.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        specCheckTypeHolder = new SpecCheckTypeHolder();
        spec_recyclerview.getAdapter().bindHolder(specCheckTypeHolder);
        spec_recyclerview.getAdapter().onAttachedToRecyclerView(spec_recyclerview.getRecyclerView());

        // Every view wired here is handled by the switch in onClick.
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

        // The panel's id has no case in onClick, so the click falls to default. The listener only
        // makes the panel clickable, so taps inside it are consumed there.
        goodsdetail_spec_check_ll.setOnClickListener(this);
    }

    @Override
    protected void initListener() {
        // Starts the first item load with the ids that initView read, so it relies on initView
        // having run first.
        mPresenter.loadMsGoodsDetailInfo(periodId, spikeGoodsId);
    }

    /**
     * Single end-of-sale dialog shared by the status branch, the countdown's onFinish and
     * msEndSuccess. Each checks isShowing first, so at most one is shown at a time.
     */
    TipsDialog out_dialog;

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.back_rl:
                finish();
                break;
            case R.id.share_img:
                // Sharing waits for the first item load. Shopkeepers (isEquity not "0") get the
                // share dialog at once; others first see the prompt from tipsUserBuyQY.
                if (now_data != null) {
                    if (!isEquity.equals("0")) {
                        new GoodsShareDialog(mContext).show2(now_data.getGoodsName(), "http://assets.shop.example/image/icon-start.png", "ok语音", "", now_data.getGoodsLogo(), periodId, spikeGoodsId, now_data.getCommissionPrice()
                                , isEquity, now_data.getEndTime(), "" + now_data.getGoodsPrice());
                    } else {
                        tipsUserBuyQY();
                    }
                }

                break;
            case R.id.show_all_evaluate_tv:
                // Opens the full review list for this item's goods id, passing goods_type "0" and
                // the two user flags.
                Intent addIntent = new Intent(this, NewShopAllEvaluteActivity.class);
                Bundle addbundle = new Bundle();
                addbundle.putString("goods_type", "0");
                addbundle.putString("goodsId", now_data.getGoodsId());
                addbundle.putString("isMember", isMember);
                addbundle.putString("isEquity", isEquity);
                addIntent.putExtras(addbundle);
                startActivity(addIntent);
                break;
            case R.id.to_shop_rl:
                if (now_data != null) {
                    // Both store and chat buttons call the same helper with the seller fields of
                    // now_data; they differ only in the final "0" or "1" argument.
                    NewShopToCoustomerUtils.toShoporCoustomer(this, now_data.getBphone(), now_data.getImUserId(), now_data.getNickName(), now_data.getBusinessId(), now_data.getBusinessName(), "0");
                }
                break;
            case R.id.to_chat_rl:
                if (now_data != null) {
                    NewShopToCoustomerUtils.toShoporCoustomer(ShopMsGoodsDetailInfoActivity.this, now_data.getBphone(), now_data.getImUserId(), now_data.getNickName(), now_data.getBusinessId(), now_data.getBusinessName(), "1");
                }
                break;
            case R.id.to_car_rl:
                Intent carIntent = new Intent(this, BugCarMainActivity.class);
                Bundle carbundle = new Bundle();
                carbundle.putString("isMember", isMember);
                carbundle.putString("isEquity", isEquity);
                carIntent.putExtras(carbundle);
                startActivity(carIntent);
                break;
            // The plain buy button (shown to non-shopkeepers) and the shopkeeper's buy-now button
            // both open the spec picker; showSpecView refuses if no spec choice was prepared.
            case R.id.buy_rl:
                showSpecView();
                break;
            case R.id.rightnowsell_rl://立即转卖
                // Resell opens the same share dialog as the share icon, without the shopkeeper
                // check; visibleTools only shows this button when isEquity is "1".
                new GoodsShareDialog(mContext).show2(now_data.getGoodsName(), "http://assets.shop.example/image/icon-start.png", "ok语音", "", now_data.getGoodsLogo(), periodId, spikeGoodsId, now_data.getCommissionPrice()
                        , isEquity, now_data.getEndTime(), now_data.getGoodsPrice());
                break;
            case R.id.rightnowbuy_rl://立即购买
                showSpecView();
                break;
            case R.id.gray_tv:
                //点击灰色区域，隐藏
                hideSpecView();
                break;
            case R.id.spec_close_rl:
                hideSpecView();
                break;
            case R.id.intocar_rl:
                showSpecView();
                break;
            case R.id.spec_reduce_img:
                // Quantity buttons; changeGoodsNum keeps the count between 1 and the smaller of
                // stock and purchase limit.
                changeGoodsNum(TYPE_REDUCE);
                break;
            case R.id.spec_add_img:
                changeGoodsNum(TYPE_ADD);
                break;
            case R.id.spec_profit_tv:
                // The commission line in the panel only acts for non-shopkeepers: it closes the
                // panel first, then opens the equity page.
                if (isEquity.equals("0")) {
                    hideSpecView();
                    NewShopToCoustomerUtils.toOpenEquity(this);
                }
                break;
            case R.id.sckill_normal_profit_tv:
                NewShopToCoustomerUtils.toOpenEquity(this);
                break;
            case R.id.sepc_rightnowbuy_tv:
                // The panel's confirm button builds the one-item order from the current spec
                // choice.
                toSureOrder();
                break;
            default:
                break;

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the cart badge each time the screen comes to the front, such as after
        // returning from the cart.
        mPresenter.getBuyCarNumber();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads the item on return so status, stock and prices are current. After the countdown
        // has finished, the reload is skipped because the end dialog is already up.
        if (!isFinish) {
            mPresenter.loadMsGoodsDetailInfo(periodId, spikeGoodsId);
        }
    }

    private CountDownTimer timer;
    LinearLayout sckill_pb_ll;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so no further ticks write to the views of a destroyed activity.
        if (timer != null) {
            timer.cancel();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Latest item returned by the presenter; null until the first successful load, and replaced on
     * every reload.
     */
    private ShopMsGoodsDetailBean now_data;

    /**
     * Prompt for non-shopkeepers before sharing: a message followed by the commission amount in
     * red. Cancel still opens the share dialog; confirm goes to the equity purchase page.
     */
    private void tipsUserBuyQY() {
        TipsDialog tipsDialog = new TipsDialog(mContext);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        SpannableString priceleft = new SpannableString("成为店主分享可赚");
        builder.append(priceleft);
        SpannableString priceright = new SpannableString("￥" + now_data.getCommissionPrice());
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan((Color.parseColor("#F66348")));
        // Colors the whole amount string, from index 0 to its length, so only the amount stands
        // out from the grey lead text.
        priceright.setSpan(foregroundColorSpan, 0, priceright.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(priceright);
        tipsDialog.showListener("提示", builder, "取消", "立即成为", 2, new TipsDialog.TipsDialogListener() {
            @Override
            public void cancelClick() {
                tipsDialog.dismiss();
                if (now_data != null) {
                    new GoodsShareDialog(mContext).show2(now_data.getGoodsName(), "http://assets.shop.example/image/icon-start.png", "ok语音", "", now_data.getGoodsLogo(), periodId, spikeGoodsId, now_data.getCommissionPrice()
                            , isEquity, now_data.getEndTime(), now_data.getGoodsPrice());
                }
            }

            @Override
            public void sureClick() {
                tipsDialog.dismiss();
                NewShopToCoustomerUtils.toOpenEquity(mContext);
            }
        });
    }

    /**
     * Redraws the screen for the returned status. "2" (sale ended) and "3" (sold out) close things
     * down behind a dialog. "1" (not started) shows details without buy tools. "4" runs the
     * countdown, the sold progress and the comment load. A null bean only shows a toast.
     */
    @Override
    public void loadMsDetailSuccess(ShopMsGoodsDetailBean bean) {

        if (bean != null) {
            now_data = bean;

            // Ended or sold out: goneTools stops any timer and hides the sale and buy controls,
            // and the rest of the page is left as it was.
            if (now_data.getStatus().equals("2") || now_data.getStatus().equals("3")) {
                //隐藏所有控件,显示已结束
                goneTools();
                status_tv.setVisibility(View.GONE);
                // A reload while the end dialog is still up does nothing, so repeated loads do not
                // stack dialogs.
                if (out_dialog != null && out_dialog.isShowing()) {
                    return;
                } else {
                    String note = "";
                    if (now_data.getStatus().equals("2")) {
                        note = "秒杀活动已结束";
                    } else if (now_data.getStatus().equals("3")) {
                        note = "商品已售罄!";
                    }
                    // The note depends on the status: "2" gives the sale-ended text and "3" the
                    // sold-out text. Confirming closes the screen.
                    out_dialog = new TipsDialog(ShopMsGoodsDetailInfoActivity.this);
                    out_dialog.showListener("温馨提示", note, "", "确认", 1, new TipsDialog.TipsDialogListener() {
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
                    return;
                }
            } else if (now_data.getStatus().equals("1")) {
                //即将开始
                goneTools();
                // Not-started branch: the buy tools stay hidden and no countdown or comment load
                // is started, but price, details, specs and description are still filled so the
                // page can be browsed.
                status_tv.setVisibility(View.VISIBLE);
                status_tv.setText("秒杀暂未开始");
                // Builds the price as a normal-size "￥" followed by the amount at 1.5 times the
                // text size.
                SpannableStringBuilder builder = new SpannableStringBuilder();
                SpannableString price_x = new SpannableString("￥");
                builder.append(price_x);
                SpannableString price_num = new SpannableString(bean.getGoodsPrice() + "");
                RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.5f);
                price_num.setSpan(sizeSpan, 0, price_num.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(price_num);

                sckill_price_tv.setText(builder);
                sckill_old_price_tv.setText("原价￥" + bean.getGoodsOrgPrice());

                // Shopkeepers see their commission; others see an invite line that opens the
                // equity page when tapped.
                if (isEquity.equals("1")) {
                    //已是店主,显示赚取
                    sckill_normal_profit_tv.setVisibility(View.GONE);
                    sckill_vip_profit_tv.setVisibility(View.VISIBLE);
                    sckill_vip_profit_tv.setText("赚￥" + bean.getCommissionPrice());
                } else {
                    //显示成为店主赚取
                    sckill_normal_profit_tv.setVisibility(View.VISIBLE);
                    sckill_vip_profit_tv.setVisibility(View.GONE);
                    sckill_normal_profit_tv.setText("成为店主可赚￥" + bean.getCommissionPrice());
                }
                sckill_progressBar.setVisibility(View.GONE);
                tv_quota.setVisibility(View.GONE);

                //商品信息
                goods_name_tv.setText(bean.getGoodsName());
                // Hotness formatting: up to 5 characters are shown as is. For 6 to 8 characters
                // the last 4 digits are dropped and a ten-thousand suffix is added, so "123456"
                // becomes "12" plus the suffix. Longer values show the fixed "9999" cap.
                if (bean.getHotDegree().length() > 8) {
                    goods_hot_tv.setText("热度9999万+");
                } else if (bean.getHotDegree().length() > 5) {
                    goods_hot_tv.setText("热度" + bean.getHotDegree().substring(0, bean.getHotDegree().length() - 4) + "万+");
                } else {
                    goods_hot_tv.setText("热度" + bean.getHotDegree());
                }
                if (StringUtils.isEmpty(bean.getSendAddr())) {
                    goods_send_address_tv.setText("暂无发货地");
                } else {
                    goods_send_address_tv.setText(bean.getSendAddr());
                }

                // The goods image field is a comma-separated list. Each piece becomes one banner
                // entry, so "a.jpg,b.jpg" gives two slides; an empty field still gives one entry.
                String[] split = bean.getGoodsImgs().split(",");
                List<BananerEntity> list = new ArrayList<>();
                for (int i = 0; i < split.length; i++) {
                    BananerEntity entity = new BananerEntity();
                    entity.setImg(split[i]);
                    list.add(entity);
                }
                picture_banner.setAdapter(new BannerAdapter<BananerEntity>(list) {
                    @Override
                    public void bindImage(ImageView imageView, BananerEntity o) {
                        // Loads each slide centered, with the app placeholder image shown while
                        // loading or on failure.
                        X.image().loadCenterImage(mContext, o.getImg(), imageView, R.mipmap.bg_okyy);
                    }

                    @Override
                    public void bindTitle(TextView textView, BananerEntity bananerEntity) {

                    }

                    @Override
                    public void onItemClicked(int position, BananerEntity bananerEntity) {
                        // On a tap, rebuilds the full URL list from the banner entries and opens
                        // the image viewer at the tapped index, so the viewer can swipe through
                        // every image.
                        List<String> list_img = new ArrayList<>();
                        for (int i = 0; i < list.size(); i++) {
                            list_img.add(list.get(i).getImg());
                        }
                        String[] images = list_img.toArray(new String[list.size()]);
                        ShowImageDetailsActivity.startActivity(mContext, images, position);
                    }
                });
                //快递:不包邮
                if (bean.getExpress().equals("0")) {
                    goods_express_tv.setText("快递:不包邮");
                } else {
                    goods_express_tv.setText("快递:免运费");
                }
                // The paid count uses the same length-based shortening as hotness: "1234567" shows
                // "123" with the ten-thousand suffix.
                if (bean.getSellNumber().length() > 8) {
                    goods_pay_num_tv.setText("已付款9999万+");
                } else if (bean.getSellNumber().length() > 5) {
                    goods_pay_num_tv.setText("已付款" + bean.getSellNumber().substring(0, bean.getSellNumber().length() - 4) + "万+");
                } else {
                    goods_pay_num_tv.setText("已付款" + bean.getSellNumber());
                }

                // Purchase limit used by changeGoodsNum. Integer.parseInt throws
                // NumberFormatException if the field is empty or not a whole number.
                now_max_buy = Integer.parseInt(now_data.getLimitBuyNumber());

                //规格赋值
                Gson gson = new Gson();
                // The bean carries spec names and spec entries as JSON strings. Gson turns them
                // into the two lists that loadGoodsSpecSuccess expects inside a
                // NewShopGoodsSpecBean, so the picker is built the same way as for other items.
                List<NewShopGoodsSpecBean.SpecDTOBean> speckkeylist = gson.fromJson(now_data.getSpeckeyString(),
                        new TypeToken<List<NewShopGoodsSpecBean.SpecDTOBean>>() {
                        }.getType());
                List<NewShopGoodsSpecBean.GoodsSpecDTOBean> goodsspeclist = gson.fromJson(now_data.getSpecString(),
                        new TypeToken<List<NewShopGoodsSpecBean.GoodsSpecDTOBean>>() {
                        }.getType());
                NewShopGoodsSpecBean specbean = new NewShopGoodsSpecBean();
                specbean.setGoodsSpecDTO(goodsspeclist);
                specbean.setSpecDTO(speckkeylist);
                loadGoodsSpecSuccess(specbean);

                // Fits the description page to the screen width, with zoom gestures allowed but no
                // on-screen zoom buttons.
                WebSettings webSettings = show_info_webview.getSettings();
                webSettings.setUseWideViewPort(true); //将图片调整到适合webview的大小
                webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
                webSettings.setBuiltInZoomControls(false);
                webSettings.setSupportZoom(true);//支持缩放

                webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

                // Wraps an HTML fragment in a full page whose viewport meta fixes the scale and
                // whose style makes images full width and long words wrap.
                String url = "<!DOCTYPE html>" +
                        "<html>" +
                        "<head>" +
                        "<meta charset=utf-8>" +
                        "<meta name=viewport content=\"width=device-width,initial-scale=1,maximum-scale=1,minimum-scale=1,user-scalable=no,minimal-ui,viewport-fit=cover\">" +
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
                        now_data.getDesInfo() +
                        "</body>" +
                        "</html>";
                // An empty description loads nothing. A description containing the
                // "<html><header>" marker is treated as a full page and loaded as is; any other
                // description is wrapped in the template above.
                if (!TextUtils.isEmpty(now_data.getDesInfo())) {
                    if (!now_data.getDesInfo().contains("<html><header>")) {
                        // The HOST_URL base lets relative links and image paths in the description
                        // resolve against the app's server.
                        show_info_webview.loadDataWithBaseURL(XMeatUtil.getString("HOST_URL"), url, "text/html", "utf-8", null);
                    } else {
                        show_info_webview.loadDataWithBaseURL(XMeatUtil.getString("HOST_URL"), now_data.getDesInfo(), "text/html", "utf-8", null);
                    }
                }

            } else if (now_data.getStatus().equals("4")) {
                //开始倒计时
                visibleTools();
                // Running-sale branch: visibleTools shows the countdown, progress and buy tools,
                // and after the same detail filling as the not-started branch it also asks the
                // presenter for this item's comments.
                status_tv.setVisibility(View.VISIBLE);
                status_tv.setText("倒计时:");
                SpannableStringBuilder builder = new SpannableStringBuilder();
                SpannableString price_x = new SpannableString("￥");
                builder.append(price_x);
                SpannableString price_num = new SpannableString(bean.getGoodsPrice() + "");
                RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.5f);
                price_num.setSpan(sizeSpan, 0, price_num.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(price_num);
                sckill_price_tv.setText(builder);
                sckill_old_price_tv.setText("原价￥" + bean.getGoodsOrgPrice());

                if (isEquity.equals("1")) {
                    //已是店主,显示赚取
                    sckill_normal_profit_tv.setVisibility(View.GONE);
                    sckill_vip_profit_tv.setVisibility(View.VISIBLE);
                    sckill_vip_profit_tv.setText("赚￥" + bean.getCommissionPrice());
                    // The shopkeeper's two bottom buttons show the same commission amount, as the
                    // profit from reselling and as the saving when buying.
                    rightnowsell_price_tv.setText("赚￥" + bean.getCommissionPrice());
                    rightnowbuy_price_tv.setText("省￥" + bean.getCommissionPrice());
                } else {
                    //显示成为店主赚取
                    sckill_normal_profit_tv.setVisibility(View.VISIBLE);
                    sckill_vip_profit_tv.setVisibility(View.GONE);
                    sckill_normal_profit_tv.setText("成为店主可赚￥" + bean.getCommissionPrice());
                }

                //开始倒计时
                if (timer != null) {
                    // Reloads from onRestart or the equity event reach here again, so the old
                    // timer is cancelled first to keep only one ticking.
                    timer.cancel();
                }
                Date date = new Date(System.currentTimeMillis());
                // The end time comes from the server as a "yyyy-MM-dd HH:mm:ss" string and the
                // timer runs for the difference from now, ticking once a second.
                Date endTime = TimeUtils.parseServerTime(bean.getEndTime(), "yyyy-MM-dd HH:mm:ss");
                timer = new CountDownTimer(endTime.getTime() - date.getTime(), 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Formatting the remaining milliseconds as a time in GMT makes the result
                        // equal the duration itself: 3723000 ms gives "01:02:03", split into hour,
                        // minute and second boxes.
                        SimpleDateFormat countformat = new SimpleDateFormat("HH:mm:ss");
                        countformat.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
                        String resultdata = countformat.format(millisUntilFinished);
                        String[] resukt_split = resultdata.split(":");
                        tv_hour.setText(resukt_split[0]);
                        tv_minute.setText(resukt_split[1]);
                        tv_second.setText(resukt_split[2]);
                    }

                    @Override
                    public void onFinish() {
                        // Sets isFinish so onRestart no longer reloads, hides the countdown and
                        // progress, and shows the shared end dialog unless it is already up.
                        isFinish = true;
                        //倒计时结束,隐藏倒计时和进度
                        line_time.setVisibility(View.GONE);
                        sckill_pb_ll.setVisibility(View.GONE);
                        if (out_dialog != null && out_dialog.isShowing()) {
                            return;
                        } else {
                            out_dialog = new TipsDialog(ShopMsGoodsDetailInfoActivity.this);
                            out_dialog.showListener("温馨提示", "秒杀活动已结束", "", "确认", 1, new TipsDialog.TipsDialogListener() {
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
                };
                timer.start();

                //进度条
                if (bean.getSellNumber().equals("0")) {
                    // "0" sold shortcuts to 0%. Otherwise the percentage is truncated: 30 sold out
                    // of 120 gives 25, and any result above 100 is shown as 100.
                    sckill_progressBar.setProgress(0);
                    tv_quota.setText("已售0%");
                } else {
                    int scale = (int) (100 * (Double.parseDouble(bean.getSellNumber())) / (Double.parseDouble(bean.getGoodsNumber())));
                    if (scale > 100) {
                        scale = 100;
                    }
                    sckill_progressBar.setProgress(scale);
                    tv_quota.setText("已售" + scale + "%");
                }

                //商品信息
                goods_name_tv.setText(bean.getGoodsName());
                if (bean.getHotDegree().length() > 8) {
                    goods_hot_tv.setText("热度9999万+");
                } else if (bean.getHotDegree().length() > 5) {
                    goods_hot_tv.setText("热度" + bean.getHotDegree().substring(0, bean.getHotDegree().length() - 4) + "万+");
                } else {
                    goods_hot_tv.setText("热度" + bean.getHotDegree());
                }
                if (StringUtils.isEmpty(bean.getSendAddr())) {
                    goods_send_address_tv.setText("暂无发货地");
                } else {
                    goods_send_address_tv.setText(bean.getSendAddr());
                }

                String[] split = bean.getGoodsImgs().split(",");
                List<BananerEntity> list = new ArrayList<>();
                for (int i = 0; i < split.length; i++) {
                    BananerEntity entity = new BananerEntity();
                    entity.setImg(split[i]);
                    list.add(entity);
                }
                picture_banner.setAdapter(new BannerAdapter<BananerEntity>(list) {
                    @Override
                    public void bindImage(ImageView imageView, BananerEntity o) {
                        X.image().loadCenterImage(mContext, o.getImg(), imageView, R.mipmap.bg_okyy);
                    }

                    @Override
                    public void bindTitle(TextView textView, BananerEntity bananerEntity) {

                    }

                    @Override
                    public void onItemClicked(int position, BananerEntity bananerEntity) {
                        List<String> list_img = new ArrayList<>();
                        for (int i = 0; i < list.size(); i++) {
                            list_img.add(list.get(i).getImg());
                        }
                        String[] images = list_img.toArray(new String[list.size()]);
                        ShowImageDetailsActivity.startActivity(mContext, images, position);
                    }
                });
                //快递:不包邮
                if (bean.getExpress().equals("0")) {
                    goods_express_tv.setText("快递:不包邮");
                } else {
                    goods_express_tv.setText("快递:免运费");
                }
                if (bean.getSellNumber().length() > 8) {
                    goods_pay_num_tv.setText("已付款9999万+");
                } else if (bean.getSellNumber().length() > 5) {
                    goods_pay_num_tv.setText("已付款" + bean.getSellNumber().substring(0, bean.getSellNumber().length() - 4) + "万+");
                } else {
                    goods_pay_num_tv.setText("已付款" + bean.getSellNumber());
                }

                // Same limit parsing, spec setup and description loading as the not-started
                // branch.
                now_max_buy = Integer.parseInt(now_data.getLimitBuyNumber());

                //规格赋值
                Gson gson = new Gson();
                List<NewShopGoodsSpecBean.SpecDTOBean> speckkeylist = gson.fromJson(now_data.getSpeckeyString(),
                        new TypeToken<List<NewShopGoodsSpecBean.SpecDTOBean>>() {
                        }.getType());
                List<NewShopGoodsSpecBean.GoodsSpecDTOBean> goodsspeclist = gson.fromJson(now_data.getSpecString(),
                        new TypeToken<List<NewShopGoodsSpecBean.GoodsSpecDTOBean>>() {
                        }.getType());
                NewShopGoodsSpecBean specbean = new NewShopGoodsSpecBean();
                specbean.setGoodsSpecDTO(goodsspeclist);
                specbean.setSpecDTO(speckkeylist);
                loadGoodsSpecSuccess(specbean);

                WebSettings webSettings = show_info_webview.getSettings();
                webSettings.setUseWideViewPort(true); //将图片调整到适合webview的大小
                webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
                webSettings.setBuiltInZoomControls(false);
                webSettings.setSupportZoom(true);//支持缩放

                webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

                String url = "<!DOCTYPE html>" +
                        "<html>" +
                        "<head>" +
                        "<meta charset=utf-8>" +
                        "<meta name=viewport content=\"width=device-width,initial-scale=1,maximum-scale=1,minimum-scale=1,user-scalable=no,minimal-ui,viewport-fit=cover\">" +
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
                        now_data.getDesInfo() +
                        "</body>" +
                        "</html>";
                if (!TextUtils.isEmpty(now_data.getDesInfo())) {
                    if (!now_data.getDesInfo().contains("<html><header>")) {
                        show_info_webview.loadDataWithBaseURL(XMeatUtil.getString("HOST_URL"), url, "text/html", "utf-8", null);
                    } else {
                        show_info_webview.loadDataWithBaseURL(XMeatUtil.getString("HOST_URL"), now_data.getDesInfo(), "text/html", "utf-8", null);
                    }
                }

                //加载评论
                mPresenter.getGoodsComment(now_data.getGoodsId());
            }
        } else {
            // A null result leaves the previous screen state untouched and only tells the user the
            // item data is wrong.
            XToastUtil.showToast("商品信息异常");
        }
    }

//**************************************************规格选择相关代码******************************************************************************

    private List<String> has_stock_list = new ArrayList<>();
    /**
     * True only after loadGoodsSpecSuccess has preselected an in-stock choice; showSpecView
     * refuses to open the panel while it is false.
     */
    boolean isNeedToShowSpecCheck;//是否需要显示选择规格框
    /**
     * Directions passed to changeGoodsNum by the add and reduce buttons.
     */
    static final String TYPE_ADD = "ADD";
    static final String TYPE_REDUCE = "REDUCE";
    /**
     * Spec groups shown in the picker, in server order; index 0 is the main group and index 1 the
     * secondary one.
     */
    ArrayList<SpecTypeBean> spec_list;//规格种类列表
    SpecCheckTypeHolder specCheckTypeHolder;//子规格类型
    /**
     * Set from the item's purchase limit on each running or not-started load.
     */
    private int now_max_buy;//限购数量
    /**
     * Spec entries with their combination key, stock and prices; updateSpecPriceAndDes looks up
     * the chosen key here.
     */
    List<NewShopGoodsSpecBean.GoodsSpecDTOBean> spec_result_list;
    /**
     * Stock of the chosen entry as text; changeGoodsNum does nothing until it is set.
     */
    private String now_check_spec_stock_num;//当前选择的规格的库存

    /**
     * True while the spec panel is shown; onSpecCheck ignores selection events when it is false.
     */
    boolean isOpen;

    /**
     * Builds the picker state from the item's spec data. Each entry key is recorded as in stock,
     * and each spec name becomes a group of selectable values. A first choice with stock is
     * preselected, and values are flagged as never available (noAll) or unavailable with the other
     * group's pick (noMore). Any path that cannot preselect leaves isNeedToShowSpecCheck false.
     */
    public void loadGoodsSpecSuccess(NewShopGoodsSpecBean bean) {
        if (bean != null) {

            // Fresh lists on each load, so stock keys and groups from an earlier load do not carry
            // over.
            has_stock_list = new ArrayList<>();
            spec_list = new ArrayList<>();

            List<NewShopGoodsSpecBean.SpecDTOBean> specDTO = bean.getSpecDTO();
            spec_result_list = bean.getGoodsSpecDTO();


            // An empty list of either spec entries or spec names, or a missing list of spec names,
            // disables the picker, and showSpecView then reports insufficient stock. A null list of
            // spec entries skips these checks and falls through to the size check below.
            if (bean.getGoodsSpecDTO() != null && bean.getGoodsSpecDTO().size() == 0) {
                isNeedToShowSpecCheck = false;
                return;
            }
            if (bean.getSpecDTO() == null || bean.getSpecDTO().size() == 0) {
                isNeedToShowSpecCheck = false;
                return;
            }

            if (spec_result_list != null && spec_result_list.size() > 0) {
                isNeedToShowSpecCheck = true;

                // Entry keys are the concatenated value keys of the combination. With one group a
                // key is a single value key such as "2"; with two groups, main "0" plus secondary
                // "1" gives "01".
                for (int i = 0; i < spec_result_list.size(); i++) {
                    NewShopGoodsSpecBean.GoodsSpecDTOBean goodsSpecDTOBean = spec_result_list.get(i);
                    has_stock_list.add(goodsSpecDTOBean.getKey());
                }

                // Each value is built with its index within the group and the group index as
                // strings, unchecked. Its getKey is what gets matched against has_stock_list.
                for (int i = 0; i < specDTO.size(); i++) {
                    NewShopGoodsSpecBean.SpecDTOBean specDTOBean = specDTO.get(i);
                    List<SpecShowBean> show_spec_list = new ArrayList<>();
                    List<String> value = specDTOBean.getValue();
                    for (int j = 0; j < value.size(); j++) {
                        SpecShowBean showBean = new SpecShowBean(j + "", i + "", value.get(j), false);
                        show_spec_list.add(showBean);
                    }
                    SpecTypeBean specTypeBean = new SpecTypeBean(i + "", specDTOBean.getName(), "", "");
                    specTypeBean.setShow_spec_list(show_spec_list);
                    spec_list.add(specTypeBean);
                }

                // Single group: each value without a matching entry is marked noAll, and the first
                // value with stock is checked and stored as the group's current choice.
                if (spec_list.size() == 1) {
                    //只有一级规格
                    SpecTypeBean typeBean = spec_list.get(0);
                    List<SpecShowBean> show_spec_list = typeBean.getShow_spec_list();
                    if (show_spec_list == null || show_spec_list.size() == 0) {
                        //未初始化规格,异常
                        isNeedToShowSpecCheck = false;
                        return;
                    } else {
                        //初始化显示给用户的数据
                        for (int i = 0; i < show_spec_list.size(); i++) {
                            SpecShowBean specShowBean = show_spec_list.get(i);
                            //是否有无此规格的商品
                            if (!has_stock_list.contains(specShowBean.getKey())) {
                                specShowBean.setNoAll(true);
                            } else {
                                specShowBean.setNoAll(false);
                            }
                        }
                        int show_pos = -1;
                        for (int i = 0; i < show_spec_list.size(); i++) {
                            SpecShowBean specShowBean = show_spec_list.get(i);
                            if (!specShowBean.isNoAll()) {
                                show_pos = i;
                                specShowBean.setCheck(true);
                                typeBean.setNowcheck_key(specShowBean.getKey());
                                typeBean.setNowcheck_name(specShowBean.getSpec_name());
                                break;
                            }
                        }
                        // Every value lacks stock, so the picker stays closed and buy taps show
                        // the low-stock toast.
                        if (show_pos == -1) {
                            //无商品全无货,异常
                            isNeedToShowSpecCheck = false;
                            return;
                        }
                    }
                } else if (spec_list.size() > 1) {
                    //多级规格  默认为二级规格
                    SpecTypeBean bean1 = spec_list.get(0);
                    // Two or more groups: only groups 0 and 1 take part in preselection and stock
                    // checks.
                    SpecTypeBean bean2 = spec_list.get(1);
                    List<SpecShowBean> show_spec_list1 = bean1.getShow_spec_list();
                    List<SpecShowBean> show_spec_list2 = bean2.getShow_spec_list();
                    if (show_spec_list1 == null || show_spec_list1.size() == 0
                            || show_spec_list2 == null || show_spec_list2.size() == 0) {
                        //未初始化规格,异常
                        isNeedToShowSpecCheck = false;
                        return;
                    } else {
                        //初始化显示给用户的数据,取第一个有货的组合
                        int show_pos_1 = -1;
                        int show_pos_2 = -1;
                        // Scans main values in order and, for each, secondary values in order,
                        // stopping at the first in-stock pair. With keys {"01","10"}, main "0"
                        // with secondary "1" is chosen.
                        for (int i = 0; i < show_spec_list1.size(); i++) {
                            //获取第一组规格
                            SpecShowBean specShowBean1 = show_spec_list1.get(i);
                            for (int j = 0; j < show_spec_list2.size(); j++) {
                                //获取第二组规格
                                SpecShowBean specShowBean2 = show_spec_list2.get(j);
                                //判断是否有此规格商品
                                if (has_stock_list.contains(specShowBean1.getKey() + specShowBean2.getKey())) {
                                    show_pos_1 = i;
                                    show_pos_2 = j;
                                    break;
                                }
                            }
                            if (show_pos_1 != -1) {
                                break;
                            }
                        }
                        // Both positions are set together, so this only holds when no pair has
                        // stock.
                        if (show_pos_1 == -1 && show_pos_2 == -1) {
                            //主线没找到可用组合,异常
                            isNeedToShowSpecCheck = false;
                            return;
                        }
                        SpecShowBean specShowBean_1 = show_spec_list1.get(show_pos_1);
                        SpecShowBean specShowBean_2 = show_spec_list2.get(show_pos_2);
                        specShowBean_1.setCheck(true);
                        specShowBean_2.setCheck(true);
                        bean1.setNowcheck_key(specShowBean_1.getKey());
                        bean1.setNowcheck_name(specShowBean_1.getSpec_name());
                        bean2.setNowcheck_key(specShowBean_2.getKey());
                        bean2.setNowcheck_name(specShowBean_2.getSpec_name());
                        // With the chosen main value, marks each secondary value noMore if that
                        // pair has no entry; with key "01" only, secondary "0" becomes noMore.
                        for (int j = 0; j < show_spec_list2.size(); j++) {
                            SpecShowBean bean_2 = show_spec_list2.get(j);
                            if (!has_stock_list.contains(specShowBean_1.getKey() + bean_2.getKey())) {
                                bean_2.setNoMore(true);
                            } else {
                                bean_2.setNoMore(false);
                            }
                        }
                        // The mirror check: main values that cannot pair with the chosen secondary
                        // value are marked noMore.
                        for (int i = 0; i < show_spec_list1.size(); i++) {
                            SpecShowBean bean_1 = show_spec_list1.get(i);
                            if (!has_stock_list.contains(bean_1.getKey() + specShowBean_2.getKey())) {
                                bean_1.setNoMore(true);
                            } else {
                                bean_1.setNoMore(false);
                            }
                        }
                        //只判断是否能完全去掉
                        List<SpecShowBean> spec_show_list1 = bean1.getShow_spec_list();
                        List<SpecShowBean> spec_show_list2 = bean2.getShow_spec_list();
                        // noAll marks a value that has no in-stock pair with any value of the
                        // other group; unlike noMore, it does not depend on the current choice.
                        for (int i = 0; i < spec_show_list1.size(); i++) {
                            SpecShowBean bean_1 = spec_show_list1.get(i);
                            boolean isNoMore = true;
                            for (int j = 0; j < spec_show_list2.size(); j++) {
                                SpecShowBean spec_bean_1 = spec_show_list2.get(j);
                                if (has_stock_list.contains(bean_1.getKey() + spec_bean_1.getKey())) {
                                    isNoMore = false;
                                }
                            }
                            if (isNoMore) {
                                bean_1.setNoAll(true);
                            } else {
                                bean_1.setNoAll(false);
                            }
                        }
                        for (int i = 0; i < spec_show_list2.size(); i++) {
                            SpecShowBean spec_bean_2 = spec_show_list2.get(i);
                            boolean isNoMore = true;
                            for (int j = 0; j < spec_show_list1.size(); j++) {
                                SpecShowBean bean_1 = spec_show_list1.get(j);
                                if (has_stock_list.contains(bean_1.getKey() + spec_bean_2.getKey())) {
                                    isNoMore = false;
                                }
                            }
                            if (isNoMore) {
                                spec_bean_2.setNoAll(true);
                            } else {
                                spec_bean_2.setNoAll(false);
                            }
                        }
                    }
                }
                // Hands the groups to the picker list; updateCheck and updateSpecPriceAndDes read
                // them back from this section.
                spec_recyclerview.getAdapter().setData(0, spec_list);

                // Fills the panel's price, stock and commission for the preselected choice.
                updateSpecPriceAndDes();
            } else {
                //异常,传过来的数据为空
                isNeedToShowSpecCheck = false;
                return;
            }
        }
    }

    /**
     * Clears isOpen first so later selection events are ignored, then plays the slide-out
     * animation while hiding the panel and backdrop.
     */
    public void hideSpecView() {
        isOpen = false;
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.pop_bottom_out);
        goodsdetail_spec_check_ll.setVisibility(View.GONE);
        goodsdetail_spec_check_ll.startAnimation(animation);
        gray_tv.setVisibility(View.GONE);
    }

    /**
     * Opens the picker only when loadGoodsSpecSuccess prepared a choice; otherwise it shows the
     * low-stock toast. It also loads the goods logo into the panel image each time.
     */
    public void showSpecView() {
        if (!isNeedToShowSpecCheck) {
            XToastUtil.showToast("商品库存不足");
            return;
        }
        isOpen = true;
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.pop_bottom_in);
        goodsdetail_spec_check_ll.setVisibility(View.VISIBLE);
        goodsdetail_spec_check_ll.startAnimation(animation);
        gray_tv.setVisibility(View.VISIBLE);

        X.image().loadCenterImage(goods_spec_img, now_data.getGoodsLogo());
    }

    @Subscribe(priority = 0, threadMode = ThreadMode.MAIN)
    public void onSpecCheck(SpecCheckEvent specCheckEvent) {
        // Events while the panel is closed are dropped, so a selection posted then does not change
        // the stored choice.
        if (specCheckEvent == null || !isOpen) {
            return;
        }
        String check_parentKey = specCheckEvent.getCheck_parentKey();
        String check_key = specCheckEvent.getCheck_key();
        updateCheck(check_parentKey, check_key);
    }

    /**
     * Applies a tap on value check_key in group check_parentKey ("0" main, "1" secondary). The
     * tapped value becomes checked and the group's current choice. With two groups, the other
     * group's availability flags are recomputed, and its choice moves to its first in-stock value
     * when the old pair has no stock. The list and panel text are then refreshed.
     */
    public void updateCheck(String check_parentKey, String check_key) {
        XRecyclerViewAdapter adapter = spec_recyclerview.getAdapter();
        List<Object> data = adapter.getData(0);
        // One group: uncheck the previous choice and check the tapped value; no availability
        // recompute is needed.
        if (data.size() == 1) {
            //一级 直接赋值
            SpecTypeBean bean1 = (SpecTypeBean) data.get(0);
            List<SpecShowBean> list1 = bean1.getShow_spec_list();
            //清除上一个选中
            for (int i = 0; i < list1.size(); i++) {
                SpecShowBean specShowBean1 = list1.get(i);
                if (specShowBean1.getKey().equals(bean1.getNowcheck_key())) {
                    //清除上一个
                    specShowBean1.setCheck(false);
                }
            }
            //设置这个
            for (int i = 0; i < list1.size(); i++) {
                SpecShowBean specShowBean1 = list1.get(i);
                if (specShowBean1.getKey().equals(check_key)) {
                    specShowBean1.setCheck(true);
                    bean1.setNowcheck_name(specShowBean1.getSpec_name());
                    bean1.setNowcheck_key(specShowBean1.getKey());
                    break;
                }
            }
        } else if (data.size() == 2) {
            //多级
            if (check_parentKey.equals("0")) {
                //操作主线 需要去判断副线
                SpecTypeBean bean1 = (SpecTypeBean) data.get(0);
                // Main value tapped: the main choice is replaced first, then the secondary group
                // is checked against the new main key.
                SpecTypeBean bean2 = (SpecTypeBean) data.get(1);
                List<SpecShowBean> list1 = bean1.getShow_spec_list();
                List<SpecShowBean> list2 = bean2.getShow_spec_list();

                //清除上一个选中
                for (int i = 0; i < list1.size(); i++) {
                    SpecShowBean specShowBean1 = list1.get(i);
                    if (specShowBean1.getKey().equals(bean1.getNowcheck_key())) {
                        //清除上一个
                        specShowBean1.setCheck(false);
                        break;
                    }
                }
                //设置这个为已选
                for (int i = 0; i < list1.size(); i++) {
                    SpecShowBean specShowBean1 = list1.get(i);
                    if (specShowBean1.getKey().equals(check_key)) {
                        specShowBean1.setCheck(true);
                        bean1.setNowcheck_key(specShowBean1.getKey());
                        bean1.setNowcheck_name(specShowBean1.getSpec_name());
                        break;
                    }
                }


                // Example: keys {"00","11"}, current secondary "0", tap main "1". Since "10" is
                // missing, the else branch runs, secondary "0" becomes noMore and secondary "1" is
                // selected. Had "10" existed, only the flags would change.
                if (has_stock_list.contains(check_key + bean2.getNowcheck_key())) {
                    //当前选择中的包含该组合,不需要更改副线选中,只更新副线是否有货
                    for (int j = 0; j < list2.size(); j++) {
                        SpecShowBean specShowBean1 = list2.get(j);
                        if (!has_stock_list.contains(check_key + specShowBean1.getKey())) {
                            specShowBean1.setCheck(false);
                            specShowBean1.setNoMore(true);
                        } else {
                            specShowBean1.setNoMore(false);
                        }
                    }
                } else {
                    //当前选择中的不包含该组合,需要更改副线

                    //先清除上一个
                    for (int i = 0; i < list2.size(); i++) {
                        SpecShowBean specShowBean1 = list2.get(i);
                        if (specShowBean1.getKey().equals(bean2.getNowcheck_key())) {
                            //清除上一个
                            specShowBean1.setCheck(false);
                            break;
                        }
                    }

                    //先判断哪些还有货,哪些没货
                    for (int j = 0; j < list2.size(); j++) {
                        //遍历副线的
                        SpecShowBean specShowBean1 = list2.get(j);
                        if (!has_stock_list.contains(check_key + specShowBean1.getKey())) {
                            //不含有,就设置为不能再点
                            specShowBean1.setCheck(false);
                            specShowBean1.setNoMore(true);
                        } else {
                            specShowBean1.setCheck(false);
                            specShowBean1.setNoMore(false);
                        }
                    }
                    // Selects the first secondary value that pairs with the new main value; if
                    // none does, the secondary group is left with nothing checked.
                    for (int i = 0; i < list2.size(); i++) {
                        SpecShowBean specShowBean1 = list2.get(i);
                        if (has_stock_list.contains(check_key + specShowBean1.getKey())) {
                            //需要选中的
                            specShowBean1.setCheck(true);
                            specShowBean1.setNoMore(false);
                            bean2.setNowcheck_name(specShowBean1.getSpec_name());
                            bean2.setNowcheck_key(specShowBean1.getKey());
                            break;
                        }
                    }
                }
                Log.i("刷新数据", "触发刷新");
            } else if (check_parentKey.equals("1")) {
                //操作副线 需要去判断主线
                SpecTypeBean bean1 = (SpecTypeBean) data.get(0);
                SpecTypeBean bean2 = (SpecTypeBean) data.get(1);
                List<SpecShowBean> list1 = bean1.getShow_spec_list();
                List<SpecShowBean> list2 = bean2.getShow_spec_list();

                //清除上一个选中
                for (int i = 0; i < list2.size(); i++) {
                    SpecShowBean specShowBean2 = list2.get(i);
                    if (specShowBean2.getKey().equals(bean2.getNowcheck_key())) {
                        //清除上一个
                        specShowBean2.setCheck(false);
                        break;
                    }
                }
                //设置这个
                for (int i = 0; i < list2.size(); i++) {
                    SpecShowBean specShowBean2 = list2.get(i);
                    if (specShowBean2.getKey().equals(check_key)) {
                        specShowBean2.setCheck(true);
                        bean2.setNowcheck_key(check_key);
                        bean2.setNowcheck_name(specShowBean2.getSpec_name());
                        break;
                    }
                }


                // Secondary value tapped: the mirror of the main case. If the current main value
                // still pairs with it, only main flags change; otherwise the first main value that
                // pairs with it becomes the main choice.
                if (has_stock_list.contains(bean1.getNowcheck_key() + check_key)) {
                    //当前选中的主线存在
                    //所有主线判断是不是不能点了
                    for (int j = 0; j < list1.size(); j++) {
                        //遍历主线
                        SpecShowBean bean = list1.get(j);
                        if (!has_stock_list.contains(bean.getKey() + check_key)) {
                            //不包含 设置为不能点
                            bean.setCheck(false);
                            bean.setNoMore(true);
                        } else {
                            bean.setNoMore(false);
                        }
                    }
                } else {
                    //更改主线
                    //先清除上一个
                    for (int i = 0; i < list1.size(); i++) {
                        SpecShowBean specShowBean1 = list1.get(i);
                        if (specShowBean1.getKey().equals(bean1.getNowcheck_key())) {
                            //清除上一个
                            specShowBean1.setCheck(false);
                            break;
                        }
                    }
                    //遍历主线
                    for (int j = 0; j < list1.size(); j++) {
                        SpecShowBean bean = list1.get(j);
                        if (!has_stock_list.contains(bean.getKey() + check_key)) {
                            //不含有
                            bean.setCheck(false);
                            bean.setNoMore(true);
                        } else {
                            bean.setCheck(false);
                            bean.setNoMore(false);
                        }
                    }
                    //再次遍历去设置选中和未选中
                    for (int j = 0; j < list1.size(); j++) {
                        SpecShowBean bean = list1.get(j);
                        if (has_stock_list.contains(bean.getKey() + check_key)) {
                            //包含
                            bean.setCheck(true);
                            bean.setNoMore(false);
                            bean1.setNowcheck_name(bean.getSpec_name());
                            bean1.setNowcheck_key(bean.getKey());
                            break;
                        }
                    }
                }


            }
        }
        // Redraws every group row and recalculates the panel text, price and stock from the new
        // choice.
        spec_recyclerview.getAdapter().notifyDataSetChanged();
        updateSpecPriceAndDes();
    }

    //更新规格、金额、库存 经销商赚取
    private String now_check_spec;//当前选择的规格
    /**
     * Prices and display name of the chosen entry, filled by updateSpecPriceAndDes and sent with
     * the order by toSureOrder.
     */
    private String now_check_spec_memberprice;//当前选择的check_spec的会员价
    private String now_check_spec_oldprice;//当前选择的check_spec的原价
    private String now_check_spec_commissionPrice;//当前规格的赚取价格
    private String now_check_spec_name;//当前规格的名称和值

    /**
     * Rebuilds the selection text and the combined key from each group's current choice. It then
     * copies the stock, commission and prices from the entry with that key into the panel and the
     * now_check_spec fields. When no entry matches, the text views stay blank.
     */
    public void updateSpecPriceAndDes() {
        List<Object> data = spec_recyclerview.getAdapter().getData(0);
        StringBuffer buffer = new StringBuffer();
        buffer.append("已选: ");
        // Starts empty so the key is the plain concatenation of current value keys, e.g. "0" and
        // "1" give "01", matching the entry key format.
        now_check_spec = "";
        for (int i = 0; i < data.size(); i++) {
            SpecTypeBean bean1 = (SpecTypeBean) data.get(i);
            buffer.append("\"" + bean1.getNowcheck_name() + "\"" + "  ");
            now_check_spec = now_check_spec + bean1.getNowcheck_key();
        }
        // Name sent with the order: "type:value" for one group, or two such pairs joined by a
        // space.
        if (data.size() == 1) {
            now_check_spec_name = ((SpecTypeBean) data.get(0)).getTypeName() + ":" + ((SpecTypeBean) data.get(0)).getNowcheck_name();
        } else if (data.size() == 2) {
            now_check_spec_name = ((SpecTypeBean) data.get(0)).getTypeName() + ":" + ((SpecTypeBean) data.get(0)).getNowcheck_name() + " " +
                    ((SpecTypeBean) data.get(1)).getTypeName() + ":" + ((SpecTypeBean) data.get(1)).getNowcheck_name();
        }
        spec_now_check_tv.setText(buffer.toString());
        spec_profit_tv.setText("");
        spec_stock_tv.setText("");
        good_spec_price_tv.setText("");
        // Each spec change resets the quantity to 1, since the new entry may have less stock or a
        // different price.
        spec_num_tv.setText("1");

        for (int i = 0; i < spec_result_list.size(); i++) {
            NewShopGoodsSpecBean.GoodsSpecDTOBean goodsSpecDTOBean = spec_result_list.get(i);
            if (goodsSpecDTOBean.getKey().equals(now_check_spec)) {
                if (isEquity.equals("1")) {
                    spec_profit_tv.setText("每件赚￥" + goodsSpecDTOBean.getCommissionPrice());
                } else {
                    spec_profit_tv.setText("成为店主每件可赚￥" + goodsSpecDTOBean.getCommissionPrice());
                }
                spec_stock_tv.setText("库存" + goodsSpecDTOBean.getStock() + "件");
                now_check_spec_stock_num = goodsSpecDTOBean.getStock() + "";

                String price = "";
                // Members see the member price and others the regular price; both prices and the
                // commission are kept for the order whichever is shown.
                if (isMember.equals("1")) {
                    price = goodsSpecDTOBean.getMemberGoodsPrice() + "";
                } else {
                    price = goodsSpecDTOBean.getPrice() + "";
                }
                now_check_spec_memberprice = goodsSpecDTOBean.getMemberGoodsPrice() + "";
                now_check_spec_commissionPrice = goodsSpecDTOBean.getCommissionPrice() + "";
                now_check_spec_oldprice = goodsSpecDTOBean.getPrice() + "";
                SpannableStringBuilder builder = new SpannableStringBuilder();
                SpannableString price_x = new SpannableString("￥");
                builder.append(price_x);
                SpannableString price_num = new SpannableString(price);
                RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.5f);
                price_num.setSpan(sizeSpan, 0, price_num.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(price_num);
                good_spec_price_tv.setText(builder);
            }
        }

    }

    /**
     * Steps the quantity in spec_num_tv by one within bounds. Example: stock 5, limit 2, current
     * 2. Adding tries 3, which passes the stock check but exceeds the limit, so a toast is shown
     * and the count stays 2. Reducing from 1 is refused, so the count stays at least 1.
     */
    public void changeGoodsNum(String type) {

        String num_stock = spec_num_tv.getText().toString();
        // Without a chosen entry's stock or a quantity text there is nothing to compare against,
        // so the tap is ignored.
        if (StringUtils.isEmpty(now_check_spec_stock_num)) {
            return;
        }
        if (StringUtils.isEmpty(num_stock)) {
            return;
        }
        int stock_num = Integer.parseInt(now_check_spec_stock_num);
        int num = Integer.parseInt(num_stock);
        switch (type) {
            case TYPE_ADD:
                int add = num + 1;
                // Stock is checked before the purchase limit, so when both are exceeded the stock
                // message is the one shown.
                if (stock_num < add) {
                    XToastUtil.showToast("所选数量不能超过最大库存数");
                    return;
                }
                if (now_max_buy < add) {
                    XToastUtil.showToast("已达到最大可购买数");
                    return;
                } else {
                    spec_num_tv.setText(add + "");
                }
                break;
            case TYPE_REDUCE:
                int reduce = num - 1;
                if (reduce == 0) {
                    XToastUtil.showToast("商品数量不能为0");
                    return;
                } else {
                    spec_num_tv.setText(reduce + "");
                }
                break;
        }
    }

    //***********************************************************************************************************************************************


    @Override
    public void loadBuyCarNumberSuccess(BuyCarNumberBean bean) {
        // Hides the cart badge for null, empty or "0". A count of three or more characters shows
        // "99+", e.g. "100"; shorter counts show as given.
        if (bean != null) {
            if (StringUtils.isEmpty(bean.getSum()) || bean.getSum().equals("0")) {
                car_num_tv.setVisibility(View.GONE);
            } else {
                car_num_tv.setVisibility(View.VISIBLE);
                if (bean.getSum().length() > 2) {
                    car_num_tv.setText("99+");
                } else {
                    car_num_tv.setText(bean.getSum());
                }
            }
        } else {
            car_num_tv.setVisibility(View.GONE);
        }
    }

    /**
     * 加载评论,如果数据为空隐藏评论模块
     */
    @Override
    public void loadGoodsCommentSuccess(List<NewShopGoodsCommentBean> list) {
        // Binds a new comment holder and the list on each call; an empty or null result hides the
        // whole review block.
        if (list != null && list.size() > 0) {
            evaluate_ll.setVisibility(View.VISIBLE);
            evaluate_recyclerview.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
            NewShopGoodsCommentHolder holder = new NewShopGoodsCommentHolder();
            evaluate_recyclerview.getAdapter().bindHolder(holder);
            evaluate_recyclerview.getAdapter().setData(0, list);
        } else {
            evaluate_ll.setVisibility(View.GONE);
        }
    }

    @Override
    public void msEndSuccess() {
        // Same guard and dialog as the countdown's end: a dialog already on screen is kept.
        // Otherwise the dialog is shown, confirm closes the screen, and the timer is stopped.
        if (out_dialog != null && out_dialog.isShowing()) {
            return;
        } else {
            out_dialog = new TipsDialog(ShopMsGoodsDetailInfoActivity.this);
            out_dialog.showListener("温馨提示", "秒杀活动已结束", "", "确认", 1, new TipsDialog.TipsDialogListener() {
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

    /**
     * Hides every sale-only control (countdown, progress, share and all buy buttons) and stops the
     * timer first, so no tick writes to hidden views.
     */
    public void goneTools() {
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

    /**
     * Shows the sale controls. Shopkeepers get the resell and buy-now pair, and others the single
     * buy button; the share icon is shown for both.
     */
    public void visibleTools() {
        tv_quota.setVisibility(View.VISIBLE);
        sckill_progressBar.setVisibility(View.VISIBLE);
        line_time.setVisibility(View.VISIBLE);
        sckill_pb_ll.setVisibility(View.VISIBLE);
        share_img.setVisibility(View.VISIBLE);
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEquityOpenSuccess(OpenEquitySuccessEvent event) {
        if (event != null) {

            if (!UserInfoUtil.getUserInfo().getIsBuy().equals("0")) {
                isMember = "1";
            } else {
                isMember = "0";
            }
            if (!UserInfoUtil.getUserInfo().getIsBuy().equals("0")) {
                isEquity = "1";
            } else {
                isEquity = "0";
            }
            Log.i("获取数据", "获取");
            mPresenter.loadMsGoodsDetailInfo(periodId, spikeGoodsId);
        }
    }

    /**
     * Turns the current spec choice into a one-entry order list and opens the order confirm
     * screen. The bundle carries the sale ids and a "msgoods" source marker, and the panel closes
     * after launch.
     */
    public void toSureOrder() {

        // Both prices come only from a matched spec entry, so an empty one means no valid choice
        // was found and the order is not built.
        if (StringUtils.isEmpty(now_check_spec_memberprice) || StringUtils.isEmpty(now_check_spec_oldprice)) {
            XToastUtil.showToast("商品规格信息错误,请联系商家");
            return;
        }

        ArrayList<SureOrderGoodsBean> orderList = new ArrayList<>();
        SureOrderGoodsBean sureOrderGoodsBean = new SureOrderGoodsBean();
        sureOrderGoodsBean.setGoodsBuyCarId("");
        // No cart id and zero shipping are filled in because the item is bought directly from this
        // page.
        sureOrderGoodsBean.setGoodsExpressPrice("0");
        sureOrderGoodsBean.setShopId(now_data.getBusinessId());
        sureOrderGoodsBean.setShopName(now_data.getBusinessName());
        sureOrderGoodsBean.setGoodsId(now_data.getGoodsId());
        sureOrderGoodsBean.setGoodsImg(now_data.getGoodsLogo());
        sureOrderGoodsBean.setGoodsName(now_data.getGoodsName());
        // The member price is always sent as the goods price, with the regular price alongside,
        // whichever price the panel displayed.
        sureOrderGoodsBean.setGoodsPrice(now_check_spec_memberprice);//会员价格
        sureOrderGoodsBean.setGoods_OldPrice(now_check_spec_oldprice);//原始价格
        sureOrderGoodsBean.setGoodsProfitPrice(now_check_spec_commissionPrice + "");//赚取价格
        sureOrderGoodsBean.setGoodsSepcKey(now_check_spec);
        sureOrderGoodsBean.setGoodsSpecName(now_check_spec_name);
        // Quantity is taken from the text view that changeGoodsNum maintains, so it is between 1
        // and the stock and limit checked there.
        sureOrderGoodsBean.setGoodsNum(spec_num_tv.getText().toString());
        orderList.add(sureOrderGoodsBean);
        Intent new_Order_Intent = new Intent(this, NewShopSureOderActivity.class);
        Bundle new_order_bundle = new Bundle();
        new_order_bundle.putString("isMember", isMember);
        new_order_bundle.putString("isEquity", isEquity);
        new_order_bundle.putString("periodId", periodId);
        new_order_bundle.putString("spikeGoodsId", spikeGoodsId);
        new_order_bundle.putString("from", "msgoods");
        new_order_bundle.putSerializable("orderData", orderList);
        new_Order_Intent.putExtras(new_order_bundle);
        startActivity(new_Order_Intent);
        // Closes the picker so it is not left open when the user comes back from the order screen.
        hideSpecView();
    }
}
