/*
 * Binds each GroupWorkSaveGoods to a row: a rounded logo with a width-300 resize suffix, the goods
 * name, and the discount price after an unscaled currency symbol. Tapping a row opens
 * GroupWorkSaveGoodsDetailsActivity with the goods id, the activity id and a type of 0.
 */
package com.velvotra.home.adapter;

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
import com.garnevio.baselibrary.utils.CornerTransform;
import com.garnevio.baselibrary.utils.StrUtils;
import com.velvotra.R;
import com.velvotra.data.GroupWorkSaveGoods;
import com.velvotra.groupworksave.groupworksaveGoodsdetails.GroupWorkSaveGoodsDetailsActivity;

import java.util.List;

public class GroupWorkSaveHomeListAdapter extends BaseQuickAdapter<GroupWorkSaveGoods,BaseViewHolder> {
    public GroupWorkSaveHomeListAdapter(int layoutResId, List<GroupWorkSaveGoods> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final GroupWorkSaveGoods item) {
        ImageView image = helper.getView(R.id.cover_img);

        //加载图片
        String pic_url = item.getGoodsLogo();
        // The marker check keeps the suffix from being added twice. "b.png" gains
        // "?x-oss-process=image/resize,w_300", a URL that already has the marker is left alone,
        // and empty URLs are skipped.
        if (!StrUtils.isEmpty(pic_url) && pic_url.split("x-oss-process=image").length <= 1) {
            pic_url += "?x-oss-process=image/resize,w_300";
        }
        // Radius comes from the dp_5 dimension, with the same flag pattern as the other group-work
        // adapter.
        CornerTransform transform4 = new CornerTransform(getContext(), getContext().getResources().getDimensionPixelOffset(R.dimen.dp_5));
        transform4.setExceptCorner(false, false, true, true);
        GarneVioManager.image().loadCustomRoundImage(image, pic_url, transform4);

        helper.setText(R.id.name_tv, item.getGoodsName());

        TextView priceTv = helper.getView(R.id.price_tv);
        SpannableStringBuilder Spannible = new SpannableStringBuilder();
        String symbol = "¥";// 人民币符号
        SpannableString spannableString = new SpannableString(symbol);

        Spannible.append(spannableString);

        // getDiscountPrice() is shown and scaled 1.4 times, while the symbol before it stays at
        // the base size.
        SpannableString spannableString2 = new SpannableString(item.getDiscountPrice());
        spannableString2.setSpan(
                new RelativeSizeSpan(1.4f),
                0,
                spannableString2.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        Spannible.append(spannableString2);
        // priceTv is set directly rather than through helper.setText; both write to the same
        // price_tv view.
        priceTv.setText(Spannible);

        // item点击事件
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks pass only when ClickFastUtils.isFastClick() returns true.
                if (!ClickFastUtils.isFastClick()) return;
                Bundle bundle = new Bundle();
                bundle.putString("goodsId", item.getGoodsId());
                // Along with the goods id, the activity id and a fixed type of 0 are sent under
                // the keys "activityId" and "type".
                bundle.putString("activityId", item.getActivityId());
                bundle.putInt("type", 0);
                ActivityStartUtils.startActivityWithBundle(getContext(), GroupWorkSaveGoodsDetailsActivity.class,bundle);
            }
        });
    }
}
