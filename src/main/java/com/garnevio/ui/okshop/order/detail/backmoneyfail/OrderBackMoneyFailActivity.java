package com.garnevio.ui.okshop.order.detail.backmoneyfail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aliyun.common.utils.StringUtils;
import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.utils.YContentView;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.dialog.TipsDialog;
import com.garnevio.ui.okshop.order.detail.data.NewShopOrderDetailBean;
import com.garnevio.ui.okshop.order.fragment.data.OrderListChangeEvent;
import com.garnevio.utils.BdUtils;
import com.garnevio.utils.ClipContentUtils;
import com.garnevio.utils.NewShopToCoustomerUtils;
import com.garnevio.utils.OnClickUtils;
import com.garnevio.utils.TextSpanUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Detail screen for an order whose refund the seller refused. It shows the order and offers
 * contact with the seller or an appeal.
 */
@YContentView(R.layout.activity_order_backmoneyfail_layout)
public class OrderBackMoneyFailActivity extends BaseActivity<OrderBackMoneyFailPresenter> implements OrderBackMoneyFailView {
    TextView fail_connectsaler_tv;
    TextView fail_apply_tv;
    TextView backmoney_time_tv;
    TextView shopname_tv;
    RelativeLayout info_rl;
    ImageView cover_img;
    TextView order_price_tv;
    TextView copy_number_tv;
    TextView goods_num_tv;
    TextView goods_name_tv;
    TextView goods_spec_tv;
    ImageView mail_img;
    TextView goods_all_price_tv;
    TextView goods_freight_tv;
    LinearLayout owner_profit_ll;
    TextView goods_owner_profit_tv;
    TextView goods_true_pay_tv;
    TextView order_backmoneystatus_tv;
    TextView order_backmoneyreason_tv;
    TextView order_backmoneynumber_tv;
    TextView order_applytime_tv;
    TextView order_number_tv;
    String orderNo;
    TipsDialog order_fail_dialog;

    @Override
    protected OrderBackMoneyFailPresenter createPresenter() {
        return new OrderBackMoneyFailPresenter();
    }

    @Override
    protected void initView() {
        orderNo = getIntent().getStringExtra("orderNo");
        // A missing or empty order number becomes "", so the detail request never receives null.
        if(StringUtils.isEmpty(orderNo))
        {
            orderNo = "";
        }
        fail_connectsaler_tv = (TextView) findViewById(R.id.fail_connectsaler_tv);
        fail_apply_tv = (TextView) findViewById(R.id.fail_apply_tv);
        backmoney_time_tv = (TextView) findViewById(R.id.backmoney_time_tv);
        shopname_tv = (TextView) findViewById(R.id.shopname_tv);
        info_rl = (RelativeLayout) findViewById(R.id.info_rl);
        cover_img = (ImageView) findViewById(R.id.cover_img);
        order_price_tv = (TextView) findViewById(R.id.order_price_tv);
        copy_number_tv = (TextView) findViewById(R.id.copy_number_tv);
        goods_num_tv = (TextView) findViewById(R.id.goods_num_tv);
        goods_name_tv = (TextView) findViewById(R.id.goods_name_tv);
        goods_spec_tv = (TextView) findViewById(R.id.goods_spec_tv);
        mail_img = (ImageView) findViewById(R.id.mail_img);
        goods_all_price_tv = (TextView) findViewById(R.id.goods_all_price_tv);
        goods_freight_tv = (TextView) findViewById(R.id.goods_freight_tv);
        owner_profit_ll = (LinearLayout) findViewById(R.id.owner_profit_ll);
        goods_owner_profit_tv = (TextView) findViewById(R.id.goods_owner_profit_tv);
        goods_true_pay_tv = (TextView) findViewById(R.id.goods_true_pay_tv);
        order_backmoneystatus_tv = (TextView) findViewById(R.id.order_backmoneystatus_tv);
        order_backmoneyreason_tv = (TextView) findViewById(R.id.order_backmoneyreason_tv);
        order_backmoneynumber_tv = (TextView) findViewById(R.id.order_backmoneynumber_tv);
        order_applytime_tv = (TextView) findViewById(R.id.order_applytime_tv);
        order_number_tv = (TextView) findViewById(R.id.order_number_tv);
    }

    @Override
    protected void initListener() {
        fail_apply_tv.setOnClickListener(this);
        fail_connectsaler_tv.setOnClickListener(this);
        shopname_tv.setOnClickListener(this);
        info_rl.setOnClickListener(this);
        copy_number_tv.setOnClickListener(this);
        // The detail request starts only after the listeners are set. Until it answers, now_data
        // is null and the now_data-guarded buttons do nothing.
        mPresenter.getOrderDetail(orderNo);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.copy_number_tv:
                if(now_data!=null) {
                    // A click goes through only when OnClickUtils.isFastClick() returns true.
                    // Otherwise the handler returns at once.
                    if(!OnClickUtils.isFastClick()){
                        return;
                    }
                    ClipContentUtils.saveInClip(this, now_data.getOrderNo());
                }
                break;
            case R.id.info_rl:
                if(now_data!=null) {
                    if(!OnClickUtils.isFastClick()){
                        return;
                    }
                    // Navigation to the goods happens only when getIsSpike() equals "0".
                    if(now_data.getIsSpike().equals("0")) {
                        NewShopToCoustomerUtils.orderToShopInfo(this, now_data.getGoodsId());
                    }
                }
                break;
            case R.id.shopname_tv:
                if(now_data!=null) {
                    if(!OnClickUtils.isFastClick()){
                        return;
                    }
                    if(now_data.getIsSpike().equals("0")) {
                        NewShopToCoustomerUtils.toShoporCoustomer(this,now_data.getBphone(),now_data.getBuserId(),now_data.getNickName(),now_data.getBusinessUserid(),now_data.getBusinessUserid(),"0");
                    }
                }
                break;
            case R.id.fail_apply_tv:
                if(!OnClickUtils.isFastClick()){
                    return;
                }
                // The appeal goes to the official account from the loaded detail, not the seller,
                // and is passed "3" rather than the "0" or "1" used for the seller.
                if(now_data!=null) {
                    NewShopToCoustomerUtils.toShoporCoustomer(mContext,"",now_data.getOfficialUserId(),now_data.getOfficialNickName(),"","","3");
                }
                break;
            case R.id.fail_connectsaler_tv:
                if(now_data!=null){
                    if(!OnClickUtils.isFastClick()){
                    return;
                }
                    NewShopToCoustomerUtils.toShoporCoustomer(this,now_data.getBphone(),now_data.getBuserId(),now_data.getNickName(),now_data.getBusinessUserid(),now_data.getBusinessUserid(),"1");
                }
                break;
        }
    }

    /**
     * Last detail received. Every click handler reads from it, so it must be set before any button
     * acts.
     */
    NewShopOrderDetailBean now_data;
    @Override
    public void loadOrderDetailSuccess(NewShopOrderDetailBean data) {
        // A null response leaves the screen unchanged.
        if(data!=null) {
            // Any order type other than "8" shows a tip dialog. The isShowing check stops a second
            // dialog from stacking on a repeat load. Confirming posts
            // OrderListChangeEvent("updateList") and closes the screen.
            if(!data.getOrderType().equals("8")){
                if(order_fail_dialog!=null&&order_fail_dialog.isShowing())
                {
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
                        OrderListChangeEvent event = new OrderListChangeEvent("updateList");
                        EventBus.getDefault().post(event);
                        finish();
                    }
                });
            }
            // The page is still filled in below even when the dialog was shown.
            now_data = data;
            // The appeal button is hidden only when getCanRepresentation() is "0". Any other value
            // shows it.
            if(data.getCanRepresentation().equals("0"))
            {
                fail_apply_tv.setVisibility(View.GONE);
            }else{
                fail_apply_tv.setVisibility(View.VISIBLE);
            }
            backmoney_time_tv.setText(data.getEndTime());
            shopname_tv.setText(data.getBusinessName());
            X.image().loadCenterImage(cover_img,data.getGoodsLogo());
            goods_name_tv.setText(data.getGoodsName());
            goods_spec_tv.setText(data.getKeyName());
            // Adding "0" sends the raw price string through BdUtils, so the shown text comes from
            // its numeric result.
            TextSpanUtils.setTextPrice222(BdUtils.getAddResult(data.getGoodsPrice(),"0").toString(),order_price_tv);
            goods_num_tv.setText("x"+data.getGoodsNum());
            // With express, freight shows the express fee and the free-mail icon is hidden.
            // Without it, freight shows 0 and the icon shows.
            if(data.getHasExpress().equals("1"))
            {
                mail_img.setVisibility(View.GONE);
                TextSpanUtils.setText888(BdUtils.getAddResult(data.getExpress(),"0").toString(),goods_freight_tv);
            }else{
                mail_img.setVisibility(View.VISIBLE);
                TextSpanUtils.setText888(BdUtils.getAddResult("0","0").toString(),goods_freight_tv);
            }
            // Goods total is unit price times count, e.g. 12.50 x 3 = 37.50.
            TextSpanUtils.setText888(BdUtils.getMultiplyResult(data.getGoodsPrice(),data.getGoodsNum()).toString(),goods_all_price_tv);
            // The profit row shows only for members. Profit is (total + express) - paid when there
            // is express, else total - paid. For example, 100 + 10 - 95 = 15.
            if(data.getIsMember().equals("1"))
            {
                owner_profit_ll.setVisibility(View.VISIBLE);
                String profit_str = "";
                if(now_data.getHasExpress().equals("1")){
                    profit_str = BdUtils.getSubtractResult(BdUtils.getAddResult(now_data.getTotalMoney(),now_data.getExpress()).toString(),now_data.getPayMoney()).toString();
                }else{
                    profit_str = BdUtils.getSubtractResult(now_data.getTotalMoney(),now_data.getPayMoney()).toString();
                }
                TextSpanUtils.setText888(profit_str,goods_owner_profit_tv);
                TextSpanUtils.setText888(profit_str,goods_owner_profit_tv);
            }else{
                owner_profit_ll.setVisibility(View.GONE);
            }

            TextSpanUtils.setTrueMoney(data.getPayMoney(),goods_true_pay_tv);
            // Fixed status text. This screen only handles the refused-refund state.
            order_backmoneystatus_tv.setText("卖家拒绝退款");
            order_backmoneyreason_tv.setText(data.getRefuse());
            order_backmoneynumber_tv.setText("￥"+data.getPayMoney());
            order_applytime_tv.setText(data.getApplyRefundTime());
            order_number_tv.setText(data.getOrderNo());
        }
    }
}
