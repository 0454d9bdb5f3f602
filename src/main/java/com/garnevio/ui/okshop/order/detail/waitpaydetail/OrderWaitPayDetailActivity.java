/*
 * Shows one shop order that is still waiting for payment, identified by the "orderNo" intent
 * extra, and lets the user pay for it, contact the merchant or cancel it. The presenter loads the
 * order detail, which comes back through loadOrderDetailSuccess and is kept in orderDetailBean;
 * every button click is ignored until that bean exists. Paying opens a bottom popup where the user
 * picks a method. That choice is held in pay_type, and together with order_total_money and
 * pay_order_nums, which are computed when the popup opens, it leads either to a presenter payment
 * request or, for K币, to a password check and then a password dialog. Payment outcomes come back
 * through paySuccess, an Alipay handler message or a "wxpay" broadcast, and the successful ones
 * end in OrderPayFinish.
 */
package com.garnevio.ui.okshop.order.detail.waitpaydetail;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import com.alipay.sdk.app.PayTask;
import com.aliyun.common.utils.StringUtils;
import com.elvatra.mvpframework.utils.XScreenUtils;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.elvatra.yychat.widget.PayPsdInputView;
import com.google.gson.Gson;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.dialog.TipsDialog;
import com.elvatra.yychat.entity.WxEntity;
import com.garnevio.ui.WebActivity;
import com.garnevio.ui.newcircle.CircleBiz;
import com.garnevio.ui.okshop.home.OkShopHomeHotGoodsHolder;
import com.garnevio.ui.okshop.order.detail.canclesuccess.OrderCancleSuccessActivity;
import com.garnevio.ui.okshop.order.detail.data.NewShopOrderDetailBean;
import com.garnevio.ui.okshop.order.fragment.data.CancleOrderToNetWork;
import com.garnevio.ui.okshop.order.fragment.data.OrderListChangeEvent;
import com.garnevio.ui.okshop.payresult.OrderPayResultActivity;
import com.garnevio.ui.okshop.sureorder.data.OrderCreatSuccessBean;
import com.garnevio.ui.okshop.sureorder.data.OrderPayToNetWork;
import com.garnevio.ui.other.changePsw.ChangeMoneyPswActivity;
import com.garnevio.utils.BdUtils;
import com.garnevio.utils.NewShopToCoustomerUtils;
import com.garnevio.utils.OnClickUtils;
import com.garnevio.utils.ScrollSpeedGridLayLayoutManger;
import com.garnevio.wxapi.PayResult;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The presenter comes from createPresenter, and the class also serves as OrderWaitPayDetailView,
 * so presenter results arrive in the overridden view callbacks further down.
 */
@YContentView(R.layout.activity_order_waitpaydetail_layout)
public class OrderWaitPayDetailActivity extends BaseActivity<OrderWaitPayDetailPresenter> implements OrderWaitPayDetailView {

    /**
     * Adapter section 0 holds the order detail rendered by the top holder; a hot-goods holder is
     * also bound to the same adapter.
     */
    XRecyclerView xRecyclerView;
    OrderWaitPayDetailTopHolder orderWaitPayDetailTopHolder;

    TextView waitpay_paynow_tv;
    TextView waitpay_updateaddress_tv;
    TextView waitpay_cancleorder_tv;

    /**
     * Each TipsDialog field is kept so that a repeated tap can check isShowing and avoid stacking
     * a second copy of the same dialog.
     */
    TipsDialog cancle_order_dialog;
    TipsDialog close_pay_dialog;
    /**
     * Never null after initView: a missing or empty extra becomes "".
     */
    private String orderNo;
    /**
     * Rebuilt on every payForGoods call; paySuccess and the abandon-payment dialog both dismiss
     * it.
     */
    private PopupWindow mPopWindow;
    /**
     * Selected method: 1 Alipay, 2 WeChat, 3 K币, 5 UnionPay, matching the labels set by the method
     * rows; reset to 3 each time the popup opens.
     */
    private int pay_type = 3;
    /**
     * Set in payForGoods to the summed amount as a string; it is shown in the popup and the
     * password dialog and passed to the result screen as "price".
     */
    String order_total_money = "";
    /**
     * Comma-joined order numbers built in payForGoods and sent with every payment request.
     */
    String pay_order_nums = "";
    TipsDialog pwd_check_dialog;
    private Dialog pwd_dialog;
    TipsDialog order_fail_dialog;
    /**
     * Stays null until a detail load succeeds; onClick returns early while it is null.
     */
    private NewShopOrderDetailBean orderDetailBean;
    @Override
    protected OrderWaitPayDetailPresenter createPresenter() {
        return new OrderWaitPayDetailPresenter();
    }

    @Override
    protected void initView() {
        orderNo = getIntent().getStringExtra("orderNo");
        // Replacing a missing extra with "" means getOrderDetail never receives null.
        if(StringUtils.isEmpty(orderNo)){
            orderNo="";
        }
        xRecyclerView = findViewById(R.id.xRecyclerView);

        // Empty placeholder for section 0 until loadOrderDetailSuccess puts the loaded detail
        // there.
        List<Object> dataList = new ArrayList<>();
        orderWaitPayDetailTopHolder = new OrderWaitPayDetailTopHolder();
        xRecyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));

        xRecyclerView.getAdapter().bindHolder(orderWaitPayDetailTopHolder,2);
        xRecyclerView.getAdapter().bindHolder(new OkShopHomeHotGoodsHolder());

        // This two-span grid manager is the one left in place; it replaces the linear manager set
        // a few lines earlier.
        xRecyclerView.getRecyclerView().setLayoutManager(new ScrollSpeedGridLayLayoutManger(mContext, 2));

        // Called after the grid manager is installed, so the adapter is attached against the final
        // layout manager.
        xRecyclerView.getAdapter().onAttachedToRecyclerView(xRecyclerView.getRecyclerView());
        xRecyclerView.getAdapter().setData(0,dataList);


        waitpay_paynow_tv = findViewById(R.id.waitpay_paynow_tv);
        waitpay_updateaddress_tv = findViewById(R.id.waitpay_updateaddress_tv);
        waitpay_cancleorder_tv = findViewById(R.id.waitpay_cancleorder_tv);
    }

    @Override
    protected void initListener() {
        waitpay_paynow_tv.setOnClickListener(this);
        waitpay_updateaddress_tv.setOnClickListener(this);
        waitpay_cancleorder_tv.setOnClickListener(this);
        // Loading starts only after the listeners are attached; the detail result comes back
        // through loadOrderDetailSuccess.
        mPresenter.LoadData();
        mPresenter.getOrderDetail(orderNo);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Every branch below reads orderDetailBean, so clicks made before the detail has loaded
        // are dropped.
        if(orderDetailBean == null){
            return;
        }
        // When OnClickUtils.isFastClick() returns false the click is discarded, so a rapid double
        // tap cannot open two popups or dialogs.
        if(!OnClickUtils.isFastClick()){
            return;
        }
        switch (v.getId()){
            //付款
            case R.id.waitpay_paynow_tv:
                payOrder();
                break;
            //联系商家
            case R.id.waitpay_updateaddress_tv:
                // Passes the buyer and merchant identifiers from the loaded detail to the helper
                // that opens the contact screen.
                NewShopToCoustomerUtils.toShoporCoustomer(
                        mContext,
                        orderDetailBean.getBphone(),
                        orderDetailBean.getBuserId(),
                        orderDetailBean.getNickName(),
                        orderDetailBean.getBusinessUserid(),
                        orderDetailBean.getBusinessName(),
                        "1"
                );
                break;
            //取消订单
            case R.id.waitpay_cancleorder_tv:
                cancleOrder();
                break;
        }
    }

    @Override
    public XRecyclerView getRecyclerView() {
        return xRecyclerView;
    }

    //取消订单
    public void cancleOrder(){
        // A confirmation that is already on screen is left as it is rather than stacked.
        if(cancle_order_dialog != null && cancle_order_dialog.isShowing()){
            return;
        }
        cancle_order_dialog = new TipsDialog(OrderWaitPayDetailActivity.this);
        cancle_order_dialog.showListener("温馨提示", "是否确认取消该订单?", "取消", "确认", 2, new TipsDialog.TipsDialogListener() {
            @Override
            public void cancelClick() {
                cancle_order_dialog.dismiss();
            }

            @Override
            public void sureClick() {
                cancle_order_dialog.dismiss();
                // The cancel request is keyed by the order id rather than the order number, with
                // an empty second argument.
                CancleOrderToNetWork cancleOrderToNetWork = new CancleOrderToNetWork(orderDetailBean.getId(),"");
                mPresenter.cancleOrder(cancleOrderToNetWork);
            }
        });
    }

    @Override
    public void cancleOrderSuccess() {
        // Posting the "waipay" change event lets order-list screens subscribed on EventBus
        // refresh. This screen then finishes so that back navigation does not return to an order
        // that has been cancelled.
        OrderListChangeEvent event = new OrderListChangeEvent("waipay");
        EventBus.getDefault().post(event);
        startActivity(new Intent(OrderWaitPayDetailActivity.this,OrderCancleSuccessActivity.class));
        finish();
    }

    //付款
    public void payOrder(){
        // Wraps the single order in a list because payForGoods totals and joins any number of
        // orders; the amount comes from getPayMoney.
        List<OrderCreatSuccessBean> orderCreatSuccessBeans = new ArrayList<>();
        if(orderDetailBean != null){
            OrderCreatSuccessBean orderCreatSuccessBean = new OrderCreatSuccessBean();
            orderCreatSuccessBean.setOrderNo(orderDetailBean.getOrderNo());
            orderCreatSuccessBean.setTotalMoney(orderDetailBean.getPayMoney());
            orderCreatSuccessBeans.add(orderCreatSuccessBean);
            payForGoods(orderCreatSuccessBeans);
        }
    }

    @Override
    public void paySuccess(OrderPayToNetWork orderPayToNetWork, String payinfo) {
        // The popup is closed first. The payType string then decides what payinfo means: "1" is
        // passed to the Alipay SDK, "2" is parsed as WeChat JSON, "3" goes straight to
        // OrderPayFinish without an SDK step, and "5" does nothing here.
        mPopWindow.dismiss();
        switch (orderPayToNetWork.getPayType()){
            case "1":
                showAlipay(payinfo);
                break;
            case "2":
                showWeChatPay(payinfo);
                break;

            case "3":
                OrderPayFinish();
                break;
            case "5"://银联

                break;
        }
    }


    /**
     * 微信支付
     */
    public void showWeChatPay(String payinfo) {
        // An empty payinfo returns silently, so no WeChat request is sent.
        if(StringUtils.isEmpty(payinfo)){
            return;
        }
        try {
            // Parsing with JSONObject first means malformed text throws JSONException, which is
            // caught below; Gson then maps the same text onto WxEntity.
            JSONObject jsonObject = new JSONObject(payinfo);
            Gson gson = new Gson();
            WxEntity wxEntity = gson.fromJson(jsonObject.toString(), WxEntity.class);

            //应用ID
            String appId = "YOUR_WECHAT_APP_ID";
            IWXAPI iwxapi = WXAPIFactory.createWXAPI(OrderWaitPayDetailActivity.this, appId);
            PayReq request = new PayReq();
            // All request fields except packageValue are copied from the server-provided WxEntity,
            // so the signature must match them exactly.
            request.appId = wxEntity.getAppid();
            request.partnerId = wxEntity.getPartnerid();
            request.prepayId = wxEntity.getPrepayid();
            // "Sign=WXPay" is the fixed package value the WeChat pay SDK expects for app payments.
            request.packageValue = "Sign=WXPay";
            request.nonceStr = wxEntity.getNoncestr();
            request.timeStamp = wxEntity.getTimestamp();
            request.sign = wxEntity.getSign();
            // The request is handed off to WeChat; the outcome is handled by MyWxReceiver when a
            // "wxpay" broadcast arrives.
            iwxapi.sendReq(request);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 支付宝支付
     */
    private static final int SDK_PAY_FLAG = 1;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();

                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(OrderWaitPayDetailActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        OrderPayFinish();
                    } else {
                        Toast.makeText(OrderWaitPayDetailActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    public void showAlipay(String json) {
        if(StringUtils.isEmpty(json)){
            return;
        }
        // payV2 blocks until the Alipay flow ends, so it runs on a new thread and posts its result
        // map to mHandler instead of touching views directly.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(mContext);
                // The second argument asks the Alipay SDK to show its own loading indicator while
                // it works.
                Map<String, String> result = alipay.payV2(json, true);
                Log.i("msp", result.toString());
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();

    }

    /**
     * 支付完成
     */
    public void OrderPayFinish(){
        // Reports task "7" to CircleBiz and posts the "waipay" list-change event before moving to
        // the result screen.
        CircleBiz.instance().finishTask("7","","");
        OrderListChangeEvent event = new OrderListChangeEvent("waipay");
        EventBus.getDefault().post(event);
        Intent intent = new Intent(this, OrderPayResultActivity.class);
        Bundle bundle = new Bundle();
        // Takes the amount computed when the payment popup was built, so the result screen shows
        // the same total the user confirmed.
        bundle.putString("price", order_total_money);
        intent.putExtras(bundle);
        startActivity(intent);
        // Finishing removes this pending-order screen, so back navigation from the result screen
        // skips it.
        finish();
    }

    //商品支付弹框
    public void payForGoods(List<OrderCreatSuccessBean> orderCreatSuccessBeans){
        // Reset here so each new popup starts with K币 selected, matching the default label set
        // further down.
        pay_type = 3;
        View popView = LayoutInflater.from(OrderWaitPayDetailActivity.this).inflate(R.layout.dialog_newshop_goodspay_layout, null);
        // The popup is focusable, so it receives key and touch input; with outside touches
        // disabled it closes only through the close confirmation or code.
        mPopWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopWindow.setContentView(popView);
        mPopWindow.setOutsideTouchable(false);
        ImageView pay_close_img = popView.findViewById(R.id.pay_close_img);
        TextView pay_title_tv = popView.findViewById(R.id.pay_title_tv);
        TextView pay_money_tv = popView.findViewById(R.id.pay_money_tv);
        TextView pay_msg_type_tv = popView.findViewById(R.id.pay_msg_type_tv);
        TextView pay_way_type_tv = popView.findViewById(R.id.pay_way_type_tv);
        Button pay_do_btn = popView.findViewById(R.id.pay_do_btn);
        RelativeLayout pay_show_rl = popView.findViewById(R.id.pay_show_rl);
        RelativeLayout pay_check_way_rl = popView.findViewById(R.id.pay_check_way_rl);
        TextView pay_role_tv = popView.findViewById(R.id.pay_role_tv);

        RelativeLayout check_yinlian_rl = popView.findViewById(R.id.check_yinlian_rl);
        RelativeLayout check_alipay_rl = popView.findViewById(R.id.check_alipay_rl);
        RelativeLayout check_wechat_rl = popView.findViewById(R.id.check_wechat_rl);
        RelativeLayout check_kb_rl = popView.findViewById(R.id.check_kb_rl);

        ImageView pay_back_img = popView.findViewById(R.id.pay_back_img);
        ImageView unionpay_check_img = popView.findViewById(R.id.unionpay_check_img);
        ImageView alipay_check_img = popView.findViewById(R.id.alipay_check_img);
        ImageView wechat_check_img = popView.findViewById(R.id.wechat_check_img);
        ImageView kb_check_img = popView.findViewById(R.id.kb_check_img);

        // Each method row sets pay_type, shows only its own check mark, switches back to the
        // summary pane and updates the method label; the three rows below follow the same pattern.
        check_yinlian_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pay_type = 5;
                unionpay_check_img.setVisibility(View.VISIBLE);
                alipay_check_img.setVisibility(View.GONE);
                wechat_check_img.setVisibility(View.GONE);
                kb_check_img.setVisibility(View.GONE);
                pay_show_rl.setVisibility(View.VISIBLE);
                pay_check_way_rl.setVisibility(View.GONE);
                pay_way_type_tv.setText("银联支付");
            }
        });

        check_alipay_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pay_type = 1;
                unionpay_check_img.setVisibility(View.GONE);
                alipay_check_img.setVisibility(View.VISIBLE);
                wechat_check_img.setVisibility(View.GONE);
                kb_check_img.setVisibility(View.GONE);
                pay_show_rl.setVisibility(View.VISIBLE);
                pay_check_way_rl.setVisibility(View.GONE);
                pay_way_type_tv.setText("支付宝支付");
            }
        });

        check_wechat_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pay_type = 2;
                unionpay_check_img.setVisibility(View.GONE);
                alipay_check_img.setVisibility(View.GONE);
                wechat_check_img.setVisibility(View.VISIBLE);
                kb_check_img.setVisibility(View.GONE);
                pay_show_rl.setVisibility(View.VISIBLE);
                pay_check_way_rl.setVisibility(View.GONE);
                pay_way_type_tv.setText("微信支付");
            }
        });

        check_kb_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pay_type = 3;
                unionpay_check_img.setVisibility(View.GONE);
                alipay_check_img.setVisibility(View.GONE);
                wechat_check_img.setVisibility(View.GONE);
                kb_check_img.setVisibility(View.VISIBLE);
                pay_show_rl.setVisibility(View.VISIBLE);
                pay_check_way_rl.setVisibility(View.GONE);
                pay_way_type_tv.setText("K币支付");
            }
        });

        pay_role_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转交易规则
                mPresenter.getagreement();
            }
        });

        pay_show_rl.setVisibility(View.VISIBLE);
        pay_check_way_rl.setVisibility(View.GONE);

        pay_title_tv.setText("付款详情");
        pay_msg_type_tv.setText("商城购买");
        pay_way_type_tv.setText("K币支付");
        // Tapping the method label opens the method list and re-syncs the check marks to the
        // current pay_type, so the list reflects the last choice.
        pay_way_type_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay_show_rl.setVisibility(View.INVISIBLE);
                pay_check_way_rl.setVisibility(View.VISIBLE);
                switch (pay_type){
                    case 1:
                        unionpay_check_img.setVisibility(View.GONE);
                        alipay_check_img.setVisibility(View.VISIBLE);
                        wechat_check_img.setVisibility(View.GONE);
                        kb_check_img.setVisibility(View.GONE);
                        break;
                    case 2:
                        unionpay_check_img.setVisibility(View.GONE);
                        alipay_check_img.setVisibility(View.GONE);
                        wechat_check_img.setVisibility(View.VISIBLE);
                        kb_check_img.setVisibility(View.GONE);
                        break;

                    case 3:
                        unionpay_check_img.setVisibility(View.GONE);
                        alipay_check_img.setVisibility(View.GONE);
                        wechat_check_img.setVisibility(View.GONE);
                        kb_check_img.setVisibility(View.VISIBLE);
                        break;

                    case 5:
                        unionpay_check_img.setVisibility(View.VISIBLE);
                        alipay_check_img.setVisibility(View.GONE);
                        wechat_check_img.setVisibility(View.GONE);
                        kb_check_img.setVisibility(View.GONE);
                        break;
                }

            }
        });

        // Back returns to the summary pane without changing pay_type.
        pay_back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay_show_rl.setVisibility(View.VISIBLE);
                pay_check_way_rl.setVisibility(View.GONE);
            }
        });



        // Sums the order amounts and joins the order numbers. For example, orders "A" at "12.5"
        // and "B" at "7.5" give order_total_money_all 20.0 and pay_order_nums "A,B".
        StringBuffer orderNumBuff = new StringBuffer();
        double order_total_money_all = 0;
        for (int i = 0; i < orderCreatSuccessBeans.size(); i++) {
            OrderCreatSuccessBean orderCreatSuccessBean = orderCreatSuccessBeans.get(i);
            // Each amount goes through BdUtils.getAddResult with "0" before it is converted to a
            // double and added.
            order_total_money_all += BdUtils.getAddResult(orderCreatSuccessBean.getTotalMoney(),"0").doubleValue();
            orderNumBuff.append(orderCreatSuccessBean.getOrderNo());
            // The comma is added only between items, so there is no trailing separator; a single
            // order produces just its number.
            if(i != orderCreatSuccessBeans.size()-1){
                orderNumBuff.append(",");
            }
        }
        // The double sum is turned back into a string and passed through BdUtils again, and the
        // result's toString becomes the stored total.
        this.order_total_money = BdUtils.getAddResult(""+order_total_money_all,"0").toString();

        this.pay_order_nums = orderNumBuff.toString();

        SpannableString s = new SpannableString(this.order_total_money+"元");
        // Shrinks only the last character, the "元" suffix, to 40% size. For "20.0元" (length 5),
        // the span covers index 4 to 5.
        s.setSpan(new RelativeSizeSpan(0.4f), s.length()-1, s.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        pay_money_tv.setText(s);


        // The left button of this confirmation abandons payment by closing both the dialog and the
        // popup; the right button only closes the dialog and keeps the popup open.
        pay_close_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(close_pay_dialog != null && close_pay_dialog.isShowing()){
                    return;
                }
                close_pay_dialog = new TipsDialog(OrderWaitPayDetailActivity.this);
                close_pay_dialog.showListener("提示", "是否放弃本次付款?", "取消", "继续付款", 2, new TipsDialog.TipsDialogListener() {
                    @Override
                    public void cancelClick() {
                        close_pay_dialog.dismiss();
                        mPopWindow.dismiss();
                    }

                    @Override
                    public void sureClick() {
                        close_pay_dialog.dismiss();
                    }
                });
            }
        });
        //支付
        pay_do_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Alipay and WeChat send a payment request at once, with pay_type as a string and
                // an empty password. K币 first asks whether a payment password exists; that answer
                // arrives in checkPwdSuccess.
                switch (pay_type){
                    case 1:
                    case 2:
                        OrderPayToNetWork orderPayToNetWork = new OrderPayToNetWork(pay_order_nums,pay_type+"","2","");
                        mPresenter.payOrder(orderPayToNetWork);
                        break;
                    case 3:
                        //查是否设置支付密码
                        mPresenter.checkHasPayPwd();

                        break;
                }
            }
        });
        // Restores full window opacity however the popup is closed, undoing the dimming applied
        // just before it is shown.
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                darkenBackground(1f);
            }
        });
        View rootview = LayoutInflater.from(OrderWaitPayDetailActivity.this).inflate(R.layout.activity_newshop_sureorder_layout, null);
        // Dims the activity window to half opacity while the popup is up.
        darkenBackground(0.5f);
        mPopWindow.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
    }


    /**
     * Sets the window alpha to the given value and keeps FLAG_DIM_BEHIND on; passing 1f returns
     * the window to fully opaque.
     */
    private void darkenBackground(Float bgcolor) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgcolor;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    public void showPwdDialog(String money, String ordernums) {
        // Any password dialog already on screen is closed and replaced, so only one exists at a
        // time.
        if (pwd_dialog != null && pwd_dialog.isShowing()) {
            pwd_dialog.dismiss();
        }
        pwd_dialog = new Dialog(mContext, R.style.MyDialog);
        // With cancel and outside-touch disabled, the dialog closes only through the close icon or
        // a finished password entry.
        pwd_dialog.setCancelable(false);
        pwd_dialog.setCanceledOnTouchOutside(false);
        View view = View.inflate(mContext, R.layout.dialog_pwd_layout, null);
        ImageView close = (ImageView) view.findViewById(R.id.dialog_close);
        final TextView tvMoney = (TextView) view.findViewById(R.id.tv_money);
        PayPsdInputView payPsdInputView = (PayPsdInputView) view.findViewById(R.id.pwd_input);
        LinearLayout findPwd = (LinearLayout) view.findViewById(R.id.find_pwd);
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the password field in this dialog receive the soft
        // keyboard.
        pwd_dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        //显示键盘
        final InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        payPsdInputView.requestFocus();
        // The keyboard is toggled on a Timer thread after 50 ms, which gives the dialog time to
        // show and the field time to take focus.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            }

        }, 50);
        tvMoney.setText("支付" + money + "元");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击关闭键盘
                if (imm.isActive()) {
                    hideSoft(payPsdInputView);
                }
                pwd_dialog.dismiss();

            }
        });
        // Opens the payment-password screen while leaving the dialog open behind it.
        findPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imm.isActive()) {
                    hideSoft(payPsdInputView);
                }
                Intent intent=new Intent(OrderWaitPayDetailActivity.this, ChangeMoneyPswActivity.class);
                startActivity(intent);
            }
        });

        payPsdInputView.setComparePassword(new PayPsdInputView.onPasswordListener() {
            @Override
            public void onDifference(String oldPwd, String newPwd) {
            }

            @Override
            public void onEqual(String psd) {
            }

            // Once the full password is entered, the keyboard is hidden, the dialog closes, and a
            // K币 payment request is sent with the entered password; its result returns through
            // paySuccess.
            @Override
            public void inputFinished(String inputPsd) {
                if (imm.isActive()) {
                    hideSoft(payPsdInputView);
                }
                pwd_dialog.dismiss();

                OrderPayToNetWork orderPayToNetWork = new OrderPayToNetWork(ordernums, "3", "2", inputPsd);
                mPresenter.payOrder(orderPayToNetWork);
            }
        });
        Window window = pwd_dialog.getWindow();
        window.setContentView(view);
        WindowManager.LayoutParams lp = window.getAttributes();
        //设置dialog的宽度为268dp
        lp.width = XScreenUtils.dip2px(mContext, 268);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // ADJUST_NOTHING keeps the dialog from being resized or moved when the keyboard opens.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        window.setGravity(Gravity.CENTER); // 设置重力
        window.setAttributes(lp);
        pwd_dialog.show();
    }

    /**
     * 隐藏软键盘
     */
    private void hideSoft(View edit) {
        // Focus is requested first so the view has a window token, which hideSoftInputFromWindow
        // needs.
        edit.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(edit.getWindowToken(), 0);
    }

    @Override
    public void checkPwdSuccess(String hasPsd) {
        // Only the exact string "1" leads to the password dialog; any other value offers the
        // screen for setting a password instead.
        if (hasPsd.equals("1")) {//执行支付
            // Uses the total and order numbers stored by payForGoods, so this relies on the popup
            // having been built first.
            showPwdDialog(""+order_total_money, pay_order_nums);
        } else {//前往设置
            if (pwd_check_dialog != null && pwd_check_dialog.isShowing()) {
                pwd_check_dialog.dismiss();
            }
            pwd_check_dialog = new TipsDialog(OrderWaitPayDetailActivity.this);
            pwd_check_dialog.showListener("提示", "您还没有设置支付密码,是否前往设置?", "取消", "去设置", 2, new TipsDialog.TipsDialogListener() {
                @Override
                public void cancelClick() {
                    pwd_check_dialog.dismiss();
                }

                @Override
                public void sureClick() {
                    pwd_check_dialog.dismiss();
                    Intent intent=new Intent(OrderWaitPayDetailActivity.this, ChangeMoneyPswActivity.class);
                    startActivity(intent);
                }
            });
        }
    }

    @Override
    public void setDoc_content(String doc_content) {
        // Shows the trade-rules text fetched by getagreement in WebActivity under the "交易规则"
        // title.
        Intent intent=new Intent(OrderWaitPayDetailActivity.this, WebActivity.class);
        intent.putExtra("content",doc_content);
        intent.putExtra("title","交易规则");
        startActivity(intent);
    }

    @Override
    public void loadOrderDetailSuccess(NewShopOrderDetailBean newShopOrderDetailBean) {
        // A null result is ignored, so orderDetailBean stays null and all buttons remain inert.
        if(newShopOrderDetailBean != null){
            orderDetailBean = newShopOrderDetailBean;
            // Any order type other than "0" triggers the warning. The bean is still stored and
            // rendered below, so the buttons stay active behind the dialog.
            if(!newShopOrderDetailBean.getOrderType().equals("0")){
                if(order_fail_dialog != null && order_fail_dialog.isShowing()){
                    return;
                }
                order_fail_dialog = new TipsDialog(OrderWaitPayDetailActivity.this);
                order_fail_dialog.showListener("温馨提示", "该订单已发生改变,请刷新订单列表", "", "我知道了", 1, new TipsDialog.TipsDialogListener() {
                    @Override
                    public void cancelClick() {
                        order_fail_dialog.dismiss();
                    }

                    @Override
                    public void sureClick() {
                        order_fail_dialog.dismiss();
                        // Asks the order lists to reload through the "updateList" event, then
                        // leaves this screen.
                        EventBus.getDefault().post(new OrderListChangeEvent("updateList"));
                        finish();
                    }
                });
            }
            // Replaces section 0 with the single loaded detail and refreshes the first item so the
            // top holder redraws.
            List<NewShopOrderDetailBean> dataList = new ArrayList<>();
            dataList.add(newShopOrderDetailBean);
            xRecyclerView.getAdapter().setData(0,dataList);
            xRecyclerView.getAdapter().notifyItemChanged(0);
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // The receiver is registered in onCreate and unregistered in onDestroy, so it lives
        // exactly as long as the activity.
        IntentFilter filter = new IntentFilter();
        filter.addAction("wxpay");
        // Priority takes effect only when "wxpay" is sent as an ordered broadcast; this receiver
        // then aborts it so lower-priority receivers do not also act on it.
        filter.setPriority(500);
        wxReceiver = new MyWxReceiver();
        // On API 33 and higher the receiver is registered as not exported, so broadcasts from
        // other apps cannot reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(wxReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(wxReceiver, filter);
        }
    }

    MyWxReceiver wxReceiver;

    /**
     * Receives the WeChat payment outcome broadcast after showWeChatPay hands off to WeChat.
     */
    class MyWxReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                if (intent.getAction().equals("wxpay")) {
                    Log.i("触发广播", "waitpay");
                    abortBroadcast();
                    // 成功支付，跳转
                    int errCode = intent.getExtras().getInt("code");
                    if (errCode == 0) {
                        XToastUtil.showToast("支付成功");
                        OrderPayFinish();
                        finish();
                    } else {
                        XToastUtil.showToast("支付失败");
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate; without it the receiver would outlive the
        // activity.
        unregisterReceiver(wxReceiver);
    }
}
