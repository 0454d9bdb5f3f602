/*
 * Shows the detail of one order whose refund is still awaiting arrival, with a two-column grid of
 * recommended goods below it. initView reads the order number from the intent and inflates a
 * header view whose widgets are filled in later. initListener adds that header to the grid adapter
 * and wires up paging. initData then starts both the first goods page and the order detail request
 * through the presenter. Goods pages come back through setTotalPage, setData or loadFail, which
 * share the nowPage and allPage counters; the order arrives through loadOrderDetailSuccess, which
 * fills the header and may raise a dialog that posts a list update event and closes the screen.
 */
package com.velvotra.order.detail.waitbackmoneydetail;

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

//待到账
public class OrderWaitBackMoneyDetailActivity extends BaseMvpActivity<OrderWaitBackMoneyDetailPresenter> implements OrderWaitBackMoneyDetailView,View.OnClickListener{

    RelativeLayout base_back_rl;
    TextView title_tv;

    RefreshLayout refreshLayout;
    RecyclerView recyclerView;

    LikeGoodsListAdapter likeGoodsListAdapter;

    /**
     * Built in initView outside the activity layout and added to the adapter as its header, so the
     * order detail scrolls above the goods grid.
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
    RelativeLayout info_rl;
    ImageView mail_img;
    TextView goods_all_price_tv;
    TextView goods_freight_tv;

    LinearLayout owner_profit_ll;
    TextView goods_owner_profit_tv;

    TextView goods_true_pay_tv;
    TextView order_status_tv;
    TextView copy_number_tv;
    TextView order_number_tv;
    TextView order_createtime_tv;

    TextView order_paytime_tv;
    TextView order_sendtime_tv;
    TextView order_applybackmoneytime_tv;

    RelativeLayout contact_shop_rl;
    RelativeLayout call_phone_rl;

    /**
     * Holds the last non-null order detail passed to loadOrderDetailSuccess.
     */
    NewShopOrderDetailBean now_data;

    private String orderNo;

    @Override
    protected OrderWaitBackMoneyDetailPresenter buildPresenter() {
        return new OrderWaitBackMoneyDetailPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_orderwaitbackmoneydetail_layout;
    }

    @Override
    protected void initView() {
        // After this check orderNo is never null: a missing extra becomes an empty string, which
        // is sent as is to the detail request.
        orderNo=getIntent().getStringExtra("orderNo");
        if(StrUtils.isEmpty(orderNo)){
            orderNo="";
        }

        base_back_rl=findViewById(R.id.base_back_rl);
        title_tv=findViewById(R.id.title_tv);

        refreshLayout=findViewById(R.id.refreshLayout);
        recyclerView=findViewById(R.id.recyclerView);


        // Inflated with no parent, since the adapter attaches it later, so its widgets are looked
        // up on header rather than on the activity.
        header = View.inflate(getContext(), R.layout.holder_orderwaitbackmoneydetail_header_layout, null);
        order_address_nameandphone_tv=header.findViewById(R.id.order_address_nameandphone_tv);
        order_address_tv=header.findViewById(R.id.order_address_tv);
        shopname_tv=header.findViewById(R.id.shopname_tv);
        cover_img=header.findViewById(R.id.cover_img);
        order_price_tv=header.findViewById(R.id.order_price_tv);
        goods_num_tv=header.findViewById(R.id.goods_num_tv);
        goods_name_tv=header.findViewById(R.id.goods_name_tv);
        goods_spec_tv=header.findViewById(R.id.goods_spec_tv);
        info_rl=header.findViewById(R.id.info_rl);
        mail_img=header.findViewById(R.id.mail_img);
        goods_all_price_tv=header.findViewById(R.id.goods_all_price_tv);
        goods_freight_tv=header.findViewById(R.id.goods_freight_tv);
        owner_profit_ll=header.findViewById(R.id.owner_profit_ll);
        goods_owner_profit_tv=header.findViewById(R.id.goods_owner_profit_tv);
        goods_true_pay_tv=header.findViewById(R.id.goods_true_pay_tv);
        order_status_tv=header.findViewById(R.id.order_status_tv);
        copy_number_tv=header.findViewById(R.id.copy_number_tv);
        order_number_tv=header.findViewById(R.id.order_number_tv);
        order_createtime_tv=header.findViewById(R.id.order_createtime_tv);
        order_paytime_tv=header.findViewById(R.id.order_paytime_tv);
        order_sendtime_tv=header.findViewById(R.id.order_sendtime_tv);
        order_applybackmoneytime_tv=header.findViewById(R.id.order_applybackmoneytime_tv);
        contact_shop_rl=header.findViewById(R.id.contact_shop_rl);
        call_phone_rl=header.findViewById(R.id.call_phone_rl);
    }

    @Override
    protected void initListener() {
        // Pull-to-refresh is off, so only load-more drives paging; onRefresh below would restart
        // from page one if refresh were enabled.
        refreshLayout.setEnableRefresh(false);
        base_back_rl.setOnClickListener(this);

        // The adapter starts empty; setData either replaces its list or appends to it.
        likeGoodsListAdapter=new LikeGoodsListAdapter(R.layout.holder_like_list_layout,new ArrayList<>());
        recyclerView.setLayoutManager(new ScrollSpeedGridLayLayoutManger(getContext(),2));
        recyclerView.setAdapter(likeGoodsListAdapter);
        likeGoodsListAdapter.addHeaderView(header);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                // Asks for the next page only while pages remain. The counter is raised before the
                // call, and loadFail lowers it again if the request fails: for example, 2 becomes
                // 3 and then goes back to 2.
                if (nowPage<allPage){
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
        // Both requests start together, so the goods grid and the order header load independently
        // of each other.
        loadNoraml();
        getPresenter().loadOrderDetail(orderNo);
    }

    @Override
    public void setTotalPage(int allPage) {
        // The presenter sets this before calling setData, so the last-page test in setData sees
        // the total from the same response.
        this.allPage=allPage;
    }

    @Override
    public void setData(List<NewShopListBean> list) {
        // Page one replaces the list and ends a refresh; later pages are appended and end a
        // load-more.
        if (nowPage==1){
            refreshLayout.finishRefresh();
            likeGoodsListAdapter.setList(list);
        }else{
            refreshLayout.finishLoadMore();
            likeGoodsListAdapter.addData(list);
        }
        // Pages hold 20 items, matching the presenter's request. A short page ends paging, and a
        // full page ends it only on the last page: with allPage 3, a full page 3 stops, while a
        // full page 2 keeps load-more on. An empty or null list also stops paging.
        if (list!=null&&list.size()!=0){
            if (list.size()<20){
                refreshLayout.finishLoadMoreWithNoMoreData();
            }else if (list.size()==20&&nowPage==allPage){
                refreshLayout.finishLoadMoreWithNoMoreData();
            }else{
                refreshLayout.resetNoMoreData();
                refreshLayout.setEnableLoadMore(true);
            }
        }else{
            refreshLayout.finishLoadMoreWithNoMoreData();
        }

    }

    @Override
    public void loadFail() {
        // A failed page ends the refresh or the load-more, and a page raised for it is put back.
        if (nowPage==1){
            refreshLayout.finishRefresh(false);
        }else{
            nowPage--;
            refreshLayout.finishLoadMore(false);
        }
    }

    @Override
    public void loadNoraml() {
        // Resets to page one so that setData replaces the list rather than appending to it.
        nowPage=1;
        getPresenter().getLikeList(nowPage);
    }

    @Override
    public void loadOrderDetailSuccess(NewShopOrderDetailBean itemData) {
        // Null means the order was not found or the request failed, as the presenter maps errors
        // to null.
        if (itemData!=null) {
            now_data = itemData;
            // Any order that is not type "6" with after-sale type "1" no longer fits this screen,
            // so a dialog asks the user to refresh the order list. The header is still filled in
            // below.
            if(!itemData.getOrderType().equals("6")||itemData.getOrderType().equals("6")&&!itemData.getAfterSaleType().equals("1")){
                // If a dialog is already open, the method returns here and leaves the header
                // unfilled.
                if (order_fail_dialog != null && order_fail_dialog.isShowing()) {
                    return;
                } else {
                    order_fail_dialog = new TipsDialog(OrderWaitBackMoneyDetailActivity.this);
                    order_fail_dialog.showListener("温馨提示", "该订单已发生改变,请刷新订单列表", "", "我知道了", 1, "", "", new TipsDialog.TipsDialogListener() {
                        @Override
                        public void cancelClick() {
                            order_fail_dialog.dismiss();
                        }

                        @Override
                        public void sureClick() {
                            // Confirming posts an update event so order lists reload, then closes
                            // this screen.
                            order_fail_dialog.dismiss();
                            EventBus.getDefault().post(new OrderListChangeEvent("updateList"));
                            finish();
                        }
                    });
                }
            }


            TextSpanUtils.setNameAndPhone(order_address_nameandphone_tv, itemData.getConsignee(), itemData.getPhoneNumber());
            order_address_tv.setText(itemData.getAddress());
            shopname_tv.setText(itemData.getBusinessName());
            GarneVioManager.image().loadCenterImage(cover_img, itemData.getGoodsLogo());
            goods_name_tv.setText(itemData.getGoodsName());
            // Category "2" orders hide the spec line. The same flag also hides the mail icon and
            // the owner profit row, and blocks the shop and goods clicks below.
            if (itemData.getOrderCategory().equals("2")) {
                goods_spec_tv.setVisibility(View.GONE);
            } else {
                goods_spec_tv.setVisibility(View.VISIBLE);
                goods_spec_tv.setText(itemData.getKeyName());
            }
            // Adding "0" runs the price through BdUtils, so the shown text is its numeric result
            // rather than the raw string.
            TextSpanUtils.setTextPrice222(BdUtils.getAddResult(itemData.getGoodsPrice(),"0").toString(), order_price_tv);
            goods_num_tv.setText("x" + itemData.getGoodsNum());
            // Freight shows the express fee for category "2", or when hasExpress is "1"; otherwise
            // it shows zero together with the mail icon.
            if (itemData.getOrderCategory().equals("2")) {
                mail_img.setVisibility(View.GONE);
                TextSpanUtils.setText888(BdUtils.getAddResult(itemData.getExpress(),"0").toString(), goods_freight_tv);
            } else {
                if (itemData.getHasExpress().equals("1")) {
                    mail_img.setVisibility(View.GONE);
                    TextSpanUtils.setText888(BdUtils.getAddResult(itemData.getExpress(), "0").toString(), goods_freight_tv);
                } else {
                    mail_img.setVisibility(View.VISIBLE);
                    TextSpanUtils.setText888(BdUtils.getAddResult("0","0").toString(), goods_freight_tv);
                }
            }

            // The goods total is unit price times count, e.g. 12.5 x 2 gives 25.
            TextSpanUtils.setText888(BdUtils.getMultiplyResult(itemData.getGoodsPrice(),itemData.getGoodsNum()).toString(), goods_all_price_tv);
            if (itemData.getOrderCategory().equals("2")) {
                owner_profit_ll.setVisibility(View.GONE);
            } else {
                // Members see a saving figure: total money, plus express when hasExpress is "1",
                // minus the amount paid. For example, 100 + 10 - 95 gives 15, or 100 - 95 gives 5
                // without express.
                if (itemData.getIsMember().equals("1")) {
                    owner_profit_ll.setVisibility(View.VISIBLE);
                    String canSaveResult;
                    if(itemData.getHasExpress().equals("1")){
                        canSaveResult=BdUtils.getSubtractResult(BdUtils.getAddResult(itemData.getTotalMoney(),itemData.getExpress()).toString(),itemData.getPayMoney()).toString();
                    }else{
                        canSaveResult=BdUtils.getSubtractResult(itemData.getTotalMoney(),itemData.getPayMoney()).toString();
                    }
                    TextSpanUtils.setText888(canSaveResult, goods_owner_profit_tv);
                    TextSpanUtils.setText888(canSaveResult, goods_owner_profit_tv);
                } else {
                    owner_profit_ll.setVisibility(View.GONE);
                }
            }

            TextSpanUtils.setTrueMoney(itemData.getPayMoney(),goods_true_pay_tv);

            // The status text is fixed for this screen rather than read from the order.
            order_status_tv.setText("交易中");
            order_number_tv.setText(itemData.getOrderNo());

            order_createtime_tv.setText(itemData.getCreateTime());
            order_paytime_tv.setText(itemData.getPayTime());
            order_sendtime_tv.setText(itemData.getDeliverTime());
            order_applybackmoneytime_tv.setText(itemData.getApplyRefundTime());

            // These listeners are set on each successful load and capture this itemData, so a
            // later load replaces them with handlers for the new order.
            contact_shop_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The action runs only when isFastClick returns true. The same guard sits on
                    // every header click except copy.
                    if(!ClickFastUtils.isFastClick()){
                        return;
                    }
                    // The last argument is "1" here and "0" from the shop name click.
                    NewShopToCoustomerUtils.toShoporCoustomer(getContext(),itemData.getBphone(),itemData.getBuserId(),itemData.getNickName(),itemData.getBusinessUserid(),itemData.getBusinessName(),"1");
                }
            });
            call_phone_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(!ClickFastUtils.isFastClick()){
                        return;
                    }
                    NewShopToCoustomerUtils.callPerson(getContext(),itemData.getBphone());
                }
            });

            copy_number_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Copies the order number as shown, which was set from itemData above.
                    ClipContentUtils.saveInClip(getContext(),order_number_tv.getText().toString());
                }
            });


            shopname_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(!ClickFastUtils.isFastClick()){
                        return;
                    }
                    // No navigation for category "2" orders, or when isSpike is not "0".
                    if (itemData.getOrderCategory().equals("2")) {
                        return;
                    }
                    if (itemData.getIsSpike().equals("0")) {
                        NewShopToCoustomerUtils.toShoporCoustomer(getContext(), itemData.getBphone(), itemData.getBuserId(), itemData.getNickName(), itemData.getBusinessUserid(), itemData.getBusinessName(), "0");
                    }
                }
            });


            info_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(!ClickFastUtils.isFastClick()){
                        return;
                    }
                    if (itemData.getOrderCategory().equals("2")) {
                        return;
                    }
                    if (itemData.getIsSpike().equals("0")) {
                        // Opens the goods page by goods id, under the same two conditions as the
                        // shop name click.
                        NewShopToCoustomerUtils.orderToShopInfo(getContext(), itemData.getGoodsId());
                    }

                }
            });
        }else{
            // No order: unless a dialog is already open, tell the user the order does not exist.
            // Confirming posts the list update and closes, as in the other dialog.
            if (order_fail_dialog != null && order_fail_dialog.isShowing()) {
            } else {
                order_fail_dialog = new TipsDialog(OrderWaitBackMoneyDetailActivity.this);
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

    /**
     * Shared by both dialog paths, so a second dialog is not stacked on an open one.
     */
    TipsDialog order_fail_dialog;

    @Override
    public void onClick(View view) {
        // The back button closes the screen, behind the same click guard.
        if(!ClickFastUtils.isFastClick()){
            return;
        }
        if (view.getId()==R.id.base_back_rl){
            finish();
        }
    }
}
