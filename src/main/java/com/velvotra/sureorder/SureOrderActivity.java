/*
 * Runs the order confirmation screen: it takes the goods to buy from the launching intent, shows
 * an address, fetches per-goods shipping fees for it and renders the item count and total to pay.
 * The intent extra "from" picks the flow: normal goods, cart, flash-sale goods, group buying or
 * group-save, and each one builds a different request in toSubmit. Submitting creates orders
 * through the presenter, or reuses orderInfo if orders were already created, and payForGoods then
 * hands the order numbers and total to the cashier screen. Payment results come back three ways:
 * through EventBus events, through the Alipay and WeChat SDK calls in paySuccess, and through
 * mHandler messages. All of these share goods_list, now_check_address_bean and the cached order
 * numbers and total.
 */
package com.velvotra.sureorder;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.garnevio.baselibrary.GarneVioManager;
import com.elvatra.yychat.entity.WxEntity;
import com.garnevio.baselibrary.dialog.TipsDialog;
import com.garnevio.baselibrary.manager.UserInfoManager;
import com.garnevio.baselibrary.ui.activity.BaseMvpActivity;
import com.garnevio.ui.WebActivity;
import com.garnevio.baselibrary.utils.ActivityStartUtils;
import com.garnevio.baselibrary.utils.AppInstallJudgeUtils;
import com.garnevio.baselibrary.utils.BdUtils;
import com.garnevio.baselibrary.utils.ClickFastUtils;
import com.garnevio.baselibrary.utils.StrUtils;
import com.garnevio.baselibrary.utils.TextSpanUtils;
import com.garnevio.baselibrary.utils.ToastUtils;
import com.elvatra.mvpframework.utils.XScreenUtils;
import com.elvatra.yychat.widget.PayPsdInputView;
import com.garnevio.wxapi.EquityPayResult;
import com.garnevio.wxapi.PayResult;
import com.pelretix.changepwd.ChangeMoneyPswActivity;
import com.velvotra.R;
import com.velvotra.addressmanager.NewShopAddressManagerActivity;
import com.velvotra.addressmanager.data.AddressUseEvent;
import com.garnevio.ui.okshop.addressmanager.data.NewShopAddressBean;
import com.velvotra.cashier.CashierActivity;
import com.velvotra.data.GroupWorkSaveGoodsPriceBean;
import com.velvotra.data.NewPayOrderBean;
import com.velvotra.data.RcResultBean;
import com.velvotra.data.WeChatPayBean;
import com.garnevio.ui.okshop.goodsinfo.data.OrderPaySuccessEvent;
import com.velvotra.order.NewShopOrderMainActivity;
import com.velvotra.payresult.OrderPayResultActivity;
import com.velvotra.sureorder.adapter.SureOrderListAdapter;
import com.velvotra.sureorder.data.BuySkecillGoodsToNetWork;
import com.garnevio.ui.okshop.sureorder.data.CreateOrderBean;
import com.garnevio.ui.okshop.sureorder.data.ExpressMoneyBean;
import com.garnevio.ui.okshop.sureorder.data.OrderCreatSuccessBean;
import com.velvotra.sureorder.data.OrderPayToNetWork;
import com.garnevio.ui.okshop.sureorder.data.RemarkUpdateEvent;
import com.velvotra.sureorder.data.SureOrderGoodsBean;
import com.garnevio.ui.okshop.sureorder.data.SureOrderPaySuccessEvent;
import com.elvatra.mvpframework.view.MarqueeTextView;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen that acts as the SureOrderView for SureOrderPresenter, handles its own clicks, and also
 * listens for ShareSDK authorization results so a WeChat openId can be attached to a payment
 * request.
 */
public class SureOrderActivity extends BaseMvpActivity<SureOrderPresenter> implements SureOrderView, View.OnClickListener, PlatformActionListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registering here lets the @Subscribe methods below receive address, remark and payment
        // events; it must stay paired with the unregister in onDestroy so the bus stops delivering
        // to a finished screen.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected SureOrderPresenter buildPresenter() {
        return new SureOrderPresenter();
    }


    /**
     * 选择的收获地址变化
     *
     * @param addressUseEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddressChangeCheck(AddressUseEvent addressUseEvent) {
        // A null event is ignored, while an event carrying a null address resets the screen to the
        // no-address state.
        if (addressUseEvent != null) {
            //选择了地址
            this.now_check_address_bean = addressUseEvent.getAddressBean();
            if (now_check_address_bean != null) {
                if (address_to_check_tv.getVisibility() == View.VISIBLE) {
                    address_to_check_tv.setVisibility(View.GONE);
                }
                if (address_show_rl.getVisibility() == View.GONE) {
                    address_show_rl.setVisibility(View.VISIBLE);
                }
                TextSpanUtils.setNameAndPhone(address_nameandphone_tv, now_check_address_bean.getConsignee(), now_check_address_bean.getTel());
                address_msg_tv.setText(now_check_address_bean.getArea() + now_check_address_bean.getAddress());
                
                // Goods ids and quantities are joined in the same order, so the two lists line up
                // by position; for example ids 11 and 12 with quantities 1 and 3 give "11,12" and
                // "1,3".
                StringBuffer ids = new StringBuffer("");
                StringBuffer nums = new StringBuffer("");
                for (int i = 0; i < goods_list.size(); i++) {
                    ids.append(goods_list.get(i).getGoodsId());
                    nums.append(goods_list.get(i).getGoodsNum());
                    if (i != goods_list.size() - 1) {
                        ids.append(",");
                        nums.append(",");
                    }
                }
                // The fee lookup uses the full address text, area followed by street address,
                // which is the same form toSubmit sends as the order address.
                getPresenter().getExpressMoney(now_check_address_bean.getArea() + now_check_address_bean.getAddress(), ids.toString(), nums.toString());

            } else {
                // With no address, the total text is cleared and every item's shipping fee is
                // reset to "0", so the list stops showing a fee for an address that is no longer
                // chosen.
                address_to_check_tv.setVisibility(View.VISIBLE);
                address_show_rl.setVisibility(View.GONE);
                all_des_tv.setText("");
                for (int i = 0; i < goods_list.size(); i++) {
                    goods_list.get(i).setGoodsExpressPrice("0");
                }
                xRecyclerView.getAdapter().notifyDataSetChanged();
            }
            // Runs after the visibility changes above because checkCanSubmit decides from whether
            // the address prompt is visible.
            checkCanSubmit();

        }
    }


    /**
     * 修改了备注信息
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRemarkChange(RemarkUpdateEvent event) {
        // A position of -1 means the remark is matched by cart id across all items, so every item
        // sharing that cart id gets it; any other value is used directly as an index and must be
        // within the adapter data.
        if (event != null) {
            if (event.getPosition() != -1) {
                adapter.getData().get(event.getPosition()).setGoodsRemark(event.getRemark());
            } else {
                List<SureOrderGoodsBean> data = adapter.getData();
                for (int i = 0; i < data.size(); i++) {
                    SureOrderGoodsBean sureOrderGoodsBean = data.get(i);
                    if (sureOrderGoodsBean.getGoodsBuyCarId().equals(event.getBuyCarId())) {
                        sureOrderGoodsBean.setGoodsRemark(event.getRemark());

                    }
                }
            }


        }

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_sureorder_layout;
    }

    /**
     * Removed from the discount text in setGroupWorkSavePrice so whole-number discounts show
     * without a decimal; for example 80 / 10 gives "8.0", shown as "8".
     */
    public static final String SCALE_CONVERT = ".0";
    TextView title_tv;
    RelativeLayout base_back_rl;

    RelativeLayout address_rl;
    /**
     * Tip shown only in the flash-sale flow ("msgoods").
     */
    private MarqueeTextView show_msorder_tips_tv;
    /**
     * Visible prompt means no address is chosen; checkCanSubmit uses this view's visibility as the
     * condition for enabling submit.
     */
    TextView address_to_check_tv;
    RelativeLayout address_show_rl;
    TextView address_nameandphone_tv;
    TextView address_msg_tv;
    /**
     * Lists the goods through SureOrderListAdapter; fee changes are pushed with
     * notifyDataSetChanged.
     */
    RecyclerView xRecyclerView;
    Button submit_btn;
    /**
     * Holds the styled "count, label, currency sign, total" summary built in
     * loadExpressMoneySuccess and setGroupWorkSavePrice.
     */
    TextView all_des_tv;

    /**
     * 拼团省title
     */
    private TextView group_work_save_tv;

    TipsDialog close_pay_dialog;

    /**
     * Goods to order, read from the "orderData" extra; shared by the adapter, the fee request, the
     * total calculation and the group-save price update.
     */
    ArrayList<SureOrderGoodsBean> goods_list;
    SureOrderListAdapter adapter;
    private String from;
    /**
     * Address used for fees and order creation; while it is null, toSubmit returns without doing
     * anything.
     */
    NewShopAddressBean now_check_address_bean;

    TipsDialog order_error_dialog;

    //支付宝支付结果 / 微信授权完成
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Message code for mHandler after WeChat authorization completes; SDK_PAY_FLAG above carries
     * the Alipay SDK result.
     */
    private static final int WECHAT_BIND_FLAG = 2;

    private Dialog pwd_dialog;
    /**
     * Forwarded as the share user id on the single-goods order requests.
     */
    private String shareUserId;


    /**
     * Both default to "0" in initView; isMember equal to "1" makes the total use the member price
     * instead of the old price.
     */
    private String isMember, isEquity;


    /**
     * 微信授权得到的openId
     */

    private String openId;
    /**
     * Stays null except in the group-save flow; once set, loadExpressMoneySuccess takes the total
     * from it instead of summing the items.
     */
    private GroupWorkSaveGoodsPriceBean mGroupWorkSaveGoodsPriceBean;
    /**
     * 活动商品id
     */
    private String activityConfigDetailId = "";
    /**
     * 拼团id
     */
    private String cooperateId = "";
    /**
     * Copied into every goods bean in initListener and sent as the people count on group-save
     * orders.
     */
    private String groupWorkSaveNum;
    /**
     * Mapped to the cashier's cooperateSign in payForGoods: 3 becomes 2 and 2 becomes 1, and other
     * values send no sign.
     */
    private int detailsStatus;
    /**
     * 秒杀期号Id
     */
    private String periodId;
    /**
     * 秒杀商品Id
     */
    private String spikeGoodsId;

    @Override
    protected void initView() {
        // All extras are read before any view logic, because the visibility choice and the
        // group-save request below depend on them.
        isMember = getIntent().getStringExtra("isMember");
        isEquity = getIntent().getStringExtra("isEquity");
        from = getIntent().getStringExtra("from");
        shareUserId = getIntent().getStringExtra("shareUserId");
        periodId = getIntent().getStringExtra("periodId");
        spikeGoodsId = getIntent().getStringExtra("spikeGoodsId");
        // Empty or missing ids become "" and missing flags become "0", so later equals calls and
        // request beans never get null for these fields.
        if (StrUtils.isEmpty(periodId)) periodId = "";
        if (StrUtils.isEmpty(spikeGoodsId)) spikeGoodsId = "";
        if (StrUtils.isEmpty(isMember)) isMember = "0";
        if (StrUtils.isEmpty(isEquity)) isEquity = "0";
        Object tempObj = getIntent().getSerializableExtra("orderData");
        // A missing "orderData" extra leaves an empty list, so the loops elsewhere simply do
        // nothing.
        goods_list = tempObj == null ? new ArrayList<SureOrderGoodsBean>() : (ArrayList) tempObj;
        title_tv = findViewById(R.id.title_tv);
        base_back_rl = findViewById(R.id.base_back_rl);
        address_rl = findViewById(R.id.address_rl);
        show_msorder_tips_tv = findViewById(R.id.show_msorder_tips_tv);
        address_to_check_tv = findViewById(R.id.address_to_check_tv);
        address_show_rl = findViewById(R.id.address_show_rl);
        address_nameandphone_tv = findViewById(R.id.address_nameandphone_tv);
        address_msg_tv = findViewById(R.id.address_msg_tv);
        xRecyclerView = findViewById(R.id.xRecyclerView);
        submit_btn = findViewById(R.id.submit_btn);
        all_des_tv = findViewById(R.id.all_des_tv);
        group_work_save_tv = findViewById(R.id.group_work_save_tv);
        // The flash-sale flow shows the scrolling tip, the group-save flow shows the discount
        // hint, and every other flow hides both.
        if (from.equals("msgoods")) {
            show_msorder_tips_tv.setVisibility(View.VISIBLE);
            group_work_save_tv.setVisibility(View.GONE);
        } else if (from.equals("groupWorkSave")) {
            show_msorder_tips_tv.setVisibility(View.GONE);
            group_work_save_tv.setVisibility(View.VISIBLE);
        } else {
            show_msorder_tips_tv.setVisibility(View.GONE);
            group_work_save_tv.setVisibility(View.GONE);
        }
        if (from.equals("groupWorkSave")) {//拼团省
            // Group-save extras are read only in this flow; in other flows activityConfigDetailId
            // and cooperateId keep their "" defaults.
            activityConfigDetailId = getIntent().getExtras().getString("activityConfigDetailId");
            cooperateId = getIntent().getExtras().getString("cooperateId");
            groupWorkSaveNum = getIntent().getExtras().getString("groupWorkSaveNum");
            detailsStatus = getIntent().getExtras().getInt("detailsStatus");
            // The price request uses only the first item, so this flow needs at least one goods
            // entry or get(0) throws.
            SureOrderGoodsBean sureOrderGoodsBean = goods_list.get(0);
            getPresenter().groupSaveGoodsPrice(sureOrderGoodsBean.getGoodsId(), sureOrderGoodsBean.getGoodsNum(), sureOrderGoodsBean.getGoodsSepcKey(), activityConfigDetailId, cooperateId);
        }
    }


    @Override
    protected void initListener() {
        address_rl.setOnClickListener(this);
        submit_btn.setOnClickListener(this);
        base_back_rl.setOnClickListener(this);
        // groupWorkSaveNum is copied into every bean before the adapter is built, so each row can
        // read it; it is null outside the group-save flow.
        for (SureOrderGoodsBean sureOrderGoodsBean : goods_list) {
            sureOrderGoodsBean.setGroupWorkSaveNum(groupWorkSaveNum);
        }
        // Built from goods_list, isMember, from and cooperateId, so it depends on initView having
        // filled these fields first.
        adapter = new SureOrderListAdapter(R.layout.holder_sureorderlist_layout, goods_list, isMember, from, cooperateId);
        xRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        title_tv.setText("确认订单");
        // Starts with the user's default address; loadNormalAddressSuccess then shows it and
        // requests the shipping fees.
        getPresenter().getNormalAddress();
    }

    @Override
    public void loadNormalAddressSuccess(NewShopAddressBean addressBean) {
        // With no default address the prompt stays visible, and checkCanSubmit at the end keeps
        // submit disabled.
        if (addressBean == null) {
            address_to_check_tv.setVisibility(View.VISIBLE);
            address_show_rl.setVisibility(View.GONE);
        } else {
            now_check_address_bean = addressBean;
            address_to_check_tv.setVisibility(View.GONE);
            address_show_rl.setVisibility(View.VISIBLE);
            TextSpanUtils.setNameAndPhone(address_nameandphone_tv, now_check_address_bean.getConsignee(), now_check_address_bean.getTel());
            address_msg_tv.setText(addressBean.getArea() + addressBean.getAddress());

            // Same id and quantity joining as in onAddressChangeCheck, so both address sources
            // request fees in the same format.
            StringBuffer ids = new StringBuffer("");
            StringBuffer nums = new StringBuffer("");
            for (int i = 0; i < goods_list.size(); i++) {
                ids.append(goods_list.get(i).getGoodsId());
                nums.append(goods_list.get(i).getGoodsNum());
                if (i != goods_list.size() - 1) {
                    ids.append(",");
                    nums.append(",");
                }
            }
            getPresenter().getExpressMoney(addressBean.getArea() + addressBean.getAddress(), ids.toString(), nums.toString());

        }
        checkCanSubmit();
    }

    /**
     * The button state depends on the prompt's visibility, not on now_check_address_bean, so every
     * path that changes the address must also switch the prompt and address views.
     */
    public void checkCanSubmit() {
        if (address_to_check_tv.getVisibility() == View.VISIBLE) {
            // Disabled and drawn at half opacity while no address is shown.
            submit_btn.setAlpha(0.5f);
            submit_btn.setEnabled(false);
        } else {
            submit_btn.setAlpha(1f);
            submit_btn.setEnabled(true);
        }
    }

    @Override
    public void loadExpressMoneySuccess(List<ExpressMoneyBean> expressMoneyBeans) {
        // A fee is matched to items by goods id, so every item with that id gets it, and when ids
        // repeat in the fee list the last match wins; items with no match keep the fee they
        // already had.
        if (expressMoneyBeans != null && expressMoneyBeans.size() > 0) {
            //有数据
            for (int i = 0; i < goods_list.size(); i++) {
                SureOrderGoodsBean sureOrderGoodsBean = goods_list.get(i);
                for (int j = 0; j < expressMoneyBeans.size(); j++) {
                    ExpressMoneyBean expressMoneyBean = expressMoneyBeans.get(j);
                    if (sureOrderGoodsBean.getGoodsId().equals(expressMoneyBean.getGoodsId())) {
                        sureOrderGoodsBean.setGoodsExpressPrice(expressMoneyBean.getExpress());
                    }
                }
            }
        } else {
            //没数据
            for (int i = 0; i < goods_list.size(); i++) {
                // A null or empty fee list counts as free shipping for every item.
                goods_list.get(i).setGoodsExpressPrice( "0");
            }
        }
        xRecyclerView.getAdapter().notifyDataSetChanged();

        // Each line adds price times quantity plus its shipping fee, and the lines are summed; for
        // example price 10.5, quantity 2 and fee 6 give 27.
        double unPayTotal = 0;
        int order_num = 0;
        for (int i = 0; i < goods_list.size(); i++) {
            SureOrderGoodsBean sureOrderGoodsBean = goods_list.get(i);
            // The count adds up quantities, not rows, and Integer.parseInt throws if a quantity is
            // not a plain integer.
            order_num = order_num + Integer.parseInt(sureOrderGoodsBean.getGoodsNum());
            // Members are charged getGoodsPrice and everyone else getGoods_OldPrice.
            if (isMember.equals("1")) {
                unPayTotal = unPayTotal + Double.parseDouble(BdUtils.getAddResult("" + BdUtils.getMultiplyResult(sureOrderGoodsBean.getGoodsPrice(), sureOrderGoodsBean.getGoodsNum()).toString(), sureOrderGoodsBean.getGoodsExpressPrice()).toString());
            } else {//普通用户
                unPayTotal = unPayTotal + Double.parseDouble(BdUtils.getAddResult("" + BdUtils.getMultiplyResult(sureOrderGoodsBean.getGoods_OldPrice(), sureOrderGoodsBean.getGoodsNum()).toString(), sureOrderGoodsBean.getGoodsExpressPrice()).toString());
            }
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        SpannableString ss1 = new SpannableString("共" + order_num + "件 ");
        // The count is drawn grey at 1.1x size, the label dark at 1.3x, and the currency sign red
        // at normal size.
        ss1.setSpan(new RelativeSizeSpan(1.1f), 0, ss1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss1.setSpan(new ForegroundColorSpan(Color.parseColor("#A9A9A9")), 0, ss1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(ss1);

        SpannableString ss2 = new SpannableString("合计:");
        ss2.setSpan(new RelativeSizeSpan(1.3f), 0, ss2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss2.setSpan(new ForegroundColorSpan(Color.parseColor("#1D1D1D")), 0, ss2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(ss2);
        SpannableString ss3 = new SpannableString("¥");
        ss3.setSpan(new RelativeSizeSpan(1f), 0, ss3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss3.setSpan(new ForegroundColorSpan(Color.parseColor("#F66348")), 0, ss3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(ss3);
        String tempAll = "" + BdUtils.getAddResult("" + unPayTotal, "0").toString();
        // In the group-save flow the server's total replaces the summed lines, and only the first
        // item's shipping fee is added to it.
        if (mGroupWorkSaveGoodsPriceBean != null) {
            SureOrderGoodsBean sureOrderGoodsBean = goods_list.get(0);
            tempAll = BdUtils.getAddResult(mGroupWorkSaveGoodsPriceBean.getTotalPrice(),sureOrderGoodsBean.getGoodsExpressPrice()).toString();
        }
        // The integer part is drawn larger than the decimals; for example "27.5" shows "27" at
        // 1.3x and ".5" at normal size, and a total with no dot shows only the integer part.
        String[] split = tempAll.split("\\.");
        SpannableString ss5 = new SpannableString(split[0]);
        ss5.setSpan(new RelativeSizeSpan(1.3f), 0, ss5.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss5.setSpan(new ForegroundColorSpan(Color.parseColor("#F66348")), 0, ss5.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(ss5);
        if (split.length > 1) {
            SpannableString ss6 = new SpannableString("." + split[1]);
            ss6.setSpan(new RelativeSizeSpan(1f), 0, ss6.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss6.setSpan(new ForegroundColorSpan(Color.parseColor("#F66348")), 0, ss6.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(ss6);
        }
        all_des_tv.setText(spannableStringBuilder);
    }

    @Override
    public void setDoc_content(String doc_content) {
        // Opens WebActivity with the given content under the trade rules title.
        Bundle bundle = new Bundle();
        bundle.putString("content", doc_content);
        bundle.putString("title", "交易规则");

        ActivityStartUtils.startActivityWithBundle(SureOrderActivity.this, WebActivity.class, bundle);
    }

    /**
     * 订单号缓存，如果前面有订单生成了，就不用再去生成订单
     */
    private List<OrderCreatSuccessBean> orderInfo;

    /**
     * 创建订单成功
     */
    @Override
    public void createOrderSuccess(List<OrderCreatSuccessBean> orderNums) {
        // Cached before the events are posted; if orderNums is null the cache stays null and the
        // next submit creates the order again.
        this.orderInfo = orderNums;
        // Two success events, each tagged "sureorder", are posted before payment starts.
        SureOrderPaySuccessEvent orderPaySuccessEvent = new SureOrderPaySuccessEvent("sureorder");
        EventBus.getDefault().post(orderPaySuccessEvent);

        OrderPaySuccessEvent orderPaySuccessEvent2 = new OrderPaySuccessEvent("sureorder");
        EventBus.getDefault().post(orderPaySuccessEvent2);

        if (orderNums != null) {
            payForGoods(orderNums);
        }
    }


    /**
     * to submit order
     */
    public void toSubmit() {
        // Submit is only enabled when an address is shown, and this check covers any other call
        // that arrives without one.
        if (now_check_address_bean == null) return;

        // Normal goods: the order is built from the first item only.
        if (from.equals("goods")) {//普通商品
            CreateOrderBean createOrderBean = new CreateOrderBean();

            createOrderBean.setConsignee(now_check_address_bean.getConsignee());
            createOrderBean.setPhoneNumber(now_check_address_bean.getTel());
            createOrderBean.setAddress(now_check_address_bean.getArea() + now_check_address_bean.getAddress());
            // Cleared first, then replaced with the intent's share user id when item data is
            // present.
            createOrderBean.setShareUserId("");


            List<SureOrderGoodsBean> data = adapter.getData();
            if (data != null) {
                // get(0) throws on an empty list, so this branch needs at least one item.
                SureOrderGoodsBean sureOrderGoodsBean = data.get(0);
                createOrderBean.setGoodsId(sureOrderGoodsBean.getGoodsId());
                createOrderBean.setGoodsNum(sureOrderGoodsBean.getGoodsNum());
                createOrderBean.setBusinessUserId(sureOrderGoodsBean.getShopId());
                createOrderBean.setSpecKey(sureOrderGoodsBean.getGoodsSepcKey());
                createOrderBean.setKeyName(sureOrderGoodsBean.getGoodsSpecName());
                createOrderBean.setRemark(sureOrderGoodsBean.getGoodsRemark());
                createOrderBean.setShareUserId(shareUserId);
            }
            if (orderInfo == null) {
                getPresenter().createOrder(createOrderBean);
            } else {
                payForGoods(orderInfo);
            }
        } else if (from.equals("car")) {//购物车
            CreateOrderBean createOrderBean = new CreateOrderBean();
            createOrderBean.setConsignee(now_check_address_bean.getConsignee());
            createOrderBean.setPhoneNumber(now_check_address_bean.getTel());
            createOrderBean.setAddress(now_check_address_bean.getArea() + now_check_address_bean.getAddress());
            createOrderBean.setShareUserId("");

            List<SureOrderGoodsBean> data = adapter.getData();
            List<CreateOrderBean.CarIdAndRemarkBean> carIdAndRemarkBeans = new ArrayList<>();
            // One cart entry is added per item, in list order.
            for (int i = 0; i < data.size(); i++) {
                SureOrderGoodsBean sureOrderGoodsBean = data.get(i);
                CreateOrderBean.CarIdAndRemarkBean carIdAndRemarkBean = new CreateOrderBean.CarIdAndRemarkBean(sureOrderGoodsBean.getGoodsBuyCarId(), sureOrderGoodsBean.getGoodsRemark());
                carIdAndRemarkBeans.add(carIdAndRemarkBean);
            }
            createOrderBean.setCars(carIdAndRemarkBeans);
            if (orderInfo == null) {
                getPresenter().createOrder(createOrderBean);
            } else {
                payForGoods(orderInfo);
            }

        } else if (from.equals("msgoods")) {//限时限量
            BuySkecillGoodsToNetWork buySkecillGoodsToNetWork = new BuySkecillGoodsToNetWork();
            buySkecillGoodsToNetWork.setConsignee(now_check_address_bean.getConsignee());
            buySkecillGoodsToNetWork.setPhoneNumber(now_check_address_bean.getTel());
            buySkecillGoodsToNetWork.setAddress(now_check_address_bean.getArea() + now_check_address_bean.getAddress());

            List<SureOrderGoodsBean> data = adapter.getData();
            if (data != null) {
                SureOrderGoodsBean sureOrderGoodsBean = data.get(0);
                // The buyer's levels come from the stored user info, not from the screen.
                buySkecillGoodsToNetWork.setEquityLevel(UserInfoManager.getUserInfo().getIsBuy());
                buySkecillGoodsToNetWork.setNobleLevel(UserInfoManager.getUserInfo().getNobleLevel() + "");
                buySkecillGoodsToNetWork.setNumber(sureOrderGoodsBean.getGoodsNum());
                buySkecillGoodsToNetWork.setSpecsKey(sureOrderGoodsBean.getGoodsSepcKey());
                buySkecillGoodsToNetWork.setSpecsKeyName(sureOrderGoodsBean.getGoodsSpecName());
                // periodId and spikeGoodsId are "" when the intent did not supply them.
                buySkecillGoodsToNetWork.setPeriodId(periodId);
                buySkecillGoodsToNetWork.setSpikeGoodsId(spikeGoodsId);
                buySkecillGoodsToNetWork.setRemark(sureOrderGoodsBean.getGoodsRemark());
                getPresenter().doMsGoods(buySkecillGoodsToNetWork);
            }
        } else if (from.equals("groupwork")) {//拼团
            CreateOrderBean createOrderBean = new CreateOrderBean();
            createOrderBean.setConsignee(now_check_address_bean.getConsignee());
            createOrderBean.setPhoneNumber(now_check_address_bean.getTel());
            createOrderBean.setAddress(now_check_address_bean.getArea() + now_check_address_bean.getAddress());
            createOrderBean.setShareUserId("");


            List<SureOrderGoodsBean> data = adapter.getData();
            if (data != null) {
                SureOrderGoodsBean sureOrderGoodsBean = data.get(0);
                createOrderBean.setGoodsId(sureOrderGoodsBean.getGoodsId());
                createOrderBean.setGoodsNum(sureOrderGoodsBean.getGoodsNum());
                createOrderBean.setBusinessUserId(sureOrderGoodsBean.getShopId());
                createOrderBean.setSpecKey(sureOrderGoodsBean.getGoodsSepcKey());
                createOrderBean.setKeyName(sureOrderGoodsBean.getGoodsSpecName());
                createOrderBean.setRemark(sureOrderGoodsBean.getGoodsRemark());
                createOrderBean.setShareUserId(shareUserId);
            }
            if (orderInfo == null) {
                getPresenter().createOrder(createOrderBean);
            } else {
                payForGoods(orderInfo);
            }

        } else if (from.equals("groupWorkSave")) {//拼团省
            CreateOrderBean createOrderBean = new CreateOrderBean();
            createOrderBean.setConsignee(now_check_address_bean.getConsignee());
            createOrderBean.setPhoneNumber(now_check_address_bean.getTel());
            createOrderBean.setAddress(now_check_address_bean.getArea() + now_check_address_bean.getAddress());
            createOrderBean.setShareUserId("");

            List<SureOrderGoodsBean> data = adapter.getData();
            if (data != null) {
                SureOrderGoodsBean sureOrderGoodsBean = data.get(0);
                createOrderBean.setGoodsId(sureOrderGoodsBean.getGoodsId());
                createOrderBean.setGoodsNum(sureOrderGoodsBean.getGoodsNum());
                createOrderBean.setBusinessUserId(sureOrderGoodsBean.getShopId());
                createOrderBean.setSpecKey(sureOrderGoodsBean.getGoodsSepcKey());
                createOrderBean.setKeyName(sureOrderGoodsBean.getGoodsSpecName());
                createOrderBean.setRemark(sureOrderGoodsBean.getGoodsRemark());
                createOrderBean.setShareUserId(shareUserId);

                // Overwrites the remark set above, so group-save orders are sent with no remark.
                createOrderBean.setRemark(null);
                // The fixed values "3", "1" and "2" are sent as the order category, buy flag and
                // group-save version.
                createOrderBean.setOrderCategory("3");
                createOrderBean.setCooperateId(cooperateId);
                createOrderBean.setActivityConfigDetailId(activityConfigDetailId);

                createOrderBean.setBuy("1");
                // This is the count read from the "groupWorkSaveNum" extra in initView.
                createOrderBean.setPeopleNum(groupWorkSaveNum);
                createOrderBean.setGroupSaveVersion("2");
            }
            if (orderInfo == null) {
                getPresenter().createOrder(createOrderBean);
            } else {
                payForGoods(orderInfo);
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(EquityPayResult equityPayResult) {
        if (equityPayResult.getCode() == 0) {
            ToastUtils.show("支付成功");
            OrderPayFinish();
        } else {
            ToastUtils.show("支付失败");
        }
    }

    @Override
    public void paySuccess(OrderPayToNetWork orderPayToNetWork, NewPayOrderBean weChatPayBean) {
        // The popup, if one exists, is closed before the payment type is handled.
        if (mPopWindow != null) {
            mPopWindow.dismiss();
        }
        // Pay type "3", which the password dialog sends, finishes at once; "1" and "2" hand off to
        // Alipay or WeChat according to the channel id, and unknown types or channels do nothing.
        switch (orderPayToNetWork.getPayType()) {
            case "3":
                OrderPayFinish();
                break;
            case "1":
                //支付宝支付
                switch (weChatPayBean.getChannelId()) {
                    case "ali_pay":
                        // The Alipay SDK path; the result returns through mHandler as
                        // SDK_PAY_FLAG.
                        showAlipay(weChatPayBean.getPayInfo().getData());
                        break;
                    case "join_pay":
                        // These channels open the Alipay app through a URI carrying the server's
                        // pay data, with request code 200 so onActivityResult can recognize the
                        // return.
                        if (AppInstallJudgeUtils.isAliPayInstalled(getContext())) {
                            String alipayqr = "alipays://platformapi/startapp?saId=10000007&qrcode=" + weChatPayBean.getPayInfo().getData();
                            Intent intent22 = new Intent();
                            intent22.setAction("android.intent.action.VIEW");
                            Uri content_url22 = Uri.parse(alipayqr);
                            intent22.setData(content_url22);
                            startActivityForResult(intent22, 200);
                        } else {
                            ToastUtils.show("请先安装支付宝或选择其他支付方式");
                        }
                        break;
                    // Handled the same way as "join_pay": the URI is built from the same pay data.
                    case "world_pay":
                        if (AppInstallJudgeUtils.isAliPayInstalled(getContext())) {
                            String alipayqr = "alipays://platformapi/startapp?saId=10000007&qrcode=" + weChatPayBean.getPayInfo().getData();
                            Intent intent22 = new Intent();
                            intent22.setAction("android.intent.action.VIEW");
                            Uri content_url22 = Uri.parse(alipayqr);
                            intent22.setData(content_url22);
                            startActivityForResult(intent22, 200);
                        } else {
                            ToastUtils.show("请先安装支付宝或选择其他支付方式");
                        }
                        break;
                }
                break;

            case "2":
                //微信
                switch (weChatPayBean.getChannelId()) {
                    case "wx_pay":
                        // Native WeChat pay built from the server's JSON in showWeChatPay.
                        showWeChatPay(weChatPayBean.getPayInfo().getData());
                        break;
                    case "join_pay":
                        if (AppInstallJudgeUtils.isWeixinAvilible(getContext())) {
                            Gson gson = new Gson();
                            // The pay data is JSON whose rc result field is itself JSON; the inner
                            // object supplies the mini program id, and the raw rc result is passed
                            // in the page path.
                            WeChatPayBean bean = gson.fromJson(weChatPayBean.getPayInfo().getData(), WeChatPayBean.class);
                            RcResultBean bean1 = gson.fromJson(bean.getRc_Result(), RcResultBean.class);
                            IWXAPI wxapi = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID");
                            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                            req.userName = bean1.getOriginal_id();
                            req.path = "pages/payIndex/payIndex?rc_result=" + bean.getRc_Result();
                            // Program type 0 is the value these requests set for miniprogramType.
                            req.miniprogramType = 0;
                            wxapi.sendReq(req);
                        } else {
                            ToastUtils.show("请先安装微信或选择其他支付方式");

                        }
                        break;
                    case "world_pay":
                        if (AppInstallJudgeUtils.isWeixinAvilible(getContext())) {
                            IWXAPI wxapi = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID");
                            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                            req.userName = "YOUR_MINI_PROGRAM_ID";
                            // This channel opens a fixed mini program and passes the session
                            // token, the transaction number and the "android" source in the path.
                            req.path = "/pages/index/index?token=" + GarneVioManager.getToken() + "&orderId=" + weChatPayBean.getTransactionNo() + "&source=android";
                            req.miniprogramType = 0;
                            wxapi.sendReq(req);
                        } else {
                            ToastUtils.show("请先安装微信或选择其他支付方式");
                        }
                        break;
                }
                break;

        }

    }

    /**
     * 微信支付
     *
     * @param weChatStr json
     */
    public void showWeChatPay(String weChatStr) {
        // An empty string means there is nothing to pay, so no request is sent.
        if (StrUtils.isEmpty(weChatStr))
            return;
        try {
            // Parsing through JSONObject first turns malformed input into a JSONException, which
            // is printed and ignored, so no pay request is sent.
            JSONObject jsonObject = new JSONObject(weChatStr);
            WxEntity weChatPayBean = new Gson().fromJson(jsonObject.toString(), WxEntity.class);
            IWXAPI msgApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
            PayReq request = new PayReq();
            request.appId = weChatPayBean.getAppid();
            request.partnerId = weChatPayBean.getPartnerid();
            request.prepayId = weChatPayBean.getPrepayid();
            // The package value is fixed, while every other field comes from the server's JSON.
            request.packageValue = "Sign=WXPay";
            request.nonceStr = weChatPayBean.getNoncestr();
            request.timeStamp = weChatPayBean.getTimestamp();
            request.sign = weChatPayBean.getSign();
            msgApi.sendReq(request);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 支付宝支付
     *
     * @param alipayStr 支付宝需要的数据
     */
    public void showAlipay(final String alipayStr) {
        // An empty order string skips the payment with no feedback.
        if (StrUtils.isEmpty(alipayStr))
            return;
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(((Activity) getContext()));
                // payV2 blocks until the Alipay flow ends, which is why it runs on the separate
                // thread started below.
                Map<String, String> result = alipay.payV2(alipayStr, true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // The result map goes back through mHandler so the result toast and OrderPayFinish
                // run on the main thread.
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();

    }


    /**
     * to pay success
     */
    public void OrderPayFinish() {
        // Reports success, opens the result screen with the cached total and closes this screen;
        // order_total_money is "" if payForGoods never ran.
        ToastUtils.show("支付成功");
        Bundle bundle = new Bundle();
        bundle.putString("price", order_total_money);
        // The result screen gets type "1" for group buying and "0" for every other flow.
        if (from.equals("groupwork")) {
            bundle.putString("type", "1");
        } else {
            bundle.putString("type", "0");
        }
        ActivityStartUtils.startActivityWithBundle(this, OrderPayResultActivity.class, bundle);
        finish();
    }


    /**
     * Created during field setup on the main thread, so handleMessage runs there even when the
     * message is sent from the Alipay thread or the ShareSDK callback.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    // For SDK_PAY_FLAG, msg.obj is the map that payV2 returned in showAlipay.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                     // 支付宝返回此次支付结果
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                     // 判断resultStatus 为“9000”则代表支付成功
                     if (TextUtils.equals(resultStatus, "9000")) {
                         Toast.makeText(SureOrderActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                         OrderPayFinish();
                     } else {
                         //支付失败
                         Toast.makeText(SureOrderActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                     }
                    break;
                case WECHAT_BIND_FLAG:
                    // Pays the cached order numbers with the cached pay type and the openId that
                    // onComplete just stored.
                    OrderPayToNetWork orderPayToNetWork2 = new OrderPayToNetWork(pay_order_nums, pay_type+"", "2", "", openId);
                    getPresenter().payOrder(orderPayToNetWork2);
                    break;
                default:
                    break;
            }
        };
    };

    /**
     * Only read by the WECHAT_BIND_FLAG branch of mHandler, where it becomes the pay type string.
     */
    private int pay_type=3;
    /**
     * Both are filled by payForGoods and reused by the password dialog, the WeChat bind payment
     * and OrderPayFinish.
     */
    String order_total_money="";
    String pay_order_nums="";

    @Override
    public void checkPwdSuccess(String pwd_check) {
        // "1" means a password exists, so the password dialog opens for the cached total and order
        // numbers; any other non-empty value offers to set a password, and an empty value only
        // shows an error toast.
        if (!StrUtils.isEmpty(pwd_check)) {
            if (pwd_check.equals("1")) {
                showPwdDialog("" + order_total_money, pay_order_nums);
            } else {
                //设置支付密码
                if (pwd_check_dialog != null && pwd_check_dialog.isShowing()) {
                    pwd_check_dialog.dismiss();
                }
                pwd_check_dialog = new TipsDialog(this);
                pwd_check_dialog.showListener("提示", "您还没有设置支付密码,是否前往设置?", "取消", "去设置", 2, "", "", new TipsDialog.TipsDialogListener() {
                    @Override
                    public void cancelClick() {
                        pwd_check_dialog.dismiss();
                    }

                    @Override
                    public void sureClick() {
                        pwd_check_dialog.dismiss();

                        ActivityStartUtils.startActivity(SureOrderActivity.this, ChangeMoneyPswActivity.class);
                    }
                });
            }
        } else {
            ToastUtils.show("支付密码查询错误");
            //检查支付密码有误
        }
    }

    TipsDialog pwd_check_dialog;
    private PopupWindow mPopWindow;


    /**
     * 购买秒杀商品成功
     */
    @Override
    public void DoSkecillSuccess() {
        // A successful flash-sale purchase goes to the order list and closes this screen.
        ActivityStartUtils.startActivity(this, NewShopOrderMainActivity.class);
        finish();
    }

    /**
     * 显示下单错误提示
     *
     * @param msg
     */
    @Override
    public void ShowOrderError(String msg) {

        // While an error dialog is showing, a new error is dropped instead of stacking another
        // dialog.
        if (order_error_dialog != null && order_error_dialog.isShowing()) {
            return;
        }

        order_error_dialog = new TipsDialog(this);

        order_error_dialog.showListener("提示", msg, "", "我知道了", 1, "", "#222222", new TipsDialog.TipsDialogListener() {

            @Override
            public void cancelClick() {
                order_error_dialog.dismiss();
            }

            @Override
            public void sureClick() {
                order_error_dialog.dismiss();
            }
        });

    }

    /**
     * 设置拼团省的数据
     *
     * @param mGroupWorkSaveGoodsPriceBean
     */
    @Override
    public void setGroupWorkSavePrice(GroupWorkSaveGoodsPriceBean mGroupWorkSaveGoodsPriceBean) {
        // Stored first, so later shipping-fee updates take their total from this bean.
        this.mGroupWorkSaveGoodsPriceBean = mGroupWorkSaveGoodsPriceBean;
        // Every item gets the group-save unit prices, commission and totals before the adapter is
        // refreshed.
        for (int i = 0; i < goods_list.size(); i++) {
            goods_list.get(i).setGoodsPrice(mGroupWorkSaveGoodsPriceBean.getPrice());
            goods_list.get(i).setGoods_OldPrice(mGroupWorkSaveGoodsPriceBean.getOriginalPrice());
            goods_list.get(i).setCommissionScale(mGroupWorkSaveGoodsPriceBean.getCommissionScale());

            goods_list.get(i).setTotalPrice(mGroupWorkSaveGoodsPriceBean.getTotalPrice());
            goods_list.get(i).setTotalOriginalPrice(mGroupWorkSaveGoodsPriceBean.getTotalOriginalPrice());
            goods_list.get(i).setTotalDiscountAmount(mGroupWorkSaveGoodsPriceBean.getTotalDiscountAmount());
        }
        adapter.setList(goods_list);
        // An empty cooperateId means the buyer is joining instead of starting a group, and that
        // selects the shorter hint text.
        if (StrUtils.isEmpty(cooperateId)) {//不是团长
            // The discount scale is divided by 10 for display; for example "85" gives "8.5", and
            // "80" gives "8.0", which shows as "8".
            String discount = String.valueOf(Double.parseDouble(mGroupWorkSaveGoodsPriceBean.getDiscountScale()) / 10).replace(SCALE_CONVERT, "");
            group_work_save_tv.setText("提示：当前商品折扣为" + discount + "折，还可获得" + mGroupWorkSaveGoodsPriceBean.getCommissionScale() + "%返佣");
        } else {
            String discount = String.valueOf(Double.parseDouble(mGroupWorkSaveGoodsPriceBean.getDiscountScale()) / 10).replace(SCALE_CONVERT, "");
            group_work_save_tv.setText("提示：当前拼团商品折扣为" + discount + "折，\n发起拼团，成为团主，还可获得" + mGroupWorkSaveGoodsPriceBean.getCommissionScale() + "%返佣");
        }


        int order_num = 0;
        for (int i = 0; i < goods_list.size(); i++) {
            SureOrderGoodsBean sureOrderGoodsBean = goods_list.get(i);
            // This count goes up by one per row, unlike loadExpressMoneySuccess, which adds up
            // quantities.
            order_num++;
        }
        // The shown total is the server's total price with no shipping; a later fee update adds
        // the first item's fee. parseDouble throws if the total is not numeric.
        double unPayTotal2 = Double.parseDouble(BdUtils.getAddResult(mGroupWorkSaveGoodsPriceBean.getTotalPrice(), "0").toString());
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        SpannableString ss1 = new SpannableString("共" + order_num + "件 ");
        ss1.setSpan(new RelativeSizeSpan(1.1f), 0, ss1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss1.setSpan(new ForegroundColorSpan(Color.parseColor("#A9A9A9")), 0, ss1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(ss1);

        SpannableString ss2 = new SpannableString("合计:");
        ss2.setSpan(new RelativeSizeSpan(1.3f), 0, ss2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss2.setSpan(new ForegroundColorSpan(Color.parseColor("#1D1D1D")), 0, ss2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(ss2);
        SpannableString ss3 = new SpannableString("¥");
        ss3.setSpan(new RelativeSizeSpan(1f), 0, ss3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss3.setSpan(new ForegroundColorSpan(Color.parseColor("#F66348")), 0, ss3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(ss3);
        String tempAll = "" + BdUtils.getAddResult("" + unPayTotal2, "0").toString();
        // Split and styled the same way as in loadExpressMoneySuccess: the integer part is larger
        // and the decimals smaller.
        String[] split = tempAll.split("\\.");
        SpannableString ss5 = new SpannableString(split[0]);
        ss5.setSpan(new RelativeSizeSpan(1.3f), 0, ss5.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss5.setSpan(new ForegroundColorSpan(Color.parseColor("#F66348")), 0, ss5.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(ss5);
        if (split.length > 1) {
            SpannableString ss6 = new SpannableString("." + split[1]);
            ss6.setSpan(new RelativeSizeSpan(1f), 0, ss6.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss6.setSpan(new ForegroundColorSpan(Color.parseColor("#F66348")), 0, ss6.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(ss6);
        }
        all_des_tv.setText(spannableStringBuilder);
    }

    public void payForGoods(List<OrderCreatSuccessBean> createOrderNums) {
        //开始支付
        StringBuffer orderNumStr = new StringBuffer();
        double totalMoney = 0.0;
        // Order totals are summed and order numbers are joined with commas in list order; for
        // example totals "12.5" and "7" with numbers A1 and A2 give 19.5 and "A1,A2".
        for (int i = 0; i < createOrderNums.size(); i++) {
            OrderCreatSuccessBean orderCreatSuccessBean = createOrderNums.get(i);
            totalMoney = totalMoney + Double.parseDouble(BdUtils.getAddResult(orderCreatSuccessBean.getTotalMoney(), "0").toString());
            orderNumStr.append(orderCreatSuccessBean.getOrderNo());
            if (i != createOrderNums.size() - 1) {
                orderNumStr.append(",");
            }
        }

        // The cached total goes through BdUtils, while the "totalmoney" extra below takes the raw
        // double's string.
        order_total_money= BdUtils.getAddResult("" + totalMoney, "0").toString();
        pay_order_nums=orderNumStr.toString();

        Bundle bundle = new Bundle();
        bundle.putString("pay_order_nums", pay_order_nums);
        bundle.putString("totalmoney", "" + totalMoney);
        bundle.putString("from", from);
        // When the intent gave no group id, the first created order's id is used, so an empty list
        // throws here.
        if (StrUtils.isEmpty(cooperateId)) {
            cooperateId = createOrderNums.get(0).getCooperateId();
        }
        bundle.putString("cooperateId", cooperateId);
        if (from.equals("groupWorkSave")) {
            // The group-save detail status picks the cashier sign: 3 becomes 2, 2 becomes 1, and
            // other statuses send none.
            if (detailsStatus == 3) {
                bundle.putInt("cooperateSign", 2);
            } else if (detailsStatus == 2) {
                bundle.putInt("cooperateSign", 1);
            }
        }

        ActivityStartUtils.startActivityWithBundle(getContext(), CashierActivity.class, bundle);
        // This screen closes once the cashier screen starts, so payment carries on there.
        finish();
    }


    /**
     * Sets the window's alpha to the given value and turns on dimming behind it; a value below 1
     * fades the whole screen.
     */
    private void darkenBackground(Float bgcolor) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgcolor;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    public void showPwdDialog(String money, String sn) {
        // A dialog that is already showing is replaced, so only one password dialog is open at a
        // time.
        if (pwd_dialog != null && pwd_dialog.isShowing()) {
            pwd_dialog.dismiss();
        }
        pwd_dialog = new Dialog(this, R.style.MyDialog);
        // The dialog can only be closed by the close button or by finishing the input.
        pwd_dialog.setCancelable(false);
        pwd_dialog.setCanceledOnTouchOutside(false);
        View inflate = View.inflate(this, R.layout.dialog_pwd_layout, null);
        ImageView dialog_close = inflate.findViewById(R.id.dialog_close);
        TextView tv_money = inflate.findViewById(R.id.tv_money);
        PayPsdInputView pwd_input = (PayPsdInputView) inflate.findViewById(R.id.pwd_input);
        // Clearing this flag lets the dialog's input field take the soft keyboard.
        pwd_dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        final InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);

        pwd_input.requestFocus();
        // The keyboard is forced open on a Timer thread after 50 ms, by which time show() at the
        // end of this method has run.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            }
        }, 50);

        tv_money.setText("支付" + money + "元");
        LinearLayout find_pwd = inflate.findViewById(com.garnevio.R.id.find_pwd);
        dialog_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imm.isActive()) {
                    hideSoft(pwd_input);
                }
                pwd_dialog.dismiss();
            }
        });
        find_pwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoft(pwd_input);
                ActivityStartUtils.startActivity(SureOrderActivity.this, ChangeMoneyPswActivity.class);

            }
        });
        // Only inputFinished acts: it closes the dialog and sends the password payment for the
        // given order numbers with pay type "3".
        pwd_input.setComparePassword(new PayPsdInputView.onPasswordListener() {
            @Override
            public void onDifference(String oldPsd, String newPsd) {

            }

            @Override
            public void onEqual(String psd) {
            }

            @Override
            public void inputFinished(String psd) {
                if (imm.isActive()) {
                    hideSoft(pwd_input);
                }
                pwd_dialog.dismiss();
                OrderPayToNetWork orderPayToNetWork = new OrderPayToNetWork(sn, "3", "2", psd);
                getPresenter().payOrder(orderPayToNetWork);
            }
        });

        Window dialogWindow = pwd_dialog.getWindow();

        // The window is sized to 268 dp wide and wraps its content in height;
        // SOFT_INPUT_ADJUST_NOTHING keeps the dialog from moving when the keyboard opens.
        dialogWindow.setContentView(inflate);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = XScreenUtils.dip2px(getContext(), 268);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setAttributes(lp);
        pwd_dialog.show();
    }

    private void hideSoft(View view) {
        // The view takes focus first, and its window token is then used to close the keyboard.
        view.requestFocus();
        //获取InputMethodManager系统服务
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        //隐藏软键盘
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public void onClick(View v) {
        // Clicks that ClickFastUtils rejects are ignored, so a quick double tap cannot open two
        // screens or two dialogs.
        if (!ClickFastUtils.isFastClick()) return;
        if (v.getId() == R.id.address_rl) {
            Bundle bundle = new Bundle();
            if (now_check_address_bean != null) {
                // The current address id is passed along when one is chosen, together with the
                // fixed type "2".
                bundle.putString("addressId", now_check_address_bean.getId());
            }
            bundle.putString("type", "2");
            ActivityStartUtils.startActivityWithBundle(this, NewShopAddressManagerActivity.class, bundle);
        } else if (v.getId() == R.id.submit_btn) {
            // Submit first shows the 30-minute payment notice, and only its confirm button calls
            // toSubmit.
            showOrderTips();
        } else if (v.getId() == R.id.base_back_rl) {
            finish();
        }
    }

    TipsDialog show_tips_dialog;

    public void showOrderTips() {
        // Returns while the notice is already showing, so repeated taps do not stack dialogs or
        // submits.
        if (show_tips_dialog != null && show_tips_dialog.isShowing()) {
            return;
        }
        show_tips_dialog = new TipsDialog(this);
        show_tips_dialog.showListener("温馨提示", "请于30分钟内支付订单，超时订单将自动取消", "", "确定", 1, "", "", new TipsDialog.TipsDialogListener() {

            @Override
            public void cancelClick() {
                show_tips_dialog.dismiss();
            }

            @Override
            public void sureClick() {
                show_tips_dialog.dismiss();
                // The notice is dismissed before submitting, so it is gone if the screen then
                // finishes.
                toSubmit();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 200 is the Alipay URI launch in paySuccess; the return is only logged, so
        // nothing about the payment state changes here.
        if (requestCode == 200) {
            Log.e("--TL--", "支付宝返回" + data);
        }
    }

    /**
     * 授权微信登录
     */
    public void authorizWeChat() {
        // Any existing WeChat authorization is removed first, so the user always authorizes again
        // and onComplete gets a fresh user id.
        Platform platform = ShareSDK.getPlatform(Wechat.NAME);
        // 已经授权过则先移除，重新授权
        if (platform.isAuthValid()) {
            platform.removeAccount(true);
        }
        // The listener must be set before authorize() so that onComplete, onError and onCancel
        // reach this screen.
        platform.setPlatformActionListener(this); // 设置授权回调
        platform.authorize();
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // The platform's stored user id becomes openId, and the payment is started through
        // mHandler instead of being called directly from this callback.
        String userId = platform.getDb().getUserId();
        openId = userId;
        Message msg = new Message();
        msg.what = WECHAT_BIND_FLAG;
        mHandler.sendMessage(msg);

    }

    /**
     * An authorization error sends no payment request and gives the user no message.
     */
    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
    }

    /**
     * A cancelled authorization also leaves the order unpaid without feedback.
     */
    @Override
    public void onCancel(Platform platform, int i) {
    }
}
