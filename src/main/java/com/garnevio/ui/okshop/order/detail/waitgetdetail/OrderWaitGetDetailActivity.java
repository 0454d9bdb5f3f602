/*
 * Shows a shipped order that is awaiting receipt. initView reads the order number from the launch
 * intent and sets up a list that registers the order detail holder and a hot-goods holder.
 * initListener then has the presenter start paging hot goods and fetch the order detail. The
 * loaded bean is kept in now_data, which gates the three bottom buttons: track shipment, apply for
 * after-sale, and confirm receipt. Confirming receipt posts an OrderListChangeEvent and closes the
 * screen, and so does acknowledging the dialog shown when the order type is not "2".
 */
package com.garnevio.ui.okshop.order.detail.waitgetdetail;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.aliyun.common.utils.StringUtils;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.dialog.TipsDialog;
import com.garnevio.ui.okshop.home.OkShopHomeHotGoodsHolder;
import com.garnevio.ui.okshop.order.detail.data.NewShopOrderDetailBean;
import com.garnevio.ui.okshop.order.fragment.data.OrderListChangeEvent;
import com.garnevio.ui.okshop.order.fragment.data.SureGetToNetWork;
import com.garnevio.ui.okshop.order.tools.aftersale.OrderApplyAfterSaleActivity;
import com.garnevio.ui.okshop.order.tools.express.OrderExpressDetailActivity;
import com.garnevio.utils.OnClickUtils;
import com.garnevio.utils.ScrollSpeedGridLayLayoutManger;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@YContentView(R.layout.activity_order_waitgetdetail_layout)
public class OrderWaitGetDetailActivity extends BaseActivity<OrderWaitGetDetailPresenter> implements OrderWaitGetDetailView {

    XRecyclerView xRecyclerView;
    OrderWaitGetDetailTopHolder orderWaitGetDetailTopHolder;

    TextView waitget_showwhere_tv, waitget_applyrefund_tv, waitget_sureget_tv;

    TipsDialog sure_get_dialog;

    private String orderNo;
    TipsDialog order_fail_dialog;

    /**
     * The last loaded detail. It stays null until the first non-null load, and every button tap is
     * ignored while it is null.
     */
    NewShopOrderDetailBean now_data;

    @Override
    protected OrderWaitGetDetailPresenter createPresenter() {
        return new OrderWaitGetDetailPresenter();
    }

    @Override
    protected void initView() {
        // A missing or empty extra becomes "", so the presenter always receives a non-null order
        // number.
        orderNo = getIntent().getStringExtra("orderNo");
        if (StringUtils.isEmpty(orderNo)) {
            orderNo = "";
        }
        xRecyclerView = findViewById(R.id.xRecyclerView);

        waitget_showwhere_tv = findViewById(R.id.waitget_showwhere_tv);
        waitget_applyrefund_tv = findViewById(R.id.waitget_applyrefund_tv);
        waitget_sureget_tv = findViewById(R.id.waitget_sureget_tv);

        waitget_showwhere_tv.setOnClickListener(this);
        waitget_applyrefund_tv.setOnClickListener(this);
        waitget_sureget_tv.setOnClickListener(this);

        List list = new ArrayList();
        orderWaitGetDetailTopHolder = new OrderWaitGetDetailTopHolder();
        xRecyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        // The detail holder is registered before the hot-goods holder.
        xRecyclerView.getAdapter().bindHolder(orderWaitGetDetailTopHolder, 2);

        xRecyclerView.getAdapter().bindHolder(new OkShopHomeHotGoodsHolder());
        // This grid manager with span count 2 replaces the linear manager set above, since a
        // RecyclerView keeps only the last one set.
        xRecyclerView.getRecyclerView().setLayoutManager(new ScrollSpeedGridLayLayoutManger(mContext, 2));
        xRecyclerView.getAdapter().onAttachedToRecyclerView(xRecyclerView.getRecyclerView());
        // Section 0 starts with an empty list and is filled once loadOrderDetailSuccess delivers
        // the detail.
        xRecyclerView.getAdapter().setData(0, list);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Taps before the detail arrives do nothing, because each branch needs the order number or
        // id from now_data.
        if (now_data == null) {
            return;
        }
        if (!OnClickUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.waitget_applyrefund_tv:
                if (now_data != null) {
                    Intent intent = new Intent(this, OrderApplyAfterSaleActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("orderNumber", now_data.getOrderNo());
                    bundle.putString("type", "waitget");
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;
            case R.id.waitget_showwhere_tv:
                if (now_data != null) {
                    Intent intent = new Intent(this, OrderExpressDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("orderNo", now_data.getOrderNo());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;
            case R.id.waitget_sureget_tv:
                // While a confirm dialog is still showing, another tap opens no second one, so
                // repeated taps cannot queue duplicate confirm requests.
                if (sure_get_dialog != null && sure_get_dialog.isShowing()) {
                    return;
                }
                sure_get_dialog = new TipsDialog(this);
                sure_get_dialog.showListener("温馨提示", "是否确认收货吗？", "取消", "确认", 2, new TipsDialog.TipsDialogListener() {
                    @Override
                    public void cancelClick() {
                        sure_get_dialog.dismiss();
                    }

                    @Override
                    public void sureClick() {
                        sure_get_dialog.dismiss();
                        // Confirming receipt sends the order id, not the order number that the
                        // other two buttons pass on.
                        SureGetToNetWork sureGetToNetWork = new SureGetToNetWork(now_data.getId());
                        mPresenter.sureOderGet(sureGetToNetWork);
                    }
                });
                break;
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        // Paging starts before the detail request; both calls depend on xRecyclerView and orderNo
        // having been set in initView.
        mPresenter.LoadData();

        mPresenter.getOrderDetail(orderNo);
    }

    @Override
    public XRecyclerView getRecyclerView() {
        return xRecyclerView;
    }

    @Override
    public void loadOrderDetailSuccess(NewShopOrderDetailBean data) {
        if (data != null) {
            now_data = data;
            // Any order type other than "2" means the order has changed. A one-button dialog is
            // shown, and confirming it refreshes order lists through EventBus and closes this
            // screen. The detail is still rendered beneath the dialog.
            if (!data.getOrderType().equals("2")) {
                // An already visible dialog is kept, and this return also skips rendering the new
                // data.
                if (order_fail_dialog != null && order_fail_dialog.isShowing()) {
                    return;
                }
                order_fail_dialog = new TipsDialog(this);
                order_fail_dialog.showListener("温馨提示", "该订单已发生改变,请刷新订单列表", "", "我知道了", 1, new TipsDialog.TipsDialogListener() {
                    @Override
                    public void cancelClick() {
                        order_fail_dialog.dismiss();
                    }

                    @Override
                    public void sureClick() {
                        order_fail_dialog.dismiss();
                        EventBus.getDefault().post(new OrderListChangeEvent("updateList"));
                        finish();
                    }
                });
            }
            // Section 0 is replaced with a one-item list and only position 0 is refreshed. A null
            // bean leaves the screen and now_data unchanged.
            List newdata = new ArrayList();
            newdata.add(data);
            xRecyclerView.getAdapter().setData(0, newdata);
            xRecyclerView.getAdapter().notifyItemChanged(0);
        }
    }

    @Override
    public void sureGetSuccess() {
        // Order lists listening for OrderListChangeEvent are told "updateList" before this screen
        // closes.
        EventBus.getDefault().post(new OrderListChangeEvent("updateList"));
        finish();
    }
}
