/*
 * Shows the detail of one order waiting for a refund, with the order's card at the top and a paged
 * "hot goods" list below it. initView reads the order number and sets up the list. initListener
 * then asks the presenter to start paging hot goods and to fetch the order detail, in that order.
 * When the detail arrives, a tips dialog is shown unless the order is type "6" with after-sale
 * type "1". The detail is rendered into slot 0 either way.
 */
package com.garnevio.ui.okshop.order.detail.waitbackmoneydetail;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.aliyun.common.utils.StringUtils;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.dialog.TipsDialog;
import com.garnevio.ui.okshop.home.OkShopHomeHotGoodsHolder;
import com.garnevio.ui.okshop.order.detail.data.NewShopOrderDetailBean;
import com.garnevio.ui.okshop.order.fragment.data.OrderListChangeEvent;
import com.garnevio.utils.ScrollSpeedGridLayLayoutManger;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@YContentView(R.layout.activity_order_waitbackmoney_detail_layout)
public class OrderWaitBackMoneyDetailActivity extends BaseActivity<OrderWaitBackMoneyDetailPresenter> implements OrderWaitBackMoneyDetailView {
    @Override
    protected OrderWaitBackMoneyDetailPresenter createPresenter() {
        return new OrderWaitBackMoneyDetailPresenter();
    }

    @Override
    protected void initData() {

    }

    private String orderNo;

    @Override
    protected void initView() {
        // A missing or empty extra becomes "", so the detail request always gets a non-null order
        // number.
        orderNo = getIntent().getStringExtra("orderNo");
        if (StringUtils.isEmpty(orderNo)) {
            orderNo = "";
        }
        xRecyclerView = findViewById(R.id.xRecyclerView);
        List<String> ls = new ArrayList<>();
        topHolder = new OrderWaitBackMoneyDetailTopHolder();
        xRecyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        // The top holder is registered before the hot goods holder. Its data is filled into slot 0
        // later, by loadOrderDetailSuccess.
        xRecyclerView.getAdapter().bindHolder(topHolder, 2);
        xRecyclerView.getAdapter().bindHolder(new OkShopHomeHotGoodsHolder());
        // This replaces the LinearLayoutManager set above, so the grid manager is the one in
        // effect.
        xRecyclerView.getRecyclerView().setLayoutManager(new ScrollSpeedGridLayLayoutManger(mContext, 2));
        // Called by hand after the layout manager swap, so the adapter re-runs its attach handling
        // against the grid manager.
        xRecyclerView.getAdapter().onAttachedToRecyclerView(xRecyclerView.getRecyclerView());
        // An empty list holds slot 0 until the detail arrives and replaces it.
        xRecyclerView.getAdapter().setData(0, ls);
    }

    @Override
    protected void initListener() {
        // This must run after initView, because LoadData reads getRecyclerView() to build its page
        // controller.
        mPresenter.LoadData();
        mPresenter.getOrderDetail(orderNo);
    }

    XRecyclerView xRecyclerView;
    OrderWaitBackMoneyDetailTopHolder topHolder;

    @Override
    public XRecyclerView getRecyclerView() {
        return xRecyclerView;
    }

    NewShopOrderDetailBean now_data;

    @Override
    public void loadOrderDetailSuccess(NewShopOrderDetailBean data) {
        if (data != null) {
            now_data = data;
            // The dialog shows for every order except type "6" with after-sale "1". For example,
            // type "6" with after-sale "2" shows it, and type "3" shows it too.
            if (!data.getOrderType().equals("6") || data.getOrderType().equals("6") && !data.getAfterSaleType().equals("1")) {
                // If the detail loads again while the dialog is still open, no second dialog is
                // stacked on top.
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
                        // Only the confirm button refreshes the order list and closes the screen;
                        // cancel just dismisses.
                        order_fail_dialog.dismiss();
                        EventBus.getDefault().post(new OrderListChangeEvent("updateList"));
                        finish();
                    }
                });
            }
            // The detail is still bound even when the dialog appears.
            List<NewShopOrderDetailBean> newShopOrderDetailBeanList = new ArrayList<>();
            newShopOrderDetailBeanList.add(data);
            xRecyclerView.getAdapter().setData(0, newShopOrderDetailBeanList);
            xRecyclerView.getAdapter().notifyItemChanged(0);
        }
    }

    TipsDialog order_fail_dialog;
}
