/*
 * Shows one refunded order's detail screen. On start it reads the order number from the launching
 * intent and asks the presenter to load the detail, then fills the views when
 * loadOrderDetailSuccess answers. The loaded bean is kept in now_data, and click actions that need
 * order data check it first, so taps made before loading do nothing. Delete asks for confirmation
 * in a TipsDialog and then sends the order id through the presenter. A successful delete and the
 * confirm button of each failure dialog both post an OrderListChangeEvent with "updateList" before
 * this screen finishes.
 */
package com.velvotra.order.detail.backmoneysuccess;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garnevio.baselibrary.GarneVioManager;
import com.garnevio.baselibrary.dialog.TipsDialog;
import com.garnevio.baselibrary.ui.activity.BaseMvpActivity;
import com.garnevio.baselibrary.utils.ActivityStartUtils;
import com.garnevio.baselibrary.utils.ClickFastUtils;
import com.garnevio.baselibrary.utils.ClipContentUtils;
import com.garnevio.baselibrary.utils.StrUtils;
import com.garnevio.baselibrary.utils.TextSpanUtils;
import com.garnevio.baselibrary.utils.ToastUtils;
import com.velvotra.R;
import com.velvotra.order.NewShopOrderMainActivity;
import com.garnevio.ui.okshop.order.detail.data.NewShopOrderDetailBean;
import com.garnevio.ui.okshop.order.fragment.data.OrderDeleteToNetWork;
import com.garnevio.ui.okshop.order.fragment.data.OrderListChangeEvent;
import com.velvotra.utils.NewShopToCoustomerUtils;

import org.greenrobot.eventbus.EventBus;

public class OrderBackMoneySuceessActivity extends BaseMvpActivity<OrderBackMoneySuccessPresenter> implements OrderBackMoneySuccessView,View.OnClickListener{

    TextView title_tv;
    RelativeLayout base_back_rl;
    TextView backmoney_time_tv;
    TextView backmoney_allprice_tv;
    ImageView goods_icon_img;
    TextView goods_name_tv;
    TextView goods_spec_tv;
    RelativeLayout info_rl;
    TextView goods_num_tv;
    TextView order_reason_tv;
    TextView copy_number_tv;
    TextView order_backmoney_tv;
    TextView order_applytime_tv;
    TextView order_number_tv;
    RelativeLayout contact_shop_rl;
    RelativeLayout call_phone_rl;
    TextView backsuccess_detele_tv;

    /**
     * This is null until the first non-null detail arrives. A later null result does not clear it.
     */
    NewShopOrderDetailBean now_data;
    String orderNo;
    /**
     * These are kept as fields so that a repeat tap or a repeat callback can see a dialog already
     * showing and return, instead of stacking a second one.
     */
    TipsDialog order_fail_dialog,delete_order_dialog;

    @Override
    protected OrderBackMoneySuccessPresenter buildPresenter() {
        return new OrderBackMoneySuccessPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_orderbackmoneysuccess_layout;
    }

    @Override
    protected void initView() {
        orderNo = getIntent().getStringExtra("orderNo");
        // An extra that StrUtils.isEmpty reports as empty is replaced with "", so the presenter is
        // always given a non-null order number.
        if (StrUtils.isEmpty(orderNo)) orderNo = "";

        title_tv = findViewById(R.id.title_tv);
        base_back_rl = findViewById(R.id.base_back_rl);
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
        backsuccess_detele_tv = findViewById(R.id.backsuccess_detele_tv);
    }

    @Override
    protected void initListener() {
        // All six views share this activity as their listener, and onClick tells them apart by
        // view id.
        contact_shop_rl.setOnClickListener(this);
        call_phone_rl.setOnClickListener(this);
        info_rl.setOnClickListener(this);
        copy_number_tv.setOnClickListener(this);
        base_back_rl.setOnClickListener(this);
        backsuccess_detele_tv.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        title_tv.setText("订单详情");
        // This is the only load the screen starts. The result arrives later in
        // loadOrderDetailSuccess, so now_data stays null until then.
        getPresenter().loadOrderDetail(orderNo);
    }
    @Override
    public void onClick(View v) {
        // When isFastClick returns false the whole tap is dropped, including back and delete.
        if (!ClickFastUtils.isFastClick()) return;
        if (v.getId() == R.id.contact_shop_rl) {
            if (now_data != null) {
                NewShopToCoustomerUtils.toShoporCoustomer(getContext(),now_data.getBphone(),now_data.getBuserId(),
                        now_data.getNickName(),now_data.getBusinessUserid(),now_data.getBusinessName(),"3");
            }
        } else if (v.getId() == R.id.call_phone_rl) {
            if (now_data != null) {
                NewShopToCoustomerUtils.callPerson(getContext(),now_data.getBphone());
            }
        } else if (v.getId() == R.id.info_rl) {
            // The goods page opens only when getIsSpike is "0" and getOrderCategory is anything
            // other than "2". Otherwise the tap does nothing.
            if (now_data != null && now_data.getIsSpike().equals("0")) {
                if (!now_data.getOrderCategory().equals("2")) {
                    NewShopToCoustomerUtils.orderToShopInfo(getContext(),now_data.getGoodsId());
                }
            }
        } else if (v.getId() == R.id.copy_number_tv) {
            if (now_data != null) {
                ClipContentUtils.saveInClip(this, now_data.getOrderNo());
            }
        } else if (v.getId() == R.id.base_back_rl) {
            finish();
        } else if (v.getId() == R.id.backsuccess_detele_tv) {
            // A second tap while the confirm dialog is still showing returns instead of opening
            // another.
            if (delete_order_dialog != null && delete_order_dialog.isShowing()) {
                return;
            }
            delete_order_dialog = new TipsDialog(this);
            // The failure dialogs pass 1 and an empty cancel text. This one passes 2 with both
            // button texts, and cancelling only dismisses it.
            delete_order_dialog.showListener("温馨提示", "订单删除后无法恢复,确定删除?", "取消", "确定", 2,
                    "", "", new TipsDialog.TipsDialogListener() {
                        @Override
                        public void cancelClick() {
                            delete_order_dialog.dismiss();
                        }

                        @Override
                        public void sureClick() {
                            delete_order_dialog.dismiss();
                            // the order detail may not have loaded yet
                            if (now_data == null) {
                                return;
                            }
                            // The delete request is keyed by the detail's getId, not by the
                            // orderNo extra from the intent.
                            OrderDeleteToNetWork network = new OrderDeleteToNetWork(now_data.getId());
                            getPresenter().deleteOrder(network);
                        }
                    });
        }
    }

    @Override
    public void loadOrderDetailSuccess(NewShopOrderDetailBean data) {
        // Null covers both kinds of request failure. The dialog's confirm button posts the
        // list-change event and closes the screen, while its cancel button only dismisses the
        // dialog.
        if (data == null) {
            if (order_fail_dialog != null && order_fail_dialog.isShowing()) {
                return;
            }
            order_fail_dialog = new TipsDialog(this);
            order_fail_dialog.showListener("温馨提示", "订单信息不存在", "", "我知道了", 1,
                    "", "", new TipsDialog.TipsDialogListener() {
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
        } else {
            // now_data is set before the type check, so click actions work even while the
            // changed-order dialog is up.
            now_data = data;
            // Any order type other than "7" gets a close-and-refresh dialog like a failed load.
            // The code then falls through and still fills the fields below.
            if (!data.getOrderType().equals("7")) {
                // If a dialog is already showing, this return also skips filling the fields, so
                // the views keep whatever they showed before.
                if (order_fail_dialog != null && order_fail_dialog.isShowing()) {
                    return;
                }
                order_fail_dialog = new TipsDialog(this);
                order_fail_dialog.showListener("温馨提示", "该订单已发生改变,请刷新订单列表", "", "我知道了", 1,
                        "", "", new TipsDialog.TipsDialogListener() {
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
            // 时间
            backmoney_time_tv.setText(data.getEndTime());
            // 退款金额
            TextSpanUtils.setTrueMoney(data.getPayMoney(),backmoney_allprice_tv);
            // 商品内容
            GarneVioManager.image().loadCenterImage(goods_icon_img,data.getGoodsLogo());
            goods_name_tv.setText(data.getGoodsName());
            // Category "2" hides the spec line. Every other category shows it with getKeyName.
            if (data.getOrderCategory().equals("2")) {
                goods_spec_tv.setVisibility(View.GONE);
            } else {
                goods_spec_tv.setVisibility(View.VISIBLE);
                goods_spec_tv.setText(data.getKeyName());
            }
            // The quantity gets an "x" prefix; for example, a getGoodsNum of 2 is shown as "x2".
            goods_num_tv.setText("x" + data.getGoodsNum());
            order_reason_tv.setText(data.getReason());
            // 退款信息
            order_backmoney_tv.setText("¥" + data.getPayMoney());
            // The pay amount fills two views. backmoney_allprice_tv gets it through
            // TextSpanUtils.setTrueMoney, and order_backmoney_tv gets it as plain text after "¥".
            order_applytime_tv.setText(data.getApplyRefundTime());
            order_number_tv.setText(data.getOrderNo());
        }
    }

    @Override
    public void deleteSuccess() {
        // Only the presenter's success path calls this. A failed delete never reaches it.
        ToastUtils.show("操作成功");
        EventBus.getDefault().post(new OrderListChangeEvent("updateList"));
        // The order main screen is started before this one finishes, so the user lands on the main
        // order screen rather than returning to whatever opened this page.
        ActivityStartUtils.startActivity(this, NewShopOrderMainActivity.class);
        finish();
    }
}
