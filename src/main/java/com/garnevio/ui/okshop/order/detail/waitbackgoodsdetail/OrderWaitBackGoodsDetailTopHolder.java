/*
 * Renders the top row of the order detail list from one order bean: address, shop, goods, price
 * breakdown, order times and contact actions. The adapter calls create to build the inner holder
 * on the layout from getLayout. The holder's initView looks up every child view once. onBindData
 * fills those views and attaches click listeners that capture the bound bean. Amounts are string
 * values combined with BdUtils and shown through TextSpanUtils formatters, and flags are strings
 * compared with "1" or "0".
 */
package com.garnevio.ui.okshop.order.detail.waitbackgoodsdetail;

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
import com.garnevio.utils.BdUtils;
import com.garnevio.utils.ClipContentUtils;
import com.garnevio.utils.NewShopToCoustomerUtils;
import com.garnevio.utils.OnClickUtils;
import com.garnevio.utils.TextSpanUtils;

public class OrderWaitBackGoodsDetailTopHolder extends IViewHolder {
    @Override
    protected XViewHolder create(View view, XRecyclerViewAdapter adapter) {
        return new WaitBackGoodsTopHolder(view, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.holder_order_waitbackgoods_layout;
    }

    /**
     * Bound to NewShopOrderDetailBean. The view references are found once in initView and reused
     * on every bind.
     */
    class WaitBackGoodsTopHolder extends XViewHolder<NewShopOrderDetailBean> {
        TextView order_address_nameandphone_tv;
        TextView order_address_tv;
        TextView shopname_tv;

        ImageView cover_img;
        TextView order_price_tv;
        TextView goods_num_tv;

        TextView goods_name_tv;
        TextView goods_spec_tv;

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
        TextView order_applyaftersaletime_tv;
        RelativeLayout contact_shop_rl;
        RelativeLayout call_phone_rl;
        RelativeLayout info_rl;

        public WaitBackGoodsTopHolder(View itemView, XRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View holderView) {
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
            order_applyaftersaletime_tv = findViewById(R.id.order_applyaftersaletime_tv);
            contact_shop_rl = findViewById(R.id.contact_shop_rl);
            call_phone_rl = findViewById(R.id.call_phone_rl);
            info_rl = findViewById(R.id.info_rl);
        }

        @Override
        protected void onBindData(final NewShopOrderDetailBean itemData) {
            // Name and phone go into one text view through TextSpanUtils rather than as plain
            // text.
            TextSpanUtils.setNameAndPhone(order_address_nameandphone_tv, itemData.getConsignee(), itemData.getPhoneNumber());
            order_address_tv.setText(itemData.getAddress());

            shopname_tv.setText(itemData.getBusinessName());
            X.image().loadCenterImage(cover_img, itemData.getGoodsLogo());
            goods_name_tv.setText(itemData.getGoodsName());
            goods_spec_tv.setText(itemData.getKeyName());
            // The unit price goes through BdUtils addition with "0" before formatting, so it is
            // shown as a computed number like the other amounts.
            TextSpanUtils.setTextPrice222(BdUtils.getAddResult(itemData.getGoodsPrice(), "0").toString(), order_price_tv);

            // Shows the quantity with an "x" prefix, so 3 becomes "x3".
            goods_num_tv.setText("x" + itemData.getGoodsNum());

            // With hasExpress "1", mail_img is hidden and the express fee is shown. Any other
            // value shows mail_img and a freight of 0 + 0.
            if (itemData.getHasExpress().equals("1")) {
                mail_img.setVisibility(View.GONE);
                TextSpanUtils.setText888(BdUtils.getAddResult(itemData.getExpress(), "0").toString(), goods_freight_tv);
            } else {
                mail_img.setVisibility(View.VISIBLE);
                TextSpanUtils.setText888(BdUtils.getAddResult("0", "0").toString(), goods_freight_tv);
            }

            // Goods total is unit price times quantity; for example "12.5" and "2" give 25.
            TextSpanUtils.setText888(BdUtils.getMultiplyResult(itemData.getGoodsPrice(), itemData.getGoodsNum()).toString(), goods_all_price_tv);


            // For isMember "1", the profit is the total money, plus the express fee when it is
            // charged, minus the amount paid. Total 100, express 10 and paid 95 give 15; without
            // express, 100 minus 95 gives 5. For other values the row is hidden.
            if (itemData.getIsMember().equals("1")) {
                owner_profit_ll.setVisibility(View.VISIBLE);
                String moneyy;

                if (itemData.getHasExpress().equals("1")) {
                    moneyy = BdUtils.getSubtractResult(BdUtils.getAddResult(itemData.getTotalMoney(), itemData.getExpress()).toString(), itemData.getPayMoney()).toString();
                } else {
                    moneyy = BdUtils.getSubtractResult(itemData.getTotalMoney(), itemData.getPayMoney()).toString();
                }

                TextSpanUtils.setText888(moneyy, goods_owner_profit_tv);
                TextSpanUtils.setText888(moneyy, goods_owner_profit_tv);
            } else {
                owner_profit_ll.setVisibility(View.GONE);
            }

            TextSpanUtils.setTrueMoney(itemData.getPayMoney(), goods_true_pay_tv);


            // The status text is fixed and not read from the bean.
            order_status_tv.setText("交易中");
            order_number_tv.setText(itemData.getOrderNo());
            order_createtime_tv.setText(itemData.getCreateTime());
            order_paytime_tv.setText(itemData.getPayTime());
            order_sendtime_tv.setText(itemData.getDeliverTime());
            order_applyaftersaletime_tv.setText(itemData.getApplyAfterSaleTime());


            // The listeners are set again on every bind and capture this bind's itemData, so each
            // tap acts on the order currently shown.
            contact_shop_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tap is handled only when OnClickUtils.isFastClick() returns true;
                    // otherwise it is dropped.
                    if (!OnClickUtils.isFastClick()) {
                        return;
                    }
                    // Passes "1" as the last argument, while the shop-name tap below passes "0" to
                    // the same method.
                    NewShopToCoustomerUtils.toShoporCoustomer(mContext,itemData.getBphone(),itemData.getBuserId(),itemData.getNickName(),itemData.getBusinessUserid(),itemData.getBusinessName(),"1");
                }
            });

            call_phone_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!OnClickUtils.isFastClick()) {
                        return;
                    }
                    // Dials the bphone number from the bean through NewShopToCoustomerUtils.
                    NewShopToCoustomerUtils.callPerson(mContext,itemData.getBphone());
                }
            });

            copy_number_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Copies the text currently shown in order_number_tv, which onBindData set to
                    // the order number, so no click throttle is applied here.
                    ClipContentUtils.saveInClip(mContext, order_number_tv.getText().toString());
                }
            });


            shopname_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!OnClickUtils.isFastClick()) {
                        return;
                    }

                    // Only isSpike "0" opens the shop; for any other value the tap does nothing.
                    if (itemData.getIsSpike().equals("0")) {
                        NewShopToCoustomerUtils.toShoporCoustomer(mContext,itemData.getBphone(),itemData.getBuserId(),itemData.getNickName(),itemData.getBusinessUserid(),itemData.getBusinessName(),"0");
                    }
                }
            });

            info_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!OnClickUtils.isFastClick()) {
                        return;
                    }
                    if (itemData.getIsSpike().equals("0")) {
                        // Opens the goods info page by goodsId, behind the same isSpike "0" gate
                        // as the shop-name tap.
                        NewShopToCoustomerUtils.orderToShopInfo(mContext,itemData.getGoodsId());
                    }
                }
            });
        }

        /**
         * Left empty because every tap in this row is handled by the listeners set in onBindData.
         */
        @Override
        public void onClick(View v) {
        }
    }
}
