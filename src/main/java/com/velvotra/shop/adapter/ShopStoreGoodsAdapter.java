/*
 * Binds each goods item into a grid cell: thumbnail, name, enlarged price, promotion and shipping
 * badges, commission and a heat count. A tap on a cell opens the goods detail screen. convert runs
 * for every cell binding, so the tap listener is set again each time a recycled view shows a new
 * item.
 */
package com.velvotra.shop.adapter;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garnevio.baselibrary.utils.ActivityStartUtils;
import com.garnevio.baselibrary.utils.StrUtils;
import com.velvotra.R;
import com.garnevio.ui.okshop.NewShopListBean;
import com.velvotra.goodsinfo.ShopGoodsInfoActivity;

import java.util.List;

public class ShopStoreGoodsAdapter extends BaseQuickAdapter<NewShopListBean, BaseViewHolder> {
    public ShopStoreGoodsAdapter(int layout, @Nullable List<NewShopListBean> data) {
        super(layout, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, NewShopListBean item) {
        TextView shopgrid_item_name_tv = (TextView) baseViewHolder.getView(R.id.shopgrid_item_name_tv);
        TextView shopgrid_item_hot_status_tv = (TextView) baseViewHolder.getView(R.id.shopgrid_item_hot_status_tv);
        TextView shopgrid_item_price_tv = (TextView) baseViewHolder.getView(R.id.shopgrid_item_price_tv);
        TextView shopgrid_item_profit_tv = (TextView) baseViewHolder.getView(R.id.shopgrid_item_profit_tv);
        ImageView shopgrid_item_img = (ImageView) baseViewHolder.getView(R.id.shopgrid_item_img);
        ImageView shopgrid_item_promotion_status_img = (ImageView) baseViewHolder.getView(R.id.shopgrid_item_promotion_status_img);
        ImageView shopgrid_item_mail_status_img = (ImageView) baseViewHolder.getView(R.id.shopgrid_item_mail_status_img);
        RelativeLayout all_rl=baseViewHolder.getView(R.id.all_rl);
        // A logo that does not already contain an x-oss-process=image parameter gets a width-300
        // resize request appended; for example, a.jpg becomes
        // a.jpg?x-oss-process=image/resize,w_300. An empty url skips this and goes to Glide
        // unchanged.
        String url = item.getGoodsLogo();
        if (!StrUtils.isEmpty(url)) {
            String[] urlnewslist = url.split("x-oss-process=image");
            if (urlnewslist.length <= 1) {
                url = url + "?x-oss-process=image/resize,w_300";
            }
        }
        Glide.with(getContext()).load(url).into(shopgrid_item_img);
        shopgrid_item_name_tv.setText(item.getGoodsName());
        // The currency sign stays at normal size, while the price digits are drawn at 1.5 times
        // that size.
        SpannableStringBuilder mSpannableStringBuilder = new SpannableStringBuilder();
        SpannableString mSpannableString = new SpannableString("¥");
        mSpannableStringBuilder.append(mSpannableString);
        SpannableString mSpannableString3 = new SpannableString(item.getMemberGoodsPrice() + "");
        mSpannableString3.setSpan(new RelativeSizeSpan(1.5f), 0, mSpannableString3.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mSpannableStringBuilder.append(mSpannableString3);
        shopgrid_item_price_tv.setText(mSpannableStringBuilder);
        // Only the string "0" hides the promotion badge; any other value shows it.
        if (item.getIsPromotion().equals("0")) {
            shopgrid_item_promotion_status_img.setVisibility(View.GONE);
        } else {
            shopgrid_item_promotion_status_img.setVisibility(View.VISIBLE);
        }
        // The shipping badge follows the same rule: "0" hides it and any other value shows it.
        if (item.getIsExpress().equals("0")) {
            shopgrid_item_mail_status_img.setVisibility(View.GONE);
        } else {
            shopgrid_item_mail_status_img.setVisibility(View.VISIBLE);
        }
        shopgrid_item_profit_tv.setText("赚¥" + item.getCommissionPrice() + "");
        // The heat count is shortened by its digit count. More than 8 digits shows a fixed cap.
        // Six to 8 digits drop the last four, so 1234567 becomes 123万+. Up to 5 digits are shown
        // as they are.
        if (item.getHotNumber().length() > 8) {
            shopgrid_item_hot_status_tv.setText("热度" + "9999" + "万+");
        } else if (item.getHotNumber().length() > 5) {
            shopgrid_item_hot_status_tv.setText("热度" + item.getHotNumber().substring(0, item.getHotNumber().length() - 4) + "万+");
        } else {
            shopgrid_item_hot_status_tv.setText("热度" + item.getHotNumber() + "");
        }
        // The listener captures this item, so a recycled cell that is bound again opens the item
        // it now shows.
        all_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle mBundle = new Bundle();
                // The detail screen receives only the goods id, under the key goodsId.
                mBundle.putString("goodsId", item.getGoodsId());
                ActivityStartUtils.startActivityWithBundle(getContext(), ShopGoodsInfoActivity.class, mBundle);
            }
        });
    }

}
