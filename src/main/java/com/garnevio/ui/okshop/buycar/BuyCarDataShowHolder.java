/*
 * Renders one cart row for a BuyCarGoodsBean: cover, name, spec, price, an optional discount price
 * line, quantity and a check mark. Each user action on the row becomes an EventBus event rather
 * than a change to the data. BuyCarDataShowHolder is the factory handed to the recycler adapter.
 * It builds showHolder instances for the item layout and shares with them the membership flag it
 * was built with. Subscribers to the spec, check, quantity and delete events do the actual work,
 * and the row shows new values only once it is bound again. Only the cover click acts directly, by
 * opening the goods detail screen.
 */
package com.garnevio.ui.okshop.buycar;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.garnevio.R;
import com.garnevio.ui.okshop.buycar.data.BuyCarCheckStatusChangeEvent;
import com.garnevio.ui.okshop.buycar.data.BuyCarDeleteEvent;
import com.garnevio.ui.okshop.buycar.data.BuyCarGoodsBean;
import com.garnevio.ui.okshop.buycar.data.BuyCarNumChangeEvent;
import com.garnevio.ui.okshop.buycar.data.BuyCarSpecChangeEvent;
import com.garnevio.ui.okshop.goodsinfo.ShopGoodsDetailInfoActivity;
import com.garnevio.utils.OnClickUtils;

import org.greenrobot.eventbus.EventBus;

public class BuyCarDataShowHolder extends IViewHolder {

    /**
     * Membership flag shared by every row this factory creates. "0" hides the discount price line
     * and any other value shows it. It must be non-null, because onBindData calls equals on it.
     */
    private String isMember;
    public BuyCarDataShowHolder(String isMember) {
        this.isMember=isMember;
    }

    @Override
    protected XViewHolder create(View itemView, XRecyclerViewAdapter adapter) {
        return new showHolder(itemView, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.holder_buycardatashow_layout;
    }

    /**
     * Declared as an inner, non-static class so that each bind can read isMember from the
     * enclosing factory.
     */
    class showHolder extends XViewHolder<BuyCarGoodsBean> {

        RelativeLayout check_rl;                //选择按钮父View
        RelativeLayout buycar_data_rl;          //点击删除 商品订单父View

        ImageView buycar_data_check_img;        //勾选/未勾选控件
        ImageView buycar_data_show_img;         //商品订单封面图
        TextView buycar_data_show_name_tv;      //商品订单的商品名称
        TextView buycar_data_show_spec_tv;      //商品订单的商品属性
        TextView buycar_data_show_price_tv;     //商品订单的商品价格
        TextView buycar_data_show_leader_discount_price_tv; //商品订单的商品权益价
        ImageView num_reduce_img;               //商品订单的减数量控件
        ImageView num_add_img;                  //商品订单的加数量控件
        TextView num_show_tv;                   //商品订单的商品数量展示具

        public showHolder(View itemView, XRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View v) {
            // Views are looked up once per holder. onBindData only fills them, so a recycled
            // holder keeps reusing the same references.
            check_rl= (RelativeLayout) findViewById(R.id.check_rl);
            buycar_data_rl= (RelativeLayout) findViewById(R.id.buycar_data_rl);
            buycar_data_check_img= (ImageView) findViewById(R.id.buycar_data_check_img);
            buycar_data_show_img= (ImageView) findViewById(R.id.buycar_data_show_img);
            buycar_data_show_name_tv= (TextView) findViewById(R.id.buycar_data_show_name_tv);
            buycar_data_show_spec_tv= (TextView) findViewById(R.id.buycar_data_show_spec_tv);
            buycar_data_show_price_tv= (TextView) findViewById(R.id.buycar_data_show_price_tv);
            buycar_data_show_leader_discount_price_tv= (TextView) findViewById(R.id.buycar_data_show_leader_discount_price_tv);
            num_reduce_img= (ImageView) findViewById(R.id.num_reduce_img);
            num_add_img= (ImageView) findViewById(R.id.num_add_img);
            num_show_tv= (TextView) findViewById(R.id.num_show_tv);
        }

        @Override
        protected void onBindData(BuyCarGoodsBean itemData) {

            //商品订单的封面图
            X.image().loadCenterImage(buycar_data_show_img,itemData.getGoodsLogo());
            // Visibility is set in both branches because holders are recycled. Without the VISIBLE
            // branch, a row once hidden would stay hidden for a later item.
            if (isMember.equals("0")){
                buycar_data_show_leader_discount_price_tv.setVisibility(View.GONE);
            }else {
                buycar_data_show_leader_discount_price_tv.setVisibility(View.VISIBLE);
            }

            // 判断 是否勾选
            Log.i("刷新",itemData.getGoods_name());
            // Both icons are set explicitly for the same recycling reason. Otherwise a reused row
            // could keep the previous item's check state.
            if (itemData.isCheck()==true){
                buycar_data_check_img.setImageResource(R.mipmap.shopcar_btn_choice_sel);
            }else{
                buycar_data_check_img.setImageResource(R.mipmap.shopcar_btn_choice_nor);
            }
            // 商品订单的名 称
            buycar_data_show_name_tv.setText(itemData.getGoods_name());
            // 商品订单的属 性key_name
            buycar_data_show_spec_tv.setText(itemData.getKeyName());
            //商品订单的价格
            SpannableStringBuilder builder = new SpannableStringBuilder();
            // The currency sign stays at base size and only the number is enlarged. For example, a
            // price of 12.5 shows as "￥12.5" with "12.5" at 1.5 times the text size.
            builder.append(new SpannableString("￥"));
            SpannableString spannableString = new SpannableString(itemData.getGoods_price() + "");
            RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan((float) 1.5);//1.5是字体的倍数
            // The span covers the whole number. EXCLUSIVE_EXCLUSIVE keeps text added at either
            // edge outside it, so the "￥" appended earlier is not enlarged. The span is carried
            // into the builder along with the string.
            spannableString.setSpan(relativeSizeSpan, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(spannableString);
            buycar_data_show_price_tv.setText(builder);

            //商品订单的权益价
            buycar_data_show_leader_discount_price_tv.setText("权益优惠价￥"+itemData.getDiscount_price());
            //商品订单的商品数量
            num_show_tv.setText(itemData.getGoods_num()+"");

            //点击事件
            buycar_data_show_spec_tv.setOnClickListener(new View.OnClickListener() {
                // Every listener is replaced on each bind, so each one closes over the current
                // itemData and acts on the new item after a recycle. Spec and check clicks go
                // ahead only when OnClickUtils.isFastClick() returns true. The quantity buttons
                // and the cover image have no such gate.
                @Override
                public void onClick(View view) {
                    if (!OnClickUtils.isFastClick()) {
                        return;
                    }
                    // Carries the cart id, goods id and this entry's current spec key, key name
                    // and logo. The presenter's getGoodsSpecList takes this event type and passes
                    // it back to the view together with the spec data.
                    BuyCarSpecChangeEvent buyCarSpecChangeEvent=new BuyCarSpecChangeEvent(itemData.getBuyCarId(),
                            itemData.getGoodsId(),itemData.getSpecKey(),itemData.getKeyName(),itemData.getGoodsLogo());

                    EventBus.getDefault().post(buyCarSpecChangeEvent);
                }
            });

            check_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!OnClickUtils.isFastClick()) {
                        return;
                    }

                    // Item-level check event, tagged "1"; the shop header in BuyCarListHolder
                    // posts "0". It asks for the inverse of the current state, so a checked item
                    // requests false. The bean itself is left unchanged here.
                    BuyCarCheckStatusChangeEvent buyCarCheckStatusChangeEvent=new BuyCarCheckStatusChangeEvent(
                            "1",itemData.getParentShopId(),itemData.getGoodsId(),itemData.getBuyCarId(),!itemData.isCheck()
                    );
                    EventBus.getDefault().post(buyCarCheckStatusChangeEvent);
                }
            });

            // The add button posts a quantity event tagged "0" and the reduce button one tagged
            // "1", each with the goods, shop and cart ids. No bound on the count is checked here,
            // so any minimum or maximum is left to the subscriber.
            num_add_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //增加数量
                    BuyCarNumChangeEvent buyCarNumChangeEvent=new BuyCarNumChangeEvent("0",itemData.getGoodsId()
                            ,itemData.getParentShopId(),itemData.getBuyCarId());
                    EventBus.getDefault().post(buyCarNumChangeEvent);
                }
            });

            num_reduce_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //减少数量
                    BuyCarNumChangeEvent buyCarNumChangeEvent=new BuyCarNumChangeEvent("1",itemData.getGoodsId(),
                            itemData.getParentShopId(),itemData.getBuyCarId());
                    EventBus.getDefault().post(buyCarNumChangeEvent);
                }
            });

            // A long press posts a delete event tagged "0"; invalid rows post "1". Returning true
            // consumes the press, so no ordinary click follows it.
            buycar_data_rl.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    //提示删除
                    BuyCarDeleteEvent buyCarDeleteEvent=new BuyCarDeleteEvent("0",itemData.getGoodsId(),itemData.getBuyCarId(),itemData.getParentShopId());
                    EventBus.getDefault().post(buyCarDeleteEvent);
                    return true;
                }
            });

            buycar_data_show_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the detail screen with the goods id stored under the key "goodsId".
                    // mContext comes from XViewHolder.
                    Intent intent = new Intent(mContext, ShopGoodsDetailInfoActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("goodsId", itemData.getGoodsId());
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            });





        }

        /**
         * Does nothing. All row clicks go through the listeners set in onBindData.
         */
        @Override
        public void onClick(View v) {

        }
    }
}
