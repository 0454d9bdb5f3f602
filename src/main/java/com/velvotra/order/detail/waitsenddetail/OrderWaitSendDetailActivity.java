/*
 * Shows one order that is waiting to ship, with its details in a list header above a two-column
 * grid of liked goods that pages in, and picks which action buttons to show. initView reads the
 * "orderNo" extra and binds the views, and initListener wires the clicks, the adapter, the header
 * and load-more. initData then asks the presenter for grid page 1 and for the order detail.
 * Results come back through setTotalPage, setData and loadFail for the grid, and through
 * loadOrderDetailSuccess for the order, which stores now_data for the refund button. nowPage and
 * allPage are shared by onLoadMore, setData and loadFail.
 */
package com.velvotra.order.detail.waitsenddetail;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garnevio.baselibrary.GarneVioManager;
import com.garnevio.baselibrary.dialog.TipsDialog;
import com.garnevio.baselibrary.ui.activity.BaseMvpActivity;
import com.garnevio.baselibrary.ui.widget.RefreshLayout;
import com.garnevio.baselibrary.utils.ActivityStartUtils;
import com.garnevio.baselibrary.utils.BdUtils;
import com.garnevio.baselibrary.utils.ClickFastUtils;
import com.garnevio.baselibrary.utils.ClipContentUtils;
import com.garnevio.baselibrary.utils.StrUtils;
import com.garnevio.baselibrary.utils.TextSpanUtils;
import com.garnevio.baselibrary.utils.ToastUtils;
import com.garnevio.baselibrary.widget.ScrollSpeedGridLayLayoutManger;
import com.velvotra.R;
import com.velvotra.adapter.LikeGoodsListAdapter;
import com.garnevio.ui.okshop.NewShopListBean;
import com.garnevio.ui.okshop.order.detail.data.NewShopOrderDetailBean;
import com.velvotra.order.tools.applybackmoney.OrderApplyBackMoneyActivity;
import com.garnevio.ui.okshop.order.fragment.data.OrderListChangeEvent;
import com.velvotra.utils.NewShopToCoustomerUtils;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Handles the back button and the three bottom-bar buttons through its own onClick. The header
 * views get separate anonymous listeners once an order detail arrives.
 */
public class OrderWaitSendDetailActivity extends BaseMvpActivity<OrderWaitSendDetailPresenter> implements OrderWaitSendDetailView, View.OnClickListener {


    RelativeLayout base_back_rl;
    TextView title_tv;
    RefreshLayout refreshLayout;
    RecyclerView recyclerView;
    TextView waitsend_applyrefund_tv, waitsend_remindsend_tv,waitsend_gk_remindsend_tv;

    /**
     * Inflated without a parent and added to the adapter as a header view, so all order fields
     * scroll together with the goods grid.
     */
    private View header;
    TextView gw_tips_tv,  order_address_nameandphone_tv, order_address_tv, shopname_tv;
    ImageView cover_img;
    TextView order_price_tv, goods_num_tv, goods_name_tv, goods_spec_tv;
    ImageView mail_img;
    TextView goods_all_price_tv, goods_freight_tv;
    LinearLayout owner_profit_ll;
    TextView goods_owner_profit_tv, goods_true_pay_tv, order_status_tv,
            copy_number_tv, order_number_tv, order_createtime_tv, order_paytime_tv,
            order_paytype_tv, order_sendaddress_tv;
    RelativeLayout contact_shop_rl, call_phone_rl, info_rl;


    LikeGoodsListAdapter likeGoodsListAdapter;
    /**
     * Never null after initView: a missing or empty extra becomes an empty string, which is still
     * sent to loadOrderDetail.
     */
    private String orderNo;
    /**
     * Null until a non-null detail arrives, which is why the refund click checks it first.
     */
    NewShopOrderDetailBean now_data;
    /**
     * Kept so a second changed-order or missing-order result does not stack a new dialog while one
     * is still showing.
     */
    TipsDialog order_fail_dialog;

    @Override
    public void onClick(View v) {
        // A click is dropped whenever ClickFastUtils.isFastClick() returns false. Most header
        // listeners use the same guard.
        if (!ClickFastUtils.isFastClick()) {
            return;
        }
        if (v.getId() == R.id.base_back_rl) {
            finish();
        } else if (v.getId() == R.id.waitsend_remindsend_tv) {
            // Both remind buttons only show a toast and send no request.
            ToastUtils.show("已成功提醒商家发货!");
        } else if (v.getId() == R.id.waitsend_applyrefund_tv){
            if (now_data == null) {
                ToastUtils.show("订单信息不存在");
                return;
            }
            // The refund screen receives the order number under "orderNumber" and the fixed type
            // "waitsend".
            Bundle bundle = new Bundle();
            bundle.putString("orderNumber", now_data.getOrderNo());
            bundle.putString("type", "waitsend");
            ActivityStartUtils.startActivityWithBundle(this, OrderApplyBackMoneyActivity.class, bundle);
        } else if (v.getId() == R.id.waitsend_gk_remindsend_tv) {
            ToastUtils.show("已成功提醒商家发货!");
        }
    }

    @Override
    public void setTotalPage(int allPage) {
        this.allPage = allPage;
    }

    @Override
    public void setData(List<NewShopListBean> list) {
        // Page 1 replaces the grid and ends the refresh. Any later page is appended and ends the
        // load-more.
        if (nowPage == 1) {
            refreshLayout.finishRefresh();
            likeGoodsListAdapter.setList(list);
        } else {
            refreshLayout.finishLoadMore();
            likeGoodsListAdapter.addData(list);
        }
        // 20 is the page size the presenter requests. For example, 12 items means no more data; 20
        // items on page 3 of 3 also ends paging; 20 items on page 2 of 3 re-enables load-more.
        if (list == null || list.size() == 0) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            if (list.size() < 20) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                if (list.size() == 20 && nowPage == allPage) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    refreshLayout.resetNoMoreData();
                    refreshLayout.setEnableLoadMore(true);
                }
            }
        }
    }

    @Override
    public void loadFail() {
        // A failed page ends the refresh or the load-more, and a page raised for it is put back.
        if (nowPage == 1) {
            refreshLayout.finishRefresh(false);
        } else {
            // onLoadMore raised nowPage before requesting, so stepping it back makes the next
            // load-more ask for the same page again. For example, a failed page 3 returns nowPage
            // to 2, and the next scroll requests 3 again.
            nowPage--;
            refreshLayout.finishLoadMore(false);
        }
    }

    /**
     * Resets paging to page 1 and requests it. Both initData and the refresh listener call it.
     */
    @Override
    public void loadNoraml() {
        nowPage = 1;
        getPresenter().getLikeList(nowPage);
    }

    @Override
    protected OrderWaitSendDetailPresenter buildPresenter() {
        return new OrderWaitSendDetailPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_orderwaitsenddetail_layout;
    }

    @Override
    protected void initView() {
        // The extra is read under "orderNo". StrUtils.isEmpty covers null as well as empty.
        orderNo = getIntent().getStringExtra("orderNo");
        if (StrUtils.isEmpty(orderNo)) {
            orderNo = "";
        }

        base_back_rl = findViewById(R.id.base_back_rl);
        title_tv = findViewById(R.id.title_tv);
        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerView = findViewById(R.id.recyclerView);
        waitsend_applyrefund_tv = findViewById(R.id.waitsend_applyrefund_tv);
        waitsend_remindsend_tv = findViewById(R.id.waitsend_remindsend_tv);
        waitsend_gk_remindsend_tv = findViewById(R.id.waitsend_gk_remindsend_tv);

        // The header's child views are looked up on the header itself, because it is not part of
        // the activity layout.
        header = View.inflate(getContext(), R.layout.holder_orderwaitsenddetail_header_layout,null);

        gw_tips_tv = header.findViewById(R.id.gw_tips_tv);

        order_address_nameandphone_tv = header.findViewById(R.id.order_address_nameandphone_tv);
        order_address_tv = header.findViewById(R.id.order_address_tv);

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
        order_paytype_tv = header.findViewById(R.id.order_paytype_tv);
        order_sendaddress_tv = header.findViewById(R.id.order_sendaddress_tv);

        contact_shop_rl = header.findViewById(R.id.contact_shop_rl);
        call_phone_rl = header.findViewById(R.id.call_phone_rl);
        info_rl = header.findViewById(R.id.info_rl);
    }

    @Override
    protected void initListener() {
        // Pull-to-refresh is turned off, so in practice only onLoadMore fires, although onRefresh
        // is still wired to loadNoraml.
        refreshLayout.setEnableRefresh(false);
        base_back_rl.setOnClickListener(this);
        waitsend_remindsend_tv.setOnClickListener(this);
        waitsend_applyrefund_tv.setOnClickListener(this);
        waitsend_gk_remindsend_tv.setOnClickListener(this);

        // The adapter starts empty; setData fills or extends it.
        likeGoodsListAdapter = new LikeGoodsListAdapter(R.layout.holder_like_list_layout, new ArrayList<>());
        recyclerView.setLayoutManager(new ScrollSpeedGridLayLayoutManger(getContext(), 2));
        recyclerView.setAdapter(likeGoodsListAdapter);

        // The header is added only after the adapter exists, and it stays in place while setData
        // replaces the list items.
        likeGoodsListAdapter.addHeaderView(header);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                // nowPage is raised before the request so that setData sees the page being loaded.
                // Once nowPage reaches allPage, no request is made.
                if (nowPage < allPage) {
                    nowPage++;
                    getPresenter().getLikeList(nowPage);
                }
            }

            @Override
            public void onRefresh(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                loadNoraml();
            }
        });
    }

    @Override
    protected void initData() {
        title_tv.setText("订单详情");
        // The grid request and the detail request run independently, so either can finish first.
        // Only the detail request shows a loading dialog.
        loadNoraml();
        getPresenter().loadOrderDetail(orderNo);
    }

    @Override
    public void loadOrderDetailSuccess(NewShopOrderDetailBean itemData) {
        if (itemData != null) {
            now_data = itemData;
            // Any orderType other than "1" means the order changed. The dialog's confirm button
            // posts an "updateList" OrderListChangeEvent and closes the screen; cancel only closes
            // the dialog.
            if (!itemData.getOrderType().equals("1")) {
                // If a dialog is already open, this return skips all of the field updates below
                // for this result, not just the new dialog.
                if (order_fail_dialog != null && order_fail_dialog.isShowing()) {
                    return;
                }
                order_fail_dialog = new TipsDialog(this);
                order_fail_dialog.showListener("温馨提示", "该订单已发生改变,请刷新订单列表", "", "我知道了", 1, "", "", new TipsDialog.TipsDialogListener() {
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

            //订单数据展示
            TextSpanUtils.setNameAndPhone(order_address_nameandphone_tv, itemData.getConsignee(), itemData.getPhoneNumber());
            order_address_tv.setText(itemData.getAddress());
            shopname_tv.setText(itemData.getBusinessName());
            GarneVioManager.image().loadCenterImage(cover_img, itemData.getGoodsLogo());
            goods_name_tv.setText(itemData.getGoodsName());
            // Category "2" hides the spec and shows the tips text instead. The same category later
            // hides the profit row and blocks the shop and goods clicks.
            if (itemData.getOrderCategory().equals("2")) {
                goods_spec_tv.setVisibility(View.GONE);
                gw_tips_tv.setVisibility(View.VISIBLE);
            } else {
                goods_spec_tv.setVisibility(View.VISIBLE);
                goods_spec_tv.setText(itemData.getKeyName());
                gw_tips_tv.setVisibility(View.GONE);
            }
            // Adding "0" runs the price string through BdUtils before formatting, as is done for
            // the freight below.
            TextSpanUtils.setTextPrice222(BdUtils.getAddResult(itemData.getGoodsPrice(), "0").toString(), order_price_tv);
            goods_num_tv.setText("x" + itemData.getGoodsNum());
            // Button matrix: category "2" shows only the gk remind button; "3" shows remind, plus
            // refund only when viewRefundFlag is "1"; any other category shows refund and remind.
            if (itemData.getOrderCategory().equals("2")) {
                waitsend_gk_remindsend_tv.setVisibility(View.VISIBLE);
                waitsend_applyrefund_tv.setVisibility(View.GONE);
                waitsend_remindsend_tv.setVisibility(View.GONE);
            } else if (itemData.getOrderCategory().equals("3")) {
                if (itemData.getViewRefundFlag().equals("1")) {
                    waitsend_applyrefund_tv.setVisibility(View.VISIBLE);
                } else {
                    waitsend_applyrefund_tv.setVisibility(View.GONE);
                }
                waitsend_gk_remindsend_tv.setVisibility(View.GONE);
                waitsend_remindsend_tv.setVisibility(View.VISIBLE);
            } else {
                waitsend_gk_remindsend_tv.setVisibility(View.GONE);
                waitsend_applyrefund_tv.setVisibility(View.VISIBLE);
                waitsend_remindsend_tv.setVisibility(View.VISIBLE);
            }

            // Category "2" or hasExpress "1" shows the express charge with the mail icon hidden.
            // Otherwise the icon shows and the freight is displayed as zero.
            if (itemData.getOrderCategory().equals("2")) {
                mail_img.setVisibility(View.GONE);
                TextSpanUtils.setText888(BdUtils.getAddResult(itemData.getExpress(), "0").toString(), goods_freight_tv);
            } else if (itemData.getHasExpress().equals("1")){
                mail_img.setVisibility(View.GONE);
                TextSpanUtils.setText888(BdUtils.getAddResult(itemData.getExpress(), "0").toString(), goods_freight_tv);
            } else {
                mail_img.setVisibility(View.VISIBLE);
                TextSpanUtils.setText888(BdUtils.getAddResult("0", "0").toString(), goods_freight_tv);
            }

            // Goods total is unit price times quantity, e.g. price "12.5" and quantity "2" give
            // 25.
            TextSpanUtils.setText888(BdUtils.getMultiplyResult(itemData.getGoodsPrice(), itemData.getGoodsNum()).toString(), goods_all_price_tv);

            if (itemData.getOrderCategory().equals("2")) {
                owner_profit_ll.setVisibility(View.GONE);
            } else {
                // The member profit row shows totalMoney minus payMoney, with express added to
                // totalMoney first when hasExpress is "1". For example, total 100, express 10 and
                // paid 95 give 15; without express, 100 minus 95 gives 5.
                if (itemData.getIsMember().equals("1")) {
                    owner_profit_ll.setVisibility(View.VISIBLE);
                    String myshare;
                    if (itemData.getHasExpress().equals("1")){
                        myshare = BdUtils.getSubtractResult(BdUtils.getAddResult(itemData.getTotalMoney(), itemData.getExpress()).toString(), itemData.getPayMoney()).toString();
                    }else {
                        myshare = BdUtils.getSubtractResult(itemData.getTotalMoney(), itemData.getPayMoney()).toString();
                    }
                    TextSpanUtils.setText888(myshare, goods_owner_profit_tv);
                    TextSpanUtils.setText888(myshare, goods_owner_profit_tv);
                } else {
                    owner_profit_ll.setVisibility(View.GONE);
                }
            }
            TextSpanUtils.setTrueMoney(itemData.getPayMoney(), goods_true_pay_tv);

            // The status text is fixed and does not come from the detail data.
            order_status_tv.setText("待发货");
            order_number_tv.setText(itemData.getOrderNo());
            order_createtime_tv.setText(itemData.getCreateTime());
            order_paytime_tv.setText(itemData.getPayTime());
            // Only pay types "1", "2" and "3" have labels. Any other value leaves the previous
            // text in place.
            switch (itemData.getPayType()) {
                case "1":
                    order_paytype_tv.setText("支付宝支付");
                    break;
                case "2":
                    order_paytype_tv.setText("微信支付");
                    break;
                case "3":
                    order_paytype_tv.setText("K币支付");
                    break;
            }
            order_sendaddress_tv.setText(itemData.getSendAddress());

            //拷贝单号
            copy_number_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClipContentUtils.saveInClip(getContext(), itemData.getOrderNo());
                }
            });

            //联系商家
            contact_shop_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ClickFastUtils.isFastClick()) {
                        return;
                    }
                    // Goes to the same helper as the shop-name click, differing only in the final
                    // argument, "1" here and "0" there.
                    NewShopToCoustomerUtils.toShoporCoustomer(getContext(), itemData.getBphone(), itemData.getBuserId(), itemData.getNickName(),
                            itemData.getBusinessUserid(), itemData.getBusinessName(), "1");
                }
            });

            //拨打电话
            call_phone_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ClickFastUtils.isFastClick()) {
                        return;
                    }
                    NewShopToCoustomerUtils.callPerson(getContext(),itemData.getBphone());
                }
            });

            //进入商铺
            shopname_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ClickFastUtils.isFastClick()) {
                        return;
                    }
                    // Category "2" never opens the shop, and other categories open it only when
                    // isSpike is "0".
                    if (itemData.getOrderCategory().equals("2")) {
                        return;
                    }
                    if (itemData.getIsSpike().equals("0")) {
                        NewShopToCoustomerUtils.toShoporCoustomer(getContext(), itemData.getBphone(), itemData.getBuserId(), itemData.getNickName(),
                                itemData.getBusinessUserid(), itemData.getBusinessName(), "0");
                    }
                }
            });

            //进入商品详情
            info_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ClickFastUtils.isFastClick()) {
                        return;
                    }
                    // The same category "2" and isSpike "0" rules as the shop-name click decide
                    // whether the goods page opens.
                    if (itemData.getOrderCategory().equals("2")) {
                        return;
                    }
                    if (itemData.getIsSpike().equals("0")) {
                        NewShopToCoustomerUtils.orderToShopInfo(getContext(), itemData.getGoodsId());
                    }
                }
            });
        } else {
            // A null detail is also what the presenter sends on either error path, so a failed
            // request shows this dialog too. Confirming refreshes the list through the event and
            // closes the screen.
            if (order_fail_dialog != null && order_fail_dialog.isShowing()) {
                return;
            }
            order_fail_dialog = new TipsDialog(this);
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
}
