/*
 * Shows one tab of a shop order list, filtered by the "type" argument, in a pull-to-refresh
 * RecyclerView that the presenter fills 20 rows at a time through setTotalPage, setData and
 * loadFail. Row actions such as cancel, delete, confirm receipt and pay arrive as EventBus events.
 * Each handler acts only while isVisible is true, which setUserVisibleHint sets, so only the shown
 * tab responds to an event. Paying opens a bottom popup where pay_type 1, 2 or 3 is chosen. The
 * pay button sends the request to the presenter, and paySuccess then uses the returned channel id
 * to open the Alipay SDK, an alipays link, a WeChat mini program or a WeChat PayReq. Results come
 * back through mHandler, the "wxpay" broadcast or onActivityResult, and a success ends in
 * OrderPayFinish or a page-1 reload.
 */
package com.velvotra.order.fragment;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.garnevio.baselibrary.ui.fragment.BaseMvpFragment;
import com.garnevio.ui.WebActivity;
import com.garnevio.baselibrary.ui.widget.RefreshLayout;
import com.garnevio.baselibrary.utils.ActivityStartUtils;
import com.garnevio.baselibrary.utils.AppInstallJudgeUtils;
import com.garnevio.baselibrary.utils.BdUtils;
import com.garnevio.baselibrary.utils.StrUtils;
import com.garnevio.baselibrary.utils.ToastUtils;
import com.elvatra.mvpframework.utils.XScreenUtils;
import com.elvatra.yychat.widget.PayPsdInputView;
import com.garnevio.wxapi.PayResult;
import com.pelretix.changepwd.ChangeMoneyPswActivity;
import com.velvotra.R;
import com.velvotra.data.NewPayOrderBean;
import com.velvotra.data.RcResultBean;
import com.velvotra.data.WeChatPayBean;
import com.velvotra.order.fragment.adapter.NewShopOrderListAdapter;
import com.garnevio.ui.okshop.order.fragment.data.ApplySaleAfterEvent;
import com.garnevio.ui.okshop.order.fragment.data.CancleOrderEvent;
import com.garnevio.ui.okshop.order.fragment.data.CancleOrderToNetWork;
import com.velvotra.order.fragment.data.NewShopOrderListBean;
import com.garnevio.ui.okshop.order.fragment.data.OrderDeleteEvent;
import com.garnevio.ui.okshop.order.fragment.data.OrderDeleteToNetWork;
import com.garnevio.ui.okshop.order.fragment.data.OrderPayEvent;
import com.velvotra.order.fragment.data.OrderSearchEvent;
import com.garnevio.ui.okshop.order.fragment.data.ShowExpressDetailEvent;
import com.garnevio.ui.okshop.order.fragment.data.SureGetToNetWork;
import com.garnevio.ui.okshop.order.fragment.data.ToEvaluteEvent;
import com.garnevio.ui.okshop.order.fragment.data.WaitGetApplyBackMoneyEvent;
import com.garnevio.ui.okshop.order.fragment.data.WaitGetSureGetEvent;
import com.garnevio.ui.okshop.order.fragment.data.WaitSendApplyBackMoneyEvent;
import com.velvotra.order.tools.aftersale.OrderApplyAfterSaleActivity;
import com.velvotra.order.tools.applybackmoney.OrderApplyBackMoneyActivity;
import com.velvotra.order.tools.comment.OrderDoCommentActivity;
import com.velvotra.order.tools.express.OrderExpressDetailActivity;
import com.velvotra.payresult.OrderPayResultActivity;
import com.garnevio.ui.okshop.order.fragment.data.OrderListChangeEvent;
import com.garnevio.ui.okshop.sureorder.data.OrderCreatSuccessBean;
import com.velvotra.sureorder.data.OrderPayToNetWork;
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
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class NewShopOrderListFragment extends BaseMvpFragment<NewShopOrderListPresenter> implements NewShopOrderListView, PlatformActionListener {
    RecyclerView recyclerView;
    RefreshLayout refreshLayout;
    NewShopOrderListAdapter adapter;
    private String type;
    /**
     * Each confirmation dialog is kept in a field so that a repeated event is ignored while the
     * same dialog is still showing.
     */
    TipsDialog cancle_order_dialog;
    TipsDialog delete_order_dialog;
    TipsDialog sure_get_dialog;
    TipsDialog pwd_check_dialog;

    /**
     * Receives the "wxpay" broadcast that reports a WeChat in-app payment result; it is registered
     * in onCreate and unregistered in onDestroy.
     */
    MyWxReceiver wxReceiver;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts for the fragment's whole lifetime, including while its tab is off
        // screen, which is why every @Subscribe handler first checks isVisible.
        EventBus.getDefault().register(this);
        //动态注册广播
        IntentFilter intentFilter = new IntentFilter();
        // The receiver reacts only to this exact action string, and MyWxReceiver checks the action
        // again before reading the extras.
        intentFilter.addAction("wxpay");
        intentFilter.setPriority(0);
        wxReceiver = new MyWxReceiver();
        // RECEIVER_NOT_EXPORTED keeps broadcasts sent by other apps from reaching this receiver.
        getActivity().registerReceiver(wxReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Unregisters the same instance registered in onCreate, so getActivity() must still return
        // the host here.
        getActivity().unregisterReceiver(wxReceiver);
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isVisible controls every event handler, the broadcast receiver and the data reloads in
        // this class.
        isVisible = isVisibleToUser;
        // The presenter check skips the request if this runs before the presenter is built; in
        // that case initData issues the first load itself when isVisible is already true.
        if (isVisibleToUser && getPresenter() != null) {
            Log.i("触发请求", "刷新");
            loadNoraml();
        }


    }

    @Override
    public void setTotalPage(int totalPage) {
        // allPage caps the paging: onLoadMore compares nowPage with it, and setData uses it to
        // detect the last full page.
        allPage = totalPage;
    }

    @Override
    public void setData(List<NewShopOrderListBean> data) {
        // Page 1 comes only from loadNoraml, so its rows replace the list; any later page is
        // appended to the rows already shown.
        if (nowPage == 1) {
            refreshLayout.finishRefresh();
            adapter.setList(data);
        } else {
            refreshLayout.finishLoadMore();
            adapter.addData(data);

        }
        if (data != null && data.size() != 0) {
            // The page size is taken to be 20. For example, a page of 13 rows means no more data;
            // 20 rows when nowPage is 3 and allPage is 3 also ends paging; 20 rows on page 2 of 5
            // re-enables load-more.
            if (data.size() < 20) {
                //总条数小于一页显示个数
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                //滑动后,总条数已等于总页数,还需要将加载更多失效
                if (data.size() == 20 && nowPage == allPage) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    refreshLayout.resetNoMoreData();
                    refreshLayout.setEnableLoadMore(true);
                }
            }
        } else {
            // A null or empty page also ends paging, so load-more stays off until the next refresh
            // resets it.
            refreshLayout.finishLoadMoreWithNoMoreData();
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

    @Override
    public void loadNoraml() {
        // Resetting to page 1 makes setData replace the list instead of appending to it.
        nowPage = 1;
        getPresenter().getOrderList(type, nowPage);

    }

    @Override
    protected NewShopOrderListPresenter buildPresenter() {
        return new NewShopOrderListPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_orderlist_layout;
    }

    @Override
    protected void initView() {
        // getArguments() must be set by whoever creates the fragment; a missing or empty "type"
        // becomes "" so the presenter never receives null.
        type = getArguments().getString("type");
        if (StrUtils.isEmpty(type)) {
            type = "";
        }
        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.refreshLayout);
    }

    @Override
    protected void initListener() {
        // The adapter starts with an empty list here, so setData can only run after initView and
        // this method have set up both the adapter and refreshLayout.
        adapter = new NewShopOrderListAdapter(R.layout.holder_order_list_layout, new ArrayList<>());
        recyclerView.setAdapter(adapter);
        adapter.setEmptyView(R.layout.holder_empty_match_layout);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                loadNoraml();
            }

            @Override
            public void onLoadMore(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                // The page is raised only while pages remain, and loadFail lowers it again on
                // failure. For example, nowPage 2 with allPage 3 requests page 3, and a failed
                // request sets nowPage back to 2.
                if (nowPage < allPage) {
                    nowPage++;
                    getPresenter().getOrderList(type, nowPage);
                }
            }
        });
    }

    @Override
    protected void initData() {

        // Loads at once only if the tab is already visible; otherwise the first load waits for
        // setUserVisibleHint(true).
        if (isVisible) {
            loadNoraml();
        }
    }

    @Override
    public void cancleOrderSuccess() {
        // After a successful cancel the whole list is reloaded from page 1 instead of the row
        // being patched.
        if (isVisible) {
            loadNoraml();
        }
    }

    /**
     * Reads order_total_money and order_type, which payForGoods sets, so a payment must have gone
     * through payForGoods first. Any order_type other than "0" is sent to the result screen as
     * "1".
     */
    public void OrderPayFinish() {
        Bundle bundle = new Bundle();
        bundle.putString("price", order_total_money);
        if (order_type.equals("0")) {
            //非拼团
            bundle.putString("type", "0");
        } else {
            //拼团
            bundle.putString("type", "1");
        }

        ActivityStartUtils.startActivityWithBundle(getActivity(), OrderPayResultActivity.class, bundle);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCancleOrder(CancleOrderEvent event) {
        if (isVisible) {
            if (event == null) {
                return;
            }
            // A second cancel event while the prompt is open is dropped, so two cancel requests
            // cannot be queued.
            if (cancle_order_dialog != null && cancle_order_dialog.isShowing()) {
                return;
            }
            cancle_order_dialog = new TipsDialog(getActivity());
            cancle_order_dialog.showListener("温馨提示", "是否确认取消该订单?", "取消", "确认", 2, "", "", new TipsDialog.TipsDialogListener() {
                @Override
                public void cancelClick() {
                    cancle_order_dialog.dismiss();
                }

                @Override
                public void sureClick() {
                    cancle_order_dialog.dismiss();
                    // The listener captures the event, so the order id is read only when the user
                    // confirms; the request goes out after the dialog has closed.
                    CancleOrderToNetWork cancleOrderToNetWork = new CancleOrderToNetWork(event.getOrderId(), "");
                    getPresenter().cancleOrder(cancleOrderToNetWork);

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
            //去申请退款
            Bundle bundle = new Bundle();
            bundle.putString("orderNumber", event.getOrderNumber());
            // The "waitsend" tag opens the refund screen, while the wait-get case below opens the
            // after-sale screen with "waitget".
            bundle.putString("type", "waitsend");
            ActivityStartUtils.startActivityWithBundle(getActivity(), OrderApplyBackMoneyActivity.class, bundle);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWaitGetApplyBackMoney(WaitGetApplyBackMoneyEvent event) {
        if (isVisible) {
            if (event == null) {
                return;
            }
            //去申请退款
            Bundle bundle = new Bundle();
            bundle.putString("orderNumber", event.getOrderNumber());
            bundle.putString("type", "waitget");
            ActivityStartUtils.startActivityWithBundle(getActivity(), OrderApplyAfterSaleActivity.class, bundle);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApplySaleAfter(ApplySaleAfterEvent event) {
        if (isVisible) {
            if (event == null) {
                return;
            }
            //去申请售后
            Bundle bundle = new Bundle();
            bundle.putString("orderNumber", event.getOrderNumber());
            // Unlike the two refund handlers, this one passes the event's own type through to the
            // after-sale screen unchanged.
            bundle.putString("type", event.getType());
            ActivityStartUtils.startActivityWithBundle(getActivity(), OrderApplyAfterSaleActivity.class, bundle);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onToEvalute(ToEvaluteEvent event) {
        if (isVisible) {
            if (event == null) {
                return;
            }
            Bundle bundle = new Bundle();
            // The key is "orderNo" here and "orderNumber" in the refund handlers; each must match
            // what its target screen reads.
            bundle.putString("orderNo", event.getOrderNo());
            ActivityStartUtils.startActivityWithBundle(getActivity(), OrderDoCommentActivity.class, bundle);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWaitGetSureGet(WaitGetSureGetEvent event) {
        if (isVisible) {
            if (event == null) {
                return;
            }
            // Same double-open guard as the cancel dialog: while the receipt prompt shows, further
            // events are ignored.
            if (sure_get_dialog != null && sure_get_dialog.isShowing()) {
                return;
            }
            sure_get_dialog = new TipsDialog(getActivity());
            sure_get_dialog.showListener("温馨提示", "是否确认收货吗？", "取消", "确认", 2, "", "", new TipsDialog.TipsDialogListener() {
                @Override
                public void cancelClick() {
                    sure_get_dialog.dismiss();

                }

                @Override
                public void sureClick() {
                    sure_get_dialog.dismiss();
                    SureGetToNetWork sureGetToNetWork = new SureGetToNetWork(event.getOrderId());
                    getPresenter().sureOderGet(sureGetToNetWork);
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDetailChangeToListUpdate(OrderListChangeEvent event) {
        // Here the null check comes before the visibility check, the reverse of the other
        // handlers; either way a null event or a hidden tab does nothing.
        if (event == null) {
            return;
        }
        if (isVisible) {
            Log.i("触发请求", "刷新");
            loadNoraml();
        }

    }


    @Override
    public void sureGetSuccess() {
        if (isVisible) {
            loadNoraml();
        }
    }




    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderDelete(OrderDeleteEvent event) {
        if (isVisible) {
            if (event == null) {
                return;
            }
            // The delete prompt uses the same guard, so one delete confirmation can be open at a
            // time.
            if (delete_order_dialog != null && delete_order_dialog.isShowing()) {
                return;
            }
            delete_order_dialog = new TipsDialog(getActivity());
            delete_order_dialog.showListener("温馨提示", "订单删除后无法恢复,确定删除?", "取消", "确定", 2, "", "", new TipsDialog.TipsDialogListener() {
                @Override
                public void cancelClick() {
                    delete_order_dialog.dismiss();

                }

                @Override
                public void sureClick() {
                    delete_order_dialog.dismiss();
                    OrderDeleteToNetWork orderDeleteToNetWork = new OrderDeleteToNetWork(event.getOrderId());
                    getPresenter().deleteOrder(orderDeleteToNetWork);
                }
            });
        }
    }

    @Override
    public void deleteSuccess() {
        if (isVisible) {
            loadNoraml();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderPay(OrderPayEvent event) {
        if (isVisible) {
            // The single order from the event is wrapped in a one-item list so that it goes
            // through the same summing and joining loop in payForGoods.
            List<OrderCreatSuccessBean> bean = new ArrayList<>();
            if (event != null) {
                OrderCreatSuccessBean orderCreatSuccessBean = new OrderCreatSuccessBean();
                orderCreatSuccessBean.setOrderNo(event.getOrderNumber());
                orderCreatSuccessBean.setTotalMoney(event.getMoney());
                bean.add(orderCreatSuccessBean);
                payForGoods(bean, event.getType());
            }
        }
    }


    /**
     * The popup is kept so that paySuccess can dismiss it once the server has answered.
     */
    private PopupWindow mPopWindow;
    /**
     * Filled in onComplete after WeChat authorization and read by mHandler when it builds the
     * WeChat pay request.
     */
    private String openId;
    /**
     * Payment method: 1 is Alipay, 2 is WeChat and 3 is the K币 option; the switches in the popup,
     * the pay button and mHandler all read it.
     */
    private int pay_type = 3;
    /**
     * Formatted sum of the orders being paid, shown in the popup, the password dialog and the
     * result screen.
     */
    String order_total_money = "";
    /**
     * Order numbers joined with commas, for example "A1,B2"; a single order gives just its number
     * with no comma.
     */
    String pay_order_nums = "";
    String order_type;

    public void payForGoods(List<OrderCreatSuccessBean> result, String type) {
        order_type = type;
        // Each new popup starts on pay_type 3, matching the "K币支付" text set further down, whatever
        // was chosen last time.
        pay_type = 3;
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_newshop_goodspay_layout, null);
        // The last constructor argument makes the popup focusable, and outside touches do not
        // close it, so only the close icon or a payment result dismisses it.
        mPopWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopWindow.setContentView(contentView);
        mPopWindow.setOutsideTouchable(false);


        ImageView pay_close_img = contentView.findViewById(R.id.pay_close_img);
        TextView pay_title_tv = contentView.findViewById(R.id.pay_title_tv);
        TextView pay_money_tv = contentView.findViewById(R.id.pay_money_tv);
        TextView pay_msg_type_tv = contentView.findViewById(R.id.pay_msg_type_tv);
        TextView way_type_tv = contentView.findViewById(R.id.pay_way_type_tv);
        Button button = contentView.findViewById(R.id.pay_do_btn);
        RelativeLayout pay_show_rl = contentView.findViewById(R.id.pay_show_rl);
        RelativeLayout pay_check_rl = contentView.findViewById(R.id.pay_check_way_rl);
        TextView pay_role_tv = contentView.findViewById(R.id.pay_role_tv);

        RelativeLayout check_alipay_rl = contentView.findViewById(R.id.check_alipay_rl);
        RelativeLayout check_wechat_rl = contentView.findViewById(R.id.check_wechat_rl);
        RelativeLayout check_kb_rl = contentView.findViewById(R.id.check_kb_rl);
        ImageView pay_back_img = contentView.findViewById(R.id.pay_back_img);
        ImageView alipay_img = contentView.findViewById(R.id.alipay_check_img);
        ImageView wechat_img = contentView.findViewById(R.id.wechat_check_img);
        ImageView kb_img = contentView.findViewById(R.id.kb_check_img);

        check_alipay_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each option records its pay_type, shows only its own check mark, and returns
                // from the chooser panel to the summary panel with the new label.
                pay_type = 1;
                alipay_img.setVisibility(View.VISIBLE);
                wechat_img.setVisibility(View.GONE);
                kb_img.setVisibility(View.GONE);
                pay_show_rl.setVisibility(View.VISIBLE);
                pay_check_rl.setVisibility(View.GONE);
                way_type_tv.setText("支付宝支付");
            }
        });


        check_wechat_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay_type = 2;
                alipay_img.setVisibility(View.GONE);
                wechat_img.setVisibility(View.VISIBLE);
                kb_img.setVisibility(View.GONE);
                pay_show_rl.setVisibility(View.VISIBLE);
                pay_check_rl.setVisibility(View.GONE);
                way_type_tv.setText("微信支付");
            }
        });

        check_kb_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay_type = 3;
                alipay_img.setVisibility(View.GONE);
                wechat_img.setVisibility(View.GONE);
                kb_img.setVisibility(View.VISIBLE);
                pay_show_rl.setVisibility(View.VISIBLE);
                pay_check_rl.setVisibility(View.GONE);
                way_type_tv.setText("K币支付");
            }
        });


        pay_role_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The agreement text comes back asynchronously through setDoc_content, which opens
                // it in WebActivity.
                getPresenter().getagreement();
            }
        });

        pay_show_rl.setVisibility(View.VISIBLE);
        pay_check_rl.setVisibility(View.GONE);
        pay_title_tv.setText("付款详情");
        // This type is the method parameter, which hides the fragment's type field; it is the
        // order kind from the event, not the list filter.
        if (type.equals("0")) {
            //非拼团
            pay_msg_type_tv.setText("商城购买");
        } else {
            //拼团
            pay_msg_type_tv.setText("超值拼团");
        }

        way_type_tv.setText("K币支付");
        way_type_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The summary is made INVISIBLE rather than GONE, so it keeps its space in the
                // layout while the chooser panel is shown, and the switch re-marks the current
                // pay_type.
                pay_show_rl.setVisibility(View.INVISIBLE);
                pay_check_rl.setVisibility(View.VISIBLE);
                switch (pay_type) {
                    case 1: {
                        alipay_img.setVisibility(View.VISIBLE);
                        wechat_img.setVisibility(View.GONE);
                        kb_img.setVisibility(View.GONE);
                        break;
                    }
                    case 2: {
                        alipay_img.setVisibility(View.GONE);
                        wechat_img.setVisibility(View.VISIBLE);
                        kb_img.setVisibility(View.GONE);
                        break;
                    }
                    case 3: {
                        alipay_img.setVisibility(View.GONE);
                        wechat_img.setVisibility(View.GONE);
                        kb_img.setVisibility(View.VISIBLE);
                        break;
                    }
                }


            }
        });
        pay_back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow only swaps panels and leaves pay_type unchanged.
                pay_show_rl.setVisibility(View.VISIBLE);
                pay_check_rl.setVisibility(View.GONE);

            }
        });
        StringBuffer orderNums = new StringBuffer();
        double total = 0;
        for (int i = 0; i < result.size(); i++) {
            OrderCreatSuccessBean bean = result.get(i);
            // Each amount goes through BdUtils.getAddResult with "0" and is parsed as a double
            // before it is added. For example, "12.5" and "3" give a total of 15.5.
            total = total + Double.parseDouble(BdUtils.getAddResult(bean.getTotalMoney(), "0").toString());
            orderNums.append(bean.getOrderNo());
            if (i != result.size() - 1) {
                orderNums.append(",");
            }
        }

        // The double total goes back through BdUtils.getAddResult, so order_total_money is the
        // string the utility returns, not the raw double text.
        order_total_money = BdUtils.getAddResult(total + "", "0").toString();
        pay_order_nums = orderNums.toString();
        SpannableString spannableString = new SpannableString(order_total_money + "元");
        // Only the last character, "元", gets the 0.4 size span. For "15.5元" the length is 5, so
        // the span covers index 4 to 5.
        spannableString.setSpan(new RelativeSizeSpan(0.4F), spannableString.length() - 1, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        pay_money_tv.setText(spannableString);
        pay_close_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing asks for confirmation. cancelClick also dismisses the payment popup,
                // while sureClick only closes the prompt and leaves payment open.
                if (close_pay_dialog != null && close_pay_dialog.isShowing()) {
                    return;
                }
                close_pay_dialog = new TipsDialog(getActivity());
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


        //支付操作
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (pay_type) {
                    case 1: {
                        // Alipay asks the presenter straight away; the result comes back through
                        // paySuccess with payType "1".
                        OrderPayToNetWork orderPayToNetWork = new OrderPayToNetWork(pay_order_nums, pay_type + "", "2", "");
                        getPresenter().payOrder(orderPayToNetWork);
                        break;
                    }
                    case 2: {
                        if (AppInstallJudgeUtils.isWeixinAvilible(getContext())) {
                            // WeChat first needs a fresh authorization: payOrder is called later
                            // by mHandler once onComplete has stored openId.
                            authorizWeChat();
                        } else {
                            ToastUtils.show("请先安装微信或选择其他支付方式");
                            // Returning leaves the popup open so another method can be chosen.
                            return;
                        }
                        break;
                    }
                    case 3: {
                        // The balance option checks for a pay password first, and the flow
                        // continues in checkPwdSuccess.
                        getPresenter().checkHasPayPwd();
                        break;
                    }
                }
            }
        });
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Any way of dismissing the popup restores the window alpha that was lowered
                // before showAtLocation.
                backgroundAlpha(1f);
            }
        });

        //主布局
        View rootview = LayoutInflater.from(getActivity()).inflate(R.layout.activity_sureorder_layout, null);
        //设置PopupWindow的背景
        backgroundAlpha(0.5f);
        // The freshly inflated root view is used only as the anchor argument; the popup is placed
        // at the bottom edge with no offset.
        mPopWindow.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);

    }


    /**
     * Lowers or restores the activity window's alpha: 0.5 dims it behind the popup and 1 returns
     * it to normal. FLAG_DIM_BEHIND is added on each call.
     */
    private void backgroundAlpha(Float bgAlpha) {
        //背景变暗实现
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getActivity().getWindow().setAttributes(lp);
    }


    /**
     * Message codes for mHandler: an Alipay SDK result, and a finished WeChat authorization that
     * is ready to pay.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int WECHAT_BIND_FLAG = 2;

    /**
     * Created with the no-argument constructor, the handler runs on the looper of the thread that
     * builds the fragment, so results posted from the Alipay thread and from ShareSDK are handled
     * there.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case WECHAT_BIND_FLAG: {
                    //微信支付授权
                    OrderPayToNetWork orderPayToNetWork = new OrderPayToNetWork(pay_order_nums, pay_type + "", "2", "", openId);
                    getPresenter().payOrder(orderPayToNetWork);
                    break;
                }
                case SDK_PAY_FLAG: {
                    // msg.obj is the map that payV2 returned in showAlipay.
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
                        Toast.makeText(getActivity(), "支付成功", Toast.LENGTH_SHORT).show();
                        // Only the synchronous success status leads to the result screen; any
                        // other status shows a toast and leaves the list unchanged.
                        OrderPayFinish();

                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        Toast.makeText(getActivity(), "支付失败", Toast.LENGTH_SHORT).show();

                    }
                    break;
                }

                default:
                    break;
            }
        }

        ;
    };

    public void authorizWeChat() {
        Platform plat = ShareSDK.getPlatform(Wechat.NAME);
        // A still-valid authorization is removed first, so authorize() always runs again and
        // onComplete reports the current user id.
        if (plat.isAuthValid()) {
            //清除授权
            plat.removeAccount(true);
        }
        // The fragment is the listener; onError and onCancel do nothing, so a failed login leaves
        // the payment popup open.
        plat.setPlatformActionListener(this);
        plat.authorize();
    }

    TipsDialog close_pay_dialog;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 200 matches the alipays link started in paySuccess; on return the list is
        // reloaded from page 1 whatever resultCode is.
        if (requestCode == 200) {
            loadNoraml();
        }


    }


    @Override
    public void paySuccess(OrderPayToNetWork payInfo, NewPayOrderBean bean) {
        // The popup is closed for every pay type before the channel-specific step runs.
        mPopWindow.dismiss();
        //根据payInfo 判断哪种支付方式
        String payType = payInfo.getPayType();

        // payType is the string that was sent in the request: "1" or "2" from the popup, or "3"
        // from the password dialog.
        switch (payType) {
            case "1": {
                //支付宝支付
                String channelId = bean.getChannelId();
                // The server's channel id picks the route; a channel not listed here does nothing
                // beyond closing the popup.
                switch (channelId) {
                    case "world_pay": {
                        if (AppInstallJudgeUtils.isAliPayInstalled(getContext())) {
                            // The world_pay and join_pay branches build the same alipays link with
                            // the pay data appended as the qrcode parameter, and open it for
                            // result code 200.
                            String url = "alipays://platformapi/startapp?saId=10000007&qrcode=" + bean.getPayInfo().getData();
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.VIEW");
                            Uri uri = Uri.parse(url);
                            intent.setData(uri);
                            startActivityForResult(intent, 200);
                        } else {
                            ToastUtils.show("请先安装支付宝或选择其他支付方式");
                        }
                        break;
                    }
                    case "join_pay": {
                        if (AppInstallJudgeUtils.isAliPayInstalled(getContext())) {
                            String url = "alipays://platformapi/startapp?saId=10000007&qrcode=" + bean.getPayInfo().getData();
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.VIEW");
                            Uri uri = Uri.parse(url);
                            intent.setData(uri);
                            startActivityForResult(intent, 200);
                        } else {
                            ToastUtils.show("请先安装支付宝或选择其他支付方式");
                        }
                        break;
                    }
                    case "ali_pay": {
                        // ali_pay hands the order string to the Alipay SDK, and its result comes
                        // back through mHandler as SDK_PAY_FLAG.
                        showAlipay(bean.getPayInfo().getData());

                        break;
                    }
                }

                break;
            }
            case "2": {
                //微信支付
                String channelId = bean.getChannelId();
                switch (channelId) {
                    case "world_pay": {
                        if (AppInstallJudgeUtils.isWeixinAvilible(getContext())) {

                            IWXAPI iwxapi = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID");
                            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                            req.userName = "YOUR_MINIPROGRAM_ID";
                            //拼接参数
                            String temp = "/pages/index/index?token=" + GarneVioManager.getToken() + "&orderId=" + bean.getTransactionNo() + "&source=android";
                            req.path = temp;
                            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                            iwxapi.sendReq(req);
                        } else {
                            ToastUtils.show("请先安装微信或选择其他支付方式");
                        }
                        break;

                    }
                    case "join_pay": {
                        if (AppInstallJudgeUtils.isWeixinAvilible(getContext())) {
                            String orderInfo = bean.getPayInfo().getData();
                            Gson gson = new Gson();
                            WeChatPayBean payBean = gson.fromJson(orderInfo, WeChatPayBean.class);
                            // The pay data is parsed twice: first the outer JSON into
                            // WeChatPayBean, then its Rc_Result string into RcResultBean, whose
                            // original id becomes the mini program user name.
                            RcResultBean resultBean = gson.fromJson(payBean.getRc_Result(), RcResultBean.class);

                            IWXAPI iwxapi = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID");
                            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                            req.userName = resultBean.getOriginal_id();
                            //拼接参数
                            String temp = "pages/payIndex/payIndex?rc_result=" + payBean.getRc_Result();
                            req.path = temp;
                            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                            iwxapi.sendReq(req);
                        } else {
                            ToastUtils.show("请先安装微信或选择其他支付方式");
                        }
                        break;
                    }
                    case "wx_pay": {
                        // wx_pay uses an in-app WeChat payment, whose result arrives through the
                        // "wxpay" broadcast handled by MyWxReceiver.
                        showWeChatPay(bean.getPayInfo().getData());
                        break;
                    }
                }
                break;
            }
            case "3": {
                //k币支付
                OrderPayFinish();
                break;
            }
        }
    }

    public void showWeChatPay(String data) {
        // Empty pay data is ignored without any message, and the popup is already closed by then.
        if (StrUtils.isEmpty(data)) {
            return;
        }
        try {
            // Parsing into JSONObject first means malformed data throws JSONException, which is
            // caught and logged before any request is sent.
            JSONObject json = new JSONObject(data);
            WxEntity wxEntity = new Gson().fromJson(json.toString(), WxEntity.class);
            IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID");
            PayReq request = new PayReq();
            request.appId = wxEntity.getAppid();
            request.partnerId = wxEntity.getPartnerid();
            request.prepayId = wxEntity.getPrepayid();
            request.packageValue = "Sign=WXPay";
            request.nonceStr = wxEntity.getNoncestr();
            request.timeStamp = wxEntity.getTimestamp();
            request.sign = wxEntity.getSign();
            api.sendReq(request);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void showAlipay(String data) {
        if (StrUtils.isEmpty(data)) {
            return;
        }
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // getContext() is cast to Activity, which PayTask needs, so the fragment must be
                // attached to an activity.
                PayTask alipay = new PayTask((Activity) getContext());
                // payV2 blocks until the user finishes, which is why this runs on its own thread
                // and hands its result to mHandler.
                Map<String, String> result = alipay.payV2(data, true);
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

    @Override
    public void checkPwdSuccess(String has_password) {
        // An empty answer is treated as a lookup error and stops the payment; "1" means a password
        // exists, and any other value offers to set one.
        if (StrUtils.isEmpty(has_password)) {
            ToastUtils.show("支付密码查询错误");
            return;
        }
        if (has_password.equals("1")) {
            showPwdDialog(order_total_money + "", pay_order_nums);
        } else {

            // A prompt that is already showing is replaced rather than left stacked under the new
            // one.
            if (pwd_check_dialog != null && pwd_check_dialog.isShowing()) {
                pwd_check_dialog.dismiss();
            }
            pwd_check_dialog = new TipsDialog(getActivity());
            pwd_check_dialog.showListener("提示", "您还没有设置支付密码,是否前往设置?", "取消", "去设置", 2, "", "", new TipsDialog.TipsDialogListener() {
                @Override
                public void cancelClick() {
                    pwd_check_dialog.dismiss();
                }

                @Override
                public void sureClick() {
                    pwd_check_dialog.dismiss();
                    // The user leaves to set a password; the payment popup stays open, so they can
                    // press pay again on return.
                    ActivityStartUtils.startActivity(getActivity(), ChangeMoneyPswActivity.class);

                }
            });
        }
    }

    @Override
    public void setDoc_content(String doc_content) {
        Bundle bundle = new Bundle();
        bundle.putString("content", doc_content);
        bundle.putString("title", "交易规则");
        ActivityStartUtils.startActivityWithBundle(getActivity(), WebActivity.class, bundle);
    }

    private Dialog pwd_dialog;

    /**
     * Collects the pay password and sends a pay type "3" request. Any open instance is replaced,
     * and the dialog cannot be cancelled by back or outside touch, so it closes only through the
     * close icon or a finished entry.
     */
    public void showPwdDialog(String price, String orderNumbers) {
        if (pwd_dialog != null && pwd_dialog.isShowing()) {
            pwd_dialog.dismiss();
        }
        pwd_dialog = new Dialog(getContext(), R.style.MyDialog);
        pwd_dialog.setCancelable(false);
        pwd_dialog.setCanceledOnTouchOutside(false);
        View view = View.inflate(getContext(), com.garnevio.R.layout.dialog_pwd_layout, null);
        ImageView dialog_close = view.findViewById(com.garnevio.R.id.dialog_close);
        TextView tv_money = view.findViewById(com.garnevio.R.id.tv_money);
        PayPsdInputView payPsdInputView = view.findViewById(com.garnevio.R.id.pwd_input);
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the dialog window take keyboard input.
        pwd_dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        final InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        payPsdInputView.requestFocus();
        // The keyboard is toggled 50 ms later on a Timer thread so that the dialog is shown and
        // focused first.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            }
        }, 50);
        tv_money.setText("支付" + price + "元");
        LinearLayout find_pwd = view.findViewById(com.garnevio.R.id.find_pwd);
        dialog_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imm.isActive()) {
                    hideSoft(payPsdInputView);
                }
                pwd_dialog.dismiss();
            }
        });
        find_pwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imm.isActive()) {
                    hideSoft(payPsdInputView);
                }
                ActivityStartUtils.startActivity(getActivity(), ChangeMoneyPswActivity.class);

            }
        });
        // Only inputFinished acts; the compare callbacks are left empty.
        payPsdInputView.setComparePassword(new PayPsdInputView.onPasswordListener() {
            @Override
            public void onDifference(String oldPsd, String newPsd) {

            }

            @Override
            public void onEqual(String psd) {

            }

            @Override
            public void inputFinished(String psd) {
                if (imm.isActive()) {
                    hideSoft(payPsdInputView);
                }
                pwd_dialog.dismiss();
                // Uses the orderNumbers argument, not the field, together with the typed password;
                // the result returns through paySuccess with payType "3".
                OrderPayToNetWork orderPayToNetWork = new OrderPayToNetWork(orderNumbers, "3", "2", psd);
                getPresenter().payOrder(orderPayToNetWork);
            }

        });
        Window window = pwd_dialog.getWindow();
        window.setContentView(view);
        WindowManager.LayoutParams lp = window.getAttributes();
        // The width is fixed at 268 dp converted to pixels, and the height wraps its content.
        lp.width = XScreenUtils.dip2px(getContext(), 268);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // 设置输入法显示模式
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        window.setGravity(Gravity.CENTER);
        window.setAttributes(lp);
        pwd_dialog.show();

    }

    private void hideSoft(View view) {
        // Focus goes to the view before hiding, and its window token is what the keyboard is
        // hidden from.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Starts false, so every handler, reload and broadcast is ignored until
     * setUserVisibleHint(true).
     */
    boolean isVisible = false;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLookExpressDetailInfo(ShowExpressDetailEvent event) {
        if (isVisible) {
            if (event == null) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("orderNo", event.getOrderNo());
            ActivityStartUtils.startActivityWithBundle(getActivity(), OrderExpressDetailActivity.class, bundle);


        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchChange(OrderSearchEvent event) {
        if (isVisible) {
            if (event == null) {
                return;
            }
            // The event's contents are not read here; it only triggers a page-1 reload with the
            // current type.
            loadNoraml();


        }

    }


    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // The authorized user id is stored before the message is sent, so mHandler always reads a
        // value that is already set.
        openId = platform.getDb().getUserId();
        Message msg = new Message();
        msg.what = WECHAT_BIND_FLAG;
        // The presenter call is posted to mHandler rather than made here, so it runs on the
        // handler's thread.
        mHandler.sendMessage(msg);

    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {

    }

    @Override
    public void onCancel(Platform platform, int i) {

    }


    /**
     * Inner class, so it reads the fragment's isVisible and calls OrderPayFinish; only the visible
     * tab reacts to a payment result.
     */
    class MyWxReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            //根据接收的广播事件处理接收
            if (isVisible) {
                if (intent != null) {
                    if (intent.getAction().equals("wxpay") && isVisible == true) {
                        Log.i("触发广播", "list");
                        Bundle bundle = intent.getExtras();
                        // The result code is read from the "code" extra of the broadcast.
                        int result = bundle.getInt("code");
                        if (result == 0) {//微信回调code为0表示成功
                            ToastUtils.show("支付成功");
                            OrderPayFinish();
                        } else {
                            ToastUtils.show("支付失败");
                        }
                    }
                }

            }
        }
    }

}
