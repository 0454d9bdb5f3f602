/*
 * Shows one order that is waiting for goods to be sent back, above a two-column grid of liked
 * goods that pages in 20 at a time. initView reads the order number and inflates a header that
 * holds all the order fields. initListener must run after it, because it attaches that header to
 * the grid adapter. initData starts both presenter requests: loadOrderDetail fills the header and
 * wires its click handlers, while the getLikeList pages feed setData. The page counters nowPage
 * and allPage are shared by the load-more listener, setData, loadFail and loadNoraml.
 */
package com.velvotra.order.detail.waitbackgoodsdetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garnevio.baselibrary.GarneVioManager;
import com.garnevio.baselibrary.dialog.TipsDialog;
import com.garnevio.baselibrary.ui.activity.BaseMvpActivity;
import com.garnevio.baselibrary.ui.widget.RefreshLayout;
import com.garnevio.baselibrary.utils.BdUtils;
import com.garnevio.baselibrary.utils.ClickFastUtils;
import com.garnevio.baselibrary.utils.ClipContentUtils;
import com.garnevio.baselibrary.utils.StrUtils;
import com.garnevio.baselibrary.utils.TextSpanUtils;
import com.garnevio.baselibrary.widget.ScrollSpeedGridLayLayoutManger;
import com.velvotra.R;
import com.velvotra.adapter.LikeGoodsListAdapter;
import com.garnevio.ui.okshop.NewShopListBean;
import com.garnevio.ui.okshop.order.detail.data.NewShopOrderDetailBean;
import com.garnevio.ui.okshop.order.fragment.data.OrderListChangeEvent;
import com.velvotra.utils.NewShopToCoustomerUtils;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OrderWaitBackGoodsDetailActivity extends BaseMvpActivity<OrderWaitBackGoodsDetailPresenter> implements OrderWaitBackGoodsDetailView, View.OnClickListener {

    RelativeLayout base_back_rl;
    TextView title_tv;

    RefreshLayout refreshLayout;

    RecyclerView recyclerView;

    /**
     * Inflated with no parent and then added as the adapter's header view, so the order details
     * scroll together with the goods grid.
     */
    private View header;

    TextView order_address_nameandphone_tv;
    TextView order_address_tv;
    TextView shopname_tv;
    ImageView cover_img;
    TextView order_price_tv;
    TextView goods_num_tv;
    TextView goods_name_tv;
    TextView goods_spec_tv;
    ImageView mail_img;
    TextView goods_all_price_tv;
    TextView goods_freight_tv;

    TextView order_number_tv;
    TextView order_createtime_tv;
    TextView order_paytime_tv;
    TextView order_sendtime_tv;
    TextView order_applyaftersaletime_tv;

    /**
     * Never null after initView: a missing or empty extra becomes an empty string, which is still
     * sent to loadOrderDetail.
     */
    private String orderNo;

    RelativeLayout contact_shop_rl;
    RelativeLayout call_phone_rl;

    RelativeLayout info_rl;

    TextView copy_number_tv;

    TextView goods_owner_profit_tv;

    LinearLayout owner_profit_ll;

    /**
     * Kept so that a new notice is not stacked on one that is still showing; each new notice
     * replaces the reference.
     */
    TipsDialog order_fail_dialog;
    TextView goods_true_pay_tv;
    TextView order_status_tv;
    LikeGoodsListAdapter likeGoodsListAdapter;
    NewShopOrderDetailBean now_data;

    @Override
    protected OrderWaitBackGoodsDetailPresenter buildPresenter() {
        return new OrderWaitBackGoodsDetailPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_waitbackgoodsdetail_layout;
    }

    @Override
    protected void initView() {
        //订单号
        orderNo = getIntent().getStringExtra("orderNo");
        if (StrUtils.isEmpty(orderNo)) {
            orderNo = "";
        }

        base_back_rl = findViewById(R.id.base_back_rl);
        title_tv = findViewById(R.id.title_tv);

        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerView = findViewById(R.id.recyclerView);

        header = View.inflate(getContext(), R.layout.holder_waitbackgoodsdetali_header_layout, null);

        order_address_nameandphone_tv=header.findViewById(R.id.order_address_nameandphone_tv);
        order_address_tv=header.findViewById(R.id.order_address_tv);
        shopname_tv = header.findViewById(R.id.shopname_tv);
        cover_img = header.findViewById(R.id.cover_img);
        order_price_tv = header.findViewById(R.id.order_price_tv);
        goods_num_tv = header.findViewById(R.id.goods_num_tv);
        goods_name_tv = header.findViewById(R.id.goods_name_tv);
        goods_spec_tv = header.findViewById(R.id.goods_spec_tv);
        mail_img = header.findViewById(R.id.mail_img);
        goods_all_price_tv = header.findViewById(R.id.goods_all_price_tv);
        goods_freight_tv = header.findViewById(R.id.goods_freight_tv);

        owner_profit_ll = header.findViewById(R.id.owner_profit_ll);
        goods_owner_profit_tv = header.findViewById(R.id.goods_owner_profit_tv);

        goods_true_pay_tv = header.findViewById(R.id.goods_true_pay_tv);


        order_status_tv = header.findViewById(R.id.order_status_tv);

        copy_number_tv = header.findViewById(R.id.copy_number_tv);

        order_number_tv = header.findViewById(R.id.order_number_tv);
        order_createtime_tv = header.findViewById(R.id.order_createtime_tv);
        order_paytime_tv = header.findViewById(R.id.order_paytime_tv);
        order_sendtime_tv = header.findViewById(R.id.order_sendtime_tv);
        order_applyaftersaletime_tv = header.findViewById(R.id.order_applyaftersaletime_tv);

        contact_shop_rl = header.findViewById(R.id.contact_shop_rl);

        call_phone_rl = header.findViewById(R.id.call_phone_rl);

        info_rl = header.findViewById(R.id.info_rl);

    }

    @Override
    protected void initListener() {
        // Pull-to-refresh is turned off, so paging is driven by load-more, and the first page
        // comes from loadNoraml in initData.
        refreshLayout.setEnableRefresh(false);
        base_back_rl.setOnClickListener(this);

        likeGoodsListAdapter = new LikeGoodsListAdapter(R.layout.holder_like_list_layout, new ArrayList<>());
        recyclerView.setLayoutManager(new ScrollSpeedGridLayLayoutManger(getContext(), 2));
        recyclerView.setAdapter(likeGoodsListAdapter);
        // The header built in initView is placed ahead of the goods items in the grid.
        likeGoodsListAdapter.addHeaderView(header);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                // The page counter is raised before the request so that loadFail can lower it
                // again. With nowPage 3 and allPage 3, no request is made.
                if (nowPage < allPage) {
                    nowPage++;
                    getPresenter().getLikeList(nowPage);
                }
            }

            @Override
            public void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                loadNoraml();
            }
        });
    }

    @Override
    protected void initData() {

        title_tv.setText("订单详情");
        loadNoraml();

        // The detail request runs alongside the first goods page and shows a loading dialog while
        // it is pending; either request may finish first.
        getPresenter().loadOrderDetail(orderNo);
    }

    @Override
    public void loadOrderDetailSuccess(NewShopOrderDetailBean itemData) {
        // A null item covers both an order the server did not return and a failed request, because
        // the presenter passes null on errors.
        if (itemData != null) {
            now_data = itemData;
            // A notice that the order has changed appears unless the order type is "6" and the
            // after-sale type is "2". For example, type "6" with after-sale type "1" gets the
            // notice. The fields below are still filled while the notice shows.
            if (!itemData.getOrderType().equals("6") || itemData.getOrderType().equals("6") && !itemData.getAfterSaleType().equals("2")) {
                // When a notice is already on screen, the method returns here, so none of the
                // header fields are filled on this call.
                if (order_fail_dialog != null && order_fail_dialog.isShowing()) {
                    return;
                }
                order_fail_dialog = new TipsDialog(OrderWaitBackGoodsDetailActivity.this);
                order_fail_dialog.showListener("温馨提示", "该订单已发生改变,请刷新订单列表", "", "我知道了", 1, "", "", new TipsDialog.TipsDialogListener() {
                    @Override
                    public void cancelClick() {
                        order_fail_dialog.dismiss();
                    }

                    @Override
                    public void sureClick() {
                        // Posting OrderListChangeEvent("updateList") on the default EventBus lets
                        // any subscribed order list reload before this screen closes. The cancel
                        // button only dismisses the notice.
                        order_fail_dialog.dismiss();
                        EventBus.getDefault().post(new OrderListChangeEvent("updateList"));
                        finish();
                    }
                });
            }
            TextSpanUtils.setNameAndPhone(order_address_nameandphone_tv,itemData.getConsignee(),itemData.getPhoneNumber());

            order_address_tv.setText(itemData.getAddress());

            shopname_tv.setText(itemData.getBusinessName());

            GarneVioManager.image().loadCenterImage(cover_img, itemData.getGoodsLogo());

            goods_name_tv.setText(itemData.getGoodsName());
            goods_spec_tv.setText(itemData.getKeyName());
            //单价
            TextSpanUtils.setTextPrice222(BdUtils.getAddResult(itemData.getGoodsPrice(), "0").toString(), order_price_tv);
            //数量
            goods_num_tv.setText("x" + itemData.getGoodsNum());

            // With hasExpress "1", the free-shipping icon is hidden and the freight comes from
            // getExpress, so "8" shows 8. Any other value shows the icon and a freight of zero.
            if (itemData.getHasExpress().equals("1")) {
                mail_img.setVisibility(View.GONE);
                TextSpanUtils.setText888(BdUtils.getAddResult(itemData.getExpress(), "0").toString(), goods_freight_tv);
            } else {
                mail_img.setVisibility(View.VISIBLE);
                TextSpanUtils.setText888(BdUtils.getAddResult("0", "0").toString(), goods_freight_tv);
            }

            // The goods total is unit price times count; for example, price 12.5 and count 2 give
            // 25.
            TextSpanUtils.setText888(BdUtils.getMultiplyResult(itemData.getGoodsPrice(), itemData.getGoodsNum()).toString(), goods_all_price_tv);


            // Members see a profit line: total money, plus freight when there is freight, minus
            // the amount paid. For example, total 100, freight 10 and paid 95 give 15. Without
            // freight, total 100 and paid 95 give 5.
            if (itemData.getIsMember().equals("1")) {
                //显示
                owner_profit_ll.setVisibility(View.VISIBLE);
                String all;
                if (itemData.getHasExpress().equals("1")) {
                    all = BdUtils.getSubtractResult(BdUtils.getAddResult(itemData.getTotalMoney(), itemData.getExpress()).toString(), itemData.getPayMoney()).toString();
                } else {
                    all = BdUtils.getSubtractResult(itemData.getTotalMoney(), itemData.getPayMoney()).toString();
                }
                TextSpanUtils.setText888(all, goods_owner_profit_tv);

                TextSpanUtils.setText888(all, goods_owner_profit_tv);
            } else {
                owner_profit_ll.setVisibility(View.GONE);
            }

            //实付
            TextSpanUtils.setTrueMoney(itemData.getPayMoney(), goods_true_pay_tv);

            // The status text is fixed and does not come from itemData.
            order_status_tv.setText("交易中");

            order_number_tv.setText(itemData.getOrderNo());
            //创建时间
            order_createtime_tv.setText(itemData.getCreateTime());
            order_paytime_tv.setText(itemData.getPayTime());
            order_sendtime_tv.setText(itemData.getDeliverTime());
            order_applyaftersaletime_tv.setText(itemData.getApplyAfterSaleTime());

            // These handlers are set again on every successful load, replacing the earlier ones,
            // and each one captures the itemData of that load. Contacting the shop passes "1" as
            // the last argument, while the shop-name tap passes "0".
            contact_shop_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ClickFastUtils.isFastClick()) {
                        return;
                    }
                    NewShopToCoustomerUtils.toShoporCoustomer(getContext(), itemData.getBphone(), itemData.getBuserId(), itemData.getNickName(), itemData.getBusinessUserid(), itemData.getBusinessName(), "1");
                }
            });

            call_phone_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ClickFastUtils.isFastClick()) {
                        return;
                    }
                    //直接拨打电话
                    NewShopToCoustomerUtils.callPerson(getContext(), itemData.getBphone());
                }
            });

            // The number is copied from the shown text rather than from itemData, and this tap has
            // no fast-click guard.
            copy_number_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClipContentUtils.saveInClip(getContext(), order_number_tv.getText().toString());
                }
            });

            shopname_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ClickFastUtils.isFastClick()) {
                        return;
                    }
                    // Shop-name and goods-info taps only act when isSpike is "0"; for any other
                    // value the tap does nothing.
                    if (itemData.getIsSpike().equals("0")) {
                        NewShopToCoustomerUtils.toShoporCoustomer(getContext(), itemData.getBphone(), itemData.getBuserId(), itemData.getNickName(), itemData.getBusinessUserid(), itemData.getBusinessName(), "0");
                    }

                }
            });

            info_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ClickFastUtils.isFastClick()) {
                        return;
                    }
                    if (itemData.getIsSpike().equals("0")) {
                        //进入商品详情
                        NewShopToCoustomerUtils.orderToShopInfo(getContext(), itemData.getGoodsId());
                    }

                }
            });


        } else {
            if (order_fail_dialog != null && order_fail_dialog.isShowing()) {
                return;
            }
            order_fail_dialog = new TipsDialog(OrderWaitBackGoodsDetailActivity.this);
            order_fail_dialog.showListener("温馨提示", "订单信息不存在", "", "我知道了", 1, "", "", new TipsDialog.TipsDialogListener() {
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
    }

    @Override
    public void loadFail() {
        // A failed page ends the refresh or the load-more, and a page raised for it is put back.
        if (nowPage == 1) {
            refreshLayout.finishRefresh(false);
        } else {
            // Lowering the counter makes the next load-more ask for the same page again. A failure
            // on page 3 sets it back to 2, and the next load-more requests 3.
            nowPage--;
            refreshLayout.finishLoadMore(false);
        }
    }

    @Override
    public void loadNoraml() {
        // Resetting to page 1 makes setData replace the grid contents instead of appending to
        // them.
        nowPage = 1;
        getPresenter().getLikeList(nowPage);
    }

    @Override
    public void setTotalPage(int allPage) {
        // Comes from the server's total page count and caps both the load-more listener and the
        // last-page check in setData.
        this.allPage = allPage;
    }

    @Override
    public void setData(List<NewShopListBean> data) {
        // Page 1 replaces the list and ends the refresh; any later page is appended and ends the
        // load-more.
        if (nowPage == 1) {
            refreshLayout.finishRefresh();
            likeGoodsListAdapter.setList(data);
        } else {
            refreshLayout.finishLoadMore();
            likeGoodsListAdapter.addData(data);
        }

        // The no-more-data state is set when the page is empty, shorter than the 20 items the
        // presenter asks for, or a full page that is also the last one. For example, 20 items on
        // page 2 of 5 re-enable load-more, while 12 items end it.
        if (data == null || data.size() == 0) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            if (data.size() < 20) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else if (data.size() == 20 && nowPage == allPage) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                refreshLayout.resetNoMoreData();
                refreshLayout.setEnableLoadMore(true);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (!ClickFastUtils.isFastClick()) {
            return;
        }
        // Only the back area is registered with this listener; the header views have their own
        // handlers.
        if (v.getId() == R.id.base_back_rl) {
            finish();
        }
    }
}
