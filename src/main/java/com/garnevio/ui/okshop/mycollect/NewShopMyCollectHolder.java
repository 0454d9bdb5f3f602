/*
 * Binds one favorited goods record to a row of the favorites list. Each bind switches between a
 * live layout and an invalid layout based on the isOn flag, fills in the name, price, commission
 * and a shortened popularity count, and wires two gestures. A tap opens the goods detail screen
 * for live items. A long press posts a DeleteCollectGoodsEvent, which the hosting activity turns
 * into a confirmation and a server call.
 */
package com.garnevio.ui.okshop.mycollect;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.utils.XScreenUtils;
import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.garnevio.R;
import com.garnevio.ui.okshop.goodsinfo.ShopGoodsDetailInfoActivity;
import com.garnevio.ui.okshop.mycollect.data.DeleteCollectGoodsEvent;
import com.garnevio.ui.okshop.mycollect.data.MyCollectShopBean;
import com.garnevio.utils.ImageSpanCentre;

import org.greenrobot.eventbus.EventBus;

/**
 * Factory the list adapter uses: it supplies the row layout and creates one collectHolder for each
 * inflated row.
 */
public class NewShopMyCollectHolder extends IViewHolder {
    @Override
    protected XViewHolder create(View itemView, XRecyclerViewAdapter mAdapter) {
        return new collectHolder(itemView, mAdapter);
    }

    @Override
    public int getLayout() {
        return R.layout.holder_newshop_mycollect_layout;
    }

    /**
     * Row holder whose views are looked up once in initView and refilled on every onBindData, so a
     * recycled row shows stale values for any view a branch leaves unset.
     */
    class collectHolder extends XViewHolder<MyCollectShopBean> {
        RelativeLayout collect_goods_list_rl;
        RelativeLayout collect_goods_invalte_rl;
        RelativeLayout collect_goods_list_three_rl;
        ImageView collect_goods_list_img;
        TextView collect_goods_list_name_tv;
        TextView collect_goods_list_price_tv;
        TextView collect_goods_list_profit_tv;
        ImageView collect_goods_list_mail_status_img;
        TextView collect_goods_list_hot_status_tv;

        public collectHolder(View itemView, XRecyclerViewAdapter mAdapter) {
            super(itemView, mAdapter);
        }

        @Override
        protected void initView(View itemView) {
            collect_goods_list_rl = findViewById(R.id.collect_goods_list_rl);
            collect_goods_list_img = findViewById(R.id.collect_goods_list_img);
            collect_goods_list_name_tv = findViewById(R.id.collect_goods_list_name_tv);
            collect_goods_list_price_tv = findViewById(R.id.collect_goods_list_price_tv);
            collect_goods_list_profit_tv = findViewById(R.id.collect_goods_list_profit_tv);
            collect_goods_list_three_rl = findViewById(R.id.collect_goods_list_three_rl);
            collect_goods_list_mail_status_img = findViewById(R.id.collect_goods_list_mail_status_img);
            collect_goods_list_hot_status_tv = findViewById(R.id.collect_goods_list_hot_status_tv);
            collect_goods_invalte_rl = findViewById(R.id.collect_goods_invalte_rl);
        }

        @Override
        protected void onBindData(MyCollectShopBean itemData) {
            // Only the exact string "0" counts as live; any other value shows the invalid overlay
            // and hides the row holding the shipping badge and popularity.
            if(itemData.getIsOn().equals("0")) {
                collect_goods_list_three_rl.setVisibility(View.VISIBLE);
                collect_goods_invalte_rl.setVisibility(View.GONE);
                // The shipping badge appears only when isExpress is exactly "1".
                if(itemData.getIsExpress().equals("1")){
                    collect_goods_list_mail_status_img.setVisibility(View.VISIBLE);
                }else{
                    collect_goods_list_mail_status_img.setVisibility(View.GONE);
                }

                // Popularity is shortened by string length, not numeric value. More than eight
                // characters gives a fixed capped text. Six to eight characters drop the last four
                // digits, so "123456" shows "12" and "12345678" shows "1234", each with a suffix.
                // Five or fewer characters are shown in full.
                if(itemData.getHotNumber().length()>8){
                    collect_goods_list_hot_status_tv.setText("热度" + "9999万+");
                }else if(itemData.getHotNumber().length()>5){
                    collect_goods_list_hot_status_tv.setText("热度" + itemData.getHotNumber().substring(0,itemData.getHotNumber().length()-4) + "万+");
                }else{
                    collect_goods_list_hot_status_tv.setText("热度" + itemData.getHotNumber());
                }


            }else{
                collect_goods_list_three_rl.setVisibility(View.GONE);
                collect_goods_invalte_rl.setVisibility(View.VISIBLE);
            }
            // The logo loads in both states, so invalid items still show their picture.
            X.image().loadRoundImage(collect_goods_list_img, itemData.getGoodsLogo(), 2);
            // Promoted items get a label image in front of the name; all others get the plain
            // name.
            if (itemData.getPromotion().equals("1")) {
                SpannableStringBuilder builder = new SpannableStringBuilder();
                SpannableString spannableString = new SpannableString("马甲 ");
                Drawable mili_mailing_template = mContext.getResources().getDrawable(R.mipmap.goods_chuxiao_labe);
                // The label is sized at 28 by 15 dp, converted to pixels for the screen density;
                // the drawable needs bounds before the image span can draw it.
                mili_mailing_template.setBounds(0, 0, XScreenUtils.dip2px(mContext, 28), XScreenUtils.dip2px(mContext, 15));
                ImageSpanCentre mili_mail_imagespan = new ImageSpanCentre(mili_mailing_template, 2);
                // The span covers the first two characters of the placeholder text and draws the
                // label image over them; the trailing space stays as a gap before the name.
                spannableString.setSpan(mili_mail_imagespan, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(spannableString);

                SpannableString title = new SpannableString(itemData.getGoodsName());
                builder.append(title);
                collect_goods_list_name_tv.setText(builder);
            } else {
                collect_goods_list_name_tv.setText(itemData.getGoodsName());
            }
            SpannableStringBuilder build = new SpannableStringBuilder();
            SpannableString spanPrice = new SpannableString("￥");
            build.append(spanPrice);
            // The price number is drawn 1.5 times the size of the currency sign in front of it.
            SpannableString spanPrice1 = new SpannableString("" + itemData.getMemberPrice());
            spanPrice1.setSpan(new RelativeSizeSpan(1.5f), 0, spanPrice1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            build.append(spanPrice1);

            collect_goods_list_price_tv.setText(build);
            // The commission text gets a fixed prefix and no size change.
            collect_goods_list_profit_tv.setText("赚￥" + itemData.getCommissionPrice());
            // The listeners are replaced on each bind, so they act on the item currently bound to
            // this row.
            collect_goods_list_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps on invalid items do nothing.
                    if(itemData.getIsOn().equals("0")) {
                        Intent intent = new Intent(mContext, ShopGoodsDetailInfoActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("goodsId",itemData.getGoodsId());
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }
                }
            });
            collect_goods_list_rl.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // The position is read at press time with getAdapterPosition and carried in
                    // the event, because the activity later removes that index once the server
                    // call succeeds.
                    DeleteCollectGoodsEvent event = new DeleteCollectGoodsEvent(getAdapterPosition(),itemData.getGoodsId());
                    EventBus.getDefault().post(event);
                    // Returning true consumes the long press, so the tap listener does not also
                    // fire.
                    return true;
                }
            });
        }

        /**
         * The base holder requires this method; the row reacts through the listeners set in
         * onBindData instead.
         */
        @Override
        public void onClick(View view) {

        }
    }
}
