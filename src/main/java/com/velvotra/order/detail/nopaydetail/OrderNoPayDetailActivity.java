/*
 * Shows one unpaid order, named by the "orderNo" intent extra, in a header that sits above a
 * two-column, paged list of liked goods. initView inflates that header and binds its views.
 * initListener adds the header to the list adapter and wires load-more paging through nowPage and
 * allPage. initData starts the first like-list page and the order-detail request; the presenter
 * answers through setTotalPage, setData, loadFail and loadOrderDetailSuccess. Header click
 * listeners are attached, and now_data is set, only once a non-null detail arrives, so delete does
 * nothing before that. A confirmed delete goes to the presenter, and on success the order list is
 * told to update, the order main screen is opened and this screen closes.
 */
package com.velvotra.order.detail.nopaydetail;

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
import com.velvotra.order.NewShopOrderMainActivity;
import com.garnevio.ui.okshop.order.detail.data.NewShopOrderDetailBean;
import com.garnevio.ui.okshop.order.fragment.data.OrderDeleteToNetWork;
import com.garnevio.ui.okshop.order.fragment.data.OrderListChangeEvent;
import com.velvotra.utils.NewShopToCoustomerUtils;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OrderNoPayDetailActivity extends BaseMvpActivity<OrderNoPayDetailPresenter> implements OrderNoPayDetailView, View.OnClickListener {
    RefreshLayout refreshLayout;
    RecyclerView recyclerView;
    RelativeLayout base_back_rl;
    TextView title_tv;
    private String orderNo;//订单的orderNo
    //    recycler头部相关控件
    private View header;
    LikeGoodsListAdapter likeGoodsListAdapter;

    TextView gw_tips_tv;//岗位专享

    TextView order_address_nameandphone_tv;//名字 电话

    TextView order_address_tv;//地址详情

    TextView shopname_tv;//店铺名称

    ImageView cover_img;//封面图

    TextView order_price_tv;//商品价格

    TextView goods_num_tv;//商品数量

    TextView goods_name_tv;//商品名

    TextView goods_spec_tv;//规格

    ImageView mail_img;//包邮

    RelativeLayout info_rl;//信息点击

    TextView goods_all_price_tv;//商品总金额

    TextView goods_freight_tv;//运费

    LinearLayout owner_profit_ll;//店主盈利
    TextView goods_owner_profit_tv;//店主盈利

    TextView goods_true_pay_tv;//实付金额

    TextView order_status_tv;//订单状态

    TextView copy_number_tv;//复制订单按钮

    TextView order_number_tv;//订单号

    TextView order_createtime_tv;//订单创建时间

    TextView nopay_detele_tv;//删除订单
    TipsDialog delete_order_dialog;
    NewShopOrderDetailBean now_data;

    RelativeLayout contact_shop_rl;//联系商家

    RelativeLayout call_phone_rl;//打电话

    TipsDialog order_fail_dialog;//订单信息出错弹框

    @Override
    protected OrderNoPayDetailPresenter buildPresenter() {
        return new OrderNoPayDetailPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_ordernopaydetail_layout;
    }

    @Override
    protected void initView() {
        // An extra that StrUtils.isEmpty reports as empty is replaced by "", so loadOrderDetail is
        // never handed a null order number.
        orderNo = getIntent().getStringExtra("orderNo");
        if (StrUtils.isEmpty(orderNo)) {
            orderNo = "";
        }

        nopay_detele_tv = findViewById(R.id.nopay_detele_tv);
        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerView = findViewById(R.id.recyclerView);
        base_back_rl = findViewById(R.id.base_back_rl);
        title_tv = findViewById(R.id.title_tv);
//        下面控件都在头部布局里
        header = View.inflate(getContext(), R.layout.holder_ordernopaydetail_header_layout, null);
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
        info_rl = header.findViewById(R.id.info_rl);
        goods_all_price_tv = header.findViewById(R.id.goods_all_price_tv);
        goods_freight_tv = header.findViewById(R.id.goods_freight_tv);
        owner_profit_ll = header.findViewById(R.id.owner_profit_ll);
        goods_owner_profit_tv = header.findViewById(R.id.goods_owner_profit_tv);
        goods_true_pay_tv = header.findViewById(R.id.goods_true_pay_tv);
        order_status_tv = header.findViewById(R.id.order_status_tv);
        copy_number_tv = header.findViewById(R.id.copy_number_tv);
        order_number_tv = header.findViewById(R.id.order_number_tv);
        order_createtime_tv = header.findViewById(R.id.order_createtime_tv);
        contact_shop_rl = header.findViewById(R.id.contact_shop_rl);
        call_phone_rl = header.findViewById(R.id.call_phone_rl);

    }

    @Override
    protected void initListener() {
        // The pull gesture cannot start a refresh; page 1 is loaded by loadNoraml from initData,
        // and the gesture only drives load-more.
        refreshLayout.setEnableRefresh(false);
        base_back_rl.setOnClickListener(this);
        nopay_detele_tv.setOnClickListener(this);
        likeGoodsListAdapter = new LikeGoodsListAdapter(R.layout.holder_like_list_layout, new ArrayList<>());
        recyclerView.setLayoutManager(new ScrollSpeedGridLayLayoutManger(getContext(), 2));
        recyclerView.setAdapter(likeGoodsListAdapter);
        // The order header goes in as the adapter's header view, so it scrolls together with the
        // liked-goods grid below it.
        likeGoodsListAdapter.addHeaderView(header);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                // A page is requested only while pages remain; for example, with allPage 3 and
                // nowPage 3, nothing is requested and nowPage stays 3.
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
        // The like list and the order detail are requested one after the other without waiting, so
        // either response may arrive first.
        getPresenter().loadOrderDetail(orderNo);
    }

    @Override
    public void setTotalPage(int allPage) {
        // The presenter calls this before setData for the same response, so setData compares
        // nowPage against the fresh total.
        this.allPage = allPage;
    }

    @Override
    public void setData(List<NewShopListBean> list) {
        // Page 1 replaces the whole list and ends the refresh; any later page is appended and ends
        // the load-more.
        if (nowPage == 1) {
            refreshLayout.finishRefresh();
            likeGoodsListAdapter.setList(list);
        } else {
            refreshLayout.finishLoadMore();
            likeGoodsListAdapter.addData(list);
        }
        if (list == null || list.size() == 0) {//假设没有数据 则算作显示了全部
            //显示了全部，对于上一页是全页数的情况 用空数组来标记
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else if (list.size() < 20) {//没满20条 说明是最后一页而且显示了全部
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else if (list.size() == 20 && nowPage == allPage) {//刚好满20 而且刚好是最后一页。
            //显示了全部，用位置标记。
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {//还能继续加载
            // Reached when a non-empty page holds more than 20 items, or exactly 20 items before
            // the last page, as with page 2 of 3. This clears any earlier no-more-data state so
            // load-more works again.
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
            // This undoes the increment made in onLoadMore, so the next load-more asks for the
            // same page again.
            nowPage--;
            refreshLayout.finishLoadMore(false);
        }
    }

    @Override
    public void loadNoraml() {
        // Resetting to 1 makes setData take its replace branch and call finishRefresh.
        nowPage = 1;
        getPresenter().getLikeList(nowPage);
    }

    @Override
    public void onClick(View view) {
        // A click is handled only when ClickFastUtils.isFastClick returns true; otherwise it is
        // dropped.
        if (!ClickFastUtils.isFastClick()) {
            return;
        }
        if (view.getId() == R.id.base_back_rl) {
            finish();
        } else if (view.getId() == R.id.nopay_detele_tv) {
            // now_data is set by any non-null detail, including one whose order type is not "5",
            // so delete can proceed after the "changed" dialog appears.
            if (now_data == null) {
                return;
            }
            // This stops a second confirmation dialog from stacking on one that is already
            // showing.
            if (delete_order_dialog != null && delete_order_dialog.isShowing()) {
                return;
            }
            delete_order_dialog = new TipsDialog(OrderNoPayDetailActivity.this);
            delete_order_dialog.showListener("温馨提示", "订单删除后无法恢复,确定删除?", "取消", "确定", 2, "", "", new TipsDialog.TipsDialogListener() {
                @Override
                public void cancelClick() {
                    delete_order_dialog.dismiss();
                }

                @Override
                public void sureClick() {
                    delete_order_dialog.dismiss();
                    // The delete request is built from the detail's id, not from the orderNo
                    // extra.
                    OrderDeleteToNetWork orderDeleteToNetWork = new OrderDeleteToNetWork(now_data.getId());
                    getPresenter().deleteOrder(orderDeleteToNetWork);
                }
            });
        }
    }

    @Override
    public void loadOrderDetailSuccess(NewShopOrderDetailBean itemData) {
        if (itemData != null) {
            now_data = itemData;
            if (itemData.getOrderType().equals("5")) {//是未付款订单
                TextSpanUtils.setNameAndPhone(order_address_nameandphone_tv, itemData.getConsignee(), itemData.getPhoneNumber());
                order_address_tv.setText(itemData.getAddress());
                shopname_tv.setText(itemData.getBusinessName());
                GarneVioManager.image().loadCenterImage(cover_img, itemData.getGoodsLogo());
                goods_name_tv.setText(itemData.getGoodsName());
                // Order category "2" hides the spec line and shows the exclusive tag; every other
                // category shows the spec from getKeyName and hides the tag.
                if (itemData.getOrderCategory().equals("2")) {//岗位专享
                    goods_spec_tv.setVisibility(View.GONE);
                    gw_tips_tv.setVisibility(View.VISIBLE);
                } else {//普通商品
                    goods_spec_tv.setVisibility(View.VISIBLE);
                    goods_spec_tv.setText(itemData.getKeyName());
                    gw_tips_tv.setVisibility(View.GONE);
                }
                TextSpanUtils.setTextPrice222(BdUtils.getAddResult(itemData.getGoodsPrice(), "0").toString(), order_price_tv);
                goods_num_tv.setText("x" + itemData.getGoodsNum());
                // Category "2" always shows the express fee with no free-shipping badge. Other
                // goods show the express fee only when hasExpress is "1"; otherwise they show the
                // badge and a fee of "0" passed through getAddResult.
                if (itemData.getOrderCategory().equals("2")) {//岗位专享
                    mail_img.setVisibility(View.GONE);
                    TextSpanUtils.setText888(BdUtils.getAddResult(itemData.getExpress(), "0").toString(), goods_freight_tv);
                } else {//普通商品
                    if (itemData.getHasExpress().equals("1")) {//需要运费
                        mail_img.setVisibility(View.GONE);
                        TextSpanUtils.setText888(BdUtils.getAddResult(itemData.getExpress(), "0").toString(), goods_freight_tv);
                    } else {
                        mail_img.setVisibility(View.VISIBLE);
                        TextSpanUtils.setText888(BdUtils.getAddResult("0", "0").toString(), goods_freight_tv);
                    }
                }
                // The goods total shown is BdUtils.getMultiplyResult of the unit price and the
                // quantity, not the order's totalMoney.
                TextSpanUtils.setText888(BdUtils.getMultiplyResult(itemData.getGoodsPrice(), itemData.getGoodsNum()).toString(), goods_all_price_tv);

                if (itemData.getOrderCategory().equals("2")) {//岗位专享没有店主盈利
                    owner_profit_ll.setVisibility(View.GONE);
                } else {//普通商品
                    // The profit row is shown only for category other than "2" and isMember "1".
                    // It is getSubtractResult of totalMoney and payMoney. When hasExpress is "1",
                    // totalMoney is first combined with express through getAddResult.
                    if (itemData.getIsMember().equals("1")) {//是店主
                        owner_profit_ll.setVisibility(View.VISIBLE);
                        String me_profit = "";
                        if (itemData.getHasExpress().equals("1")) {//需要运费
                            me_profit = BdUtils.getSubtractResult(BdUtils.getAddResult(itemData.getTotalMoney(), itemData.getExpress()).toString(), itemData.getPayMoney()).toString();
                        } else {
                            me_profit = BdUtils.getSubtractResult(itemData.getTotalMoney(), itemData.getPayMoney()).toString();
                        }

                        TextSpanUtils.setText888(me_profit, goods_owner_profit_tv);
                        TextSpanUtils.setText888(me_profit, goods_owner_profit_tv);
                    } else {
                        owner_profit_ll.setVisibility(View.GONE);
                    }
                }
                // The paid amount comes straight from payMoney, separate from the goods total and
                // the freight computed above.
                TextSpanUtils.setTrueMoney(itemData.getPayMoney(), goods_true_pay_tv);
                // The status text is fixed for every type "5" order and is not read from the
                // detail.
                order_status_tv.setText("交易关闭");
                order_number_tv.setText(itemData.getOrderNo());
                order_createtime_tv.setText(itemData.getCreateTime());
                // Each listener captures this itemData, so a later successful detail load replaces
                // them with listeners bound to the new data.
                contact_shop_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!ClickFastUtils.isFastClick()) {
                            return;
                        }
                        // The contact row passes "1" as the last argument, while the shop-name
                        // click below passes "0" to the same helper.
                        NewShopToCoustomerUtils.toShoporCoustomer(OrderNoPayDetailActivity.this, itemData.getBphone(), itemData.getBuserId(), itemData.getNickName(), itemData.getBusinessUserid(), itemData.getBusinessName(), "1");
                    }
                });

                call_phone_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!ClickFastUtils.isFastClick()) {
                            return;
                        }
                        NewShopToCoustomerUtils.callPerson(OrderNoPayDetailActivity.this, itemData.getBphone());
                    }
                });
                copy_number_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This copies whatever order_number_tv currently shows, which was set from
                        // getOrderNo above; unlike the other header clicks, it has no fast-click
                        // check.
                        ClipContentUtils.saveInClip(OrderNoPayDetailActivity.this, order_number_tv.getText().toString());
                    }
                });

                shopname_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!ClickFastUtils.isFastClick()) {
                            return;
                        }
                        // Both the shop name and the goods row do nothing for category "2" orders,
                        // and navigate only when isSpike is exactly "0".
                        if (itemData.getOrderCategory().equals("2")) {//岗位专享没有跳
                            return;
                        }
                        if (itemData.getIsSpike().equals("0")) {//不是秒杀商品才可点击跳
                            NewShopToCoustomerUtils.toShoporCoustomer(OrderNoPayDetailActivity.this, itemData.getBphone(), itemData.getBuserId(), itemData.getNickName(), itemData.getBusinessUserid(), itemData.getBusinessName(), "0");
                        }
                    }
                });
                info_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!ClickFastUtils.isFastClick()) {
                            return;
                        }
                        if (itemData.getOrderCategory().equals("2")) {//岗位专享没有跳
                            return;
                        }
                        if (itemData.getIsSpike().equals("0")) {//不是秒杀商品才可点击跳
                            NewShopToCoustomerUtils.orderToShopInfo(OrderNoPayDetailActivity.this, itemData.getGoodsId());
                        }
                    }
                });
            } else {
                // Only one failure dialog is shown at a time; a detail that arrives while one is
                // showing is ignored.
                if (order_fail_dialog != null && order_fail_dialog.isShowing()) {
                    return;
                }
                order_fail_dialog = new TipsDialog(OrderNoPayDetailActivity.this);
                order_fail_dialog.showListener("温馨提示", "该订单已发生改变,请刷新订单列表", "", "我知道了", 1, "", "", new TipsDialog.TipsDialogListener() {
                    @Override
                    public void cancelClick() {
                        order_fail_dialog.dismiss();
                    }

                    @Override
                    public void sureClick() {
                        order_fail_dialog.dismiss();
                        // The confirm button asks order-list screens to reload before this one
                        // closes; cancel only dismisses and leaves the screen open.
                        EventBus.getDefault().post(new OrderListChangeEvent("updateList"));
                        finish();
                    }
                });
            }
        } else {
            if (order_fail_dialog != null && order_fail_dialog.isShowing()) {
                return;
            }
            order_fail_dialog = new TipsDialog(OrderNoPayDetailActivity.this);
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
    public void deleteSuccess() {
        // After a delete, the list update is posted, the order main screen is started, and this
        // screen is finished, so the user does not return to the deleted order.
        ToastUtils.show("操作成功");
        EventBus.getDefault().post(new OrderListChangeEvent("updateList"));
        ActivityStartUtils.startActivity(OrderNoPayDetailActivity.this, NewShopOrderMainActivity.class);
        finish();
    }
}
