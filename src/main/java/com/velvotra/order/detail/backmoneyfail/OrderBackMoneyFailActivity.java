package com.velvotra.order.detail.backmoneyfail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garnevio.baselibrary.GarneVioManager;
import com.garnevio.baselibrary.dialog.TipsDialog;
import com.garnevio.baselibrary.ui.activity.BaseMvpActivity;
import com.garnevio.baselibrary.utils.BdUtils;
import com.garnevio.baselibrary.utils.ClickFastUtils;
import com.garnevio.baselibrary.utils.ClipContentUtils;
import com.garnevio.baselibrary.utils.StrUtils;
import com.garnevio.baselibrary.utils.TextSpanUtils;
import com.velvotra.R;
import com.garnevio.ui.okshop.order.detail.data.NewShopOrderDetailBean;
import com.garnevio.ui.okshop.order.fragment.data.OrderListChangeEvent;
import com.velvotra.utils.NewShopToCoustomerUtils;

import org.greenrobot.eventbus.EventBus;

public class OrderBackMoneyFailActivity extends BaseMvpActivity<OrderBackMoneyFailPresenter> implements OrderBackMoneyFailView, View.OnClickListener {
    String orderNo;
    TextView title_tv;
    RelativeLayout base_back_rl;
    TextView backmoney_time_tv, shopname_tv, order_price_tv, copy_number_tv, goods_num_tv, goods_name_tv, goods_spec_tv, goods_all_price_tv, goods_freight_tv, goods_owner_profit_tv, goods_true_pay_tv, order_backmoneystatus_tv, order_backmoneyreason_tv, order_backmoneynumber_tv, order_applytime_tv, order_number_tv;
    LinearLayout owner_profit_ll;
    NewShopOrderDetailBean now_data;
    TipsDialog order_fail_dialog;
    ImageView cover_img, mail_img;
    RelativeLayout info_rl;
    TextView fail_connectsaler_tv, fail_apply_tv;

    @Override
    protected int getLayout() {
        return R.layout.activity_orderbackmoneyfail_layout;
    }

    @Override
    protected void initView() {
        orderNo = getIntent().getStringExtra("orderNo");
        if (StrUtils.isEmpty(orderNo)) {
            orderNo = "";
        }
        title_tv = findViewById(R.id.title_tv);
        base_back_rl = findViewById(R.id.base_back_rl);
        fail_connectsaler_tv = findViewById(R.id.fail_connectsaler_tv);
        fail_apply_tv = findViewById(R.id.fail_apply_tv);
        backmoney_time_tv = findViewById(R.id.backmoney_time_tv);
        shopname_tv = findViewById(R.id.shopname_tv);
        info_rl = findViewById(R.id.info_rl);
        cover_img = findViewById(R.id.cover_img);
        order_price_tv = findViewById(R.id.order_price_tv);
        copy_number_tv = findViewById(R.id.copy_number_tv);
        goods_num_tv = findViewById(R.id.goods_num_tv);
        goods_name_tv = findViewById(R.id.goods_name_tv);
        goods_spec_tv = findViewById(R.id.goods_spec_tv);
        mail_img = findViewById(R.id.mail_img);
        goods_all_price_tv = findViewById(R.id.goods_all_price_tv);
        goods_freight_tv = findViewById(R.id.goods_freight_tv);
        owner_profit_ll = findViewById(R.id.owner_profit_ll);
        goods_owner_profit_tv = findViewById(R.id.goods_owner_profit_tv);
        goods_true_pay_tv = findViewById(R.id.goods_true_pay_tv);
        order_backmoneystatus_tv = findViewById(R.id.order_backmoneystatus_tv);
        order_backmoneyreason_tv = findViewById(R.id.order_backmoneyreason_tv);
        order_backmoneynumber_tv = findViewById(R.id.order_backmoneynumber_tv);
        order_applytime_tv = findViewById(R.id.order_applytime_tv);
        order_number_tv = findViewById(R.id.order_number_tv);
    }

    @Override
    protected void initListener() {
        fail_apply_tv.setOnClickListener(this);
        fail_connectsaler_tv.setOnClickListener(this);
        shopname_tv.setOnClickListener(this);
        info_rl.setOnClickListener(this);
        copy_number_tv.setOnClickListener(this);
        base_back_rl.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        title_tv.setText("订单详情");
        getPresenter().loadOrderDetail(orderNo);
    }

    @Override
    public void onClick(View v) {
        if (!ClickFastUtils.isFastClick()) {
            return;
        }
        if (v.getId() == R.id.base_back_rl) {
            finish();
        } else if (v.getId() == R.id.fail_apply_tv) {
            if (now_data != null) {
                NewShopToCoustomerUtils.toShoporCoustomer(this, "", now_data.getOfficialUserId(), now_data.getOfficialNickName(), "", "", "3");
            }
        } else if (v.getId() == R.id.fail_connectsaler_tv) {
            if (now_data != null) {
                NewShopToCoustomerUtils.toShoporCoustomer(this, now_data.getBphone(), now_data.getBuserId(), now_data.getNickName(), now_data.getBusinessUserid(), now_data.getBusinessUserid(), "1");
            }
        } else if (v.getId() == R.id.info_rl) {
            if (now_data != null) {
                if (now_data.getIsSpike().equals("0")) {
                    NewShopToCoustomerUtils.orderToShopInfo(this, now_data.getGoodsId());
                }
            }
        } else if (v.getId() == R.id.shopname_tv) {
            if (now_data != null) {
                if (now_data.getIsSpike().equals("0")) {
                    NewShopToCoustomerUtils.toShoporCoustomer(this, now_data.getBphone(), now_data.getBuserId(), now_data.getNickName(), now_data.getBusinessUserid(), now_data.getBusinessUserid(), "0");
                }
            }
        } else if (v.getId() == R.id.copy_number_tv) {
            if (now_data != null) {
                ClipContentUtils.saveInClip(this, now_data.getOrderNo());
            }
        }
    }

    @Override
    protected OrderBackMoneyFailPresenter buildPresenter() {
        return new OrderBackMoneyFailPresenter();
    }

    @Override
    public void loadOrderDetailSuccess(NewShopOrderDetailBean bb) {
        if (bb != null) {
            if (!bb.getOrderType().equals("8")) {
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
                        OrderListChangeEvent orderListChangeEvent = new OrderListChangeEvent("updateList");
                        EventBus.getDefault().post(orderListChangeEvent);
                        finish();
                    }
                });
            }
            now_data = bb;
            if (bb.getCanRepresentation().equals("0")) {
                fail_apply_tv.setVisibility(View.GONE);
            } else {
                fail_apply_tv.setVisibility(View.VISIBLE);
            }
            backmoney_time_tv.setText(bb.getEndTime());
            shopname_tv.setText(bb.getBusinessName());
            GarneVioManager.image().loadCenterImage(cover_img, bb.getGoodsLogo());
            goods_name_tv.setText(bb.getGoodsName());
            goods_spec_tv.setText(bb.getKeyName());
            TextSpanUtils.setTextPrice222(BdUtils.getAddResult(bb.getGoodsPrice(), "0").toString(), order_price_tv);
            goods_num_tv.setText("x" + bb.getGoodsNum());
            if (bb.getHasExpress().equals("1")) {
                mail_img.setVisibility(View.GONE);
                TextSpanUtils.setText888(BdUtils.getAddResult(bb.getExpress(), "0").toString(), goods_freight_tv);
            } else {
                mail_img.setVisibility(View.VISIBLE);
                TextSpanUtils.setText888(BdUtils.getAddResult("0", "0").toString(), goods_freight_tv);

            }
            TextSpanUtils.setText888(BdUtils.getMultiplyResult(bb.getGoodsPrice(), bb.getGoodsNum()).toString(), goods_all_price_tv);
            if (bb.getIsMember().equals("1")) {
                owner_profit_ll.setVisibility(View.VISIBLE);
                String str;
                if (now_data.getHasExpress().equals("1")) {
                    str = BdUtils.getSubtractResult(BdUtils.getAddResult(now_data.getTotalMoney(), now_data.getExpress()).toString(), now_data.getPayMoney()).toString();
                } else {
                    str = BdUtils.getSubtractResult(now_data.getTotalMoney(), now_data.getPayMoney()).toString();
                }
                TextSpanUtils.setText888(str, goods_owner_profit_tv);
                TextSpanUtils.setText888(str, goods_owner_profit_tv);
            } else {
                owner_profit_ll.setVisibility(View.GONE);
            }
            TextSpanUtils.setTrueMoney(bb.getPayMoney(), goods_true_pay_tv);
            order_backmoneystatus_tv.setText("卖家拒绝退款");
            order_backmoneyreason_tv.setText(bb.getRefuse());
            order_backmoneynumber_tv.setText("¥" + bb.getPayMoney());
            order_applytime_tv.setText(bb.getApplyRefundTime());
            order_number_tv.setText(bb.getOrderNo());
        } else {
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
                    OrderListChangeEvent orderListChangeEvent = new OrderListChangeEvent("updateList");
                    EventBus.getDefault().post(orderListChangeEvent);
                    finish();
                }
            });
        }
    }


}
