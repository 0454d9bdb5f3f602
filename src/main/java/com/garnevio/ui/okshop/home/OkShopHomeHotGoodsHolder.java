/*
 * Binds one hot-goods grid cell from a NewShopListBean. Each bind loads a thumbnail-sized image
 * and renders the member price with an enlarged number. It also shows or hides the promotion and
 * free-shipping badges, sets the commission text and a shortened heat count, and makes the whole
 * cell open ShopGoodsDetailInfoActivity with the item's goods id. IViewHolder supplies the layout
 * and creates GridShopHolder instances, which look up their views once in initView and refill them
 * on every bind.
 */
package com.garnevio.ui.okshop.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aliyun.common.utils.StringUtils;
import com.bumptech.glide.Glide;
import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.garnevio.R;
import com.garnevio.ui.okshop.NewShopListBean;
import com.garnevio.ui.okshop.goodsinfo.ShopGoodsDetailInfoActivity;

public class OkShopHomeHotGoodsHolder extends IViewHolder {

    @Override
    protected XViewHolder create(View view, XRecyclerViewAdapter adapter) {
        return new OkShopHomeHotGoodsHolder.GridShopHolder(view,adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.base_shopgriditem_layout;
    }

    class GridShopHolder extends XViewHolder<NewShopListBean> {

        TextView name_tv;
        TextView hot_tv;
        TextView price_tv;
        TextView profit_tv;
        ImageView head_img;
        ImageView promotion_status_img;
        ImageView mail_status_img;
        RelativeLayout all_rl;
        public GridShopHolder(View itemView, XRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View itemView) {
            all_rl=(RelativeLayout)itemView.findViewById(R.id.all_rl);
            name_tv=(TextView) itemView.findViewById(R.id.shopgrid_item_name_tv);
            hot_tv=(TextView) itemView.findViewById(R.id.shopgrid_item_hot_status_tv);
            price_tv=(TextView) itemView.findViewById(R.id.shopgrid_item_price_tv);
            profit_tv=(TextView) itemView.findViewById(R.id.shopgrid_item_profit_tv);
            head_img=(ImageView) itemView.findViewById(R.id.shopgrid_item_img);
            promotion_status_img=(ImageView) itemView.findViewById(R.id.shopgrid_item_promotion_status_img);
            mail_status_img=(ImageView) itemView.findViewById(R.id.shopgrid_item_mail_status_img);
        }

        @Override
        protected void onBindData(final NewShopListBean itemData) {

            String urls = itemData.getGoodsLogo();
            // 未带OSS处理参数时请求缩略图
            if (!StringUtils.isEmpty(urls)&&urls.split("x-oss-process=image").length<=1) {
                urls=urls +"?x-oss-process=image/resize,w_300";
            }
            Glide.with(mContext).load(urls).into(head_img);
            name_tv.setText(itemData.getGoodsName());

            SpannableStringBuilder spannableStringBuilder=new SpannableStringBuilder();
            SpannableString spannableString=new SpannableString("￥");
            spannableStringBuilder.append(spannableString);
            // Only the number part is enlarged, to 1.5 times the size of the "￥" sign before it.
            SpannableString spannableString1=new SpannableString(itemData.getMemberGoodsPrice()+"");
            spannableString1.setSpan(new RelativeSizeSpan(1.5f),0,spannableString1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(spannableString1);
            price_tv.setText(spannableStringBuilder);


            // Only the exact string "0" hides the badge; any other value, including an empty one,
            // shows it.
            if (itemData.getIsPromotion().equals("0")){
                promotion_status_img.setVisibility(View.GONE);
            }else {
                promotion_status_img.setVisibility(View.VISIBLE);
            }

            if (itemData.getIsExpress().equals("0")){
                mail_status_img.setVisibility(View.GONE);
            }else {
                mail_status_img.setVisibility(View.VISIBLE);
            }
            profit_tv.setText("赚￥"+itemData.getCommissionPrice());

            // The count is shortened by its digit length. Over 8 digits shows a fixed cap, 6 to 8
            // digits drop the last four, and 5 or fewer show in full. For example "1234567"
            // becomes "热度123万+", "123456" becomes "热度12万+" and "12345" stays "热度12345". This
            // assumes the value is a plain digit string.
            if (itemData.getHotNumber().length()>8){
                hot_tv.setText("热度9999万+");
            }else if (itemData.getHotNumber().length()>5){
                hot_tv.setText("热度"+itemData.getHotNumber().substring(0,itemData.getHotNumber().length()-4)+"万+");
            }else {
                hot_tv.setText("热度"+itemData.getHotNumber());
            }



            // A new listener is set on every bind, so a recycled cell always opens the item it
            // currently shows.
            all_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent=new Intent(mContext, ShopGoodsDetailInfoActivity.class);
                    Bundle bundle=new Bundle();
                    bundle.putString("goodsId",itemData.getGoodsId());
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            });
        }

        @Override
        public void onClick(View view) {

        }
    }
}
