/*
 * Shows one order that is waiting for receipt, with a scrolling header of order details above a
 * two-column, paged list of goods. initView reads the order number from the intent and finds the
 * views, initListener wires clicks and attaches the header to the list adapter, and initData asks
 * the presenter for the order detail and the first list page. The presenter reports back through
 * loadOrderDetailSuccess, setData, setTotalPage, loadFail and sureGetSuccess. The last detail
 * received is kept in now_data, and the bottom buttons do nothing until it is set. Confirming
 * receipt posts an OrderListChangeEvent so list screens can refresh, then closes this screen.
 */
package com.velvotra.order.detail.waitgetdetail;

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
import com.garnevio.ui.okshop.order.detail.data.NewShopOrderDetailBean;
import com.garnevio.ui.okshop.order.fragment.data.SureGetToNetWork;
import com.velvotra.order.tools.aftersale.OrderApplyAfterSaleActivity;
import com.velvotra.order.tools.express.OrderExpressDetailActivity;
import com.garnevio.ui.okshop.order.fragment.data.OrderListChangeEvent;
import com.velvotra.utils.NewShopToCoustomerUtils;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as both the presenter's view callback target and the click listener for the back area and
 * the three bottom buttons.
 */
public class OrderWaitGetDetailActivity extends BaseMvpActivity<OrderWaitGetDetailPresenter> implements OrderWaitGetView,View.OnClickListener {

    //订单编号
    private String orderNo;
    //状态栏
    RelativeLayout base_back_rl;
    /**
     * Set to a fixed title in initData.
     */
    TextView title_tv;
    //下拉刷新
    RefreshLayout refreshLayout;
    //列表
    RecyclerView recyclerView;
    /**
     * Created in initListener, so setData and the header attachment depend on initListener having
     * run after initView.
     */
    LikeGoodsListAdapter likeGoodsListAdapter;
    //headerview
    private View header;
    //底部栏三个按钮
    TextView waitget_sureget_tv,waitget_applyrefund_tv,waitget_showwhere_tv;
    //头部数据
    TextView gw_tips_tv;
    RelativeLayout express_rl;
    TextView no_express_tv,express_address_tv,express_time_tv;
    TextView order_address_nameandphone_tv,order_address_tv;
    TextView shopname_tv;
    ImageView cover_img;
    TextView order_price_tv,goods_num_tv,goods_name_tv,goods_spec_tv;
    ImageView mail_img;
    TextView goods_all_price_tv,goods_freight_tv;
    LinearLayout owner_profit_ll;
    TextView goods_owner_profit_tv,goods_true_pay_tv;
    TextView order_status_tv,copy_number_tv,order_number_tv,order_createtime_tv,order_paytime_tv,order_paytype_tv,order_sendaddress_tv;
    /**
     * Their click listeners are set only after a detail arrives, so they do nothing until then.
     */
    RelativeLayout contact_shop_rl,call_phone_rl,info_rl;

    //接口请求
    @Override
    protected OrderWaitGetDetailPresenter buildPresenter() {
        // Called by the base class to create the presenter that getPresenter() returns.
        return new OrderWaitGetDetailPresenter();
    }

    //获取详情成功后的数据
    NewShopOrderDetailBean now_data;

    @Override
    protected int getLayout() {
        return R.layout.activity_orderwaitgetdetail_layout;
    }

    //点击
    @Override
    public void onClick(View view) {
        // A click is handled only when isFastClick returns true, so repeated taps in quick
        // succession are dropped.
        if(!ClickFastUtils.isFastClick()){
            return;
        }
        if(view.getId()==R.id.base_back_rl){
            finish();
        }else if(view.getId()==R.id.waitget_sureget_tv){
            //确认收货
            if(sure_get_dialog!=null&&sure_get_dialog.isShowing()){
                return;
            }
            // A fresh dialog is built on each tap; the isShowing check above keeps a second one
            // from stacking over an open one.
            sure_get_dialog = new TipsDialog(this);
            sure_get_dialog.showListener("温馨提示", "是否确认收货吗？", "取消", "确认", 2, "", "", new TipsDialog.TipsDialogListener() {
                @Override
                public void cancelClick() {
                    sure_get_dialog.dismiss();

                }

                @Override
                public void sureClick() {
                    sure_get_dialog.dismiss();
                    //详情尚未加载时不提交
                    if(now_data==null){
                        return;
                    }
                    // The request is keyed by the detail's id field, not by the order number read
                    // from the intent.
                    SureGetToNetWork sureGetToNetWork = new SureGetToNetWork(now_data.getId());
                    getPresenter().sureOderGet(sureGetToNetWork);
                }
            });
        }else if(view.getId()==R.id.waitget_showwhere_tv){
            //查看物流
            if(now_data!=null){
                Bundle bundle = new Bundle();
                // The express screen reads the key "orderNo", while the after-sale screen below
                // expects "orderNumber" plus a "type" of "waitget".
                bundle.putString("orderNo", now_data.getOrderNo());
                ActivityStartUtils.startActivityWithBundle(this, OrderExpressDetailActivity.class, bundle);
            }
        }else if(view.getId()==R.id.waitget_applyrefund_tv){
            //申请退款
            if(now_data!=null){
                Bundle bundle = new Bundle();
                // Does nothing until a detail has loaded, because now_data is null before
                // loadOrderDetailSuccess stores it.
                bundle.putString("orderNumber", now_data.getOrderNo());
                bundle.putString("type", "waitget");
                ActivityStartUtils.startActivityWithBundle(this, OrderApplyAfterSaleActivity.class, bundle);
            }
        }
    }

    //弹窗
    TipsDialog  sure_get_dialog,order_fail_dialog;

    //总页数
    @Override
    public void setTotalPage(int allPage) {
        // Read by onLoadMore and setData to decide whether another page exists.
        this.allPage=allPage;
    }

    //设置列表数据
    @Override
    public void setData(List<NewShopListBean> itemData) {
        //处理数据及关闭刷新
        if(nowPage==1){
            // Page 1 replaces the adapter's list, and any later page is appended, so nowPage must
            // already hold the requested page when this runs.
            refreshLayout.finishRefresh();
            likeGoodsListAdapter.setList(itemData);
        }else {
            refreshLayout.finishLoadMore();
            likeGoodsListAdapter.addData(itemData);
        }
        //是否有更多
        if(itemData==null||itemData.size()==0){
            refreshLayout.finishLoadMoreWithNoMoreData();
        }else {
            // A full page holds 20 items. For example, 12 items means the end has been reached. A
            // page of 20 items that is page 3 of 3 also ends loading. A page of 20 items that is
            // page 2 of 3 clears the no-more state and re-enables loading.
            if(itemData.size()<20){
                refreshLayout.finishLoadMoreWithNoMoreData();
            }else if(itemData.size()==20&&nowPage==allPage){
                refreshLayout.finishLoadMoreWithNoMoreData();
            }else {
                refreshLayout.resetNoMoreData();
                refreshLayout.setEnableLoadMore(true);
            }
        }
    }

    @Override
    public void loadFail() {
        // A failed page ends the refresh or the load-more, and a page raised for it is put back.
        if(nowPage==1){
            refreshLayout.finishRefresh(false);
        }else {
            // Lowering the counter lets the next onLoadMore ask for the same page again instead of
            // skipping it.
            nowPage--;
            refreshLayout.finishLoadMore(false);
        }
    }

    //下拉刷新加载数据
    @Override
    public void loadNoraml() {
        // Resets paging so setData treats the reply as a replacement rather than an append.
        nowPage =1;
        getPresenter().getLikeList(nowPage);
    }

    @Override
    protected void initView() {
        // A missing or empty extra becomes an empty string, which is still sent to loadOrderDetail
        // in initData.
        orderNo = getIntent().getStringExtra("orderNo");
        if(StrUtils.isEmpty(orderNo)){
            orderNo="";
        }

        base_back_rl=(RelativeLayout)findViewById(R.id.base_back_rl);
        title_tv=(TextView)findViewById(R.id.title_tv);
        refreshLayout=(RefreshLayout)findViewById(R.id.refreshLayout) ;
        recyclerView=(RecyclerView)findViewById(R.id.recyclerView) ;
        waitget_sureget_tv=(TextView)findViewById(R.id.waitget_sureget_tv) ;
        waitget_applyrefund_tv=(TextView)findViewById(R.id.waitget_applyrefund_tv) ;
        waitget_showwhere_tv=(TextView)findViewById(R.id.waitget_showwhere_tv) ;
        //头部布局--寻找子控件
        header = View.inflate(getContext(), R.layout.holder_orderwaitgetdetail_header_layout, null);

        // The header is inflated without a parent and only added to the adapter in initListener,
        // so these lookups search the header, not the activity layout.
        gw_tips_tv=(TextView)header.findViewById(R.id.gw_tips_tv);
        express_rl=(RelativeLayout)header.findViewById(R.id.express_rl);
        no_express_tv=(TextView)header.findViewById(R.id.no_express_tv) ;
        express_address_tv=(TextView)header.findViewById(R.id.express_address_tv) ;
        express_time_tv=(TextView)header.findViewById(R.id.express_time_tv) ;
        order_address_nameandphone_tv=(TextView)header.findViewById(R.id.order_address_nameandphone_tv) ;
        order_address_tv=(TextView)header.findViewById(R.id.order_address_tv) ;
        shopname_tv=(TextView)header.findViewById(R.id.shopname_tv) ;
        cover_img=(ImageView)header.findViewById(R.id.cover_img);
        order_price_tv=(TextView)header.findViewById(R.id.order_price_tv) ;
        goods_num_tv=(TextView)header.findViewById(R.id.goods_num_tv) ;
        goods_name_tv=(TextView)header.findViewById(R.id.goods_name_tv) ;
        goods_spec_tv=(TextView)header.findViewById(R.id.goods_spec_tv) ;
        mail_img=(ImageView)header.findViewById(R.id.mail_img);
        goods_all_price_tv=(TextView)header.findViewById(R.id.goods_all_price_tv) ;
        goods_freight_tv=(TextView)header.findViewById(R.id.goods_freight_tv) ;
        owner_profit_ll=(LinearLayout)header.findViewById(R.id.owner_profit_ll);
        goods_owner_profit_tv=(TextView)header.findViewById(R.id.goods_owner_profit_tv) ;
        goods_true_pay_tv=(TextView)header.findViewById(R.id.goods_true_pay_tv) ;
        order_status_tv=(TextView)header.findViewById(R.id.order_status_tv) ;
        copy_number_tv=(TextView)header.findViewById(R.id.copy_number_tv) ;
        order_number_tv=(TextView)header.findViewById(R.id.order_number_tv) ;
        order_createtime_tv=(TextView)header.findViewById(R.id.order_createtime_tv) ;
        order_paytime_tv=(TextView)header.findViewById(R.id.order_paytime_tv) ;
        order_paytype_tv=(TextView)header.findViewById(R.id.order_paytype_tv) ;
        order_sendaddress_tv=(TextView)header.findViewById(R.id.order_sendaddress_tv) ;
        contact_shop_rl=(RelativeLayout)header.findViewById(R.id.contact_shop_rl) ;
        call_phone_rl=(RelativeLayout)header.findViewById(R.id.call_phone_rl) ;
        info_rl=(RelativeLayout)header.findViewById(R.id.info_rl) ;

    }

    @Override
    protected void initListener() {
        //禁止刷新
        refreshLayout.setEnableRefresh(false);
        //设置点击事件
        base_back_rl.setOnClickListener(this);
        waitget_showwhere_tv.setOnClickListener(this);
        waitget_applyrefund_tv.setOnClickListener(this);
        waitget_sureget_tv.setOnClickListener(this);

        //列表搭建
        likeGoodsListAdapter = new LikeGoodsListAdapter(R.layout.holder_like_list_layout, new ArrayList<>());
        // Two columns. The header is added after the adapter is set, so it sits above the grid
        // items and scrolls away with them.
        recyclerView.setLayoutManager(new ScrollSpeedGridLayLayoutManger(getContext(), 2));
        recyclerView.setAdapter(likeGoodsListAdapter);
        likeGoodsListAdapter.addHeaderView(header);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout refreshlayout) {
                // No request is made once nowPage reaches allPage. For example, with allPage 3,
                // the load-more that would fetch page 4 is ignored.
                if(nowPage<allPage){
                    nowPage++;
                    getPresenter().getLikeList(nowPage);
                }
            }

            @Override
            public void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshlayout) {
                //加载数据
                loadNoraml();
            }
        });


    }

    @Override
    protected void initData() {
        // The detail request and the first list page are both started here. The header fields stay
        // empty until loadOrderDetailSuccess runs.
        title_tv.setText("订单详情");
        //先请求订单详情
        getPresenter().loadOrderDetail(orderNo);
        //请求猜你喜欢
        loadNoraml();
    }

    //详情回调
    @Override
    public void loadOrderDetailSuccess(NewShopOrderDetailBean itemData) {
        // now_data is replaced on every non-null reply, so the bottom buttons always act on the
        // latest detail.
        if(itemData!=null){
            now_data=itemData;
            // An orderType other than "2" shows a notice whose confirm button asks list screens to
            // refresh and closes this screen. The header is still filled below while the notice
            // shows.
            if(!itemData.getOrderType().equals("2")){
                if(order_fail_dialog!=null&&order_fail_dialog.isShowing()){
                    // If the notice is already open, this return leaves the whole method, so none
                    // of the header fields below are updated on that call.
                    return;
                }
                order_fail_dialog =new TipsDialog(this);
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
            // Each field is copied straight from the detail. The image is loaded through the
            // shared GarneVioManager image loader.
            TextSpanUtils.setNameAndPhone(order_address_nameandphone_tv,itemData.getConsignee(),itemData.getPhoneNumber());
            order_address_tv.setText(itemData.getAddress());
            shopname_tv.setText(itemData.getBusinessName());
            GarneVioManager.image().loadCenterImage(cover_img,itemData.getGoodsLogo());
            goods_name_tv.setText(itemData.getGoodsName());
            // Category "2" orders hide the spec line and show the tips text instead. Every other
            // category shows the key name as the spec.
            if(itemData.getOrderCategory().equals("2")){
                goods_spec_tv.setVisibility(View.GONE);
                gw_tips_tv.setVisibility(View.VISIBLE);
            }else {
                goods_spec_tv.setVisibility(View.VISIBLE);
                goods_spec_tv.setText(itemData.getKeyName());
                gw_tips_tv.setVisibility(View.GONE);
            }
            //单价
            TextSpanUtils.setTextPrice222(BdUtils.getAddResult(itemData.getGoodsPrice(),"0").toString(),order_price_tv);
            // The count is prefixed with "x", so 3 is shown as "x3". The unit price above goes
            // through BdUtils.getAddResult with "0" before it is printed.
            goods_num_tv.setText("x"+itemData.getGoodsNum());
            //底部按钮的隐藏和显示
            if(itemData.getOrderCategory().equals("2")){
                //国务服务不能申请退款
                waitget_applyrefund_tv.setVisibility(View.GONE);
            }else if(itemData.getOrderCategory().equals("3")){
                //购物券
                if(itemData.getViewRefundFlag().equals("1")){
                    // For category "3", the refund button shows only when viewRefundFlag is "1".
                    // Category "2" always hides it, and every other category always shows it.
                    waitget_applyrefund_tv.setVisibility(View.VISIBLE);
                }else {
                    waitget_applyrefund_tv.setVisibility(View.GONE);
                }
            }
            else{
                //其他随便申请退款
                waitget_applyrefund_tv.setVisibility(View.VISIBLE);
            }
            //金额部分处理
            if(itemData.getOrderCategory().equals("2")){
                //服务
                mail_img.setVisibility(View.GONE);
                // Category "2" always shows its express amount and hides the mail icon.
                TextSpanUtils.setText888(BdUtils.getAddResult(itemData.getExpress(),"0").toString(),goods_freight_tv);
            }else{
                //实物
                if(itemData.getHasExpress().equals("1")){
                    // Other categories show the express amount only when hasExpress is "1".
                    // Otherwise they show the mail icon and a freight of zero. The goods total
                    // below is goodsPrice times goodsNum, so 12.5 and 3 give 37.5.
                    mail_img.setVisibility(View.GONE);
                    TextSpanUtils.setText888(BdUtils.getAddResult(itemData.getExpress(),"0").toString(),goods_freight_tv);
                }else {
                    mail_img.setVisibility(View.VISIBLE);
                    TextSpanUtils.setText888(BdUtils.getAddResult("0","0").toString(),goods_freight_tv);
                }
            }
            //总金额--不需要判断
            TextSpanUtils.setText888(BdUtils.getMultiplyResult(itemData.getGoodsPrice() , itemData.getGoodsNum()).toString(),goods_all_price_tv);
            //业主收益
            if(itemData.getOrderCategory().equals("2")){
                //服务类--肯定不显示
                owner_profit_ll.setVisibility(View.GONE);
            }else{
                //实物
                if(itemData.getIsMember().equals("1")){
                    // The profit row appears only for non-category-"2" orders whose isMember is
                    // "1", and both of these branches write to the same view.
                    owner_profit_ll.setVisibility(View.VISIBLE);
                    String money;
                    if(itemData.getHasExpress().equals("1")){
                        // With express, the profit is totalMoney plus express minus payMoney. For
                        // example, 100 + 10 − 95 gives 15.
                        money = BdUtils.getSubtractResult(BdUtils.getAddResult(itemData.getTotalMoney(),itemData.getExpress()).toString(),itemData.getPayMoney()).toString();
                    }else {
                        // Without express, the freight is left out. For example, 100 − 95 gives 5.
                        money = BdUtils.getSubtractResult(itemData.getTotalMoney(),itemData.getPayMoney()).toString();
                    }
                    TextSpanUtils.setText888(money,goods_owner_profit_tv);
                    TextSpanUtils.setText888(money,goods_owner_profit_tv);
                }else {
                    //非会员
                    owner_profit_ll.setVisibility(View.GONE);
                }
            }
            //实付款
            TextSpanUtils.setTrueMoney(itemData.getPayMoney(),goods_true_pay_tv);

            //订单状态，物流等
            order_status_tv.setText("待收货");
            // The status text is fixed because this screen only serves orders waiting for receipt.
            order_number_tv.setText(itemData.getOrderNo());
            order_createtime_tv.setText(itemData.getCreateTime());
            order_paytime_tv.setText(itemData.getPayTime());
            // A payType outside "1" to "3" matches no case, and the text keeps whatever the view
            // already held.
            switch (itemData.getPayType()){
                //支付类型(1-支付宝，2-微信，3-K币支付)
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


            // This listener, and each one set below, is replaced on every successful reply and
            // uses the itemData of that reply.
            copy_number_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClipContentUtils.saveInClip(getContext(),itemData.getOrderNo());
                }
            });
            // Only the first trace in the list is shown as the latest stop.
            if(itemData.getTraces()!=null&&itemData.getTraces().size()>0){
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
            }else {
                no_express_tv.setVisibility(View.VISIBLE);
                // The express row stays clickable even with no traces. It then shows the
                // no-express text and still opens the express detail screen.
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
            // The last argument passed here is "1", while the shop-name click below passes "0" to
            // the same helper.
            contact_shop_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(!ClickFastUtils.isFastClick()){
                        return;
                    }
                    NewShopToCoustomerUtils.toShoporCoustomer(getContext(),
                            itemData.getBphone(),
                            itemData.getBuserId(),
                            itemData.getNickName(),
                            itemData.getBusinessUserid(),
                            itemData.getBusinessName(),
                            "1");
                }
            });
            // Dials the number taken from the detail's Bphone field, after the same fast-click
            // check.
            call_phone_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(!ClickFastUtils.isFastClick()){
                        return;
                    }
                    NewShopToCoustomerUtils.callPerson(getContext(),
                            itemData.getBphone());
                }
            });
            // Does nothing for category "2" orders. Otherwise it calls the helper only when
            // isSpike is "0".
            shopname_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(!ClickFastUtils.isFastClick()){
                        return;
                    }
                    //国务服务不能跳
                    if(itemData.getOrderCategory().equals("2")){
                        return;
                    }
                    //秒杀商品不能跳
                    if(itemData.getIsSpike().equals("0")){
                        NewShopToCoustomerUtils.toShoporCoustomer(getContext(),
                                itemData.getBphone(),
                                itemData.getBuserId(),
                                itemData.getNickName(),
                                itemData.getBusinessUserid(),
                                itemData.getBusinessName(),
                                "0");
                    }
                }
            });
            // Follows the same category and isSpike rules as the shop name, but opens the goods by
            // goodsId.
            info_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(!ClickFastUtils.isFastClick()){
                        return;
                    }
                    //国务服务不能跳
                    if(itemData.getOrderCategory().equals("2")){
                        return;
                    }
                    //秒杀商品不能跳
                    if(itemData.getIsSpike().equals("0")) {
                        NewShopToCoustomerUtils.orderToShopInfo(getContext(), itemData.getGoodsId());
                    }
                }
            });

        }else {
            // A null detail leaves now_data unchanged and shows a not-found notice instead. Its
            // confirm button asks list screens to refresh and closes this screen, and an open
            // notice is not stacked.
            if(order_fail_dialog!=null&&order_fail_dialog.isShowing()){
                return;
            }
            order_fail_dialog =new TipsDialog(this);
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

    //确认收货
    @Override
    public void sureGetSuccess() {
        // The "updateList" event lets other screens reload their order lists before this screen
        // closes.
        EventBus.getDefault().post(new OrderListChangeEvent("updateList"));
        finish();
    }

}
