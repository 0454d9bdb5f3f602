/*
 * Supplies the top card of the refund-detail list, built from the
 * holder_order_waitbackmoney_layout layout. create wraps each inflated view in a
 * WaitBackMoneyHolder, which looks up its widgets once in initView. onBindData then fills them
 * from a NewShopOrderDetailBean, computing the total, freight and member profit with BdUtils. It
 * also wires the click actions for contacting the shop, calling, copying the order number and
 * opening the goods page.
 */
package com.garnevio.ui.okshop.order.detail.waitbackmoneydetail;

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

public class OrderWaitBackMoneyDetailTopHolder extends IViewHolder {
    @Override
    protected XViewHolder create(View view, XRecyclerViewAdapter adpter) {
        return new WaitBackMoneyHolder(view, adpter);
    }

    @Override
    public int getLayout() {
        return R.layout.holder_order_waitbackmoney_layout;
    }

    /**
     * Binds a single order detail; the activity places it in slot 0.
     */
    class WaitBackMoneyHolder extends XViewHolder<NewShopOrderDetailBean> {
        TextView order_address_nameandphone_tv, order_address_tv,
                shopname_tv, goods_name_tv, goods_spec_tv,
                goods_num_tv, goods_all_price_tv,
                goods_freight_tv, goods_owner_profit_tv, goods_true_pay_tv,
                order_status_tv, order_number_tv, order_createtime_tv,
                order_paytime_tv, order_sendtime_tv, order_applybackmoneytime_tv,
                order_price_tv, copy_number_tv;
        ImageView cover_img, mail_img;
        RelativeLayout contact_shop_rl, call_phone_rl, info_rl;
        LinearLayout owner_profit_ll;

        public WaitBackMoneyHolder(View itemView, XRecyclerViewAdapter xRecyclerViewAdapter) {
            super(itemView, xRecyclerViewAdapter);
        }

        @Override
        protected void initView(View view) {
            order_address_nameandphone_tv = findViewById(R.id.order_address_nameandphone_tv);
            order_address_tv = findViewById(R.id.order_address_tv);
            shopname_tv = findViewById(R.id.shopname_tv);
            cover_img = findViewById(R.id.cover_img);
            order_price_tv = findViewById(R.id.order_price_tv);
            goods_num_tv = findViewById(R.id.goods_num_tv);
            goods_name_tv = findViewById(R.id.goods_name_tv);
            goods_spec_tv = findViewById(R.id.goods_spec_tv);
            info_rl = findViewById(R.id.info_rl);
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
            order_applybackmoneytime_tv = findViewById(R.id.order_applybackmoneytime_tv);
            contact_shop_rl = findViewById(R.id.contact_shop_rl);
            call_phone_rl = findViewById(R.id.call_phone_rl);
        }

        @Override
        protected void onBindData(NewShopOrderDetailBean itemData) {
            // TextSpanUtils formats the name and phone together in one view.
            TextSpanUtils.setNameAndPhone(order_address_nameandphone_tv, itemData.getConsignee(), itemData.getPhoneNumber());
            order_address_tv.setText(itemData.getAddress());
            shopname_tv.setText(itemData.getBusinessName());
            X.image().loadCenterImage(cover_img, itemData.getGoodsLogo());
            goods_name_tv.setText(itemData.getGoodsName());
            goods_spec_tv.setText(itemData.getKeyName());
            // Adding "0" makes BdUtils parse the price, so the text shown comes from its numeric
            // result rather than the raw string.
            TextSpanUtils.setTextPrice222(BdUtils.getAddResult(itemData.getGoodsPrice(), "0").toString(), order_price_tv);
            goods_num_tv.setText("x" + itemData.getGoodsNum());
            // When hasExpress is "1", the mail icon is hidden and the express fee is shown.
            // Otherwise the icon is shown and the freight is computed from "0" + "0".
            if (itemData.getHasExpress().equals("1")) {
                mail_img.setVisibility(View.GONE);
                TextSpanUtils.setText888(BdUtils.getAddResult(itemData.getExpress(), "0").toString(), goods_freight_tv);
            } else {
                mail_img.setVisibility(View.VISIBLE);
                TextSpanUtils.setText888(BdUtils.getAddResult("0", "0").toString(), goods_freight_tv);
            }
            // The goods total is price × quantity. For example, "12.50" × "3" gives 37.50.
            TextSpanUtils.setText888(BdUtils.getMultiplyResult(itemData.getGoodsPrice(), itemData.getGoodsNum()).toString(), goods_all_price_tv);
            // The profit row appears only for members; everyone else has it hidden.
            if (itemData.getIsMember().equals("1")) {
                owner_profit_ll.setVisibility(View.VISIBLE);
                String ownValue = "";
                // With express, profit = (totalMoney + express) − payMoney. For example, (100 + 8)
                // − 90 gives 18. Without express, it is totalMoney − payMoney.
                if (itemData.getHasExpress().equals("1")) {
                    ownValue = BdUtils.getSubtractResult(BdUtils.getAddResult(itemData.getTotalMoney(), itemData.getExpress()).toString(), itemData.getPayMoney()).toString();
                } else {
                    ownValue = BdUtils.getSubtractResult(itemData.getTotalMoney(), itemData.getPayMoney()).toString();
                }
                TextSpanUtils.setText888(ownValue, goods_owner_profit_tv);
                TextSpanUtils.setText888(ownValue, goods_owner_profit_tv);
            } else {
                owner_profit_ll.setVisibility(View.GONE);
            }
            TextSpanUtils.setTrueMoney(itemData.getPayMoney(), goods_true_pay_tv);
            // The status text is fixed and does not read any field of the bean.
            order_status_tv.setText("交易中");
            order_number_tv.setText(itemData.getOrderNo());
            order_createtime_tv.setText(itemData.getCreateTime());
            order_paytime_tv.setText(itemData.getPayTime());
            order_sendtime_tv.setText(itemData.getDeliverTime());
            order_applybackmoneytime_tv.setText(itemData.getApplyRefundTime());
            // Listeners are set again on every bind and capture this itemData, so the most recent
            // bind decides what a click uses.
            contact_shop_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click goes through only when isFastClick() returns true; otherwise it is
                    // dropped.
                    if (!OnClickUtils.isFastClick()) {
                        return;
                    }
                    // This uses the same utility and arguments as the shop-name click, except the
                    // last flag is "1" instead of "0".
                    NewShopToCoustomerUtils.toShoporCoustomer(mContext, itemData.getBphone(), itemData.getBuserId(), itemData.getNickName(), itemData.getBusinessUserid(), itemData.getBusinessName(), "1");
                }
            });
            call_phone_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!OnClickUtils.isFastClick()) {
                        return;
                    }
                    NewShopToCoustomerUtils.callPerson(mContext, itemData.getBphone());
                }
            });
            copy_number_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The copy takes the text currently shown in order_number_tv, not a field read
                    // from the bean.
                    ClipContentUtils.saveInClip(mContext, order_number_tv.getText().toString());
                }
            });
            shopname_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!OnClickUtils.isFastClick()) {
                        return;
                    }
                    // The shop-name link works only when isSpike is "0"; for any other value, the
                    // click does nothing.
                    if (itemData.getIsSpike().equals("0")) {
                        NewShopToCoustomerUtils.toShoporCoustomer(mContext, itemData.getBphone(), itemData.getBuserId(), itemData.getNickName(), itemData.getBusinessUserid(), itemData.getBusinessName(), "0");
                    }
                }
            });
            info_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!OnClickUtils.isFastClick()) {
                        return;
                    }
                    // The goods page opens only when isSpike is "0".
                    if (itemData.getIsSpike().equals("0")) {
                        NewShopToCoustomerUtils.orderToShopInfo(mContext, itemData.getGoodsId());
                    }
                }
            });
        }

        @Override
        public void onClick(View v) {

        }
    }


}
