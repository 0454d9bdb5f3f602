/*
 * Fills the top card of the awaiting-shipment order detail list from one NewShopOrderDetailBean.
 * The outer IViewHolder supplies the layout and creates a WaitSendTopHolder. That holder looks up
 * its views in initView, then in onBindData writes the consignee, goods, price, freight, optional
 * member profit, payment and order fields and attaches click listeners. Amounts stay strings
 * passed through BdUtils helpers and are formatted by TextSpanUtils. Every listener is rebuilt on
 * each bind, so it reads the bean currently shown.
 */
package com.garnevio.ui.okshop.order.detail.waitsenddetail;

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

public class OrderWaitSendDetailTopHolder extends IViewHolder {

    /**
     * Builds the holder for this item type; the framework adapter is handed straight on to the
     * XViewHolder constructor.
     */
    @Override
    protected XViewHolder create(View view, XRecyclerViewAdapter adapter) {
        return new WaitSendTopHolder(view, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.holder_order_waitsend_top_layout;
    }

    /**
     * View fields are assigned in initView and read in onBindData.
     */
    class WaitSendTopHolder extends XViewHolder<NewShopOrderDetailBean> {

        TextView order_address_nameandphone_tv, order_address_tv, shopname_tv,
                goods_name_tv, goods_spec_tv, goods_num_tv, goods_all_price_tv, goods_owner_profit_tv
                , goods_true_pay_tv, order_status_tv, order_number_tv, order_createtime_tv,
                order_paytime_tv, order_paytype_tv, order_sendaddress_tv,copy_number_tv,goods_freight_tv
                ,order_price_tv;
        LinearLayout owner_profit_ll;
        ImageView cover_img,mail_img;
        RelativeLayout contact_shop_rl,call_phone_rl,info_rl;

        public WaitSendTopHolder(View v, XRecyclerViewAdapter adapter) {
            super(v, adapter);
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
        public void onClick(View view) {

        }

        /**
         * hasExpress, isMember, payType and, inside the listeners, isSpike are compared with
         * equals or switched on, so each must be non-null or a NullPointerException is thrown.
         */
        @Override
        protected void onBindData(NewShopOrderDetailBean itemData) {
            TextSpanUtils.setNameAndPhone(order_address_nameandphone_tv, itemData.getConsignee()
                    , itemData.getPhoneNumber());
            order_address_tv.setText(itemData.getAddress());
            shopname_tv.setText(itemData.getBusinessName());
            X.image().loadCenterImage(cover_img, itemData.getGoodsLogo());
            goods_name_tv.setText(itemData.getGoodsName());
            goods_spec_tv.setText(itemData.getKeyName());
            // The goods price goes through getAddResult with "0" as the second operand, so the
            // shown text is the helper result's toString, not the raw string.
            TextSpanUtils.setTextPrice222(BdUtils.getAddResult(itemData.getGoodsPrice(), "0").toString(), order_price_tv);
            // Quantity gets an x prefix, e.g. goodsNum "2" is shown as "x2".
            goods_num_tv.setText("x" + itemData.getGoodsNum());
            // When hasExpress is "1", the mail icon is hidden and the express amount is shown as
            // freight. Any other value shows the icon and a freight built from "0" and "0".
            if(itemData.getHasExpress().equals("1")){
                mail_img.setVisibility(View.GONE);
                TextSpanUtils.setText888(BdUtils.getAddResult(itemData.getExpress(),"0").toString(), goods_freight_tv);
            }else{
                mail_img.setVisibility(View.VISIBLE);
                TextSpanUtils.setText888(BdUtils.getAddResult("0","0").toString(), goods_freight_tv);
            }
            // The goods total is the result of getMultiplyResult on the price and quantity
            // strings.
            TextSpanUtils.setText888(BdUtils.getMultiplyResult(itemData.getGoodsPrice()
                            , itemData.getGoodsNum()).toString(),
                    goods_all_price_tv);
            // Only when isMember is "1" is the profit row shown and filled; otherwise the row is
            // hidden and its text is not touched.
            if (itemData.getIsMember().equals("1")) {
                owner_profit_ll.setVisibility(View.VISIBLE);
                String owner_profit;
                // With postage, express is first added to totalMoney and payMoney is then
                // subtracted, so freight counts toward the profit. Without postage, only
                // totalMoney and payMoney take part.
                if (itemData.getHasExpress().equals("1")) {
                    //有邮费
                    owner_profit = BdUtils.getSubtractResult(BdUtils.getAddResult(itemData.getTotalMoney(), itemData.getExpress()).toString(),
                            itemData.getPayMoney()).toString();
                } else {
                    //无邮费
                    owner_profit = BdUtils.getSubtractResult(itemData.getTotalMoney(), itemData.getPayMoney()).toString();
                }
                TextSpanUtils.setText888(owner_profit, goods_owner_profit_tv);
                TextSpanUtils.setText888(owner_profit, goods_owner_profit_tv);
            } else {
                owner_profit_ll.setVisibility(View.GONE);
            }
            TextSpanUtils.setTrueMoney(itemData.getPayMoney(), goods_true_pay_tv);
            // The status label is a fixed literal; no status field of the bean is read.
            order_status_tv.setText("待发货");
            order_number_tv.setText(itemData.getOrderNo());
            order_createtime_tv.setText(itemData.getCreateTime());
            order_paytime_tv.setText(itemData.getPayTime());
            // payType "1", "2" and "3" map to Alipay, WeChat Pay and K-coin labels. Any other
            // value has no case, so the view keeps whatever text it already had, including text
            // from an earlier bind of a reused holder.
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

            // Copies the order number to the clipboard through ClipContentUtils; unlike the
            // listeners below, it has no fast-click guard.
            copy_number_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClipContentUtils.saveInClip(mContext, itemData.getOrderNo());

                }
            });

            // Acts only when OnClickUtils.isFastClick returns true, as do the next three
            // listeners. Here toShoporCoustomer gets the shop's fields with "1" as the last
            // argument.
            contact_shop_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!OnClickUtils.isFastClick())
                        return;
                    NewShopToCoustomerUtils.toShoporCoustomer(mContext, itemData.getBphone()
                            , itemData.getBuserId(), itemData.getNickName(),
                            itemData.getBusinessUserid(), itemData.getBusinessName(), "1");
                }
            });
            // Passes the shop phone from getBphone to callPerson.
            call_phone_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!OnClickUtils.isFastClick())
                        return;
                    NewShopToCoustomerUtils.callPerson(mContext, itemData.getBphone());
                }
            });
            // Makes the same toShoporCoustomer call as contact_shop_rl but with "0" as the last
            // argument, and only when isSpike is "0"; for any other isSpike the tap does nothing.
            shopname_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!OnClickUtils.isFastClick())
                        return;
                    if (itemData.getIsSpike().equals("0"))
                        NewShopToCoustomerUtils.toShoporCoustomer(mContext, itemData.getBphone()
                                , itemData.getBuserId(), itemData.getNickName(), itemData.getBusinessUserid()
                                , itemData.getBusinessName(), "0");
                }
            });
            // Opens the goods page by goodsId, again only when isSpike is "0".
            info_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!OnClickUtils.isFastClick())
                        return;
                    if (itemData.getIsSpike().equals("0")) {
                        NewShopToCoustomerUtils.orderToShopInfo(mContext, itemData.getGoodsId());
                    }
                }
            });
        }
    }

    ;
}
