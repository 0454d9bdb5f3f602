/*
 * Shows one order's detail as a list: a top row for the order, followed by a paged grid of hot
 * goods. initView builds the list, initListener asks the presenter to start paging goods and to
 * fetch the order, and loadOrderDetailSuccess puts the fetched order into section 0. If the order
 * no longer has order type "6" with after-sale type "2", a dialog tells the user. Confirming that
 * dialog posts a list-change event and closes the screen.
 */
package com.garnevio.ui.okshop.order.detail.waitbackgoodsdetail;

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

@YContentView(R.layout.activity_order_waitbackgoods_detail_layout)
public class OrderWaitBackGoodsDetailActivity extends BaseActivity<OrderWaitBackGoodsDetailPresenter> implements OrderWaitBackGoodsDetailView {


    /**
     * Never null after initView, because a missing or empty extra becomes "" and the detail
     * request is still sent with it.
     */
    private String orderNo;
    /**
     * Last order bound by loadOrderDetailSuccess; it stays null until the first successful
     * response.
     */
    NewShopOrderDetailBean now_data;


    @Override
    protected OrderWaitBackGoodsDetailPresenter createPresenter() {
        return new OrderWaitBackGoodsDetailPresenter();
    }


    XRecyclerView xRecyclerView;
    OrderWaitBackGoodsDetailTopHolder topHolder;

    @Override
    protected void initView() {
        orderNo = getIntent().getStringExtra("orderNo");
        if (StringUtils.isEmpty(orderNo)) {
            orderNo = "";
        }
        xRecyclerView = findViewById(R.id.xRecyclerView);
        List<Object> lcl = new ArrayList<>();
        topHolder = new OrderWaitBackGoodsDetailTopHolder();
        xRecyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        xRecyclerView.getAdapter().bindHolder(topHolder, 2);
        xRecyclerView.getAdapter().bindHolder(new OkShopHomeHotGoodsHolder());
        // Replaces the linear manager set just above with a two-column grid, so the goods cards
        // pair up; the grid manager is the one in effect.
        xRecyclerView.getRecyclerView().setLayoutManager(new ScrollSpeedGridLayLayoutManger(mContext, 2));
        // Runs the adapter's attach hook again by hand, now that the grid manager has replaced the
        // first one.
        xRecyclerView.getAdapter().onAttachedToRecyclerView(xRecyclerView.getRecyclerView());
        // Seeds section 0 with an empty list; loadOrderDetailSuccess later replaces it with the
        // single order.
        xRecyclerView.getAdapter().setData(0, lcl);
    }

    @Override
    protected void initListener() {
        // The goods paging starts first and the order request second, so the two run without
        // waiting on each other.
        mPresenter.LoadData();
        mPresenter.getOrderDetail(orderNo);
    }

    @Override
    protected void initData() {

    }

    @Override
    public XRecyclerView getRecyclerView() {
        return xRecyclerView;
    }

    TipsDialog order_fail_dialog;

    @Override
    public void loadOrderDetailSuccess(NewShopOrderDetailBean data) {
        if (data != null) {
            now_data = data;

            // Equivalent to "not (type 6 and after-sale 2)". Type "6" with after-sale "2" shows no
            // dialog, while type "6" with "1", or any other type, shows it. The list below is
            // updated in both cases.
            if (!now_data.getOrderType().equals("6") || (now_data.getOrderType().equals("6") && !now_data.getAfterSaleType().equals("2"))) {
                // If the dialog from an earlier response is still open, the method returns here,
                // and this response's data is not bound to the list.
                if (order_fail_dialog != null && order_fail_dialog.isShowing()) {
                    return;
                }
                order_fail_dialog = new TipsDialog(OrderWaitBackGoodsDetailActivity.this);
                // Only a confirm label is given, because the cancel text is empty; both buttons
                // dismiss, and only confirm also notifies the list and closes.
                order_fail_dialog.showListener("温馨提示", "该订单已发生改变,请刷新订单列表", "", "我知道了", 1, new TipsDialog.TipsDialogListener() {
                    @Override
                    public void cancelClick() {
                        order_fail_dialog.dismiss();
                    }

                    @Override
                    public void sureClick() {
                        order_fail_dialog.dismiss();
                        //刷新订单列表
                        EventBus.getDefault().post(new OrderListChangeEvent("updateList"));
                        // Closes after posting the event, so the order list refreshes behind this
                        // screen.
                        finish();
                    }
                });
            }
            // Wraps the single order as the content of section 0. notifyItemChanged(0) redraws
            // only the top row and leaves the goods pages untouched.
            List<NewShopOrderDetailBean> lcl = new ArrayList<>();
            lcl.add(data);
            xRecyclerView.getAdapter().setData(0, lcl);
            xRecyclerView.getAdapter().notifyItemChanged(0);
        }
    }
}
