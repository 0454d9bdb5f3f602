/*
 * Shows the detail page for one order that is waiting for a review or already finished, with a
 * paged two-column grid of recommended goods below it. initView reads the intent extras with
 * defaults and inflates the header that holds every order-detail view. initListener needs those
 * values: it picks one of the two toolbars, attaches the header to the adapter and wires
 * pull-to-refresh. initData then requests the order detail and page 1 of the list, and the
 * presenter answers through loadOrderDetailSuccess, setTotalPage, setData, loadFail and
 * deleteSuccess. The loaded bean is kept in now_data for the toolbar actions, and any
 * OrderListChangeEvent received over EventBus closes the page.
 */
package com.velvotra.order.detail.waitevaluatedetail;

import android.os.Bundle;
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
import com.garnevio.baselibrary.widget.ScrollSpeedGridLayLayoutManger;
import com.velvotra.R;
import com.velvotra.adapter.LikeGoodsListAdapter;
import com.garnevio.ui.okshop.NewShopListBean;
import com.velvotra.goodsinfo.ShopGoodsInfoActivity;
import com.velvotra.order.NewShopOrderMainActivity;
import com.garnevio.ui.okshop.order.detail.data.NewShopOrderDetailBean;
import com.garnevio.ui.okshop.order.fragment.data.OrderDeleteToNetWork;
import com.velvotra.order.tools.aftersale.OrderApplyAfterSaleActivity;
import com.velvotra.order.tools.comment.OrderDoCommentActivity;
import com.velvotra.order.tools.express.OrderExpressDetailActivity;
import com.garnevio.ui.okshop.order.fragment.data.OrderListChangeEvent;
import com.velvotra.utils.NewShopToCoustomerUtils;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 待评价、已完成详情页面
 */
public class OrderWaitEvaluateDetailActivity extends BaseMvpActivity<OrderWaitEvaluateDetailPresenter> implements OrderWaitEvaluateDetailView, View.OnClickListener {
    RecyclerView recyclerView;
    RelativeLayout base_back_rl; //返回
    TextView title_tv;   //标题
    RefreshLayout refreshLayout;
    //待评价
    RelativeLayout waitpj_tools_rl;  //工具栏
    TextView waitpj_pj_tv; //评价
    TextView waitpj_applyaftersale_tv; //申请售后
    TextView waitpj_buyagain_tv; //再次购买
    //已完成
    RelativeLayout finishpj_tools_rl; //工具栏
    TextView finishpj_delete_tv; //删除
    TextView finishpj_applyaftersale_tv; //申请售后
    TextView finishpj_buyagain_tv; //再次购买

    /**
     * Adapter for the recommended-goods grid; the order details are not in the activity layout but
     * in this adapter's header view.
     */
    LikeGoodsListAdapter likeGoodsListAdapter;

    /**
     * Inflated in initView and attached as the adapter header in initListener; every order-detail
     * view below is looked up inside it.
     */
    private View header;
    RelativeLayout express_rl;  //快递布局
    TextView no_express_tv;  //暂无快递信息文案
    TextView express_address_tv; //快递地址
    TextView express_time_tv; //快递时间
    TextView order_address_nameandphone_tv; //收货地址姓名和电话
    TextView order_address_tv;  //地址
    TextView shopname_tv; //商品所属店铺名称
    ImageView cover_img;  //商品图片
    TextView order_price_tv; //订单金额
    TextView goods_num_tv; //商品数量
    TextView goods_name_tv; //商品名称
    TextView goods_spec_tv; //商品规格
    ImageView mail_img; //包邮标识
    TextView goods_all_price_tv; //订单总额
    TextView goods_freight_tv; //运费
    LinearLayout owner_profit_ll; //自营利润布局
    TextView goods_owner_profit_tv; //自营利润
    TextView goods_true_pay_tv; //实付款
    TextView order_status_tv;  //订单状态文案
    TextView copy_number_tv;  //复制订单号
    TextView order_number_tv; //订单号
    TextView order_createtime_tv; //创建时间
    TextView order_paytime_tv; //支付时间
    TextView order_sendtime_tv; //发货时间
    TextView order_dealtime_tv; //成交时间
    TextView gw_tips_tv;  //国外商品提示
    RelativeLayout contact_shop_rl; //联系商家布局
    RelativeLayout call_phone_rl; //电话布局
    RelativeLayout info_rl; //点击底部商品详情布局

    /**
     * Read from the intent and defaulted to "0"; any other value hides the buy-again button in
     * both toolbars.
     */
    private String isSpike; //是否为秒杀商品 0不是 1是
    /**
     * Order number from the intent, defaulted to "" when absent, and sent to the presenter to load
     * the detail.
     */
    private String orderNo;
    /**
     * Defaulted to "1". "1" shows the review toolbar and any other value shows the finished
     * toolbar; loadOrderDetailSuccess also compares it with the order's evaluate status.
     */
    private String type; //订单状态 1待评价 2已完成
    /**
     * Defaulted to "0", which hides the after-sale button in either toolbar; any other value shows
     * it.
     */
    private String canAfterSale; //是否能售后(按钮)
    /**
     * Last order detail received. It stays null until loadOrderDetailSuccess gets a non-null bean,
     * and until then each toolbar action returns without doing anything.
     */
    NewShopOrderDetailBean now_data;
    /**
     * Kept so that a new request while this dialog is showing returns early instead of stacking a
     * second one.
     */
    TipsDialog delete_order_dialog;
    TipsDialog order_fail_dialog;

    @Override
    public void onCreate(Bundle saveInstanceBundle) {
        super.onCreate(saveInstanceBundle);
        // Registered here and unregistered in onDestroy, so onEvaluteSuccess only receives events
        // while the activity exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Any non-null OrderListChangeEvent finishes the page, including the ones this page posts
     * itself; the event's content is not read. It runs on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvaluteSuccess(OrderListChangeEvent event) {
        //订单发生变化后关闭页面
        if (event != null) {
            finish();
        }
    }

    @Override
    public void setTotalPage(int countPage) {
        this.allPage = countPage;
    }

    @Override
    public void setData(List<NewShopListBean> list) {
        // Page 1 comes from the first load or a pull-to-refresh and replaces the list; any later
        // page came from load-more and is appended.
        if (nowPage == 1) {
            refreshLayout.finishRefresh();
            likeGoodsListAdapter.setList(list);
        } else {
            refreshLayout.finishLoadMore();
            likeGoodsListAdapter.addData(list);
        }
        // Decides whether load-more stays on, with 20 items taken as a full page. An empty or
        // shorter page ends paging, and a full page ends it only when nowPage equals allPage;
        // anything else re-enables it. Example: with allPage 3, page 2 returning 20 items keeps
        // load-more on, and page 3 returning 20 closes it.
        if (list == null || list.size() == 0) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            if (list.size() < 20) {
                //数据没有达满每页设置的条数，说明没有下一页数据，禁止加载更多功能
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
            // Example: onLoadMore moved nowPage from 2 to 3; on failure it goes back to 2, so the
            // next pull asks for page 3 again.
            nowPage--;
            refreshLayout.finishLoadMore(false);
        }
    }

    @Override
    public void loadNoraml() {
        nowPage = 1;
        getPresenter().getLikeList(nowPage);
    }

    @Override
    protected OrderWaitEvaluateDetailPresenter buildPresenter() {
        return new OrderWaitEvaluateDetailPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_orderwaitevaluatedetail_layout;
    }

    @Override
    protected void initView() {
        orderNo = getIntent().getStringExtra("orderNo");
        // An absent order number becomes "" rather than null before it is passed to
        // loadOrderDetail.
        if (StrUtils.isEmpty(orderNo)) {
            orderNo = "";
        }
        base_back_rl = findViewById(R.id.base_back_rl);
        title_tv = findViewById(R.id.title_tv);
        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerView = findViewById(R.id.recyclerView);
        waitpj_tools_rl = findViewById(R.id.waitpj_tools_rl);  //工具栏
        waitpj_pj_tv = findViewById(R.id.waitpj_pj_tv); //评价
        waitpj_applyaftersale_tv = findViewById(R.id.waitpj_applyaftersale_tv); //申请售后
        waitpj_buyagain_tv = findViewById(R.id.waitpj_buyagain_tv); //再次购买
        finishpj_tools_rl = findViewById(R.id.finishpj_tools_rl); //工具栏
        finishpj_delete_tv = findViewById(R.id.finishpj_delete_tv); //删除
        finishpj_applyaftersale_tv = findViewById(R.id.finishpj_applyaftersale_tv); //申请售后
        finishpj_buyagain_tv = findViewById(R.id.finishpj_buyagain_tv); //再次购买
        type = getIntent().getStringExtra("type");
        if (StrUtils.isEmpty(type)) {
            type = "1";
        }

        canAfterSale = getIntent().getStringExtra("canAfterSale");
        if (StrUtils.isEmpty(canAfterSale)) {
            canAfterSale = "0";
        }

        isSpike = getIntent().getStringExtra("isSpike");
        if (StrUtils.isEmpty(isSpike)) {
            isSpike = "0";
        }

        // Inflated without a parent; its views exist from here on but appear on screen only once
        // initListener adds it as the adapter header.
        header = View.inflate(getContext(), R.layout.holder_orderwaitevaluatedeail_header_layout, null);
        gw_tips_tv = header.findViewById(R.id.gw_tips_tv); //国外商品提示
        express_rl = header.findViewById(R.id.express_rl);
        no_express_tv = header.findViewById(R.id.no_express_tv); //暂无快递信息
        express_address_tv = header.findViewById(R.id.express_address_tv); //快递地址
        express_time_tv = header.findViewById(R.id.express_time_tv); //快递时间
        order_address_nameandphone_tv = header.findViewById(R.id.order_address_nameandphone_tv); //收货地址姓名和电话
        order_address_tv = header.findViewById(R.id.order_address_tv); //地址
        shopname_tv = header.findViewById(R.id.shopname_tv); //商品所属店铺名称
        cover_img = header.findViewById(R.id.cover_img); //商品图片
        order_price_tv = header.findViewById(R.id.order_price_tv); //订单金额
        goods_num_tv = header.findViewById(R.id.goods_num_tv); //数量
        goods_name_tv = header.findViewById(R.id.goods_name_tv); //商品名称
        goods_spec_tv = header.findViewById(R.id.goods_spec_tv); //商品规格
        mail_img = header.findViewById(R.id.mail_img);
        goods_all_price_tv = header.findViewById(R.id.goods_all_price_tv); //订单总额
        goods_freight_tv = header.findViewById(R.id.goods_freight_tv); //运费
        owner_profit_ll = header.findViewById(R.id.owner_profit_ll); //自营利润布局
        goods_owner_profit_tv = header.findViewById(R.id.goods_owner_profit_tv); //自营利润
        goods_true_pay_tv = header.findViewById(R.id.goods_true_pay_tv); //实付款

        order_status_tv = header.findViewById(R.id.order_status_tv); //订单状态描述文案
        copy_number_tv = header.findViewById(R.id.copy_number_tv);  //复制订单号
        order_number_tv = header.findViewById(R.id.order_number_tv); //订单号
        order_createtime_tv = header.findViewById(R.id.order_createtime_tv); //创建时间
        order_paytime_tv = header.findViewById(R.id.order_paytime_tv); //支付时间
        order_sendtime_tv = header.findViewById(R.id.order_sendtime_tv); //发货时间
        order_dealtime_tv = header.findViewById(R.id.order_dealtime_tv); //成交时间

        contact_shop_rl = header.findViewById(R.id.contact_shop_rl); //联系商家
        call_phone_rl = header.findViewById(R.id.call_phone_rl); //电话联系
        info_rl = header.findViewById(R.id.info_rl); //点击底部商品详情布局
    }


    @Override
    protected void initListener() {
        if (type.equals("1")) {
            //待评价
            waitpj_tools_rl.setVisibility(View.VISIBLE);
            finishpj_tools_rl.setVisibility(View.GONE);
            waitpj_pj_tv.setOnClickListener(this);
            waitpj_applyaftersale_tv.setOnClickListener(this);
            waitpj_buyagain_tv.setOnClickListener(this);

            if (canAfterSale.equals("0")) {
                waitpj_applyaftersale_tv.setVisibility(View.GONE);
            } else {
                waitpj_applyaftersale_tv.setVisibility(View.VISIBLE);
            }

            if (isSpike.equals("0")) {
                waitpj_buyagain_tv.setVisibility(View.VISIBLE);
            } else {
                waitpj_buyagain_tv.setVisibility(View.GONE);
            }

        } else {
            //已完成
            waitpj_tools_rl.setVisibility(View.GONE);
            finishpj_tools_rl.setVisibility(View.VISIBLE);
            finishpj_delete_tv.setOnClickListener(this);
            finishpj_buyagain_tv.setOnClickListener(this);
            finishpj_applyaftersale_tv.setOnClickListener(this);

            if (isSpike.equals("0")) {
                finishpj_buyagain_tv.setVisibility(View.VISIBLE);
            } else {
                finishpj_buyagain_tv.setVisibility(View.GONE);
            }

            if (canAfterSale.equals("0")) {
                finishpj_applyaftersale_tv.setVisibility(View.GONE);
            } else {
                finishpj_applyaftersale_tv.setVisibility(View.VISIBLE);
            }

        }
        base_back_rl.setOnClickListener(this);

        // The adapter starts with an empty list, and the header is added after setAdapter so the
        // order details sit above the recommended goods.
        likeGoodsListAdapter = new LikeGoodsListAdapter(R.layout.holder_like_list_layout, new ArrayList<>());
        recyclerView.setLayoutManager(new ScrollSpeedGridLayLayoutManger(getContext(), 2));
        recyclerView.setAdapter(likeGoodsListAdapter);
        likeGoodsListAdapter.addHeaderView(header);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                // A pull when nowPage has already reached allPage sends no request.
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
        getPresenter().loadOrderDetail(orderNo);
        loadNoraml();
    }

    //去评价
    public void gotoPj() {
        // Uses the order number from the loaded detail, not the intent extra, when opening the
        // comment screen.
        if (now_data != null) {
            //订单评价的时候orderNo
            Bundle bundle = new Bundle();
            bundle.putString("orderNo", now_data.getOrderNo()); //orderNo 和orderId不一样
            ActivityStartUtils.startActivityWithBundle(this, OrderDoCommentActivity.class, bundle);
        }
    }

    //删除订单
    public void deleleOder() {
        // Asks for confirmation first. Only sureClick sends the delete, and it builds the request
        // from the order's id rather than its order number; the result arrives in deleteSuccess.
        if (now_data == null) {
            return;
        }
        // Returns while the previous confirm dialog is still on screen, so repeated taps do not
        // open a second one.
        if (delete_order_dialog != null) {
            if (delete_order_dialog.isShowing()) {
                return;
            }
        }
        delete_order_dialog = new TipsDialog(this);
        delete_order_dialog.showListener("温馨提示", "订单删除后无法恢复,确定删除?", "取消", "确定", 2, "", "", new TipsDialog.TipsDialogListener() {
            @Override
            public void cancelClick() {
                delete_order_dialog.dismiss();
            }

            @Override
            public void sureClick() {
                delete_order_dialog.dismiss();
                OrderDeleteToNetWork work = new OrderDeleteToNetWork(now_data.getId());
                getPresenter().deleteOrder(work);
            }
        });

    }

    //再次购买
    public void buyAgain() {
        // Opens the goods page by the loaded order's goodsId; nothing happens before the detail
        // has loaded.
        if (now_data == null) {
            return;
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("goodsId", now_data.getGoodsId());
            ActivityStartUtils.startActivityWithBundle(this, ShopGoodsInfoActivity.class, bundle);
        }

    }

    //申请售后
    public void applyafterSale() {
        if (now_data == null) {
            return;
        }
        // Passes the order number under the key orderNumber together with the marker "waitpj". The
        // after-sale buttons of both toolbars call this method, so both send the same marker.
        Bundle bundle = new Bundle();
        bundle.putString("orderNumber", now_data.getOrderNo());
        bundle.putString("type", "waitpj");
        ActivityStartUtils.startActivityWithBundle(this, OrderApplyAfterSaleActivity.class, bundle);
    }


    @Override
    public void loadOrderDetailSuccess(NewShopOrderDetailBean itemData) {
        // A null bean shows a not-found dialog instead. Its confirm button posts a list-refresh
        // event and closes the page, and nothing in the header is filled.
        if (itemData == null) {
            if (order_fail_dialog != null) {
                if (order_fail_dialog.isShowing()) {
                    return;
                }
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
            return;
        }
        // Stored before the state check, so the toolbar actions work even while the changed-order
        // dialog is shown.
        now_data = itemData;
        // The check passes only when orderType is "3" and evaluateStatus equals this page's type.
        // Otherwise a changed-order dialog appears, and the header is still filled below. If that
        // dialog is already showing, though, the method returns before filling anything. Example:
        // a page opened with type "1" for an order whose status is now "2" shows the dialog.
        if (itemData.getOrderType().equals("3") && itemData.getEvaluateStatus().equals(type)) {
            //正常
        } else {
            if (order_fail_dialog != null) {
                if (order_fail_dialog.isShowing()) {
                    return;
                }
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
        //收货人地址信息
        TextSpanUtils.setNameAndPhone(order_address_nameandphone_tv, itemData.getConsignee(), itemData.getPhoneNumber());
        order_address_tv.setText(itemData.getAddress());
        shopname_tv.setText(itemData.getBusinessName()); //店铺名称
        GarneVioManager.image().loadCenterImage(cover_img, itemData.getGoodsLogo()); //商品图片
        goods_name_tv.setText(itemData.getGoodsName()); //商品名称
        //orderCategory 为2时不显示规格，显示提示
        if (itemData.getOrderCategory().equals("2")) {
            goods_spec_tv.setVisibility(View.GONE);
            gw_tips_tv.setVisibility(View.VISIBLE);
        } else {
            goods_spec_tv.setVisibility(View.VISIBLE);
            goods_spec_tv.setText(itemData.getKeyName());
            gw_tips_tv.setVisibility(View.GONE);
        }

        // Adding "0" routes the price string through BdUtils, so the text shown is the string of
        // the computed result, not the raw field.
        String order_price = BdUtils.getAddResult(itemData.getGoodsPrice(), "0").toString();
        TextSpanUtils.setTextPrice222(order_price, order_price_tv); //订单金额
        // These category checks only ever hide buttons, so they override what initListener showed,
        // and nothing in this method shows them again.
        if (itemData.getOrderCategory().equals("2")) {
            waitpj_applyaftersale_tv.setVisibility(View.GONE);
            waitpj_buyagain_tv.setVisibility(View.GONE);
            finishpj_applyaftersale_tv.setVisibility(View.GONE);
            finishpj_buyagain_tv.setVisibility(View.GONE);
        }

        // A category "3" order with viewRefundFlag "0" loses both after-sale and buy-again in both
        // toolbars.
        if (itemData.getOrderCategory().equals("3") && itemData.getViewRefundFlag().equals("0")) {
            //国际物流，并且不允许售后的情况
            waitpj_applyaftersale_tv.setVisibility(View.GONE);
            waitpj_buyagain_tv.setVisibility(View.GONE);
            finishpj_applyaftersale_tv.setVisibility(View.GONE);
            finishpj_buyagain_tv.setVisibility(View.GONE);
        }

        goods_num_tv.setText("x" + itemData.getGoodsNum());  //商品数量
        // For category "2", the express amount is shown without the free-shipping mark. For other
        // categories, hasExpress "1" shows the express amount, and any other value shows the mark
        // with a freight of 0.
        if (itemData.getOrderCategory().equals("2")) {
            mail_img.setVisibility(View.GONE);
            String freight = BdUtils.getAddResult(itemData.getExpress(), "0").toString();
            TextSpanUtils.setText888(freight, goods_freight_tv);
        } else {
            //hasExpress   运费0元标识(包邮)「0」运费有费用「1」
            if (itemData.getHasExpress().equals("1")) {
                //运费有费用
                mail_img.setVisibility(View.GONE);
                String freight = BdUtils.getAddResult(itemData.getExpress(), "0").toString();
                TextSpanUtils.setText888(freight, goods_freight_tv);
            } else {
                mail_img.setVisibility(View.VISIBLE);
                String freight = BdUtils.getAddResult("0", "0").toString();
                TextSpanUtils.setText888(freight, goods_freight_tv);
            }
        }
        // The order total comes from BdUtils.getMultiplyResult applied to the goods price and the
        // goods count.
        String all_price = BdUtils.getMultiplyResult(itemData.getGoodsPrice(), itemData.getGoodsNum()).toString();
        TextSpanUtils.setText888(all_price, goods_all_price_tv); //订单总额
        //isMember   是否是代理   0否 1是
        if (itemData.getOrderCategory().equals("2")) {
            owner_profit_ll.setVisibility(View.GONE);
        } else {
            if (itemData.getIsMember().equals("1")) {
                owner_profit_ll.setVisibility(View.VISIBLE);
                String profit = "";
                //判断是否加上快递运费
                if (itemData.getHasExpress().equals("1")) {
                    String price_add_express = BdUtils.getAddResult(itemData.getTotalMoney(), itemData.getExpress()).toString();
                    profit = BdUtils.getSubtractResult(price_add_express, itemData.getPayMoney()).toString();
                } else {
                    profit = BdUtils.getSubtractResult(itemData.getTotalMoney(), itemData.getPayMoney()).toString();
                }
                TextSpanUtils.setText888(profit, goods_owner_profit_tv);// 利润
                TextSpanUtils.setText888(profit, goods_owner_profit_tv); //自营利润
            } else {
                owner_profit_ll.setVisibility(View.GONE);
            }
        }
        // The paid amount is shown from the raw payMoney string without going through BdUtils.
        String true_pay = itemData.getPayMoney();
        TextSpanUtils.setTrueMoney(true_pay, goods_true_pay_tv); //实付款

        // The status text is fixed, whether the page shows a review or a finished order.
        order_status_tv.setText("交易成功"); //订单状态
        order_number_tv.setText(itemData.getOrderNo()); //订单号
        order_createtime_tv.setText(itemData.getCreateTime()); //创建时间
        order_paytime_tv.setText(itemData.getPayTime()); //支付时间
        order_sendtime_tv.setText(itemData.getDeliverTime()); //发货时间
        order_dealtime_tv.setText(itemData.getReceivingTime()); //成交时间
        // With no trace entries, the no-express hint shows. Otherwise the first trace entry fills
        // the address and time lines. In both cases tapping the express row opens the express
        // detail screen by order number.
        if (itemData.getTraces() == null || itemData.getTraces().size() <= 0) {
            //没有快递信息
            no_express_tv.setVisibility(View.VISIBLE);
            express_rl.setEnabled(true);
            express_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putString("orderNo", itemData.getOrderNo());
                    ActivityStartUtils.startActivityWithBundle(getContext(), OrderExpressDetailActivity.class, bundle);
                }
            });
        } else {
            no_express_tv.setVisibility(View.GONE);
            express_address_tv.setText(itemData.getTraces().get(0).getAcceptStation());
            express_time_tv.setText(itemData.getTraces().get(0).getAcceptTime());
            express_rl.setEnabled(true);
            express_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putString("orderNo", itemData.getOrderNo());
                    ActivityStartUtils.startActivityWithBundle(getContext(), OrderExpressDetailActivity.class, bundle);
                }
            });
        }

        // These listeners are set again on every load, each replacing the previous one and
        // capturing the newest itemData. Taps go through only when ClickFastUtils.isFastClick
        // returns true. This one passes "1" as the last argument, where the shop-name tap passes
        // "0".
        contact_shop_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ClickFastUtils.isFastClick()) {
                    return;
                }
                NewShopToCoustomerUtils.toShoporCoustomer(
                        getContext(),
                        itemData.getBphone(),
                        itemData.getBuserId(),
                        itemData.getNickName(),
                        itemData.getBusinessUserid(),
                        itemData.getBusinessName(),
                        "1");
            }
        });

        call_phone_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ClickFastUtils.isFastClick()) {
                    return;
                }
                // Dials the phone number from the loaded order through NewShopToCoustomerUtils.
                NewShopToCoustomerUtils.callPerson(getContext(), itemData.getBphone());
            }
        });

        copy_number_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies whatever text the order number view holds, which is the order number set
                // above.
                ClipContentUtils.saveInClip(getContext(), order_number_tv.getText().toString());
            }
        });

        //店铺名称跳转店铺
        shopname_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ClickFastUtils.isFastClick()) {
                    return;
                }
                if (itemData.getOrderCategory().equals("2")) {
                    return;
                }
                if (itemData.getIsSpike().equals("0")) {
                    NewShopToCoustomerUtils.toShoporCoustomer(
                            getContext(),
                            itemData.getBphone(),
                            itemData.getBuserId(),
                            itemData.getNickName(),
                            itemData.getBusinessUserid(),
                            itemData.getBusinessName(),
                            "0");
                }
            }
        });

        //点击底部商品块跳到商品详情
        info_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ClickFastUtils.isFastClick()) {
                    return;
                }
                if (itemData.getOrderCategory().equals("2")) {
                    return;
                }
                if (itemData.getIsSpike().equals("0")) {
                    NewShopToCoustomerUtils.orderToShopInfo(
                            getContext(),
                            itemData.getGoodsId());
                }
            }
        });

    }


    @Override
    public void deleteSuccess() {
        //删除成功，通知列表刷新并回到订单列表
        EventBus.getDefault().post(new OrderListChangeEvent("updateList"));
        ActivityStartUtils.startActivity(this, NewShopOrderMainActivity.class);
        finish();
    }


    @Override
    public void onClick(View view) {
        if (!ClickFastUtils.isFastClick())
            return;
        if (view.getId() == R.id.base_back_rl) {
            finish();
        } else if (view.getId() == R.id.waitpj_pj_tv) {
            gotoPj();
        } else if (view.getId() == R.id.waitpj_applyaftersale_tv) {
            applyafterSale();
        } else if (view.getId() == R.id.waitpj_buyagain_tv) {
            buyAgain();
        } else if (view.getId() == R.id.finishpj_delete_tv) {
            deleleOder();
        } else if (view.getId() == R.id.finishpj_buyagain_tv) {
            buyAgain();
        } else if (view.getId() == R.id.finishpj_applyaftersale_tv) {
            applyafterSale();
        }
    }
}
