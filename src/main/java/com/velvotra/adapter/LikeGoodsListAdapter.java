/*
 * Fills a grid cell for a goods item: cover image, name, enlarged price, promotion and
 * free-shipping icons, commission, and a compact popularity figure. Tapping the cell's root layout
 * opens ShopGoodsInfoActivity with the item's goodsId. The image URL rule and the popularity
 * formatting here match those in StrogeGoodsAdapter, so a change to one usually belongs in both.
 */
package com.velvotra.adapter;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garnevio.baselibrary.GarneVioManager;
import com.garnevio.baselibrary.utils.ActivityStartUtils;
import com.garnevio.baselibrary.utils.StrUtils;
import com.velvotra.R;
import com.garnevio.ui.okshop.NewShopListBean;
import com.velvotra.goodsinfo.ShopGoodsInfoActivity;

import java.util.List;

public class LikeGoodsListAdapter extends BaseQuickAdapter<NewShopListBean, BaseViewHolder> {

    public LikeGoodsListAdapter(int layoutResId, @Nullable List<NewShopListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, NewShopListBean item) {
        TextView shopgrid_item_name_tv = (TextView)helper.getView(R.id.shopgrid_item_name_tv);
        TextView shopgrid_item_hot_status_tv = (TextView)helper.getView(R.id.shopgrid_item_hot_status_tv);
        TextView shopgrid_item_price_tv = (TextView)helper.getView(R.id.shopgrid_item_price_tv);
        TextView shopgrid_item_profit_tv = (TextView)helper.getView(R.id.shopgrid_item_profit_tv);
        ImageView shopgrid_item_img = (ImageView)helper.getView(R.id.shopgrid_item_img);
        ImageView shopgrid_item_promotion_status_img =(ImageView) helper.getView(R.id.shopgrid_item_promotion_status_img);
        ImageView shopgrid_item_mail_status_img= (ImageView)helper.getView(R.id.shopgrid_item_mail_status_img);
        RelativeLayout all_rl = (RelativeLayout)helper.getView(R.id.all_rl);

        String imageUrl = item.getGoodsLogo();

        // A non-empty logo URL gets a width-300 resize query appended unless it already contains
        // the x-oss-process=image marker with text after it. In that case split yields more than
        // one piece and the URL is used as given. An empty URL is passed to the loader unchanged.
        if(!StrUtils.isEmpty(imageUrl)){
            if (imageUrl.split("x-oss-process=image").length>1) {
                imageUrl = item.getGoodsLogo();
            }else{
                imageUrl = item.getGoodsLogo() + "?x-oss-process=image/resize,w_300";
            }
        }
        //加载商品封面图
        GarneVioManager.image().loadRoundImage(shopgrid_item_img, imageUrl,getContext().getResources().getDimensionPixelOffset(R.dimen.dp_5));

        shopgrid_item_name_tv.setText(item.getGoodsName());

        // The currency sign stays at normal size while the price digits are drawn at 1.5 times the
        // text size. The price is turned into a string by concatenation.
        String money = "¥";
        String money1 = item.getMemberGoodsPrice() + "";
        SpannableStringBuilder builder = new SpannableStringBuilder();
        SpannableString sp1 = new SpannableString(money);
        builder.append(sp1);
        SpannableString sp2 = new SpannableString(money1);
        sp2.setSpan(new RelativeSizeSpan(1.5f), 0, sp2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(sp2);
        shopgrid_item_price_tv.setText(builder);


        // Only the exact value "0" hides each icon; any other value shows it.
        if(item.getIsPromotion().equals("0")){
            shopgrid_item_promotion_status_img.setVisibility(View.GONE);
        }else{
            shopgrid_item_promotion_status_img.setVisibility(View.VISIBLE);
        }

        if(item.getIsExpress().equals("0")){
            shopgrid_item_mail_status_img.setVisibility(View.GONE);
        }else{
            shopgrid_item_mail_status_img.setVisibility(View.VISIBLE);
        }

        shopgrid_item_profit_tv.setText("赚¥"+item.getCommissionPrice());

        // Popularity is shortened by length: more than eight characters shows the fixed cap
        // 9999万+, six to eight characters drop the last four digits and add 万+, and up to five are
        // shown as is. For example, "1234567" has seven characters, substring(0, 3) gives "123",
        // and the label reads 热度123万+.
        if(item.getHotNumber().length()>8){
            shopgrid_item_hot_status_tv.setText("热度9999万+");
        }else if(item.getHotNumber().length()>5){
            shopgrid_item_hot_status_tv.setText("热度"+item.getHotNumber().substring(0, item.getHotNumber().length()-4)+"万+");
        }else{
            shopgrid_item_hot_status_tv.setText("热度"+item.getHotNumber());
        }


        // The listener is replaced on every bind, so it always captures the item currently shown
        // in this row.
        all_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("goodsId", item.getGoodsId());
                ActivityStartUtils.startActivityWithBundle(getContext(), ShopGoodsInfoActivity.class,bundle);
            }
        });
    }
}
