/*
 * Binds group-buy goods into square cards with a logo, name, price and cash-back amount. Each side
 * is half the screen width minus 40px. The logo is loaded with a 5dp CornerTransform, and the
 * price shows a larger amount after the currency sign. The cash-back goes through
 * BdUtils.getAddResult. A click opens GroupBuyGoodsDetailActivity with the goods id under
 * mGoodsId.
 */
package com.garnevio.login.ui.main.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garnevio.baselibrary.GarneVioManager;
import com.garnevio.baselibrary.utils.ActivityStartUtils;
import com.garnevio.baselibrary.utils.BdUtils;
import com.garnevio.baselibrary.utils.ClickFastUtils;
import com.garnevio.baselibrary.utils.CornerTransform;
import com.garnevio.baselibrary.utils.StrUtils;
import com.garnevio.login.R;
import com.velvotra.piecegroup.goodsinfodetail.GroupBuyGoodsDetailActivity;
import com.velvotra.piecegroup.groupworkmain.data.GroupWorkGoodsListBean;

import java.util.List;

public class GwEarnListAdapter extends BaseQuickAdapter<GroupWorkGoodsListBean, BaseViewHolder> {
    public GwEarnListAdapter(int layoutResId, List<GroupWorkGoodsListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, GroupWorkGoodsListBean itemData) {

        ImageView goodsIconImg = (ImageView) holder.getView(R.id.goods_icon_img);
        String logo=itemData.getLogo();
        // Appends a 300px-wide resize parameter when the URL is non-empty and splitting on
        // x-oss-process=image yields one part or fewer, as when that text is absent. For example,
        // "a.jpg" becomes "a.jpg?x-oss-process=image/resize,w_300".
        if (!StrUtils.isEmpty(logo)&&logo.split("x-oss-process=image").length <= 1){
            logo =logo+"?x-oss-process=image/resize,w_300";
        }

        // getContext() is cast to Activity, so this adapter needs an Activity context or the cast
        // throws.
        WindowManager wm = (WindowManager) ((Activity)getContext()).getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);

        // The 40 is raw pixels, not dp. For example, a 1080px-wide display gives 540 − 40 = 500px
        // for both width and height.
        int image_height = (dm.widthPixels / 2 ) - 40;
        ViewGroup.LayoutParams layoutParams = goodsIconImg.getLayoutParams();
        layoutParams.width=image_height;
        layoutParams.height =image_height;
        goodsIconImg.setLayoutParams(layoutParams);

        CornerTransform transformation = new CornerTransform(getContext(), getContext().getResources().getDimensionPixelOffset(R.dimen.dp_5));
        transformation.setExceptCorner(false, false, true, true);
        GarneVioManager.image().loadCustomRoundImage(goodsIconImg, logo, transformation);

        holder.setText(R.id.name_tv, itemData.getName());

        TextView priceTv = (TextView) holder.getView(R.id.price_tv);
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        SpannableString spannablePrefix = new SpannableString("¥");
        spannablePrefix.setSpan(new RelativeSizeSpan(1.0f), 0, spannablePrefix.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilder.append(spannablePrefix);
        // The amount is spanned at 1.5 times while the ¥ before it keeps the base size.
        SpannableString spannableString = new SpannableString(itemData.getPrice());
        spannableString.setSpan(new RelativeSizeSpan(1.5f), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilder.append(spannableString);
        priceTv.setText(stringBuilder);

        // The cash-back is passed through BdUtils.getAddResult with "0", and its string form is
        // shown.
        holder.setText(R.id.group_work_earn_price_tv, BdUtils.getAddResult(itemData.getCashBack(), "0").toString());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail page opens only when isFastClick returns true.
                if (!ClickFastUtils.isFastClick()) {
                    return;
                }

                Bundle bundle = new Bundle();
                bundle.putString("mGoodsId", itemData.getGoodsId());
                ActivityStartUtils.startActivityWithBundle(getContext(), GroupBuyGoodsDetailActivity.class, bundle);
            }
        });
    }
}
