/*
 * Shows one tab of the shop's order list and runs the actions a user starts from its rows: cancel,
 * delete, confirm receipt, refund, after-sale, review, express tracking, search and pay. Rows and
 * other screens post EventBus events, and each handler acts only while isVisible is true. Actions
 * either open a confirmation TipsDialog or start another activity. Network work goes through the
 * presenter, which calls back methods such as cancleOrderSuccess, paySuccess and checkPwdSuccess,
 * and most of those reload the list. Payment goes from onOrderPay to the payForGoods popup, then
 * to payOrder or a password check, then to Alipay, WeChat or K coin, and ends in OrderPayFinish;
 * pay_type, order_total_money, pay_order_nums and mPopWindow carry state across those steps.
 */
package com.garnevio.ui.okshop.order.fragment;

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
import androidx.annotation.Nullable;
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
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.elvatra.yychat.widget.PayPsdInputView;
import com.google.gson.Gson;
import com.garnevio.R;
import com.garnevio.base.BaseFragment;
import com.garnevio.dialog.TipsDialog;
import com.elvatra.yychat.entity.WxEntity;
import com.garnevio.holder.def.DefaultNobleHolder;
import com.garnevio.ui.WebActivity;
import com.garnevio.ui.newcircle.CircleBiz;
import com.garnevio.ui.okshop.order.fragment.data.ApplySaleAfterEvent;
import com.garnevio.ui.okshop.order.fragment.data.CancleOrderEvent;
import com.garnevio.ui.okshop.order.fragment.data.CancleOrderToNetWork;
import com.garnevio.ui.okshop.order.fragment.data.OrderDeleteEvent;
import com.garnevio.ui.okshop.order.fragment.data.OrderDeleteToNetWork;
import com.garnevio.ui.okshop.order.fragment.data.OrderListChangeEvent;
import com.garnevio.ui.okshop.order.fragment.data.OrderPayEvent;
import com.garnevio.ui.okshop.order.fragment.data.OrderSearchEvent;
import com.garnevio.ui.okshop.order.fragment.data.ShowExpressDetailEvent;
import com.garnevio.ui.okshop.order.fragment.data.SureGetToNetWork;
import com.garnevio.ui.okshop.order.fragment.data.ToEvaluteEvent;
import com.garnevio.ui.okshop.order.fragment.data.WaitGetApplyBackMoneyEvent;
import com.garnevio.ui.okshop.order.fragment.data.WaitGetSureGetEvent;
import com.garnevio.ui.okshop.order.fragment.data.WaitSendApplyBackMoneyEvent;
import com.garnevio.ui.okshop.order.tools.aftersale.OrderApplyAfterSaleActivity;
import com.garnevio.ui.okshop.order.tools.applybackmoney.OrderApplyBackMoneyActivity;
import com.garnevio.ui.okshop.order.tools.comment.OrderDoCommentActivity;
import com.garnevio.ui.okshop.order.tools.express.OrderExpressDetailActivity;
import com.garnevio.ui.okshop.payresult.OrderPayResultActivity;
import com.garnevio.ui.okshop.sureorder.data.OrderCreatSuccessBean;
import com.garnevio.ui.okshop.sureorder.data.OrderPayToNetWork;
import com.garnevio.ui.other.changePsw.ChangeMoneyPswActivity;
import com.garnevio.utils.BdUtils;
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
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the view for NewShopOderListPresenter. The presenter loads rows into the XRecyclerView
 * returned by getRecyclerView and reports results through the NewShopOrderListView callbacks
 * below.
 */
public class NewShopOrderListFragment extends BaseFragment<NewShopOderListPresenter> implements NewShopOrderListView {

    /**
     * Assigned only in initView, so it is null before the view exists; setUserVisibleHint relies
     * on that null to tell whether loading is possible yet.
     */
    XRecyclerView xRecyclerView;
    /**
     * Only one password dialog is kept; showPwdDialog dismisses any open one before building a new
     * one.
     */
    private Dialog pwd_dialog;

    /**
     * The message code that showAlipay's worker thread uses to post the result, and that mHandler
     * switches on.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Created without a Looper argument, so it binds to the Looper of the thread that constructs
     * the fragment; the Alipay result is handled there, not on the worker thread, which lets it
     * show toasts and start activities.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(getActivity(), "支付成功", Toast.LENGTH_SHORT).show();
                        // OrderPayFinish reads order_total_money, so the amount shown is the one
                        // stored by the most recent payForGoods call.
                        OrderPayFinish();
                    } else {
                        // Every other status, including the user backing out of Alipay, lands here
                        // and only shows a toast; the list is not reloaded.
                        Toast.makeText(getActivity(), "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    public int getContentView() {
        return R.layout.fm_orderlist_layout;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering in onCreate and unregistering in onDestroy keeps the subscription alive for
        // the fragment's whole life, not only while its page is shown. For that reason every
        // handler checks isVisible, so a hidden instance ignores events meant for the page the
        // user sees.
        EventBus.getDefault().register(this);
        // Listens for the "wxpay" action; MyWxReceiver reads the WeChat payment outcome from it.
        // The receiver is registered on the host activity, not on the fragment.
        IntentFilter intent = new IntentFilter();
        intent.addAction("wxpay");
        intent.setPriority(0);
        wxReceiver = new MyWxReceiver();
        // From API 33 a receiver can be registered with an export flag; RECEIVER_NOT_EXPORTED
        // keeps broadcasts sent by other apps from reaching it. Older versions take the
        // two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getActivity().registerReceiver(wxReceiver, intent, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getActivity().registerReceiver(wxReceiver, intent);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Must pair with the registration in onCreate on the same activity; unregistering a
        // receiver that was never registered throws IllegalArgumentException.
        getActivity().unregisterReceiver(wxReceiver);
    }

    /**
     * Set only by setUserVisibleHint and false until the host pager marks this page visible. It
     * gates every event handler, every reload after a presenter callback, and the broadcast
     * receiver.
     */
    boolean isVisible;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisible = isVisibleToUser;
        // 只有在视图已初始化后才刷新
        if (isVisibleToUser && mPresenter != null && getRecyclerView() != null) {
            Log.i("触发请求", "刷新");
            mPresenter.LoadData();
        }
    }

    /**
     * The order-status filter taken from the arguments; it is "" when absent and is handed to the
     * presenter before any load.
     */
    private String type;

    @Override
    protected NewShopOderListPresenter createPresenter() {
        return new NewShopOderListPresenter();
    }

    @Override
    protected void initView(View view, @Nullable Bundle savedInstanceState) {
        // getArguments() must be non-null, so the fragment has to be created with an arguments
        // Bundle; a missing or empty "type" becomes "".
        type = getArguments().getString("type");
        if (StringUtils.isEmpty(type)) {
            type = "";
        }
        mPresenter.setType(type);
        xRecyclerView = findViewById(R.id.xRecyclerView);
        xRecyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(mContext));
        xRecyclerView.getAdapter().bindHolder(new NewShopOrderListHolder());
        xRecyclerView.getAdapter().onAttachedToRecyclerView(xRecyclerView.getRecyclerView());
        // The default holder is what the adapter shows when the list has no rows: an icon and a
        // "no orders yet" message.
        xRecyclerView.getAdapter().setDefaultHolder(new DefaultNobleHolder(R.mipmap.shopcar_icon_404, "您还没有订单哦~"));
        // Covers the order where setUserVisibleHint(true) ran before the view existed and so could
        // not load then.
        if (isVisible) {
            mPresenter.LoadData();
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public XRecyclerView getRecyclerView() {
        return xRecyclerView;
    }

    @Override
    public void cancleOrderSuccess() {
        if (isVisible) {
            mPresenter.LoadData();
        }
    }

    /**
     * Called from three success paths: the Alipay handler, MyWxReceiver and the K coin branch of
     * paySuccess. It reports task "7" to CircleBiz and opens the result screen with "price" set to
     * order_total_money, which is "" if payForGoods has never run.
     */
    public void OrderPayFinish() {
        CircleBiz.instance().finishTask("7", "", "");
        Intent intent = new Intent(getActivity(), OrderPayResultActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("price", order_total_money);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Holds the open cancel dialog; the isShowing check below drops repeated events while it is
     * up, so a double tap does not stack dialogs.
     */
    TipsDialog cancle_order_dialog;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCancleOrder(final CancleOrderEvent event) {
        if (isVisible) {
            if (event == null) {
                return;
            }
            if (cancle_order_dialog != null && cancle_order_dialog.isShowing()) return;
            cancle_order_dialog = new TipsDialog(getActivity());
            cancle_order_dialog.showListener("温馨提示", "是否确认取消该订单?", "取消", "确认", 2, new TipsDialog.TipsDialogListener() {
                @Override
                public void cancelClick() {
                    cancle_order_dialog.dismiss();
                }

                @Override
                public void sureClick() {
                    cancle_order_dialog.dismiss();
                    // The request is sent only from the confirm button; dismissing or pressing
                    // cancel sends nothing.
                    CancleOrderToNetWork toNetWork = new CancleOrderToNetWork(event.getOrderId(), "");
                    mPresenter.cancleOrder(toNetWork);
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWaitSendApplyBackMoney(WaitSendApplyBackMoneyEvent event) {
        if (isVisible) {
            if (event == null) {
                return;
            }
            Intent intent = new Intent(getActivity(), OrderApplyBackMoneyActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("orderNumber", event.getOrderNumber());
            bundle.putString("type", "waitsend");
            intent.putExtras(bundle);
            getActivity().startActivity(intent);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWaitGetApplyBackMoney(WaitGetApplyBackMoneyEvent event) {
        if (isVisible) {
            if (event == null) {
                return;
            }
            Intent intent = new Intent(getActivity(), OrderApplyAfterSaleActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("orderNumber", event.getOrderNumber());
            // Same target activity as onApplySaleAfter, but the type is fixed to "waitget" rather
            // than taken from the event.
            bundle.putString("type", "waitget");
            intent.putExtras(bundle);
            getActivity().startActivity(intent);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApplySaleAfter(ApplySaleAfterEvent event) {
        if (isVisible) {
            if (event == null) {
                return;
            }
            Intent intent = new Intent(getActivity(), OrderApplyAfterSaleActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("orderNumber", event.getOrderNumber());
            // The after-sale type is passed through unchanged from the event.
            bundle.putString("type", event.getType());
            intent.putExtras(bundle);
            getActivity().startActivity(intent);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onToEvalute(ToEvaluteEvent event) {
        if (isVisible) {
            if (event == null) {
                return;
            }
            Intent intent = new Intent(getActivity(), OrderDoCommentActivity.class);
            Bundle bundle = new Bundle();
            // The review screen takes the order number under the key "orderNo", not "orderNumber"
            // as the refund screens do.
            bundle.putString("orderNo", event.getOrderNo());
            intent.putExtras(bundle);
            getActivity().startActivity(intent);
        }
    }

    /**
     * Same single-dialog guard as cancle_order_dialog, used for confirming receipt.
     */
    TipsDialog sure_get_dialog;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWaitGetSureGet(final WaitGetSureGetEvent event) {
        if (isVisible) {
            if (event == null) {
                return;
            }
            if (sure_get_dialog != null && sure_get_dialog.isShowing()) return;
            sure_get_dialog = new TipsDialog(getActivity());
            sure_get_dialog.showListener("温馨提示", "是否确认收货吗？", "取消", "确认", 2, new TipsDialog.TipsDialogListener() {
                @Override
                public void cancelClick() {
                    sure_get_dialog.dismiss();
                }

                @Override
                public void sureClick() {
                    sure_get_dialog.dismiss();
                    // Only the order id is sent; sureGetSuccess reloads the list once the
                    // presenter reports success.
                    SureGetToNetWork toNetWork = new SureGetToNetWork(event.getOrderId());
                    mPresenter.sureOderGet(toNetWork);
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDetailChangeToListUpdate(OrderListChangeEvent event){
        if (event==null||!isVisible) return;
        Log.i("触发请求", "刷新");
        mPresenter.LoadData();
    }

    @Override
    public void paySuccess(OrderPayToNetWork param, String content) {
        mPopWindow.dismiss();
        //支付宝1,微信2,K币3
        switch (param.getPayType()) {
            case "1":
                showAlipay(content);
                break;
            case "2":
                showWeChatPay(content);
                break;
            case "3":
                OrderPayFinish();
                break;
            case "5":

                break;
        }

    }


    /**
     * Builds a WeChat PayReq from the server's JSON and hands it to the WeChat SDK. sendReq only
     * launches the request; this fragment learns the outcome only through MyWxReceiver. Empty
     * content returns without sending anything.
     */
    public void showWeChatPay(String content) {
        if (StringUtils.isEmpty(content)) return;
        try {
            // Malformed JSON throws JSONException, which is caught below, so no request is sent.
            // The object is serialised again so that Gson maps its fields onto WxEntity.
            JSONObject json = new JSONObject(content);
            Gson gson = new Gson();
            WxEntity wxEntity = gson.fromJson(json.toString(), WxEntity.class);
            IWXAPI mWXApi = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID");
            PayReq request = new PayReq();
            request.appId = wxEntity.getAppid();
            request.partnerId = wxEntity.getPartnerid();
            request.prepayId = wxEntity.getPrepayid();
            // packageValue is a fixed literal and is not read from the server response, unlike the
            // other request fields.
            request.packageValue = "Sign=WXPay";
            request.nonceStr =wxEntity.getNoncestr();
            request.timeStamp = wxEntity.getTimestamp();
            request.sign = wxEntity.getSign();
            mWXApi.sendReq(request);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
    }


    /**
     * PayTask.payV2 blocks while the Alipay flow runs, so it runs on a new thread. Its result map
     * is posted to mHandler under SDK_PAY_FLAG and handled back on mHandler's thread. An empty
     * order string starts nothing.
     */
    public void showAlipay(final String orderInfo) {
        if (StringUtils.isEmpty(orderInfo)) return;
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(mContext);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                // Logs the raw result map under the "msp" tag before it is handed to the handler.
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Holds the "set a payment password" prompt. Unlike the other dialogs, an open one is
     * dismissed and replaced rather than kept.
     */
    TipsDialog pwd_check_dialog;

    @Override
    public void checkPwdSuccess(String content) {
        if (StringUtils.isEmpty(content)) {
            XToastUtil.showToast("支付密码查询错误");
            return;
        }
        if (content.equals("1")) {
            showPwdDialog(order_total_money + "", pay_order_nums);
        } else {
            if (pwd_check_dialog != null && pwd_check_dialog.isShowing()) {
                pwd_check_dialog.dismiss();
            }
            pwd_check_dialog = new TipsDialog(getActivity());
            pwd_check_dialog.showListener("提示", "您还没有设置支付密码,是否前往设置?", "取消", "去设置", 2, new TipsDialog.TipsDialogListener() {
                @Override
                public void cancelClick() {
                    pwd_check_dialog.dismiss();
                }

                @Override
                public void sureClick() {
                    pwd_check_dialog.dismiss();
                    Intent intent = new Intent(getActivity(), ChangeMoneyPswActivity.class);
                    startActivity(intent);
                }
            });
        }
    }

    @Override
    public void setDoc_content(String doc_content) {
        Intent intent = new Intent(getActivity(), WebActivity.class);
        intent.putExtra("content", doc_content);
        intent.putExtra("title", "交易规则");
        startActivity(intent);
    }

    @Override
    public void sureGetSuccess() {
        if (isVisible) {
            mPresenter.LoadData();
        }
    }

    /**
     * Single-dialog guard for delete confirmations, matching the cancel and receipt dialogs.
     */
    TipsDialog delete_order_dialog;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderDelete(final OrderDeleteEvent event) {
        if (isVisible) {
            if (event == null) {
                return;
            }
            if (delete_order_dialog != null && delete_order_dialog.isShowing()) return;
            delete_order_dialog = new TipsDialog(getActivity());
            delete_order_dialog.showListener("温馨提示", "订单删除后无法恢复,确定删除?", "取消", "确定", 2, new TipsDialog.TipsDialogListener() {
                @Override
                public void cancelClick() {
                    delete_order_dialog.dismiss();
                }

                @Override
                public void sureClick() {
                    delete_order_dialog.dismiss();
                    // Sent only after the user confirms. deleteSuccess then reloads the list.
                    OrderDeleteToNetWork toNetWork = new OrderDeleteToNetWork(event.getOrderId());
                    mPresenter.deleteOrder(toNetWork);
                }
            });
        }
    }

    @Override
    public void deleteSuccess() {
        if (isVisible) {
            mPresenter.LoadData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderPay(OrderPayEvent event) {
        if (isVisible) {
            List<OrderCreatSuccessBean> list = new ArrayList<>();
            if (event != null) {
                OrderCreatSuccessBean bean = new OrderCreatSuccessBean();
                bean.setOrderNo(event.getOrderNumber());
                bean.setTotalMoney(event.getMoney());
                list.add(bean);
                payForGoods(list);
            }
        }
    }

    /**
     * Pay method shared by every listener in the popup: 1 Alipay, 2 WeChat, 3 K coin, 5 the
     * union-pay row; 0 is handled as a no-op. It is reset to 3 each time a popup is built, so K
     * coin is the default.
     */
    private int pay_type = 3;
    /**
     * Set by payForGoods and read later by checkPwdSuccess and OrderPayFinish, so opening a second
     * popup overwrites the values from the first.
     */
    String order_total_money = "";
    String pay_order_nums = "";

    /**
     * Builds and shows the bottom payment popup. It has two panes: pay_show_rl, a summary with
     * amount, method and pay button, and pay_check_rl, a method chooser. Picking a method sets
     * pay_type, moves the single check mark, and switches back to the summary. The pay button then
     * chooses between a direct payOrder and the K coin password path.
     */
    public void payForGoods(final List<OrderCreatSuccessBean> data) {
        pay_type = 3;
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_newshop_goodspay_layout, null);
        // 创建一个PopuWidow对象
        mPopWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopWindow.setContentView(contentView);
        // 设置PopupWindow外部区域是否可触摸
        mPopWindow.setOutsideTouchable(false);
        ImageView pay_close_img = contentView.findViewById(R.id.pay_close_img);
        TextView pay_title_tv = contentView.findViewById(R.id.pay_title_tv);
        TextView pay_money_tv = contentView.findViewById(R.id.pay_money_tv);
        TextView pay_msg_type_tv = contentView.findViewById(R.id.pay_msg_type_tv);
        TextView pay_way_type_tv = contentView.findViewById(R.id.pay_way_type_tv);
        Button pay_do_btn = contentView.findViewById(R.id.pay_do_btn);
        final RelativeLayout pay_show_rl = contentView.findViewById(R.id.pay_show_rl);
        final RelativeLayout pay_check_rl = contentView.findViewById(R.id.pay_check_way_rl);
        TextView pay_role_tv = contentView.findViewById(R.id.pay_role_tv);
        RelativeLayout check_yinlian_rl = contentView.findViewById(R.id.check_yinlian_rl);
        RelativeLayout check_alipay_rl = contentView.findViewById(R.id.check_alipay_rl);
        RelativeLayout check_wechat_rl = contentView.findViewById(R.id.check_wechat_rl);
        RelativeLayout check_kb_rl = contentView.findViewById(R.id.check_kb_rl);
        ImageView pay_back_img = contentView.findViewById(R.id.pay_back_img);
        final ImageView unionpay_check_img = contentView.findViewById(R.id.unionpay_check_img);
        final ImageView alipay_check_img = contentView.findViewById(R.id.alipay_check_img);
        final ImageView wechat_check_img = contentView.findViewById(R.id.wechat_check_img);
        final ImageView kb_check_img = contentView.findViewById(R.id.kb_check_img);
        // Each of the four chooser rows sets the same four check images, so exactly one mark is
        // visible after any tap; the label text set last matches the chosen pay_type.
        check_yinlian_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay_type = 5;
                unionpay_check_img.setVisibility(View.VISIBLE);
                alipay_check_img.setVisibility(View.GONE);
                wechat_check_img.setVisibility(View.GONE);
                kb_check_img.setVisibility(View.GONE);
                pay_show_rl.setVisibility(View.VISIBLE);
                pay_check_rl.setVisibility(View.GONE);
                pay_way_type_tv.setText("银联支付");
            }
        });
        check_alipay_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay_type = 1;
                unionpay_check_img.setVisibility(View.GONE);
                alipay_check_img.setVisibility(View.VISIBLE);
                wechat_check_img.setVisibility(View.GONE);
                kb_check_img.setVisibility(View.GONE);
                pay_show_rl.setVisibility(View.VISIBLE);
                pay_check_rl.setVisibility(View.GONE);
                pay_way_type_tv.setText("支付宝支付");
            }
        });
        check_wechat_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay_type = 2;
                unionpay_check_img.setVisibility(View.GONE);
                alipay_check_img.setVisibility(View.GONE);
                wechat_check_img.setVisibility(View.VISIBLE);
                kb_check_img.setVisibility(View.GONE);
                pay_show_rl.setVisibility(View.VISIBLE);
                pay_check_rl.setVisibility(View.GONE);
                pay_way_type_tv.setText("微信支付");
            }
        });
        check_kb_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay_type = 3;
                unionpay_check_img.setVisibility(View.GONE);
                alipay_check_img.setVisibility(View.GONE);
                wechat_check_img.setVisibility(View.GONE);
                kb_check_img.setVisibility(View.VISIBLE);
                pay_show_rl.setVisibility(View.VISIBLE);
                pay_check_rl.setVisibility(View.GONE);
                pay_way_type_tv.setText("K币支付");
            }
        });
        // Asks the presenter for the trade rules; the text comes back through setDoc_content.
        pay_role_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.getagreement();
            }
        });
        // The popup opens on the summary pane with K coin shown, which matches pay_type being
        // reset to 3 above.
        pay_show_rl.setVisibility(View.VISIBLE);
        pay_check_rl.setVisibility(View.GONE);
        pay_title_tv.setText("付款详情");
        pay_msg_type_tv.setText("商城购买");
        pay_way_type_tv.setText("K币支付");
        // Tapping the method label opens the chooser and redraws the check mark from the current
        // pay_type, because the chooser's marks may not reflect the last selection.
        pay_way_type_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay_show_rl.setVisibility(View.INVISIBLE);
                pay_check_rl.setVisibility(View.VISIBLE);
                switch (pay_type) {
                    case 0:

                        break;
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
                    case 5:
                        unionpay_check_img.setVisibility(View.VISIBLE);
                        alipay_check_img.setVisibility(View.GONE);
                        wechat_check_img.setVisibility(View.GONE);
                        kb_check_img.setVisibility(View.GONE);
                        break;
                    case 3:
                        unionpay_check_img.setVisibility(View.GONE);
                        alipay_check_img.setVisibility(View.GONE);
                        wechat_check_img.setVisibility(View.GONE);
                        kb_check_img.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
        // The back arrow returns to the summary without changing pay_type.
        pay_back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay_show_rl.setVisibility(View.VISIBLE);
                pay_check_rl.setVisibility(View.GONE);
            }
        });
        // Each order's TotalMoney is passed through BdUtils.getAddResult with "0" and summed as a
        // double, and the order numbers are joined with commas. For example, orders "A1" with
        // "12.5" and "B2" with "7.5" give a total of 20.0 and pay_order_nums "A1,B2". A single
        // order gets no comma, and an empty list gives 0 and "".
        double total_money = 0d;
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < data.size(); i++) {
            OrderCreatSuccessBean bean = data.get(i);
            double money = BdUtils.getAddResult(bean.getTotalMoney(), "0").doubleValue();
            total_money += money;
            buffer.append(bean.getOrderNo());
            if (i != data.size() - 1) {
                buffer.append(",");
            }
        }
        // The double sum is converted to a string and normalised once more through BdUtils; the
        // resulting text is what the popup and the success screen display.
        order_total_money = BdUtils.getAddResult(total_money + "", "0").toString();
        pay_order_nums = buffer.toString();
        SpannableString string = new SpannableString(order_total_money + "元");
        // Shrinks only the final character, the appended "元", to 40% of the text size, leaving the
        // amount at full size.
        string.setSpan(new RelativeSizeSpan(0.4f), string.length() - 1, string.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        pay_money_tv.setText(string);
        // Closing asks for confirmation. The buttons are reversed from the usual roles: the
        // dialog's cancel button ("取消") abandons payment and closes the popup, while its confirm
        // button ("继续付款") only closes the dialog and keeps the popup open.
        pay_close_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //提示弹窗
                if (close_pay_dialog != null && close_pay_dialog.isShowing()) return;
                close_pay_dialog = new TipsDialog(getActivity());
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
        // Alipay (1) and WeChat (2) call payOrder at once with an empty password. K coin (3) first
        // checks for a password via checkHasPayPwd, then checkPwdSuccess, then showPwdDialog, and
        // only then calls payOrder. Types 0 and 5 do nothing.
        pay_do_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (pay_type) {
                    case 0:

                        break;
                    case 5:

                        break;
                    case 1:
                        OrderPayToNetWork toNetWork = new OrderPayToNetWork(pay_order_nums, pay_type + "", "2", "");
                        mPresenter.payOrder(toNetWork);
                        break;
                    case 2:
                        OrderPayToNetWork toNetWork1 = new OrderPayToNetWork(pay_order_nums, pay_type + "", "2", "");
                        mPresenter.payOrder(toNetWork1);
                        break;
                    case 3:
                        mPresenter.checkHasPayPwd();
                        break;
                }
            }
        });

        // Every dismissal restores full window alpha, including the one in paySuccess and the one
        // from the close dialog.
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                darkenBackground(1f);
            }
        });
        View parent = LayoutInflater.from(getActivity()).inflate(R.layout.activity_newshop_sureorder_layout, null);
        // Dims the activity window to half alpha before the popup appears; onDismiss sets it back
        // to 1.
        darkenBackground(0.5f);
        mPopWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);


    }


    /**
     * An inner class, so it reads isVisible and calls OrderPayFinish on this fragment. A hidden
     * tab ignores the broadcast. An extra "code" of 0 counts as success and any other value as
     * failure.
     */
    class MyWxReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            //判断是否显示该布局
            if (!isVisible) return;
            if (intent == null || !intent.getAction().equals("wxpay")) {
                return;
            }
            Log.i("触发广播", "list");
            // getExtras() must be non-null. Bundle.getInt returns 0 when the key is absent, and 0
            // takes the success branch.
            int code = intent.getExtras().getInt("code");
            if (code == 0) {
                XToastUtil.showToast("支付成功");
                OrderPayFinish();
            } else {
                XToastUtil.showToast("支付失败");
            }
        }
    }

    MyWxReceiver wxReceiver;
    private PopupWindow mPopWindow;

    /**
     * Holds the "abandon payment?" prompt, guarded so repeated taps on the close icon show only
     * one.
     */
    TipsDialog close_pay_dialog;

    /**
     * Changes the alpha of the whole activity window and adds FLAG_DIM_BEHIND. It is called with
     * 0.5 when the popup opens and 1 when it is dismissed.
     */
    private void darkenBackground(Float bgcolor) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgcolor;
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getActivity().getWindow().setAttributes(lp);
    }


    /**
     * money is used only for the "支付…元" label. ordernums is captured and sent with the entered
     * password under pay type "3" once input finishes. The dialog cannot be cancelled by back or
     * outside touch, so it closes only through the close icon or a finished input.
     */
    public void showPwdDialog(String money, final String ordernums) {
        if (pwd_dialog != null && pwd_dialog.isShowing()) {
            pwd_dialog.dismiss();
        }
        pwd_dialog = new Dialog(mContext, R.style.MyDialog);
        pwd_dialog.setCancelable(false);
        pwd_dialog.setCanceledOnTouchOutside(false);
        View view = View.inflate(mContext, R.layout.dialog_pwd_layout, null);
        ImageView dialog_close = view.findViewById(R.id.dialog_close);
        TextView tv_money = view.findViewById(R.id.tv_money);
        final PayPsdInputView pwd_input = view.findViewById(R.id.pwd_input);
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the password field in this dialog window bring up
        // the soft keyboard.
        pwd_dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        final InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        pwd_input.requestFocus();
        // Shows the keyboard 50 ms later on the Timer's own thread, after requestFocus above.
        // toggleSoftInput hides the keyboard instead if it is already showing. Each call creates a
        // new Timer.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            }
        }, 50);
        tv_money.setText("支付" + money + "元");
        LinearLayout find_pwd = view.findViewById(R.id.find_pwd);
        dialog_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the keyboard while the field's window token is still valid; after dismiss,
                // hideSoft would have no window to act on.
                if (imm.isActive()) {
                    // 隐藏输入法
                    hideSoft(pwd_input);
                }

                pwd_dialog.dismiss();
            }
        });
        // Opens the payment-password screen but leaves this dialog open underneath.
        find_pwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imm.isActive()) {
                    // 隐藏输入法
                    hideSoft(pwd_input);
                }

                Intent intent = new Intent(getActivity(), ChangeMoneyPswActivity.class);
                startActivity(intent);
            }
        });
        pwd_input.setComparePassword(new PayPsdInputView.onPasswordListener() {
            @Override
            public void onDifference(String oldPsd, String newPsd) {
            }

            @Override
            public void onEqual(String psd) {
            }

            @Override
            public void inputFinished(String yzPsd) {
                if (imm.isActive()) {
                    // 隐藏输入法
                    hideSoft(pwd_input);
                }
                pwd_dialog.dismiss();
                // 网络请求去购买
                OrderPayToNetWork toNetWork = new OrderPayToNetWork(ordernums, "3", "2", yzPsd);
                mPresenter.payOrder(toNetWork);
            }
        });

        Window window = pwd_dialog.getWindow();
        window.setContentView(view);
        WindowManager.LayoutParams lay_params = window.getAttributes();
        // The dialog width is fixed at 268 dp converted to pixels, for example about 804 px on a
        // 3.0-density screen; the height wraps its content.
        lay_params.width = XScreenUtils.dip2px(mContext, 268);
        lay_params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // ADJUST_NOTHING keeps the dialog from being resized or pushed up when the keyboard
        // appears.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        window.setGravity(Gravity.CENTER);
        window.setAttributes(lay_params);

        pwd_dialog.show();
    }

    /**
     * Gives the view focus, then hides the soft keyboard attached to the view's window token.
     */
    private void hideSoft(View view) {
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLookExpressDetailInfo(ShowExpressDetailEvent event) {
        if (isVisible) {
            if (event == null) return;
            Intent intent = new Intent(getActivity(), OrderExpressDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("orderNo", event.getOrderNo());
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchChange(OrderSearchEvent event) {
        if (isVisible) {
            if (event == null) {
                return;
            }
            mPresenter.LoadData();
        }
    }
}
