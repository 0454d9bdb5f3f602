/*
 * Binds NewShopListBean items for the goods listing into a row layout that holds both a grid card
 * and a list card. The outer class creates AllGoodsHolder instances for the adapter and carries
 * the shared type string. onBindData reads that type on every bind, shows one card, hides the
 * other and fills only the visible one. Both cards format the price, commission and hot count the
 * same way, and tapping the row opens the goods detail screen with the item's goodsId.
 */
package com.garnevio.ui.okshop.allgoods;

import android.content.Intent;
import android.graphics.drawable.Drawable;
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
import com.elvatra.mvpframework.utils.XScreenUtils;
import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.garnevio.R;
import com.garnevio.ui.okshop.NewShopListBean;
import com.garnevio.ui.okshop.goodsinfo.ShopGoodsDetailInfoActivity;
import com.garnevio.utils.ImageSpanCentre;

public class AllGoodsDataHolder extends IViewHolder {

    /**
     * Set by AllGoodsActivity to "grid" or "list". It must be set before the first bind, since
     * onBindData calls equals on it; any other value fills neither card.
     */
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    protected XViewHolder create(View view, XRecyclerViewAdapter adapter) {
        return new AllGoodsHolder(view, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.holder_allgoodsdata_layout;
    }

    class AllGoodsHolder extends XViewHolder<NewShopListBean> {

        RelativeLayout all_rl;
        RelativeLayout all_goods_grid_rl,all_goods_list_rl;
        ImageView all_goods_grid_img,all_goods_list_img,
                all_goods_grid_promotion_status_img,all_goods_grid_mail_status_img,
                all_goods_list_mail_status_img;
        TextView all_goods_grid_name_tv,all_goods_grid_price_tv,all_goods_grid_profit_tv,all_goods_grid_hot_status_tv,
                all_goods_list_name_tv,all_goods_list_price_tv,all_goods_list_profit_tv,all_goods_list_hot_status_tv;

        public AllGoodsHolder(View itemView, XRecyclerViewAdapter mAdapter) {
            super(itemView, mAdapter);
        }

        /**
         * Looks up the views of both cards once per holder, so either layout can be shown later
         * without inflating again.
         */
        @Override
        protected void initView(View itemView) {

            all_rl = (RelativeLayout)findViewById(R.id.all_rl);
            all_goods_grid_rl = (RelativeLayout)findViewById(R.id.all_goods_grid_rl);
            all_goods_grid_img = (ImageView)findViewById(R.id.all_goods_grid_img);
            all_goods_grid_name_tv = (TextView)findViewById(R.id.all_goods_grid_name_tv);
            all_goods_grid_price_tv = (TextView)findViewById(R.id.all_goods_grid_price_tv);
            all_goods_grid_profit_tv = (TextView)findViewById(R.id.all_goods_grid_profit_tv);
            all_goods_grid_promotion_status_img = (ImageView)findViewById(R.id.all_goods_grid_promotion_status_img);
            all_goods_grid_mail_status_img = (ImageView)findViewById(R.id.all_goods_grid_mail_status_img);
            all_goods_grid_hot_status_tv = (TextView)findViewById(R.id.all_goods_grid_hot_status_tv);

            all_goods_list_rl = (RelativeLayout)findViewById(R.id.all_goods_list_rl);
            all_goods_list_img = (ImageView)findViewById(R.id.all_goods_list_img);
            all_goods_list_name_tv = (TextView)findViewById(R.id.all_goods_list_name_tv);
            all_goods_list_price_tv = (TextView)findViewById(R.id.all_goods_list_price_tv);
            all_goods_list_profit_tv = (TextView)findViewById(R.id.all_goods_list_profit_tv);
            all_goods_list_mail_status_img = (ImageView)findViewById(R.id.all_goods_list_mail_status_img);
            all_goods_list_hot_status_tv = (TextView)findViewById(R.id.all_goods_list_hot_status_tv);
        }

        @Override
        protected void onBindData(NewShopListBean itemData) {

            String logo_img = itemData.getGoodsLogo();
            // request a resized image unless the URL already carries processing parameters
            if (!StringUtils.isEmpty(logo_img)){
                // A split length of 1 means the marker is absent. For example, ".../a.jpg" becomes
                // ".../a.jpg?x-oss-process=image/resize,w_300", which asks OSS image processing
                // for a width of 300. An empty logo is loaded unchanged.
                if (logo_img.split("x-oss-process=image").length<=1){
                    logo_img = logo_img+"?x-oss-process=image/resize,w_300";
                }
            }

            // The price is the currency sign at normal size followed by the member price at 1.5
            // times size, e.g. "￥" plus an enlarged "29.9". Whichever card is visible uses this
            // same builder.
            final SpannableStringBuilder sb_goods_price = new SpannableStringBuilder();
            SpannableString ss_price_token_symbol = new SpannableString("￥");
            sb_goods_price.append(ss_price_token_symbol);
            SpannableString ss_price = new SpannableString(""+itemData.getMemberGoodsPrice());
            ss_price.setSpan(new RelativeSizeSpan(1.5f),0,ss_price.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sb_goods_price.append(ss_price);

            // Only the card matching type is made visible. The other is set GONE on every bind,
            // because holders are reused and may still show the previous mode.
            if (type.equals("grid")){
                all_goods_grid_rl.setVisibility(View.VISIBLE);
                all_goods_list_rl.setVisibility(View.GONE);

                Glide.with(mContext).load(logo_img).into(all_goods_grid_img);
                all_goods_grid_name_tv.setText(itemData.getGoodsName());
                all_goods_grid_price_tv.setText(sb_goods_price);
                all_goods_grid_profit_tv.setText("赚￥"+itemData.getCommissionPrice());

                // These flags are strings: "0" hides the badge and any other value shows it.
                if (itemData.getIsPromotion().equals("0")){
                    all_goods_grid_promotion_status_img.setVisibility(View.GONE);
                }else {
                    all_goods_grid_promotion_status_img.setVisibility(View.VISIBLE);
                }

                if (itemData.getIsExpress().equals("0")){
                    all_goods_grid_mail_status_img.setVisibility(View.GONE);
                }else {
                    all_goods_grid_mail_status_img.setVisibility(View.VISIBLE);
                }
                // The hot count is formatted by its digit count. More than 8 digits shows a fixed
                // capped label. 6 to 8 digits drop the last four digits and add the ten-thousands
                // suffix, so "1234567" shows as 123 plus the suffix. Up to 5 digits are shown as
                // they are.
                if (itemData.getHotNumber().length()>8){
                    all_goods_grid_hot_status_tv.setText("热度9999万+");
                }else if (itemData.getHotNumber().length()>5){
                    all_goods_grid_hot_status_tv.setText("热度"+itemData.getHotNumber().substring(0,itemData.getHotNumber().length()-4)+"万+");
                }else {
                    all_goods_grid_hot_status_tv.setText("热度"+itemData.getHotNumber());
                }
            }else if(type.equals("list")){

                all_goods_grid_rl.setVisibility(View.GONE);
                all_goods_list_rl.setVisibility(View.VISIBLE);

                Glide.with(mContext).load(logo_img).into(all_goods_list_img);
                all_goods_list_price_tv.setText(sb_goods_price);
                all_goods_list_profit_tv.setText("赚￥"+itemData.getCommissionPrice());

                // Unlike the grid card, the list card tests for "1": only that value adds the
                // inline label, and any other value shows the plain name.
                if (itemData.getIsPromotion().equals("1")){
                    SpannableStringBuilder sb = new SpannableStringBuilder();
                    // the first two characters are replaced by the promotion label image
                    SpannableString ss = new SpannableString("马甲 ");
                    // The label drawable is sized to 28x15 dp. The span covers indices 0 to 2, so
                    // the trailing space stays as a gap before the name.
                    Drawable drawable= mContext.getResources().getDrawable(R.mipmap.goods_chuxiao_labe);
                    drawable.setBounds(0, 0, XScreenUtils.dip2px(mContext, 28),XScreenUtils.dip2px(mContext, 15));
                    ImageSpanCentre imageSpanCentre = new ImageSpanCentre(drawable,2);
                    ss.setSpan(imageSpanCentre,0,2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    sb.append(ss);
                    sb.append(new SpannableString(itemData.getGoodsName()));
                    all_goods_list_name_tv.setText(sb);
                }else {
                    all_goods_list_name_tv.setText(itemData.getGoodsName());
                }

                if (itemData.getIsExpress().equals("0")){
                    all_goods_list_mail_status_img.setVisibility(View.GONE);
                }else {
                    all_goods_list_mail_status_img.setVisibility(View.VISIBLE);
                }

                // Uses the same hot-count rule as the grid card.
                if (itemData.getHotNumber().length()>8){
                    all_goods_list_hot_status_tv.setText("热度9999万+");
                }else if (itemData.getHotNumber().length()>5){
                    all_goods_list_hot_status_tv.setText("热度"+itemData.getHotNumber().substring(0,itemData.getHotNumber().length()-4)+"万+");
                }else {
                    all_goods_list_hot_status_tv.setText("热度"+itemData.getHotNumber());
                }

            }

            // The listener is replaced on every bind, so a reused row opens the item it currently
            // shows.
            all_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, ShopGoodsDetailInfoActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("goodsId",itemData.getGoodsId());
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            });
        }

        @Override
        public void onClick(View v) {

        }
    }
}
