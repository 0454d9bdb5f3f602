/*
 * Binds each ShopExtensionListBean to a list row. A row shows a logo with a width-300 resize
 * suffix and rounded corners, the goods name, and a price made of a currency symbol followed by a
 * larger original price. BaseQuickAdapter calls convert for every row it binds, and tapping a row
 * opens ShopGoodsInfoActivity with the item's goods id.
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
import com.velvotra.allextension.data.ShopExtensionListBean;
import com.velvotra.goodsinfo.ShopGoodsInfoActivity;

import java.util.List;

public class ExtensionListAdapter extends BaseQuickAdapter<ShopExtensionListBean, BaseViewHolder> {
    public ExtensionListAdapter(int layoutResId, List<ShopExtensionListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ShopExtensionListBean item) {
        ImageView image = helper.getView(R.id.image);

        //加载图片
        String pic_url = item.getGoodsLogo();
        // Splitting on the marker gives one piece when the URL lacks it, so the resize query is
        // added only once. For example, "a.jpg" becomes "a.jpg?x-oss-process=image/resize,w_300",
        // while a URL that already holds the marker is kept as it is. URLs that StrUtils judges
        // empty skip this step.
        if (!StrUtils.isEmpty(pic_url) && pic_url.split("x-oss-process=image").length <= 1) {
            pic_url += "?x-oss-process=image/resize,w_" + "300";
        }
        // Corner radius comes from the dp_4 dimension; the four flags passed to setExceptCorner
        // match those in the group-work adapters.
        CornerTransform transform4 = new CornerTransform(getContext(), getContext().getResources().getDimensionPixelOffset(R.dimen.dp_4));
        transform4.setExceptCorner(false, false, true, true);
        GarneVioManager.image().loadCustomRoundImage(image, pic_url, transform4);

        helper.setText(R.id.name_tv, item.getGoodsName());

        TextView priceTv = helper.getView(R.id.price_tv);
        SpannableStringBuilder Spannible = new SpannableStringBuilder();
        String symbol = "¥";// 人民币符号
        SpannableString spannableString = new SpannableString(symbol);
        // A 1.0 span leaves the symbol at the TextView's own size.
        spannableString.setSpan(
                new RelativeSizeSpan(1.0f),
                0,
                spannableString.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        Spannible.append(spannableString);

        SpannableString spannableString2 = new SpannableString(item.getGoodsOrgprice());
        // Only the price is scaled, by 1.4 against the symbol: with a 14sp text size it draws at
        // 19.6sp.
        spannableString2.setSpan(
                new RelativeSizeSpan(1.4f),
                0,
                spannableString2.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        Spannible.append(spannableString2);
        helper.setText(R.id.price_tv, Spannible);

        // item点击事件
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click goes on only when ClickFastUtils.isFastClick() returns true; otherwise
                // it is dropped.
                if (!ClickFastUtils.isFastClick()) return;
                Bundle bundle = new Bundle();
                // The detail screen receives the id under the key "goodsId".
                bundle.putString("goodsId", item.getGoodsId());
                ActivityStartUtils.startActivityWithBundle(getContext(), ShopGoodsInfoActivity.class, bundle);
            }
        });
    }
}
