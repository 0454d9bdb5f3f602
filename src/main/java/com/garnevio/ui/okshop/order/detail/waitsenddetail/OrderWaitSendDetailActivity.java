/*
 * Shows one order that is waiting for shipment: a header row built from the order detail, and hot
 * goods below it, both in one XRecyclerView fed by OrderWaitSendDetailPresenter. initView reads
 * the order number and wires the list. initListener starts the goods paging and the detail
 * request. loadOrderDetailSuccess stores the result in now_data, which the refund button needs.
 * The activity is registered with EventBus from onCreate to onDestroy, so a refund-application
 * event closes it.
 */
package com.garnevio.ui.okshop.order.detail.waitsenddetail;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.aliyun.common.utils.StringUtils;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.dialog.TipsDialog;
import com.garnevio.ui.okshop.home.OkShopHomeHotGoodsHolder;
import com.garnevio.ui.okshop.order.detail.data.NewShopOrderDetailBean;
import com.garnevio.ui.okshop.order.fragment.data.OrderListChangeEvent;
import com.garnevio.ui.okshop.order.tools.applybackmoney.OrderApplyBackMoneyActivity;
import com.garnevio.ui.okshop.order.tools.applybackmoney.data.OrderApplyBackMoneyEvent;
import com.garnevio.utils.OnClickUtils;
import com.garnevio.utils.ScrollSpeedGridLayLayoutManger;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@YContentView(R.layout.activity_order_waitsenddetail_layout)
public class OrderWaitSendDetailActivity extends BaseActivity<OrderWaitSendDetailPresenter> implements OrderWaitSendDetailView {

    XRecyclerView xRecyclerView;

    TextView waitsend_remindsend_tv;/*提醒发货*/
    TextView waitsend_applyrefund_tv;/*申请退款*/

    private String orderNo;
    OrderWaitSendDetailTopHolder waitSendDetailTopHolder;

    @Override
    protected OrderWaitSendDetailPresenter createPresenter() {
        return new OrderWaitSendDetailPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration follows super.onCreate and is undone in onDestroy, so onBackMoneySuccess
        // only receives events while the activity exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView() {
        orderNo=getIntent().getStringExtra("orderNo");
        // A missing or empty extra becomes "", so getOrderDetail is never passed null.
        if (StringUtils.isEmpty(orderNo)){
            orderNo="";
        }
        xRecyclerView=findViewById(R.id.xRecyclerView);

        waitsend_remindsend_tv=findViewById(R.id.waitsend_remindsend_tv);//提醒发货
        waitsend_applyrefund_tv=findViewById(R.id.waitsend_applyrefund_tv);//申请退款

        // The first data slot starts as an empty list, so the header stays blank until
        // loadOrderDetailSuccess replaces it with a one-element list holding the order.
        List data = new ArrayList<>();
        waitSendDetailTopHolder = new OrderWaitSendDetailTopHolder();


        xRecyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        xRecyclerView.getAdapter().bindHolder(waitSendDetailTopHolder,2);
        xRecyclerView.getAdapter().bindHolder(new OkShopHomeHotGoodsHolder());
        xRecyclerView.getRecyclerView().setLayoutManager(new ScrollSpeedGridLayLayoutManger(mContext,2));
        xRecyclerView.getAdapter().onAttachedToRecyclerView(xRecyclerView.getRecyclerView());
        xRecyclerView.getAdapter().setData(0, data);

        // 监听点击事件
        waitsend_remindsend_tv.setOnClickListener(this);/*提醒发货*/
        waitsend_applyrefund_tv.setOnClickListener(this);/*申请退款*/
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBackMoneySuccess(OrderApplyBackMoneyEvent event) {
        if (event != null){
            /*申请退款成功后直接关闭*/
            finish();
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        //获取猜你喜欢
        mPresenter.LoadData();
        //获取订单详情
        mPresenter.getOrderDetail(orderNo);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The click goes on only when isFastClick() returns true; otherwise it is dropped after
        // super.onClick has already run.
        if (!OnClickUtils.isFastClick()) {
            return;
        }

        Bundle bundle;
        Intent intent;
        switch (v.getId()){

            case R.id.waitsend_applyrefund_tv:/*申请退款*/
                // Until the detail has loaded, now_data is null and the refund tap does nothing.
                // Afterwards the refund screen gets the loaded order number and the type
                // "waitsend".
                if (now_data!=null){
                    intent = new Intent(this, OrderApplyBackMoneyActivity.class);
                    bundle = new Bundle();
                    bundle.putString("orderNumber", now_data.getOrderNo());
                    bundle.putString("type", "waitsend");
                    intent.putExtras(bundle);
                    startActivity(intent);
                }

                break;
            case R.id.waitsend_remindsend_tv:/*提醒发货*/
                // Only a local toast; no request is sent to the merchant here.
                XToastUtil.showToast("已成功提醒商家发货!");
                break;
        }
    }

    @Override
    public XRecyclerView getRecyclerView() {
        return xRecyclerView;
    }

    /**
     * Holds the latest non-null order detail; the refund button reads it, and it is replaced on
     * each successful load.
     */
    NewShopOrderDetailBean now_data;
    TipsDialog order_fail_dialog;
    @Override
    public void loadOrderDetailSuccess(NewShopOrderDetailBean data) {
        if (data != null) {
            now_data = data;
            // Any order type other than "1" means this page no longer matches the order. A warning
            // dialog is shown, but the header is still rendered below it.
            if (!now_data.getOrderType().equals("1")){
                //说明订单状态发生了变化
                if (order_fail_dialog != null && order_fail_dialog.isShowing()) {
                    // If the warning is already showing, the method returns before updating the
                    // list, so the newly stored now_data is not displayed.
                    return;
                }
                order_fail_dialog = new TipsDialog(this);
                order_fail_dialog.showListener("温馨提示", "该订单已发生改变,请刷新订单列表", "", "我知道了", 1, new TipsDialog.TipsDialogListener() {
                    @Override
                    public void cancelClick() {
                        // Cancel only closes the dialog and leaves this page open on the stale
                        // order.
                        order_fail_dialog.dismiss();

                    }

                    @Override
                    public void sureClick() {
                        order_fail_dialog.dismiss();
                        // Confirming asks the order list to refresh through
                        // OrderListChangeEvent("updateList") and then closes this page.
                        EventBus.getDefault().post(new OrderListChangeEvent("updateList"));
                        finish();

                    }
                });
            }

            List data2 = new ArrayList<>();
            data2.add(data);
            xRecyclerView.getAdapter().setData(0,data2);
            // Position 0 is refreshed explicitly so the header is rebound with the new order.
            xRecyclerView.getAdapter().notifyItemChanged(0);
        }
    }
}
