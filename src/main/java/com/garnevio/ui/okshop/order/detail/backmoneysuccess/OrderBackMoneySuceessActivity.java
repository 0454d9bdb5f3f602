/*
 * Shows the details of a refunded order. It reads the order number from the launching intent and
 * asks the presenter to fetch the detail once the listeners are wired, then fills its text and
 * image views when the result arrives. The fetched bean is kept in now_data, and every click
 * branch checks it first, so taps before the load completes do nothing. If the returned order type
 * is not "7", a tips dialog offers to refresh the order list and close the screen.
 */
package com.garnevio.ui.okshop.order.detail.backmoneysuccess;

import android.view.View;
import android.widget.ImageView;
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
import com.garnevio.utils.ClipContentUtils;
import com.garnevio.utils.NewShopToCoustomerUtils;
import com.garnevio.utils.OnClickUtils;
import com.garnevio.utils.TextSpanUtils;

import org.greenrobot.eventbus.EventBus;

@YContentView(R.layout.activity_order_backmoneysuccess_detail_layout)
public class OrderBackMoneySuceessActivity extends BaseActivity<OrderBackMoneySuccessPresenter> implements OrderBackMoneySuccessView {
    TextView backmoney_time_tv, backmoney_allprice_tv, goods_name_tv, goods_spec_tv, goods_num_tv, order_reason_tv, order_backmoney_tv, order_applytime_tv, order_number_tv, copy_number_tv;
    ImageView goods_icon_img;
    RelativeLayout info_rl, contact_shop_rl, call_phone_rl;

    /**
     * Null until the first successful load; it is set in loadOrderDetailSuccess and read by
     * onClick.
     */
    NewShopOrderDetailBean now_data;

    /**
     * Kept so a later load can detect a dialog still on screen and avoid stacking a second one.
     */
    TipsDialog order_fail_dialog;

    String orderNo;

    @Override
    protected OrderBackMoneySuccessPresenter createPresenter() {
        return new OrderBackMoneySuccessPresenter();
    }

    @Override
    protected void initView() {
        // A missing or empty extra becomes an empty string, and that empty string is still sent
        // with the request.
        orderNo = getIntent().getStringExtra("orderNo");
        if (StringUtils.isEmpty(orderNo)) {
            orderNo = "";
        }

        backmoney_time_tv = findViewById(R.id.backmoney_time_tv);
        backmoney_allprice_tv = findViewById(R.id.backmoney_allprice_tv);
        goods_icon_img = findViewById(R.id.goods_icon_img);
        goods_name_tv = findViewById(R.id.goods_name_tv);
        goods_spec_tv = findViewById(R.id.goods_spec_tv);
        info_rl = findViewById(R.id.info_rl);
        goods_num_tv = findViewById(R.id.goods_num_tv);
        order_reason_tv = findViewById(R.id.order_reason_tv);
        copy_number_tv = findViewById(R.id.copy_number_tv);
        order_backmoney_tv = findViewById(R.id.order_backmoney_tv);
        order_applytime_tv = findViewById(R.id.order_applytime_tv);
        order_number_tv = findViewById(R.id.order_number_tv);
        contact_shop_rl = findViewById(R.id.contact_shop_rl);
        call_phone_rl = findViewById(R.id.call_phone_rl);
    }

    @Override
    protected void initListener() {
        contact_shop_rl.setOnClickListener(this);
        call_phone_rl.setOnClickListener(this);
        info_rl.setOnClickListener(this);
        copy_number_tv.setOnClickListener(this);

        // Relies on initView having bound the views first, because the result handler writes to
        // them.
        mPresenter.getOrderDetail(orderNo);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.contact_shop_rl:
                if (now_data != null) {
                    // The tap is dropped whenever OnClickUtils.isFastClick returns false; each
                    // branch below applies the same gate.
                    if (!OnClickUtils.isFastClick()) {
                        return;
                    }
                    // Passes the business phone, the user ids and names, and the fixed mode string
                    // "3" to the shared contact helper.
                    NewShopToCoustomerUtils.toShoporCoustomer(mContext, now_data.getBphone(), now_data.getBuserId(), now_data.getNickName(), now_data.getBusinessUserid(), now_data.getBusinessName(), "3");
                }
                break;
            case R.id.call_phone_rl:
                if (now_data != null) {
                    if (!OnClickUtils.isFastClick()) {
                        return;
                    }
                    NewShopToCoustomerUtils.callPerson(mContext, now_data.getBphone());
                }
                break;
            case R.id.info_rl:
                if (now_data != null) {
                    if (!OnClickUtils.isFastClick()) {
                        return;
                    }
                    // Only a getIsSpike value of "0" opens the goods page; any other value
                    // consumes the tap with no effect. equals is called on the getter's result, so
                    // that result must be non-null.
                    if (now_data.getIsSpike().equals("0")) {
                        NewShopToCoustomerUtils.orderToShopInfo(mContext, now_data.getGoodsId());
                    }
                }
                break;
            case R.id.copy_number_tv:
                if (now_data != null) {
                    if (!OnClickUtils.isFastClick()) {
                        return;
                    }
                    // Copies the order number from the fetched bean, not from the intent extra,
                    // onto the clipboard.
                    ClipContentUtils.saveInClip(this, now_data.getOrderNo());
                }
                break;

        }
    }

    @Override
    public void loadOrderDetailSuccess(NewShopOrderDetailBean newShopOrderDetailBean) {
        if (newShopOrderDetailBean != null) {
            now_data = newShopOrderDetailBean;
            //订单类型不是7时提示订单已变更
            if (!now_data.getOrderType().equals("7")) {
                // If a dialog from an earlier load is still showing, this return also skips
                // filling the fields below. Otherwise the fields are filled even while the new
                // dialog is up.
                if (order_fail_dialog != null && order_fail_dialog.isShowing()) {
                    return;
                }
                // A fresh dialog replaces the reference each time. Cancel only dismisses it.
                // Confirm also posts an OrderListChangeEvent with "updateList" and finishes this
                // activity.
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
            backmoney_time_tv.setText(newShopOrderDetailBean.getEndTime());
            // The pay amount is shown twice: styled through TextSpanUtils at the top, and as plain
            // text with a ￥ prefix in the order info.
            TextSpanUtils.setTrueMoney(newShopOrderDetailBean.getPayMoney(), backmoney_allprice_tv);
            X.image().loadCenterImage(goods_icon_img, newShopOrderDetailBean.getGoodsLogo());
            goods_name_tv.setText(newShopOrderDetailBean.getGoodsName());
            goods_spec_tv.setText(newShopOrderDetailBean.getKeyName());
            // The quantity is prefixed with x, so 3 displays as x3.
            goods_num_tv.setText("x" + newShopOrderDetailBean.getGoodsNum());
            order_reason_tv.setText(newShopOrderDetailBean.getReason());
            order_backmoney_tv.setText("￥" + newShopOrderDetailBean.getPayMoney());
            order_applytime_tv.setText(newShopOrderDetailBean.getApplyRefundTime());
            order_number_tv.setText(newShopOrderDetailBean.getOrderNo());
        }
    }
}
