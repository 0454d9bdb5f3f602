/*
 * Binds one order-detail record to the top section of an order screen inside a RecyclerView:
 * receiver, shop, goods, price breakdown, order metadata and the latest delivery trace. The outer
 * IViewHolder supplies the layout id and creates the inner WaitGetHolder. WaitGetHolder's initView
 * looks up every child view once, and its onBindData then fills them from a NewShopOrderDetailBean
 * and attaches click handlers. Those handlers copy the order number, open the delivery-tracking
 * screen, contact or call the shop, or open the shop or goods page, all through the outer holder's
 * mContext.
 */
package com.garnevio.ui.okshop.order.detail.waitgetdetail;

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

public class OrderWaitGetDetailTopHolder extends IViewHolder {

    @Override
    protected XViewHolder create(View view, XRecyclerViewAdapter adapter) {
        return new WaitGetHolder(view,adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.holder_order_waitget_layout;
    }

    /**
     * An inner, non-static class, so its handlers can reach the enclosing holder's mContext; the
     * view fields are filled once in initView and reused on every bind.
     */
    class WaitGetHolder extends XViewHolder<NewShopOrderDetailBean>{
        RelativeLayout express_rl;
        TextView no_express_tv,express_address_tv,express_time_tv,order_address_nameandphone_tv,order_address_tv,goods_name_tv,goods_spec_tv,
        goods_all_price_tv,goods_owner_profit_tv,copy_number_tv,order_number_tv,order_createtime_tv,order_paytime_tv,order_sendaddress_tv,order_price_tv,goods_num_tv,shopname_tv,
                order_paytype_tv,order_status_tv,goods_true_pay_tv,goods_freight_tv;
        ImageView cover_img,mail_img;
        LinearLayout owner_profit_ll;
        RelativeLayout info_rl,contact_shop_rl,call_phone_rl;
        public WaitGetHolder(View itemView, XRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View view) {
            // Lookups run once per created holder, and onBindData null-checks none of these
            // fields, so each id must exist in holder_order_waitget_layout.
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
            order_paytype_tv = findViewById(R.id.order_paytype_tv);
            order_sendaddress_tv = findViewById(R.id.order_sendaddress_tv);
            contact_shop_rl = findViewById(R.id.contact_shop_rl);
            call_phone_rl = findViewById(R.id.call_phone_rl);
            info_rl = findViewById(R.id.info_rl);
        }

        @Override
        protected void onBindData(NewShopOrderDetailBean itemData) {
            TextSpanUtils.setNameAndPhone(order_address_nameandphone_tv,itemData.getConsignee(),itemData.getPhoneNumber());
            order_address_tv.setText(itemData.getAddress());
            shopname_tv.setText(itemData.getBusinessName());
            X.image().loadCenterImage(cover_img,itemData.getGoodsLogo());
            goods_name_tv.setText(itemData.getGoodsName());
            goods_spec_tv.setText(itemData.getKeyName());
            // Passing the price through getAddResult with "0" turns the string into a numeric
            // result before formatting; freight below goes through the same call.
            TextSpanUtils.setTextPrice222(BdUtils.getAddResult(itemData.getGoodsPrice(), "0").toString(), order_price_tv);
            goods_num_tv.setText("x" + itemData.getGoodsNum());
            // getHasExpress, getIsMember, getPayType and getIsSpike must be non-null, since equals
            // and a string switch throw NullPointerException on null. With hasExpress "1" the
            // freight from getExpress is shown and mail_img hidden; otherwise freight shows as
            // zero and mail_img is visible.
            if (itemData.getHasExpress().equals("1")) {
                mail_img.setVisibility(View.GONE);
                TextSpanUtils.setText888(BdUtils.getAddResult(itemData.getExpress(), "0").toString(), goods_freight_tv);
            } else {
                mail_img.setVisibility(View.VISIBLE);
                TextSpanUtils.setText888(BdUtils.getAddResult("0", "0").toString(), goods_freight_tv);
            }
            // The goods total is price times count via getMultiplyResult, e.g. price "12.50" and
            // count "3" give 37.50; freight is not included.
            TextSpanUtils.setText888(BdUtils.getMultiplyResult(itemData.getGoodsPrice(), itemData.getGoodsNum()).toString(), goods_all_price_tv);
            // Only members (isMember "1") see the profit row. Profit is totalMoney, plus freight
            // when hasExpress is "1", minus payMoney: total 100, freight 10 and paid 95 give 15;
            // without freight, 100 minus 95 gives 5.
            if (itemData.getIsMember().equals("1")) {
                owner_profit_ll.setVisibility(View.VISIBLE);
                String k;
                if (itemData.getHasExpress().equals("1")) {
                    k = BdUtils.getSubtractResult(BdUtils.getAddResult(itemData.getTotalMoney(), itemData.getExpress()).toString(), itemData.getPayMoney()).toString();
                } else {
                    k = BdUtils.getSubtractResult(itemData.getTotalMoney(), itemData.getPayMoney()).toString();
                }
                TextSpanUtils.setText888(k, goods_owner_profit_tv);
                TextSpanUtils.setText888(k, goods_owner_profit_tv);
            } else {
                owner_profit_ll.setVisibility(View.GONE);
            }
            TextSpanUtils.setTrueMoney(itemData.getPayMoney(), goods_true_pay_tv);
            // The status text is a fixed label, not read from the bean.
            order_status_tv.setText("待收货");
            order_number_tv.setText(itemData.getOrderNo());
            order_createtime_tv.setText(itemData.getCreateTime());
            order_paytime_tv.setText(itemData.getPayTime());
            // Only pay types "1", "2" and "3" set a label; any other value leaves the text as it
            // was, which on a recycled holder may be the previous order's.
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
            // Listeners are reattached on every bind so that each one captures the current
            // itemData rather than an earlier one.
            copy_number_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClipContentUtils.saveInClip(OrderWaitGetDetailTopHolder.this.mContext, itemData.getOrderNo());
                }
            });
            // A non-empty trace list shows its first entry's station and time and hides the
            // no-tracking text; a null or empty list shows that text instead. Both branches enable
            // express_rl and open OrderExpressDetailActivity with the order number under the key
            // "orderNo".
            if (itemData.getTraces() != null && itemData.getTraces().size() > 0) {
                no_express_tv.setVisibility(View.GONE);
                express_address_tv.setText(itemData.getTraces().get(0).getAcceptStation());
                express_time_tv.setText(itemData.getTraces().get(0).getAcceptTime());
                express_rl.setEnabled(true);
                express_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(OrderWaitGetDetailTopHolder.this.mContext, OrderExpressDetailActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("orderNo",itemData.getOrderNo());
                        intent.putExtras(bundle);
                        OrderWaitGetDetailTopHolder.this.mContext.startActivity(intent);
                    }
                });
            } else {
                no_express_tv.setVisibility(View.VISIBLE);
                express_rl.setEnabled(true);
                express_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(OrderWaitGetDetailTopHolder.this.mContext, OrderExpressDetailActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("orderNo",itemData.getOrderNo());
                        intent.putExtras(bundle);
                        OrderWaitGetDetailTopHolder.this.mContext.startActivity(intent);
                    }
                });
            }
            // Each handler below acts only when OnClickUtils.isFastClick() returns true. The final
            // argument "1" is the only difference from the call made by the shop-name handler,
            // which passes "0".
            contact_shop_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!OnClickUtils.isFastClick())
                        return;
                    NewShopToCoustomerUtils.toShoporCoustomer(OrderWaitGetDetailTopHolder.this.mContext, itemData.getBphone(), itemData.getBuserId(), itemData.getNickName(), itemData.getBusinessUserid(), itemData.getBusinessName(), "1");
                }
            });
            call_phone_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!OnClickUtils.isFastClick())
                        return;
                    NewShopToCoustomerUtils.callPerson(OrderWaitGetDetailTopHolder.this.mContext, itemData.getBphone());
                }
            });
            shopname_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!OnClickUtils.isFastClick())
                        return;
                    //如果是秒杀订单  则禁止点击
                    if (itemData.getIsSpike().equals("0")) {
                        NewShopToCoustomerUtils.toShoporCoustomer(OrderWaitGetDetailTopHolder.this.mContext, itemData.getBphone(), itemData.getBuserId(), itemData.getNickName(), itemData.getBusinessUserid(), itemData.getBusinessName(), "0");
                    }
                }
            });
            info_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!OnClickUtils.isFastClick())
                        return;
                    //如果是秒杀订单  则禁止点击
                    if (itemData.getIsSpike().equals("0")) {
                        NewShopToCoustomerUtils.orderToShopInfo(OrderWaitGetDetailTopHolder.this.mContext, itemData.getGoodsId());
                    }
                }
            });
        }

        /**
         * All clicks are handled by the per-view listeners set in onBindData, so this override
         * does nothing.
         */
        @Override
        public void onClick(View v) {

        }
    }
}
