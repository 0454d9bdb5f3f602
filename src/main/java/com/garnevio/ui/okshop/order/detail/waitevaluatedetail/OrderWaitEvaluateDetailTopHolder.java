/*
 * Renders the top section of a completed order's detail screen inside a recycler list. The outer
 * class supplies the layout and creates an inner view holder. That holder caches its child views
 * once in initView, then on each bind fills address, goods, prices, profit, timestamps and
 * tracking text from a NewShopOrderDetailBean and attaches click handlers. Amounts are passed
 * around as strings, combined with BdUtils helpers, and displayed through TextSpanUtils. Every
 * handler captures the bound item, so each bind replaces the previous handlers with ones for the
 * current order.
 */
package com.garnevio.ui.okshop.order.detail.waitevaluatedetail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.garnevio.R;
import com.garnevio.ui.okshop.order.detail.data.NewShopOrderDetailBean;
import com.garnevio.ui.okshop.order.tools.express.OrderExpressDetailActivity;
import com.garnevio.utils.BdUtils;
import com.garnevio.utils.ClipContentUtils;
import com.garnevio.utils.NewShopToCoustomerUtils;
import com.garnevio.utils.OnClickUtils;
import com.garnevio.utils.TextSpanUtils;

/**
 * Factory that the adapter asks for the layout id and then for a WaitEvaluateHolder wrapping the
 * inflated view.
 */
public class OrderWaitEvaluateDetailTopHolder extends IViewHolder {

    private String type;

    public OrderWaitEvaluateDetailTopHolder(String type) {
        this.type = type;
    }

    @Override
    protected XViewHolder create(View v, XRecyclerViewAdapter adapter) {
        return new WaitEvaluateHolder(v, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.holder_order_waitevaluate_layout;
    }

    /**
     * View holder for one NewShopOrderDetailBean; its fields are assigned in initView and then
     * read by onBindData and the click handlers it installs.
     */
    class WaitEvaluateHolder extends XViewHolder<NewShopOrderDetailBean> {

        RelativeLayout express_rl;
        TextView no_express_tv, express_address_tv, express_time_tv;
        TextView order_address_nameandphone_tv, order_address_tv;
        TextView shopname_tv;
        ImageView cover_img;
        TextView order_price_tv, goods_num_tv, goods_name_tv, goods_spec_tv;
        ImageView mail_img;
        TextView goods_all_price_tv, goods_freight_tv;
        LinearLayout owner_profit_ll;
        TextView goods_owner_profit_tv;
        TextView goods_true_pay_tv, order_status_tv;
        TextView copy_number_tv, order_number_tv, order_createtime_tv, order_paytime_tv;
        TextView order_sendtime_tv, order_dealtime_tv;
        RelativeLayout contact_shop_rl, call_phone_rl;
        RelativeLayout info_rl;

        public WaitEvaluateHolder(View itemView, XRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        /**
         * Looks up each child by id once, so later binds reuse the same references instead of
         * searching the view tree again.
         */
        @Override
        protected void initView(View v) {
            express_rl = findViewById(R.id.express_rl);
            no_express_tv = findViewById(R.id.no_express_tv);
            express_address_tv = findViewById(R.id.express_address_tv);
            express_time_tv = findViewById(R.id.express_time_tv);

            order_address_nameandphone_tv = findViewById(R.id.order_address_nameandphone_tv);
            order_address_tv = findViewById(R.id.order_address_tv);

            shopname_tv = findViewById(R.id.shopname_tv);

            cover_img = findViewById(R.id.cover_img);
            order_price_tv = findViewById(R.id.order_price_tv);
            goods_num_tv = findViewById(R.id.goods_num_tv);
            goods_name_tv = findViewById(R.id.goods_name_tv);
            goods_spec_tv = findViewById(R.id.goods_spec_tv);

            mail_img = findViewById(R.id.mail_img);
            goods_all_price_tv = findViewById(R.id.goods_all_price_tv);
            goods_freight_tv = findViewById(R.id.goods_freight_tv);

            owner_profit_ll = findViewById(R.id.owner_profit_ll);
            goods_owner_profit_tv = findViewById(R.id.goods_owner_profit_tv);

            goods_true_pay_tv = findViewById(R.id.goods_true_pay_tv);
            order_status_tv = findViewById(R.id.order_status_tv);

            copy_number_tv = findViewById(R.id.copy_number_tv);
            order_number_tv = findViewById(R.id.order_number_tv);
            order_createtime_tv = findViewById(R.id.order_createtime_tv);
            order_paytime_tv = findViewById(R.id.order_paytime_tv);

            order_sendtime_tv = findViewById(R.id.order_sendtime_tv);
            order_dealtime_tv = findViewById(R.id.order_dealtime_tv);

            contact_shop_rl = findViewById(R.id.contact_shop_rl);
            call_phone_rl = findViewById(R.id.call_phone_rl);

            info_rl = findViewById(R.id.info_rl);
        }

        /**
         * Fills every view from the item and sets every click listener again, because a reused
         * holder would otherwise keep handlers that captured the previous order.
         */
        @Override
        protected void onBindData(final NewShopOrderDetailBean itemData) {
            TextSpanUtils.setNameAndPhone(order_address_nameandphone_tv, itemData.getConsignee(), itemData.getPhoneNumber());
            order_address_tv.setText(itemData.getAddress());

            shopname_tv.setText(itemData.getBusinessName());

            X.image().loadCenterImage(cover_img, itemData.getGoodsLogo());
            goods_name_tv.setText(itemData.getGoodsName());
            goods_spec_tv.setText(itemData.getKeyName());

            // The unit price is passed through getAddResult(price, "0") and toString, the same
            // path the freight amount below takes before display.
            TextSpanUtils.setTextPrice222(BdUtils.getAddResult(itemData.getGoodsPrice(), "0").toString(), order_price_tv);
            goods_num_tv.setText("x" + itemData.getGoodsNum());

            // Only the exact string "1" counts as charged freight: the mail icon is hidden and the
            // express fee is shown. Any other value shows the icon and a freight of "0" plus "0".
            if (itemData.getHasExpress().equals("1")) {
                mail_img.setVisibility(View.GONE);
                TextSpanUtils.setText888(BdUtils.getAddResult(itemData.getExpress(), "0").toString(), goods_freight_tv);
            } else {
                mail_img.setVisibility(View.VISIBLE);
                TextSpanUtils.setText888(BdUtils.getAddResult("0", "0").toString(), goods_freight_tv);
            }
            // The goods total is unit price times quantity and ignores freight; for example,
            // "12.5" and "3" give 37.5.
            TextSpanUtils.setText888(BdUtils.getMultiplyResult(itemData.getGoodsPrice(), itemData.getGoodsNum()).toString(), goods_all_price_tv);

            // The profit row appears only when isMember is exactly "1"; otherwise the row is
            // hidden and no profit is computed.
            if (itemData.getIsMember().equals("1")) {
                owner_profit_ll.setVisibility(View.VISIBLE);
                // Owner profit: total money (plus freight when charged) minus the amount actually paid
                String profit;
                // When freight is charged it is added back before subtracting. For example,
                // totalMoney "100", express "10" and payMoney "95" give 100 + 10 − 95 = 15, while
                // the same order without freight gives 100 − 95 = 5.
                if (itemData.getHasExpress().equals("1")) {
                    profit = BdUtils.getSubtractResult(BdUtils.getAddResult(itemData.getTotalMoney(), itemData.getExpress()).toString(), itemData.getPayMoney()).toString();
                } else {
                    profit = BdUtils.getSubtractResult(itemData.getTotalMoney(), itemData.getPayMoney()).toString();
                }
                TextSpanUtils.setText888(profit, goods_owner_profit_tv);
                TextSpanUtils.setText888(profit, goods_owner_profit_tv);
            } else {
                owner_profit_ll.setVisibility(View.GONE);
            }

            TextSpanUtils.setTrueMoney(itemData.getPayMoney(), goods_true_pay_tv);
            // The status text is fixed for this holder and is not read from the bean.
            order_status_tv.setText("交易成功");

            order_number_tv.setText(itemData.getOrderNo());
            order_createtime_tv.setText(itemData.getCreateTime());
            order_paytime_tv.setText(itemData.getPayTime());

            order_sendtime_tv.setText(itemData.getDeliverTime());
            order_dealtime_tv.setText(itemData.getReceivingTime());

            // Only the first trace entry is shown as the latest tracking line; a null or empty
            // list shows the no-express text instead.
            if (itemData.getTraces() != null && itemData.getTraces().size() > 0) {
                no_express_tv.setVisibility(View.GONE);
                express_address_tv.setText(itemData.getTraces().get(0).getAcceptStation());
                express_time_tv.setText(itemData.getTraces().get(0).getAcceptTime());
                express_rl.setEnabled(true);
                // Tapping the row starts OrderExpressDetailActivity with the order number under
                // the "orderNo" key, the same key the awaiting-receipt screen uses for its
                // tracking button.
                express_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, OrderExpressDetailActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("orderNo", itemData.getOrderNo());
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }
                });
            } else {
                // Without traces only the placeholder text differs; the row stays enabled and
                // opens the same express screen.
                no_express_tv.setVisibility(View.VISIBLE);
                express_rl.setEnabled(true);
                express_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, OrderExpressDetailActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("orderNo", itemData.getOrderNo());
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }
                });
            }
            contact_shop_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each of these handlers goes on only when OnClickUtils.isFastClick() returns
                    // true; otherwise the tap is ignored.
                    if (!OnClickUtils.isFastClick()) {
                        return;
                    }
                    // This differs from the shop-name tap only in its last argument, "1" here
                    // against "0" there; both pass the same phone, buyer and business fields.
                    NewShopToCoustomerUtils.toShoporCoustomer(mContext, itemData.getBphone(), itemData.getBuserId(),
                            itemData.getNickName(), itemData.getBusinessUserid(), itemData.getBusinessName(), "1");
                }
            });
            call_phone_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!OnClickUtils.isFastClick()) {
                        return;
                    }
                    NewShopToCoustomerUtils.callPerson(mContext, itemData.getBphone());
                }
            });
            copy_number_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Copies whatever the order number view currently shows, which onBindData set
                    // from getOrderNo.
                    ClipContentUtils.saveInClip(mContext, order_number_tv.getText().toString());
                }
            });
            shopname_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!OnClickUtils.isFastClick()) {
                        return;
                    }
                    // The shop-name and goods-info taps act only when isSpike is exactly "0"; for
                    // any other value they do nothing.
                    if (itemData.getIsSpike().equals("0")) {
                        NewShopToCoustomerUtils.toShoporCoustomer(mContext, itemData.getBphone(), itemData.getBuserId(),
                                itemData.getNickName(), itemData.getBusinessUserid(), itemData.getBusinessName(), "0");
                    }
                }
            });
            info_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!OnClickUtils.isFastClick()) {
                        return;
                    }
                    if (itemData.getIsSpike().equals("0")) {
                        // Opens the goods info screen using the goods id of the bound order.
                        NewShopToCoustomerUtils.orderToShopInfo(mContext, itemData.getGoodsId());
                    }
                }
            });
        }

        /**
         * The holder's own click callback does nothing; each interactive view gets its own
         * listener in onBindData instead.
         */
        @Override
        public void onClick(View v) {

        }
    }
}
