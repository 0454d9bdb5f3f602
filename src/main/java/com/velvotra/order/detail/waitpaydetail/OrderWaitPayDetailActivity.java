/*
 * Shows one unpaid order and lets the user pay for it, cancel it or contact the seller, with a
 * two-column paged list of other goods under an order header. initData asks the presenter for the
 * order detail and for list page 1, and the presenter answers through view callbacks that fill the
 * header and the adapter. Paying opens a bottom popup in which pay_type picks Alipay (1), WeChat
 * (2) or K币 (3). The confirm button then sends a pay request directly, after WeChat authorization,
 * or after a payment-password check. paySuccess hands the returned pay data to the matching SDK,
 * app link or mini program, and results come back through mHandler, the "wxpay" receiver or
 * onActivityResult. order_total_money, pay_order_nums, pay_type and openId are set while the popup
 * is built or while authorizing, and later callbacks read them.
 */
package com.velvotra.order.detail.waitpaydetail;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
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

import androidx.core.content.ContextCompat;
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
import com.garnevio.baselibrary.ui.activity.BaseMvpActivity;
import com.garnevio.ui.WebActivity;
import com.garnevio.baselibrary.ui.widget.RefreshLayout;
import com.garnevio.baselibrary.utils.ActivityStartUtils;
import com.garnevio.baselibrary.utils.AppInstallJudgeUtils;
import com.garnevio.baselibrary.utils.BdUtils;
import com.garnevio.baselibrary.utils.ClickFastUtils;
import com.garnevio.baselibrary.utils.ClipContentUtils;
import com.garnevio.baselibrary.utils.StrUtils;
import com.garnevio.baselibrary.utils.TextSpanUtils;
import com.garnevio.baselibrary.utils.ToastUtils;
import com.elvatra.mvpframework.utils.XScreenUtils;
import com.elvatra.yychat.widget.PayPsdInputView;
import com.garnevio.baselibrary.widget.ScrollSpeedGridLayLayoutManger;
import com.garnevio.wxapi.PayResult;
import com.pelretix.changepwd.ChangeMoneyPswActivity;
import com.velvotra.R;
import com.velvotra.adapter.LikeGoodsListAdapter;
import com.velvotra.data.NewPayOrderBean;
import com.garnevio.ui.okshop.NewShopListBean;
import com.velvotra.data.RcResultBean;
import com.velvotra.data.WeChatPayBean;
import com.velvotra.order.detail.canclesuccess.OrderCancleSuccessActivity;
import com.garnevio.ui.okshop.order.detail.data.NewShopOrderDetailBean;
import com.garnevio.ui.okshop.order.fragment.data.CancleOrderToNetWork;
import com.velvotra.payresult.OrderPayResultActivity;
import com.garnevio.ui.okshop.order.fragment.data.OrderListChangeEvent;
import com.garnevio.ui.okshop.sureorder.data.OrderCreatSuccessBean;
import com.velvotra.sureorder.data.OrderPayToNetWork;
import com.velvotra.utils.NewShopToCoustomerUtils;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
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
import org.json.JSONException;
import org.json.JSONObject;

public class OrderWaitPayDetailActivity extends BaseMvpActivity<OrderWaitPayDetailPresenter> implements OrderWaitPayDetailView, View.OnClickListener, PlatformActionListener {

    /**
     * View fields from the activity layout. They are bound in initView, which must run before
     * initListener uses them.
     */
    RelativeLayout base_back_rl;
    TextView title_tv;
    RefreshLayout refreshLayout;
    RecyclerView recyclerView;
    LikeGoodsListAdapter likeGoodsListAdapter;
    /**
     * Inflated once in initView and attached as the adapter header in initListener, so all the
     * order views below live inside the scrolling list.
     */
    private View header;

    TextView order_address_nameandphone_tv;
    TextView order_address_tv;
    TextView shopname_tv;
    ImageView cover_img;
    TextView goods_name_tv;
    TextView order_price_tv;
    TextView goods_num_tv;
    TextView goods_spec_tv;
    ImageView mail_img;
    TextView goods_all_price_tv;
    TextView goods_expressmoney_tv;
    LinearLayout owner_profit_ll;
    TextView goods_owner_profit_tv;
    TextView goods_true_pay_tv;
    TextView order_status_tv;
    TextView order_number_tv;
    TextView copy_number_tv;
    TextView order_createtime_tv;
    RelativeLayout contact_shop_rl;
    RelativeLayout call_phone_rl;
    TextView waitpay_paynow_tv;
    TextView waitpay_cancleorder_tv;
    TextView waitpay_updateaddress_tv;
    RelativeLayout info_rl;
    /**
     * Stays null until loadOrderDetailSuccess receives a non-null detail, which is why each action
     * button checks it first.
     */
    NewShopOrderDetailBean orderDetailBean;
    /**
     * Never null after initView: a missing or empty intent extra becomes "".
     */
    private String orderNo;
    /**
     * Each TipsDialog field is kept so that the code can tell whether that dialog is already
     * showing before it builds another one.
     */
    TipsDialog cancle_order_dialog;
    TipsDialog close_pay_dialog;
    TipsDialog pwd_check_dialog;
    TipsDialog order_fail_dialog;
    TextView gw_tips_tv;
    /**
     * Registered in onCreate and unregistered in onDestroy, so it lives exactly as long as the
     * activity.
     */
    MyWxReceiver wxReceiver;


    @Override
    public void onClick(View v) {
        // Every click on these views is dropped when ClickFastUtils.isFastClick() returns false,
        // so none of the branches below run for that tap.
        if (!ClickFastUtils.isFastClick()) return;
        if (v.getId() == R.id.base_back_rl) {
            finish();
        } else if (v.getId() == R.id.waitpay_paynow_tv) {
            //立即付款

            if (orderDetailBean == null) {
                ToastUtils.show("订单信息错误");
                return;
            }
            // Builds the one-order pay list from the loaded detail and opens the payment popup.
            payOrder();

        } else if (v.getId() == R.id.waitpay_updateaddress_tv) {
            //联系商家
            if (orderDetailBean == null) {
                ToastUtils.show("订单信息错误");
                return;
            }
            // This button runs the same seller-contact call as the header's contact row, with "1"
            // as the last argument.
            NewShopToCoustomerUtils.toShoporCoustomer(this, orderDetailBean.getBphone(), orderDetailBean.getBuserId(), orderDetailBean.getNickName(), orderDetailBean.getBusinessUserid(), orderDetailBean.getBusinessName(), "1");

        } else if (v.getId() == R.id.waitpay_cancleorder_tv) {
            //取消订单
            if (orderDetailBean == null) {
                ToastUtils.show("订单信息错误");
                return;
            }
            cancleOrder();
        }
    }

    /**
     * allPage is the page count that onLoadMore and setData compare with nowPage.
     */
    @Override
    public void setTotalPage(int allPage) {
        this.allPage = allPage;
    }

    /**
     * Page 1 replaces the adapter's list and ends the refresh; any later page appends its items
     * and ends the load-more.
     */
    @Override
    public void setData(List<NewShopListBean> data) {
        if (nowPage == 1) {
            refreshLayout.finishRefresh();
            likeGoodsListAdapter.setList(data);
        } else {
            refreshLayout.finishLoadMore();
            likeGoodsListAdapter.addData(data);
        }
        // 20 is the page size assumed here. For example, with allPage 3, a 20-item page 3 ends
        // loading, a 20-item page 2 re-enables it, and a 12-item page always ends it.
        if (data == null || data.size() == 0) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else if (data.size() < 20) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else if (data.size() == 20 && nowPage == allPage) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            refreshLayout.resetNoMoreData();
            refreshLayout.setEnableLoadMore(true);
        }
    }

    @Override
    public void loadFail() {
        // A failed page ends the refresh or the load-more, and a page raised for it is put back.
        if (nowPage == 1) {
            refreshLayout.finishRefresh(false);
        } else {
            nowPage--;
            refreshLayout.finishLoadMore(false);
        }
    }

    /**
     * Restarts the list from page 1. initData, pull-to-refresh and the return from Alipay all use
     * it.
     */
    @Override
    public void loadNoraml() {
        nowPage = 1;
        getPresenter().getLikeList(nowPage);
    }

    @Override
    protected OrderWaitPayDetailPresenter buildPresenter() {
        return new OrderWaitPayDetailPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_orderwaitpaydetail_layout;
    }

    @Override
    protected void initView() {
        // Falling back to "" means loadOrderDetail always gets a non-null string.
        orderNo = getIntent().getStringExtra("orderNo");
        if (StrUtils.isEmpty(orderNo)) {
            orderNo = "";
        }
        base_back_rl = findViewById(R.id.base_back_rl);
        title_tv = findViewById(R.id.title_tv);
        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerView = findViewById(R.id.recyclerView);
        waitpay_paynow_tv = findViewById(R.id.waitpay_paynow_tv);
        waitpay_updateaddress_tv = findViewById(R.id.waitpay_updateaddress_tv);
        waitpay_cancleorder_tv = findViewById(R.id.waitpay_cancleorder_tv);

        // These views are looked up in header, not in the activity layout, because header is the
        // list's header row.
        header = LayoutInflater.from(getContext()).inflate(R.layout.holder_orderwaitpaydetail_header_layout, null);
        gw_tips_tv = header.findViewById(R.id.gw_tips_tv);
        order_address_nameandphone_tv = header.findViewById(R.id.order_address_nameandphone_tv);
        order_address_tv = header.findViewById(R.id.order_address_tv);
        shopname_tv = header.findViewById(R.id.shopname_tv);
        cover_img = header.findViewById(R.id.cover_img);
        goods_name_tv = header.findViewById(R.id.goods_name_tv);
        order_price_tv = header.findViewById(R.id.order_price_tv);
        goods_num_tv = header.findViewById(R.id.goods_num_tv);
        goods_spec_tv = header.findViewById(R.id.goods_spec_tv);
        mail_img = header.findViewById(R.id.mail_img);
        goods_all_price_tv = header.findViewById(R.id.goods_all_price_tv);
        goods_expressmoney_tv = header.findViewById(R.id.goods_expressmoney_tv);
        owner_profit_ll = header.findViewById(R.id.owner_profit_ll);
        goods_owner_profit_tv = header.findViewById(R.id.goods_owner_profit_tv);
        goods_true_pay_tv = header.findViewById(R.id.goods_true_pay_tv);
        order_status_tv = header.findViewById(R.id.order_status_tv);
        order_number_tv = header.findViewById(R.id.order_number_tv);
        copy_number_tv = header.findViewById(R.id.copy_number_tv);
        order_createtime_tv = header.findViewById(R.id.order_createtime_tv);
        contact_shop_rl = header.findViewById(R.id.contact_shop_rl);
        call_phone_rl = header.findViewById(R.id.call_phone_rl);
        info_rl = header.findViewById(R.id.info_rl);

    }

    @Override
    protected void initListener() {
        // Pull-to-refresh is switched off, so onRefresh below only runs if refresh is re-enabled
        // elsewhere; load-more still works.
        refreshLayout.setEnableRefresh(false);
        base_back_rl.setOnClickListener(this);
        waitpay_paynow_tv.setOnClickListener(this);
        waitpay_updateaddress_tv.setOnClickListener(this);
        waitpay_cancleorder_tv.setOnClickListener(this);

        likeGoodsListAdapter = new LikeGoodsListAdapter(R.layout.holder_like_list_layout, new ArrayList<>());
        // Grid with two cards per row; the header is added as a separate header view.
        recyclerView.setLayoutManager(new ScrollSpeedGridLayLayoutManger(getContext(), 2));
        recyclerView.setAdapter(likeGoodsListAdapter);
        likeGoodsListAdapter.addHeaderView(header);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout layout) {
                // Nothing is requested once nowPage has reached allPage.
                if (nowPage < allPage) {
                    nowPage++;
                    getPresenter().getLikeList(nowPage);
                }
            }

            @Override
            public void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout layout) {
                loadNoraml();
            }
        });
    }

    @Override
    protected void initData() {
        //进界面加载数据
        title_tv.setText("订单详情");
        // The detail and the list are requested side by side, so the buttons may be tapped before
        // orderDetailBean is set, hence their null checks.
        getPresenter().loadOrderDetail(orderNo);
        loadNoraml();

    }


    /**
     * Returns at once if the confirm dialog is already up, so repeated taps never stack dialogs.
     */
    public void cancleOrder() {
        if (cancle_order_dialog != null && cancle_order_dialog.isShowing()) {

            return;
        }
        cancle_order_dialog = new TipsDialog(OrderWaitPayDetailActivity.this);
        cancle_order_dialog.showListener("温馨提示", "是否确认取消该订单?", "取消", "确认", 2, "", "", new TipsDialog.TipsDialogListener() {
            @Override
            public void cancelClick() {
                cancle_order_dialog.dismiss();
            }

            @Override
            public void sureClick() {
                cancle_order_dialog.dismiss();
                // Sends the order id with an empty second field. The result comes back through
                // cancleOrderSuccess.
                CancleOrderToNetWork cancleOrderToNetWork = new CancleOrderToNetWork(orderDetailBean.getId(), "");
                getPresenter().cancleOrder(cancleOrderToNetWork);
            }
        });
    }

    @Override
    public void cancleOrderSuccess() {
        // The "waipay" event tells EventBus subscribers that this order left the unpaid state,
        // before the success screen replaces this one.
        OrderListChangeEvent orderListChangeEvent = new OrderListChangeEvent("waipay");
        EventBus.getDefault().post(orderListChangeEvent);
        ActivityStartUtils.startActivity(OrderWaitPayDetailActivity.this, OrderCancleSuccessActivity.class);
        finish();
    }

    /**
     * Wraps the loaded order in a one-item list, using its payMoney as the total. When
     * orderDetailBean is null, nothing happens.
     */
    public void payOrder() {
        List<OrderCreatSuccessBean> orderCreatSuccessBeans = new ArrayList<>();
        if (orderDetailBean != null) {
            OrderCreatSuccessBean orderCreatSuccessBean = new OrderCreatSuccessBean();
            orderCreatSuccessBean.setOrderNo(orderDetailBean.getOrderNo());
            orderCreatSuccessBean.setTotalMoney(orderDetailBean.getPayMoney());
            orderCreatSuccessBeans.add(orderCreatSuccessBean);
            payForGoods(orderCreatSuccessBeans);
        }
    }

    /**
     * Called by the presenter after the server accepts a pay request. It dispatches first on the
     * pay type and then on the server's channel id.
     */
    @Override
    public void paySuccess(OrderPayToNetWork orderPayToNetWork, NewPayOrderBean bean) {
        // Assumes payForGoods has already created mPopWindow. The popup closes for every type,
        // including a channel id that matches no case, which then does nothing further.
        mPopWindow.dismiss();
        switch (orderPayToNetWork.getPayType()) {
            case "1":
                //支付宝
                String str = bean.getChannelId();
                switch (str) {
                    case "ali_pay":
                        // The payInfo data string is passed unchanged to the Alipay SDK as its
                        // order string.
                        showAlipay(bean.getPayInfo().getData());
                        break;
                    // join_pay and world_pay both put the payInfo data into an alipays URI as its
                    // qrcode parameter and hand it to the Alipay app.
                    case "join_pay":
                        if (AppInstallJudgeUtils.isAliPayInstalled(getContext())) {
                            String alipayqr = "alipays://platformapi/startapp?saId=10000007&qrcode=" + bean.getPayInfo().getData();
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(alipayqr));
                            // Request code 200 is the one onActivityResult checks to reload the
                            // order when the user comes back.
                            startActivityForResult(intent, 200);
                        } else {
                            ToastUtils.show("请先安装支付宝或选择其他支付方式");
                        }
                        break;
                    case "world_pay":
                        if (AppInstallJudgeUtils.isAliPayInstalled(getContext())) {
                            String alipayqr = "alipays://platformapi/startapp?saId=10000007&qrcode=" + bean.getPayInfo().getData();
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(alipayqr));
                            startActivityForResult(intent, 200);
                        } else {
                            ToastUtils.show("请先安装支付宝或选择其他支付方式");
                        }
                        break;
                }
                break;
            case "2":
                //微信
                String str4 = bean.getChannelId();
                switch (str4) {
                    case "wx_pay":
                        // The payInfo data is a JSON object with the app payment fields that
                        // showWeChatPay reads.
                        showWeChatPay(bean.getPayInfo().getData());
                        break;
                    case "join_pay":
                        if (AppInstallJudgeUtils.isWeixinAvilible(getContext())) {
                            String data = bean.getPayInfo().getData();
                            // The data is JSON twice over: WeChatPayBean holds rc_Result as a
                            // string, which is parsed again as RcResultBean to get the
                            // mini-program user name.
                            Gson gson = new Gson();
                            WeChatPayBean weChatPayBean = gson.fromJson(data, WeChatPayBean.class);
                            // The same raw rc_Result string is also appended unchanged to the
                            // mini-program path below.
                            RcResultBean rcResultBean = gson.fromJson(weChatPayBean.getRc_Result(), RcResultBean.class);
                            IWXAPI mWxApi = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID");
                            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                            req.userName = rcResultBean.getOriginal_id();
                            req.path = "pages/payIndex/payIndex?rc_result=" + weChatPayBean.getRc_Result();
                            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                            mWxApi.sendReq(req);
                        } else {
                            ToastUtils.show("请先安装微信或选择其他支付方式");
                        }
                        break;
                    case "world_pay":
                        if (AppInstallJudgeUtils.isWeixinAvilible(getContext())) {
                            // This channel uses a fixed mini-program user name and no payload from
                            // payInfo.
                            IWXAPI mWxApi = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID");
                            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                            req.userName = "YOUR_MINI_PROGRAM_ID";
                            // The path carries the session token, the server's transaction number
                            // and source=android.
                            req.path = "/pages/index/index?token=" + GarneVioManager.getToken() + "&orderId=" + bean.getTransactionNo() + "&source=android";
                            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                            mWxApi.sendReq(req);
                        } else {
                            ToastUtils.show("请先安装微信或选择其他支付方式");
                        }
                        break;
                }
                break;
            case "3":
                //K币
                OrderPayFinish();
                break;
        }
    }

    /**
     * Returns silently on empty input.
     */
    public void showWeChatPay(String json) {
        if (StrUtils.isEmpty(json)) {
            return;
        }
        try {
            // Parsing into JSONObject first makes malformed input throw JSONException, which is
            // caught and only logged, so no request is sent.
            JSONObject jsonObject = new JSONObject(json);
            Gson gson = new Gson();
            WxEntity wxEntity = gson.fromJson(jsonObject.toString(), WxEntity.class);
            IWXAPI msgApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
            PayReq request = new PayReq();
            request.appId = wxEntity.getAppid();
            request.partnerId = wxEntity.getPartnerid();
            request.prepayId = wxEntity.getPrepayid();
            // packageValue is the fixed value the WeChat app-pay request uses; every other field
            // comes from the server JSON.
            request.packageValue = "Sign=WXPay";
            request.nonceStr = wxEntity.getNoncestr();
            request.timeStamp = wxEntity.getTimestamp();
            request.sign = wxEntity.getSign();
            msgApi.sendReq(request);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * payV2 blocks until the Alipay flow ends, so it runs on a new thread and passes its result
     * map back to the main thread through mHandler.
     */
    public void showAlipay(String json) {
        if (StrUtils.isEmpty(json)) {
            return;
        }
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(((Activity) (getContext())));

                // This result map is the one that PayResult reads in handleMessage under
                // SDK_PAY_FLAG.
                Map<String, String> result = alipay.payV2(json, true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // A new thread per call; nothing joins or cancels it, and its only output is the message
        // it posts.
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * What codes for mHandler: SDK_PAY_FLAG carries an Alipay result, and WECHAT_BIND_FLAG means
     * WeChat authorization has finished and openId is set.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int WECHAT_BIND_FLAG = 2;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Toast.makeText(OrderWaitPayDetailActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        // Only a "9000" status moves on to the result screen; any other status
                        // shows a toast and leaves the user here.
                        OrderPayFinish();
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        Toast.makeText(OrderWaitPayDetailActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                case WECHAT_BIND_FLAG:
                    // The five-argument request adds openId from onComplete to the order numbers
                    // and pay type saved by payForGoods.
                    OrderPayToNetWork orderPayToNetWork = new OrderPayToNetWork(pay_order_nums, pay_type + "", "2", "", openId);
                    getPresenter().payOrder(orderPayToNetWork);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Requires orderDetailBean to be set, and uses order_total_money from the most recent
     * payForGoods call as the shown price.
     */
    public void OrderPayFinish() {
        OrderListChangeEvent orderListChangeEvent = new OrderListChangeEvent("waipay");
        EventBus.getDefault().post(orderListChangeEvent);
        Intent intent = new Intent(OrderWaitPayDetailActivity.this, OrderPayResultActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("price", order_total_money);
        // Category "2" orders are sent with type "1", and every other category with "0".
        if (orderDetailBean.getOrderCategory().equals("2")) {
            bundle.putString("type", "1");
        } else {
            bundle.putString("type", "0");
        }
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    /**
     * Replaced each time payForGoods runs; paySuccess dismisses the current one.
     */
    private PopupWindow mPopWindow;
    /**
     * Sum of the paid orders as a string. It stays "" until payForGoods has run.
     */
    String order_total_money = "";
    /**
     * Comma-separated order numbers sent in every pay request and to the password dialog.
     */
    String pay_order_nums = "";

    /**
     * Builds and shows the bottom payment sheet for the given orders. The confirm button then
     * starts one of three pay paths.
     */
    public void payForGoods(List<OrderCreatSuccessBean> bean) {
        // Every new sheet starts on K币, matching the "K币支付" label set further down.
        pay_type = 3;
        View popupView = LayoutInflater.from(OrderWaitPayDetailActivity.this).inflate(R.layout.dialog_newshop_goodspay_layout, null);
        //创建PopupWindow实例,宽度铺满,高度自适应
        mPopWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopWindow.setContentView(popupView);
        mPopWindow.setOutsideTouchable(false);
        ImageView pay_close_img = popupView.findViewById(R.id.pay_close_img);
        TextView pay_title_tv = popupView.findViewById(R.id.pay_title_tv);
        TextView pay_money_tv = popupView.findViewById(R.id.pay_money_tv);
        TextView pay_msg_type_tv = popupView.findViewById(R.id.pay_msg_type_tv);
        TextView pay_way_type_tv = popupView.findViewById(R.id.pay_way_type_tv);
        Button pay_do_btn = popupView.findViewById(R.id.pay_do_btn);
        RelativeLayout pay_show_rl = popupView.findViewById(R.id.pay_show_rl);
        RelativeLayout pay_check_way_rl = popupView.findViewById(R.id.pay_check_way_rl);
        TextView pay_role_tv = popupView.findViewById(R.id.pay_role_tv);
        RelativeLayout check_alipay_rl = popupView.findViewById(R.id.check_alipay_rl);
        RelativeLayout check_wechat_rl = popupView.findViewById(R.id.check_wechat_rl);
        RelativeLayout check_kb_rl = popupView.findViewById(R.id.check_kb_rl);
        ImageView pay_back_img = popupView.findViewById(R.id.pay_back_img);
        ImageView alipay_check_img = popupView.findViewById(R.id.alipay_check_img);
        ImageView wechat_check_img = popupView.findViewById(R.id.wechat_check_img);
        ImageView kb_check_img = popupView.findViewById(R.id.kb_check_img);
        // Each of the three method rows sets pay_type, shows only its own check mark, returns to
        // the summary panel and updates the method label.
        check_alipay_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay_type = 1;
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
            public void onClick(View v) {
                pay_type = 2;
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
            public void onClick(View v) {
                pay_type = 3;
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
                getPresenter().getagreement();
            }
        });
        // pay_show_rl is the summary panel and pay_check_way_rl is the method list; the sheet
        // always opens on the summary.
        pay_show_rl.setVisibility(View.VISIBLE);
        pay_check_way_rl.setVisibility(View.GONE);
        pay_title_tv.setText("付款详情");
        if (orderDetailBean.getOrderCategory().equals("2")) {
            pay_msg_type_tv.setText("超值拼团");
        } else {
            pay_msg_type_tv.setText("商城购买");
        }
        pay_way_type_tv.setText("K币支付");
        // Tapping the method label swaps to the method list and marks the method currently held in
        // pay_type.
        pay_way_type_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // INVISIBLE rather than GONE keeps the summary panel's space, so the sheet does
                // not change size while the list shows.
                pay_show_rl.setVisibility(View.INVISIBLE);
                pay_check_way_rl.setVisibility(View.VISIBLE);
                switch (pay_type) {
                    case 1:
                        alipay_check_img.setVisibility(View.VISIBLE);
                        wechat_check_img.setVisibility(View.GONE);
                        kb_check_img.setVisibility(View.GONE);
                        break;
                    case 2:
                        alipay_check_img.setVisibility(View.GONE);
                        wechat_check_img.setVisibility(View.VISIBLE);
                        kb_check_img.setVisibility(View.GONE);
                        break;
                    case 3:
                        alipay_check_img.setVisibility(View.GONE);
                        wechat_check_img.setVisibility(View.GONE);
                        kb_check_img.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
        pay_back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay_show_rl.setVisibility(View.VISIBLE);
                pay_check_way_rl.setVisibility(View.GONE);
            }
        });

        // Sums the totals and joins the order numbers in one pass; for example, orders A and B
        // give "A,B", with no comma after the last.
        StringBuffer order_nums = new StringBuffer();
        double order_number = 0D;
        for (int i = 0; i < bean.size(); i++) {
            OrderCreatSuccessBean orderCreatSuccessBean = bean.get(i);
            // Each total goes through BdUtils.getAddResult with "0" and back to a double before it
            // is added.
            order_number = order_number + Double.parseDouble(BdUtils.getAddResult(orderCreatSuccessBean.getTotalMoney(), "0").toString());
            order_nums.append(orderCreatSuccessBean.getOrderNo());
            if (i != bean.size() - 1) {
                order_nums.append(",");
            }
        }
        // The double sum is passed back through BdUtils.getAddResult so that the stored total is
        // the text that BdUtils produces.
        order_total_money = BdUtils.getAddResult(order_number + "", "0").toString();
        pay_order_nums = order_nums.toString();
        SpannableString msp1 = new SpannableString(order_total_money + "元");
        // Only the final "元" is shrunk to 40%: for "15.7元" (length 5) the span covers index 4 to
        // 5.
        msp1.setSpan(new RelativeSizeSpan(0.4F), msp1.length() - 1, msp1.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        pay_money_tv.setText(msp1);
        // Closing asks first; while the question is up, further taps on the close icon are
        // ignored.
        pay_close_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (close_pay_dialog != null && close_pay_dialog.isShowing()) {
                    return;
                }
                close_pay_dialog = new TipsDialog(OrderWaitPayDetailActivity.this);
                // Here the left "取消" button (cancelClick) closes both the dialog and the sheet,
                // while "继续付款" (sureClick) only closes the dialog.
                close_pay_dialog.showListener("提示", "是否放弃本次付款?", "取消", "继续付款", 2, "", "", new TipsDialog.TipsDialogListener() {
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

        // The pay request is sent at once only for Alipay. WeChat first needs authorization, and
        // K币 first needs the password check.
        pay_do_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (pay_type) {
                    case 1:
                        // The four-argument request with an empty last field is the plain form;
                        // the K币 path fills that field with the password.
                        OrderPayToNetWork orderPayToNetWork = new OrderPayToNetWork(pay_order_nums, pay_type + "", "2", "");
                        getPresenter().payOrder(orderPayToNetWork);
                        break;
                    case 2:
                        if (AppInstallJudgeUtils.isWeixinAvilible(getContext())) {
                            // The request is sent later from mHandler, once onComplete has stored
                            // openId.
                            authorizWeChat();
                        } else {
                            ToastUtils.show("请先安装微信或选择其他支付方式");
                        }
                        break;
                    case 3:
                        // The presenter answers in checkPwdSuccess, which opens either the
                        // password dialog or a prompt to set one.
                        getPresenter().checkHasPayPwd();
                        break;
                }
            }
        });

        //监听PopupWindow的dismiss事件，变更背景的透明度
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            // Restores full window opacity however the sheet is closed, including from paySuccess.
            @Override
            public void onDismiss() {
                darkenBackground(1f);
            }
        });
        View rootView = getWindow().getDecorView();
        //PopupWindow在指定位置显示
        darkenBackground(0.5f);
        mPopWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Sets the alpha of the whole activity window: 0.5 while the sheet shows and 1 after.
     * FLAG_DIM_BEHIND is added on each call.
     */
    private void darkenBackground(Float bgcolor) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgcolor;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }


    private Dialog pwd_dialog;

    /**
     * Any earlier password dialog is dismissed first, so at most one is open.
     */
    public void showPwdDialog(String money, String ordernums) {
        if (pwd_dialog != null && pwd_dialog.isShowing()) {
            pwd_dialog.dismiss();
        }
        pwd_dialog = new Dialog(this, R.style.MyDialog);
        // Not cancelable by back or outside touch, so only the close icon or a finished password
        // ends it.
        pwd_dialog.setCancelable(false);
        pwd_dialog.setCanceledOnTouchOutside(false);
        View view = View.inflate(this, R.layout.dialog_pwd_layout, null);
        ImageView close = (ImageView) view.findViewById(R.id.dialog_close);
        TextView tv_money = (TextView) view.findViewById(R.id.tv_money);
        PayPsdInputView infputPwd = view.findViewById(R.id.pwd_input);
        // Clearing FLAG_ALT_FOCUSABLE_IM lets this dialog's window take the soft keyboard.
        pwd_dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        infputPwd.requestFocus();
        // After 50 ms a Timer thread forces the keyboard open, giving the dialog and the focused
        // input time to appear first.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            }
        }, 50);
        tv_money.setText("支付" + money + "元");
        LinearLayout llFindPwd = view.findViewById(R.id.find_pwd);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imm.isActive()) {
                    hideSoft(infputPwd);
                }
                pwd_dialog.dismiss();
            }
        });

        llFindPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imm.isActive()) {
                    hideSoft(infputPwd);
                }
                ActivityStartUtils.startActivity(OrderWaitPayDetailActivity.this, ChangeMoneyPswActivity.class);
            }
        });

        infputPwd.setComparePassword(new PayPsdInputView.onPasswordListener() {
            @Override
            public void inputFinished(String pwd) {
                if (imm.isActive()) {
                    hideSoft(infputPwd);
                }
                pwd_dialog.dismiss();
                // The entered password goes in the request's fourth field, with pay type "3" and
                // the order numbers passed in.
                OrderPayToNetWork orderPayToNetWork = new OrderPayToNetWork(ordernums, "3", "2", pwd);
                getPresenter().payOrder(orderPayToNetWork);
            }

            @Override
            public void onDifference(String oldPwd, String newPwd) {
            }
            @Override
            public void onEqual(String psw) {
            }
        });

        Window dialogWindow = pwd_dialog.getWindow();
        dialogWindow.setContentView(view);
        WindowManager.LayoutParams l = dialogWindow.getAttributes();
        // Fixed width of 268 dp converted to pixels, with the height following the content.
        l.width = XScreenUtils.dip2px(this, 268);
        l.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // ADJUST_NOTHING keeps the dialog where it is when the keyboard opens.
        dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setAttributes(l);
        pwd_dialog.show();
    }

    /**
     * Refocuses the input so that its window token is current, then hides the keyboard for that
     * window.
     */
    private void hideSoft(PayPsdInputView infputPwd) {
        infputPwd.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(OrderWaitPayDetailActivity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(infputPwd.getWindowToken(), 0);

    }


    /**
     * Any other value than "1" leads to the set-password prompt.
     */
    @Override
    public void checkPwdSuccess(String data) {
        if (data.equals("1")) {
            //有密码
            showPwdDialog(order_total_money + "", pay_order_nums);
        } else {
            // Unlike the other dialogs here, an open prompt is replaced rather than kept.
            if (pwd_check_dialog != null && pwd_check_dialog.isShowing()) {
                pwd_check_dialog.dismiss();

            }
            pwd_check_dialog = new TipsDialog(OrderWaitPayDetailActivity.this);
            pwd_check_dialog.showListener("提示", "您还没有设置支付密码,是否前往设置?", "取消", "去设置", 2, "", "", new TipsDialog.TipsDialogListener() {
                @Override
                public void cancelClick() {
                    pwd_check_dialog.dismiss();

                }

                @Override
                public void sureClick() {
                    pwd_check_dialog.dismiss();
                    ActivityStartUtils.startActivity(OrderWaitPayDetailActivity.this, ChangeMoneyPswActivity.class);
                }
            });
        }
    }

    /**
     * 1 Alipay, 2 WeChat, 3 K币. Read by the confirm button, the method list and the WeChat bind
     * message.
     */
    private int pay_type = 3;

    /**
     * Receives the agreement text requested from the sheet and shows it in WebActivity under the
     * title "交易规则".
     */
    @Override
    public void setDoc_content(String content) {
        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        bundle.putString("title", "交易规则");
        ActivityStartUtils.startActivityWithBundle(this, WebActivity.class, bundle);
    }


    /**
     * A null detail only shows a dialog that finishes the activity, and orderDetailBean stays
     * null.
     */
    @Override
    public void loadOrderDetailSuccess(NewShopOrderDetailBean itemData) {
        if (itemData != null) {
            this.orderDetailBean = itemData;
        } else {
            if (order_fail_dialog != null && order_fail_dialog.isShowing()) {
                return;
            }
            order_fail_dialog = new TipsDialog(OrderWaitPayDetailActivity.this);
            order_fail_dialog.showListener("温馨提示", "订单信息不存在", "", "我知道了", 1, "", "", new TipsDialog.TipsDialogListener() {
                @Override
                public void cancelClick() {
                    order_fail_dialog.dismiss();
                }

                @Override
                public void sureClick() {
                    order_fail_dialog.dismiss();
                    OrderListChangeEvent orderListChangeEvent = new OrderListChangeEvent("updateList");
                    EventBus.getDefault().post(orderListChangeEvent);
                    finish();
                }
            });
            return;
        }
        // A non-"0" order type shows the changed-order dialog but does not return, so the header
        // below is still filled.
        if (!itemData.getOrderType().equals("0")) {
            if (order_fail_dialog != null && order_fail_dialog.isShowing()) {
                return;
            }
            order_fail_dialog = new TipsDialog(OrderWaitPayDetailActivity.this);
            order_fail_dialog.showListener("温馨提示", "该订单已发生改变,请刷新订单列表", "", "我知道了", 1, "", "", new TipsDialog.TipsDialogListener() {
                @Override
                public void cancelClick() {
                    order_fail_dialog.dismiss();
                }

                @Override
                public void sureClick() {
                    order_fail_dialog.dismiss();
                    OrderListChangeEvent orderListChangeEvent = new OrderListChangeEvent("updateList");
                    EventBus.getDefault().post(orderListChangeEvent);
                    finish();
                }
            });
        }
        TextSpanUtils.setNameAndPhone(order_address_nameandphone_tv, itemData.getConsignee(), itemData.getPhoneNumber());
        order_address_tv.setText(itemData.getAddress());
        shopname_tv.setText(itemData.getBusinessName());
        GarneVioManager.image().loadCenterImage(cover_img,itemData.getGoodsLogo());
        goods_name_tv.setText(itemData.getGoodsName());
        // Category "2" hides the spec line and shows gw_tips_tv instead; the same category check
        // also decides shipping, profit and the two jump listeners.
        if (itemData.getOrderCategory().equals("2")) {
            goods_spec_tv.setVisibility(View.GONE);
            gw_tips_tv.setVisibility(View.VISIBLE);
        } else {
            goods_spec_tv.setVisibility(View.VISIBLE);
            goods_spec_tv.setText(itemData.getKeyName());
            gw_tips_tv.setVisibility(View.GONE);
        }
        TextSpanUtils.setTextPrice222(BdUtils.getAddResult(itemData.getGoodsPrice(), "0").toString(), order_price_tv);
        goods_num_tv.setText("x" + itemData.getGoodsNum());


        // Category "2" always shows the express fee. Other orders show it only when hasExpress is
        // "1"; otherwise they show the mail icon and a zero fee.
        if (itemData.getOrderCategory().equals("2")) {
            mail_img.setVisibility(View.GONE);
            TextSpanUtils.setText888(BdUtils.getAddResult(itemData.getExpress(), "0").toString(), goods_expressmoney_tv);
        } else {
            if (itemData.getHasExpress().equals("1")) {
                mail_img.setVisibility(View.GONE);
                TextSpanUtils.setText888(BdUtils.getAddResult(itemData.getExpress(), "0").toString(), goods_expressmoney_tv);
            } else {
                mail_img.setVisibility(View.VISIBLE);
                TextSpanUtils.setText888(BdUtils.getAddResult("0", "0").toString(), goods_expressmoney_tv);
            }
        }
        // Goods total is unit price times quantity, for example "9.9" × "3" gives 29.7.
        TextSpanUtils.setText888(BdUtils.getMultiplyResult(itemData.getGoodsPrice(), itemData.getGoodsNum()).toString(), goods_all_price_tv);

        if (itemData.getOrderCategory().equals("2")) {
            owner_profit_ll.setVisibility(View.GONE);

        } else {
            // The profit row shows only for members on non-category-"2" orders. For example, total
            // 100, express 10 and pay 95 give 15 with express and 5 without it.
            if (itemData.getIsMember().equals("1")) {
                owner_profit_ll.setVisibility(View.VISIBLE);
                String realEarn = "";
                if (itemData.getHasExpress().equals("1")) {
                    //总额加运费后减去实付金额
                    realEarn = BdUtils.getSubtractResult(BdUtils.getAddResult(itemData.getTotalMoney(), itemData.getExpress()).toString(), itemData.getPayMoney()).toString();
                } else {
                    //按不加运费金额计算
                    realEarn = BdUtils.getSubtractResult(itemData.getTotalMoney(), itemData.getPayMoney()).toString();
                }
                TextSpanUtils.setText888(realEarn, goods_owner_profit_tv);
            } else {
                //非会员不显示分享赚收益
                owner_profit_ll.setVisibility(View.GONE);
            }
        }
        TextSpanUtils.setTrueMoney(itemData.getPayMoney(), goods_true_pay_tv);
        order_status_tv.setText("待付款");
        order_number_tv.setText(itemData.getOrderNo());
        order_createtime_tv.setText(itemData.getCreateTime());
        //复制
        copy_number_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipContentUtils.saveInClip(getContext(), itemData.getOrderNo());
            }
        });
        //联系店主
        contact_shop_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickFastUtils.isFastClick()) return;
                NewShopToCoustomerUtils.toShoporCoustomer(getContext(), itemData.getBphone(), itemData.getBuserId(), itemData.getNickName(), itemData.getBusinessUserid(), itemData.getBusinessName(), "1");
            }
        });

        //手机拨号
        call_phone_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickFastUtils.isFastClick()) return;
                NewShopToCoustomerUtils.callPerson(getContext(), itemData.getBphone());
            }
        });

        //跳转商家
        shopname_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickFastUtils.isFastClick()) return;
                // Header jumps happen only when isSpike is "0"; category "2" orders never jump.
                if (itemData.getOrderCategory().equals("2")) {
                    //拼团不跳转商家
                    return;
                }
                if (itemData.getIsSpike().equals("0")) {
                    NewShopToCoustomerUtils.toShoporCoustomer(getContext(), itemData.getBphone(), itemData.getBuserId(), itemData.getNickName(), itemData.getBusinessUserid(), itemData.getBusinessName(), "0");
                }
            }
        });
        //跳转商品
        info_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickFastUtils.isFastClick()) return;
                if (itemData.getOrderCategory().equals("2")) {
                    //拼团不跳转
                    return;
                }
                if (itemData.getIsSpike().equals("0")) {
                    NewShopToCoustomerUtils.orderToShopInfo(getContext(), itemData.getGoodsId());
                }
            }
        });

    }

    /**
     * The receiver is registered after super.onCreate and stays registered until onDestroy.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter filter = new IntentFilter();
        filter.addAction("wxpay");
        // Priority 500 together with abortBroadcast in the receiver stops an ordered "wxpay"
        // broadcast from reaching lower-priority receivers.
        filter.setPriority(500);
        wxReceiver = new MyWxReceiver();
        registerReceiver(wxReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering after super.onDestroy still matches the registration made in onCreate.
        unregisterReceiver(wxReceiver);
    }

    private String openId;


    /**
     * Removes any still-valid account first, so each call asks the user to authorize again; the
     * result arrives in onComplete.
     */
    public void authorizWeChat() {
        Platform weChat = ShareSDK.getPlatform(Wechat.NAME);
        if (weChat.isAuthValid()) {
            weChat.removeAccount(true);
        }
        weChat.setPlatformActionListener(this);
        weChat.authorize();
    }

    /**
     * The platform user id becomes openId, and the pay request is then sent through mHandler.
     */
    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        openId = platform.getDb().getUserId();
        Message msg = new Message();
        msg.what = WECHAT_BIND_FLAG;
        // Going through mHandler means the request starts on the main thread, whatever thread
        // onComplete runs on.
        mHandler.sendMessage(msg);
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {

    }

    @Override
    public void onCancel(Platform platform, int i) {

    }

    /**
     * resultCode is not checked: any return from the Alipay app link reloads the order and list
     * page 1, so the shown state comes from the server.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 200) {
            getPresenter().loadOrderDetail(orderNo);
            loadNoraml();
        }
    }

    /**
     * Handles the "wxpay" broadcast for this screen. A code of 0 counts as success, and any other
     * code only shows a toast.
     */
    class MyWxReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Null intents and other actions are ignored before anything else runs.
            if (intent == null || !intent.getAction().equals("wxpay")) {
                return;
            }
            Log.i("触发广播", "waitpay");
            // abortBroadcast takes effect only when the broadcast is ordered.
            abortBroadcast();
            // Bundle.getInt returns 0 when "code" is absent, so a broadcast without it is treated
            // as success.
            int code = intent.getExtras().getInt("code");
            if (code == 0) {
                ToastUtils.show("支付成功");
                // OrderPayFinish already finishes the activity, so the call after it repeats that
                // step.
                OrderPayFinish();
                finish();
            } else {
                ToastUtils.show("支付失败");
            }
        }
    }
}
