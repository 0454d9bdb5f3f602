/*
 * Binds one goods card. It shows a free-shipping icon when the flag is "1", a shortened "热度"
 * popularity count, a logo with rounded corners, the name, and a "¥" price whose number is drawn
 * 1.5 times larger. The profit line is always hidden. Tapping the card opens ShopGoodsInfoActivity
 * with the item's goodsId.
 */
package com.velvotra.allextension.adapter;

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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garnevio.baselibrary.GarneVioManager;
import com.garnevio.baselibrary.utils.ActivityStartUtils;
import com.velvotra.R;
import com.velvotra.allextension.data.ShopExtensionListBean;
import com.velvotra.goodsinfo.ShopGoodsInfoActivity;

import java.util.List;

public class AllExtensionListAdapter extends BaseQuickAdapter<ShopExtensionListBean, BaseViewHolder> {
    public AllExtensionListAdapter(int layout, @Nullable List<ShopExtensionListBean> data) {
        super(layout, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ShopExtensionListBean item) {
        ImageView collect_goods_list_img = holder.getView(R.id.collect_goods_list_img);
        TextView collect_goods_list_name_tv = holder.getView(R.id.collect_goods_list_name_tv);
        TextView collect_goods_list_price_tv = holder.getView(R.id.collect_goods_list_price_tv);
        TextView collect_goods_list_profit_tv = holder.getView(R.id.collect_goods_list_profit_tv);
        RelativeLayout collect_goods_list_three_rl = holder.getView(R.id.collect_goods_list_three_rl);
        ImageView collect_goods_list_mail_status_img = holder.getView(R.id.collect_goods_list_mail_status_img);
        TextView collect_goods_list_hot_status_tv = holder.getView(R.id.collect_goods_list_hot_status_tv);


        collect_goods_list_three_rl.setVisibility(View.VISIBLE);
        if (item.getFreeShipping().equals("1")) {
            collect_goods_list_mail_status_img.setVisibility(View.VISIBLE);
        } else {
            collect_goods_list_mail_status_img.setVisibility(View.GONE);
        }
        // Popularity is shortened by digit count. Over 8 digits gives the fixed "9999万+". 6 to 8
        // digits drop the last four, so "1234567" gives "123万+", where 万 counts ten-thousands. Up
        // to 5 digits are shown as they are.
        if (item.getHotNumber().length() > 8) {
            collect_goods_list_hot_status_tv.setText("热度9999万+");
        } else if (item.getHotNumber().length() > 5) {
            collect_goods_list_hot_status_tv.setText("热度" + item.getHotNumber().substring(0, item.getHotNumber().length() - 4) + "万+");
        } else {
            collect_goods_list_hot_status_tv.setText("热度" + item.getHotNumber());
        }
        GarneVioManager.image().loadRoundImage(collect_goods_list_img, item.getGoodsLogo(), 2);
        collect_goods_list_name_tv.setText(item.getGoodsName());
        // The currency sign keeps the normal size, and only the price digits get the
        // RelativeSizeSpan.
        SpannableStringBuilder spText = new SpannableStringBuilder();
        SpannableString spOne = new SpannableString("¥");
        spText.append(spOne);
        SpannableString spTwo = new SpannableString(item.getGoodsOrgprice() + "");
        spTwo.setSpan(new RelativeSizeSpan(1.5f), 0, spTwo.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spText.append(spTwo);
        collect_goods_list_price_tv.setText(spText);
        collect_goods_list_profit_tv.setVisibility(View.GONE);

        // The listener is set again on each bind, so a recycled row opens the goods id of its
        // current item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("goodsId", item.getGoodsId());
                ActivityStartUtils.startActivityWithBundle(getContext(), ShopGoodsInfoActivity.class, bundle);
            }
        });
    }
}
