/*
 * Binds one NewShopOrderDetailBean into the order card at the top of the detail list. The card
 * shows the address, shop, goods, price breakdown, order number and creation time, and carries
 * click actions. Money values are strings run through BdUtils and shown with TextSpanUtils. The
 * freight and shop-owner profit rows change with the hasExpress and isMember flags. Click
 * listeners are set again on every bind and capture that bind's bean, so actions use the data
 * bound last. Taps that OnClickUtils.isFastClick rejects are dropped.
 */
package com.garnevio.ui.okshop.order.detail.nopaydetail;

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

public class OrderNoPayDetailTopHolder extends IViewHolder {

    @Override
    protected XViewHolder create(View view, XRecyclerViewAdapter xRecyclerViewAdapter) {
        // Each inflated holder_order_nopay_layout view gets its own NoPayHolder.
        return new NoPayHolder(view, xRecyclerViewAdapter);
    }

    @Override
    public int getLayout() {
        return R.layout.holder_order_nopay_layout;
    }

    class NoPayHolder extends XViewHolder<NewShopOrderDetailBean> {

        TextView order_address_nameandphone_tv;
        TextView order_address_tv;
        TextView shopname_tv;
        ImageView cover_img;
        TextView order_price_tv;
        TextView goods_num_tv;
        TextView goods_name_tv;
        TextView goods_spec_tv;
        ImageView mail_img;
        RelativeLayout info_rl;
        TextView goods_all_price_tv;
        TextView goods_freight_tv;
        LinearLayout owner_profit_ll;
        TextView goods_owner_profit_tv;
        TextView goods_true_pay_tv;
        TextView order_status_tv;
        TextView copy_number_tv;
        TextView order_number_tv;
        TextView order_createtime_tv;
        RelativeLayout contact_shop_rl;
        RelativeLayout call_phone_rl;

        public NoPayHolder(View itemView, XRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        /**
         * Views are looked up once here; onBindData only fills them.
         */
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
            info_rl = findViewById(R.id.info_rl);
            goods_all_price_tv = findViewById(R.id.goods_all_price_tv);
            goods_freight_tv = findViewById(R.id.goods_freight_tv);
            owner_profit_ll = findViewById(R.id.owner_profit_ll);
            goods_owner_profit_tv = findViewById(R.id.goods_owner_profit_tv);
            goods_true_pay_tv = findViewById(R.id.goods_true_pay_tv);
            order_status_tv = findViewById(R.id.order_status_tv);
            copy_number_tv = findViewById(R.id.copy_number_tv);
            order_number_tv = findViewById(R.id.order_number_tv);
            order_createtime_tv = findViewById(R.id.order_createtime_tv);
            contact_shop_rl = findViewById(R.id.contact_shop_rl);
            call_phone_rl = findViewById(R.id.call_phone_rl);
        }

        @Override
        public void onClick(View item) {

        }

        @Override
        protected void onBindData(NewShopOrderDetailBean itemData) {
            // Single prices and freight go through BdUtils.getAddResult(value, "0"), which adds
            // zero, before formatting. The goods total is goodsPrice times goodsNum, e.g. price
            // 12.5 and quantity 2 gives 25.
            TextSpanUtils.setNameAndPhone(order_address_nameandphone_tv, itemData.getConsignee(), itemData.getPhoneNumber());
            order_address_tv.setText(itemData.getAddress());
            shopname_tv.setText(itemData.getBusinessName());
            //图片
            X.image().loadCenterImage(cover_img, itemData.getGoodsLogo());
            //标题详情
            goods_name_tv.setText(itemData.getGoodsName());
            //规格
            goods_spec_tv.setText(itemData.getKeyName());
            //单个的价格
            TextSpanUtils.setTextPrice222(BdUtils.getAddResult(itemData.getGoodsPrice(), "0").toString(), order_price_tv);
            //商品的数量
            goods_num_tv.setText("x" + itemData.getGoodsNum());
            //运费
            if (itemData.getHasExpress().equals("1")) {
                // When hasExpress is "1", the mail icon is hidden and the order's express fee is
                // shown, e.g. express 8 plus 0 shows 8.
                mail_img.setVisibility(View.GONE);
                TextSpanUtils.setText888(BdUtils.getAddResult(itemData.getExpress(), "0").toString(), goods_freight_tv);
            } else {
                // Otherwise the icon is shown and the freight is always the sum of 0 and 0.
                mail_img.setVisibility(View.VISIBLE);
                TextSpanUtils.setText888(BdUtils.getAddResult("0", "0").toString(), goods_freight_tv);
            }
            //商品的总价=总件数*单价
            TextSpanUtils.setText888(BdUtils.getMultiplyResult(itemData.getGoodsPrice(), itemData.getGoodsNum()).toString(), goods_all_price_tv);
            //如果是会员，
            if (itemData.getIsMember().equals("1")) {
                //显示店主利润
                owner_profit_ll.setVisibility(View.VISIBLE);
                // For members, the profit with freight is (totalMoney + express) - payMoney, e.g.
                // total 30, express 5 and paid 28 gives 7.
                if (itemData.getHasExpress().equals("1")) {
                    TextSpanUtils.setText888(BdUtils.getSubtractResult(BdUtils.getAddResult(itemData.getTotalMoney(), itemData.getExpress()).toString(), itemData.getPayMoney()).toString(), goods_owner_profit_tv);
                    TextSpanUtils.setText888(BdUtils.getSubtractResult(BdUtils.getAddResult(itemData.getTotalMoney(), itemData.getExpress()).toString(), itemData.getPayMoney()).toString(), goods_owner_profit_tv);
                } else {
                    // Without freight the profit is totalMoney - payMoney, e.g. 30 - 28 gives 2.
                    TextSpanUtils.setText888(BdUtils.getSubtractResult(itemData.getTotalMoney(), itemData.getPayMoney()).toString(), goods_owner_profit_tv);
                    TextSpanUtils.setText888(BdUtils.getSubtractResult(itemData.getTotalMoney(), itemData.getPayMoney()).toString(), goods_owner_profit_tv);
                }
            } else {
                //隐藏店主利润
                owner_profit_ll.setVisibility(View.GONE);
            }
            //实付
            TextSpanUtils.setTrueMoney(itemData.getPayMoney(), goods_true_pay_tv);
            //订单状态
            order_status_tv.setText("交易关闭");
            // The status line above is fixed text ("trade closed") whatever the bean holds. The
            // order number set here is what the copy button later reads back from this view.
            order_number_tv.setText(itemData.getOrderNo());
            order_createtime_tv.setText(itemData.getCreateTime());
            //联系卖家
            contact_shop_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When isFastClick returns false the tap counts as a too-quick repeat and is
                    // ignored.
                    if (!OnClickUtils.isFastClick()) {
                        return;
                    }
                    // Opens contact with the seller from the bean's seller fields. This call
                    // differs from the shop-name tap only in its last argument, "1" instead of
                    // "0".
                    NewShopToCoustomerUtils.toShoporCoustomer(OrderNoPayDetailTopHolder.this.mContext, itemData.getBphone(), itemData.getBuserId(), itemData.getNickName(), itemData.getBusinessUserid(), itemData.getBusinessName(), "1");

                }
            });
            //拨打电话
            call_phone_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!OnClickUtils.isFastClick()) {
                        return;
                    }
                    // Dials the seller phone number taken from getBphone.
                    NewShopToCoustomerUtils.callPerson(OrderNoPayDetailTopHolder.this.mContext, itemData.getBphone());
                }
            });
            //复制订单号
            copy_number_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Copies whatever the number view currently shows, which is the orderNo bound
                    // above.
                    ClipContentUtils.saveInClip(OrderNoPayDetailTopHolder.this.mContext, order_number_tv.getText().toString());
                }
            });
            //跳转到商家首页
            shopname_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!OnClickUtils.isFastClick()) {
                        return;
                    }
                    // The shop page opens only when isSpike equals "0"; any other value makes the
                    // tap do nothing.
                    if (itemData.getIsSpike().equals("0")) {
                        NewShopToCoustomerUtils.toShoporCoustomer(OrderNoPayDetailTopHolder.this.mContext, itemData.getBphone(), itemData.getBuserId(), itemData.getNickName(), itemData.getBusinessUserid(), itemData.getBusinessName(), "0");
                    }
                }
            });
            //跳转到商品详情
            info_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!OnClickUtils.isFastClick()) {
                        return;
                    }
                    // The goods detail, looked up by goodsId, uses the same isSpike "0" gate as
                    // the shop-name tap.
                    if (itemData.getIsSpike().equals("0")) {
                        NewShopToCoustomerUtils.orderToShopInfo(OrderNoPayDetailTopHolder.this.mContext, itemData.getGoodsId());
                    }
                }
            });
        }

    }
}
