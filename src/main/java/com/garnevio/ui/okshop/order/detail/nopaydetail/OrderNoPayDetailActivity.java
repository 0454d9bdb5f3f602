/*
 * Shows the detail of one shop order, chosen by the "orderNo" intent extra, and lets the user
 * delete it. initView builds a two-column list. Section 0 holds the order bean, drawn by
 * OrderNoPayDetailTopHolder, and hot-goods items follow it. initListener then asks the presenter
 * to page in the hot goods and fetch the order detail. Results come back through
 * loadOrderDetailSuccess and deleteSuccess. The fetched bean is kept in now_data so the delete
 * button can send its id.
 */
package com.garnevio.ui.okshop.order.detail.nopaydetail;

import android.content.Intent;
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
import com.garnevio.ui.okshop.order.NewShopAllOrderListActivity;
import com.garnevio.ui.okshop.order.detail.data.NewShopOrderDetailBean;
import com.garnevio.ui.okshop.order.fragment.data.OrderDeleteToNetWork;
import com.garnevio.ui.okshop.order.fragment.data.OrderListChangeEvent;
import com.garnevio.utils.ScrollSpeedGridLayLayoutManger;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@YContentView(R.layout.activity_order_nopay_detail_layout)
public class OrderNoPayDetailActivity extends BaseActivity<OrderNoPayDetailPresenter> implements OrderNoPayDetailView {

    @Override
    protected OrderNoPayDetailPresenter createPresenter() {
        return new OrderNoPayDetailPresenter();
    }

    XRecyclerView xRecyclerView;
    OrderNoPayDetailTopHolder topHolder;
    TextView nopay_detele_tv;
    NewShopOrderDetailBean now_data;
    private String orderNo;

    @Override
    protected void initView() {
        // A missing or empty extra becomes "", so getOrderDetail never receives null.
        orderNo = getIntent().getStringExtra("orderNo");
        if (StringUtils.isEmpty(orderNo)) {
            orderNo = "";
        }
        xRecyclerView = findViewById(R.id.xRecyclerView);
        nopay_detele_tv = findViewById(R.id.nopay_detele_tv);
        List<Object> hotdatalist = new ArrayList<>();
        topHolder = new OrderNoPayDetailTopHolder();
        xRecyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        xRecyclerView.getAdapter().bindHolder(topHolder, 2);
        xRecyclerView.getAdapter().bindHolder(new OkShopHomeHotGoodsHolder());
        // This grid manager with span 2 replaces the linear manager set above, so the list lays
        // out in two columns from here on.
        xRecyclerView.getRecyclerView().setLayoutManager(new ScrollSpeedGridLayLayoutManger(mContext, 2));
        xRecyclerView.getAdapter().onAttachedToRecyclerView(xRecyclerView.getRecyclerView());
        // Section 0 starts empty; loadOrderDetailSuccess later fills it with the single order
        // bean.
        xRecyclerView.getAdapter().setData(0, hotdatalist);
        nopay_detele_tv.setOnClickListener(this);
    }

    @Override
    protected void initListener() {
        // LoadData builds its page controller from getRecyclerView, so this relies on initView
        // having assigned xRecyclerView first.
        mPresenter.LoadData();
        mPresenter.getOrderDetail(orderNo);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.nopay_detele_tv) {
            // Taps before the detail has loaded do nothing, because the delete request needs the
            // id from now_data.
            if (now_data == null) {
                return;
            }
            // Repeated taps while the confirmation is open do not stack a second dialog.
            if (delete_order_dialog != null && delete_order_dialog.isShowing()) {
                return;
            }
            delete_order_dialog = new TipsDialog(this);
            delete_order_dialog.showListener("温馨提示", "订单删除后无法恢复,确定删除?", "取消", "确定", 2, new TipsDialog.TipsDialogListener() {
                @Override
                public void cancelClick() {
                    delete_order_dialog.dismiss();
                }

                @Override
                public void sureClick() {
                    delete_order_dialog.dismiss();
                    // Only the confirm button sends the delete, using the loaded order's id; on
                    // success the presenter calls deleteSuccess.
                    OrderDeleteToNetWork data = new OrderDeleteToNetWork(now_data.getId());
                    mPresenter.deleteOrder(data);
                }
            });
        }
    }

    @Override
    public XRecyclerView getRecyclerView() {
        return xRecyclerView;
    }

    /**
     * These fields hold the current dialogs so that the isShowing checks can suppress duplicates.
     */
    TipsDialog order_fail_dialog;
    TipsDialog delete_order_dialog;

    @Override
    public void loadOrderDetailSuccess(NewShopOrderDetailBean data) {
        // A null bean leaves the screen exactly as it was.
        if (data != null) {
            now_data = data;
            // Any order type other than "5" shows a dialog saying the order has changed.
            // Confirming it posts an "updateList" event and closes this page.
            if (!data.getOrderType().equals("5")) {
                if (order_fail_dialog != null && order_fail_dialog.isShowing()) {
                    // If that dialog is already showing, this return also skips rebinding the list
                    // below.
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
            // The bean replaces the contents of section 0 and item 0 is redrawn, so the top holder
            // binds the fresh data.
            List<Object> hotdatalist = new ArrayList<>();
            hotdatalist.add(data);
            xRecyclerView.getAdapter().setData(0, hotdatalist);
            xRecyclerView.getAdapter().notifyItemChanged(0);
        }
    }

    @Override
    public void deleteSuccess() {
        XToastUtil.showToast("操作成功");
        EventBus.getDefault().post(new OrderListChangeEvent("updateList"));
        // After the toast and the list-refresh event, the full order list is opened and this
        // detail screen closes.
        startActivity(new Intent(this, NewShopAllOrderListActivity.class));
        finish();
    }
}
