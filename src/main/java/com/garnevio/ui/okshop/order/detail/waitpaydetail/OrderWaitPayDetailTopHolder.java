/*
 * Fills the header row of the order detail page for an order that is still waiting for payment. It
 * shows the shipping address, the goods line, the amount breakdown, an order status of 待付款 and the
 * order number and time, and it wires the copy, contact, call and goods-info taps. The outer
 * IViewHolder supplies the layout and creates the inner WaitPayTopHolder. The framework then has
 * that holder look up its views in initView and fill them from a NewShopOrderDetailBean in
 * onBindData.
 */
package com.garnevio.ui.okshop.order.detail.waitpaydetail;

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

/**
 * Registered with an XRecyclerViewAdapter as a holder type; create returns a fresh
 * WaitPayTopHolder bound to the inflated view and the adapter.
 */
public class OrderWaitPayDetailTopHolder extends IViewHolder {
    @Override
    protected XViewHolder create(View v, XRecyclerViewAdapter adapter) {
        return new WaitPayTopHolder(v, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.holder_order_waitpay_top_layout;
    }

    /**
     * A non-static inner class, so each instance keeps a reference to the enclosing
     * OrderWaitPayDetailTopHolder.
     */
    class WaitPayTopHolder extends XViewHolder<NewShopOrderDetailBean> {

        /**
         * Each view field below is assigned only in initView, and onBindData uses all of them
         * without null checks, so every id looked up there must resolve in
         * holder_order_waitpay_top_layout.
         */
        TextView order_address_nameandphone_tv;
        TextView order_address_tv;
        TextView shopname_tv;
        ImageView cover_img;
        TextView goods_name_tv;
        TextView order_price_tv;
        TextView goods_num_tv;
        TextView goods_spec_tv;
        ImageView mail_img;
        TextView goods_all_price_tv;
        TextView goods_expressmoney_tv;
        LinearLayout owner_profit_ll;
        TextView goods_owner_profit_tv;
        TextView goods_true_pay_tv;
        TextView order_status_tv;
        TextView order_number_tv;
        TextView copy_number_tv;
        TextView order_createtime_tv;
        RelativeLayout contact_shop_rl;
        RelativeLayout call_phone_rl;
        RelativeLayout info_rl;


        public WaitPayTopHolder(View view, XRecyclerViewAdapter adapter) {
            super(view, adapter);
        }

        @Override
        protected void onBindData(final NewShopOrderDetailBean itemData) {

            TextSpanUtils.setNameAndPhone(order_address_nameandphone_tv, itemData.getConsignee(), itemData.getPhoneNumber());
            order_address_tv.setText(itemData.getAddress());
            shopname_tv.setText(itemData.getBusinessName());
            X.image().loadCenterImage(cover_img,itemData.getGoodsLogo());
            goods_name_tv.setText(itemData.getGoodsName());
            goods_spec_tv.setText(itemData.getKeyName());
           // The unit price goes through BdUtils.getAddResult with "0", and the toString of that
           // result is displayed rather than the raw string.
           TextSpanUtils.setTextPrice222(BdUtils.getAddResult(itemData.getGoodsPrice(),"0").toString(),order_price_tv);
            goods_num_tv.setText("x"+itemData.getGoodsNum());
            // An express flag of exactly "1" means the order charges shipping. Any other value,
            // including an empty string, takes the free-shipping branch.
            if (itemData.getHasExpress().equals("1")){
                /*订单金额详情-含邮费显示*/
                mail_img.setVisibility(View.GONE);
                TextSpanUtils.setText888(BdUtils.getAddResult(itemData.getExpress(),"0").toString(), goods_expressmoney_tv);
            }else{
                /*订单金额详情-包邮显示包邮图标*/
                mail_img.setVisibility(View.VISIBLE);
                // Free shipping still writes a fee text, computed from "0" plus "0", so a rebound
                // row never keeps the fee of an earlier order.
                TextSpanUtils.setText888(BdUtils.getAddResult("0","0").toString(), goods_expressmoney_tv);
            }
            /*商品金额*/
            TextSpanUtils.setText888(BdUtils.getMultiplyResult(itemData.getGoodsPrice(),itemData.getGoodsNum()).toString(), goods_all_price_tv);


            /*是否显示店主利润*/
            if (itemData.getIsMember().equals("1")){
                owner_profit_ll.setVisibility(View.VISIBLE);
                /*店主利润*/
                TextSpanUtils.setText888(itemData.getHasExpress().equals("1") ? BdUtils.getSubtractResult(BdUtils.getAddResult(itemData.getTotalMoney(), itemData.getExpress()).toString(), itemData.getPayMoney()).toString() : BdUtils.getSubtractResult(itemData.getTotalMoney(), itemData.getPayMoney()).toString(), goods_owner_profit_tv);
            }else{
                owner_profit_ll.setVisibility(View.GONE);
            }


            /*真实付款*/
            TextSpanUtils.setTrueMoney(itemData.getPayMoney(), goods_true_pay_tv);
            /*订单状态*/
            order_status_tv.setText("待付款");
            order_number_tv.setText(itemData.getOrderNo());
            order_createtime_tv.setText(itemData.getCreateTime());


            // itemData is final, so each anonymous listener captures the order from this bind.
            // Rebinding replaces the listeners, so taps always act on the latest order. Copying
            // the order number is not throttled.
            copy_number_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClipContentUtils.saveInClip(mContext,itemData.getOrderNo());
                }
            });
            contact_shop_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The handler goes on only when OnClickUtils.isFastClick() returns true;
                    // otherwise the tap is dropped.
                    if (!OnClickUtils.isFastClick()) {
                        return;
                    }
                    // Opens the shop/customer contact with the trailing argument "1", whereas the
                    // shop-name tap below passes "0".
                    NewShopToCoustomerUtils.toShoporCoustomer(mContext, itemData.getBphone(),itemData.getBuserId(), itemData.getNickName(),
                            itemData.getBusinessUserid(), itemData.getBusinessName(), "1");
                }
            });

            call_phone_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!OnClickUtils.isFastClick()) {
                        return;
                    }
                    NewShopToCoustomerUtils.callPerson(mContext,itemData.getBphone());
                }
            });

            shopname_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!OnClickUtils.isFastClick()) {
                        return;
                    }
                    // For a spike-flagged order (any value other than "0") the shop-name tap does
                    // nothing.
                    if (itemData.getIsSpike().equals("0")){
                        NewShopToCoustomerUtils.toShoporCoustomer(mContext,itemData.getBphone(),itemData.getBuserId(), itemData.getNickName(),
                                itemData.getBusinessUserid(), itemData.getBusinessName(), "0");
                    }
                }
            });

            info_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!OnClickUtils.isFastClick()) {
                        return;
                    }
                    // Goods info opens by goods id only for orders whose spike flag is "0".
                    if (itemData.getIsSpike().equals("0")){
                        NewShopToCoustomerUtils.orderToShopInfo(mContext,itemData.getGoodsId());
                    }
                }
            });

        }

        @Override
        protected void initView(View view) {
            order_address_nameandphone_tv=findViewById(R.id.order_address_nameandphone_tv);
            order_address_tv=findViewById(R.id.order_address_tv);
            shopname_tv=findViewById(R.id.shopname_tv);
            cover_img=findViewById(R.id.cover_img);
            goods_name_tv=findViewById(R.id.goods_name_tv);
            order_price_tv=findViewById(R.id.order_price_tv);
            goods_num_tv=findViewById(R.id.goods_num_tv);
            goods_spec_tv=findViewById(R.id.goods_spec_tv);
            mail_img=findViewById(R.id.mail_img);
            goods_all_price_tv=findViewById(R.id.goods_all_price_tv);
            goods_expressmoney_tv=findViewById(R.id.goods_expressmoney_tv);
            owner_profit_ll=findViewById(R.id.owner_profit_ll);
            goods_owner_profit_tv=findViewById(R.id.goods_owner_profit_tv);
            goods_true_pay_tv=findViewById(R.id.goods_true_pay_tv);
            order_status_tv=findViewById(R.id.order_status_tv);
            order_number_tv=findViewById(R.id.order_number_tv);
            copy_number_tv=findViewById(R.id.copy_number_tv);
            order_createtime_tv=findViewById(R.id.order_createtime_tv);
            contact_shop_rl=findViewById(R.id.contact_shop_rl);
            call_phone_rl=findViewById(R.id.call_phone_rl);
            info_rl=findViewById(R.id.info_rl);

        }

        /**
         * Empty on purpose, because every tap in this row is handled by the listeners set in
         * onBindData.
         */
        @Override
        public void onClick(View v) {

        }
    }
}
