/*
 * Binds promoted goods into cards showing a rounded logo, a price, a badge, the name and a
 * shortened heat count. The price is a base-size currency sign followed by the amount at 1.5 times
 * the size. The badge appears only when normal express is 0. A click opens ShopGoodsInfoActivity
 * with the item id under the goodsId key.
 */
package com.garnevio.login.ui.main.home.adapter;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garnevio.baselibrary.GarneVioManager;
import com.garnevio.baselibrary.utils.ActivityStartUtils;
import com.garnevio.baselibrary.utils.ClickFastUtils;
import com.garnevio.login.R;
import com.garnevio.login.ui.main.home.data.HomePurchasesGoodsBean;
import com.velvotra.goodsinfo.ShopGoodsInfoActivity;

import java.util.List;

public class ExtensionGoodsAdapter extends BaseQuickAdapter<HomePurchasesGoodsBean, BaseViewHolder> {
    public ExtensionGoodsAdapter(int layoutResId, List<HomePurchasesGoodsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, HomePurchasesGoodsBean item) {
        ImageView extensionImg = (ImageView) holder.getView(R.id.extension_img);
        TextView priceTv = (TextView) holder.getView(R.id.price_tv);
        TextView nameTv = (TextView) holder.getView(R.id.name_tv);
        TextView hotNumTv = (TextView) holder.getView(R.id.hot_num_tv);
        TextView by_tv = (TextView) holder.getView(R.id.by_tv);

        GarneVioManager.image().loadRoundImage(extensionImg, item.getGoodsLogo(), getContext().getResources().getDimensionPixelOffset(R.dimen.dp_5));

        // Each part is spanned before it is appended, so each size covers only its own segment.
        // For example, "12.50" shows ¥ at base size and 12.50 at 1.5 times.
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        SpannableString spannablePrefix = new SpannableString("¥");
        spannablePrefix.setSpan(new RelativeSizeSpan(1.0f), 0, spannablePrefix.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilder.append(spannablePrefix);
        SpannableString spannableString = new SpannableString(item.getGoodsPrice());
        spannableString.setSpan(new RelativeSizeSpan(1.5f), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilder.append(spannableString);
        priceTv.setText(stringBuilder);

        // Any value other than exactly 0 hides by_tv.
        if (item.getNormalExpress() == 0){
            by_tv.setVisibility(View.VISIBLE);
        }else{
            by_tv.setVisibility(View.GONE);
        }

        nameTv.setText(item.getGoodsName());


        // The count is handled as a string of digits, and getHotNumber must be non-null. More than
        // 8 characters shows a fixed 9999万+ cap. Six to 8 characters drops the last four and adds
        // 万+, so "1234567" becomes 123万+. Up to 5 characters are shown whole after the prefix.
        if (item.getHotNumber().length()>8){
            hotNumTv.setText("热度9999万+");
        }else if (item.getHotNumber().length()>5){
            hotNumTv.setText("热度"+item.getHotNumber().substring(0,item.getHotNumber().length()-4)+"万+");
        }else {
            hotNumTv.setText("热度"+item.getHotNumber());
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The detail page opens only when isFastClick returns true.
                if (!ClickFastUtils.isFastClick()) {
                    return;
                }

                Bundle bundle = new Bundle();
                bundle.putString("goodsId",item.getId());
                ActivityStartUtils.startActivityWithBundle(getContext(), ShopGoodsInfoActivity.class,bundle);
            }
        });
    }
}
