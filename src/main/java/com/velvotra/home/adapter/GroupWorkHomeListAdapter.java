/*
 * Binds each GroupWorkGoodsListBean to a row in the same way as the extension list, but with the
 * cover_img view, a dp_5 corner radius and getPrice() as the price. Tapping a row opens
 * GroupBuyGoodsDetailActivity with the goods id.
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
import com.velvotra.piecegroup.goodsinfodetail.GroupBuyGoodsDetailActivity;
import com.velvotra.piecegroup.groupworkmain.data.GroupWorkGoodsListBean;

import java.util.List;

public class GroupWorkHomeListAdapter extends BaseQuickAdapter<GroupWorkGoodsListBean,BaseViewHolder> {
    public GroupWorkHomeListAdapter(int layoutResId, List<GroupWorkGoodsListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final GroupWorkGoodsListBean item) {
        ImageView image = helper.getView(R.id.cover_img);

        //加载图片
        String pic_url = item.getLogo();
        // The resize query is appended only when the URL does not already hold the marker, because
        // split then returns a single piece; a URL that does hold it is left unchanged.
        if (!StrUtils.isEmpty(pic_url) && pic_url.split("x-oss-process=image").length <= 1) {
            pic_url += "?x-oss-process=image/resize,w_" + "300";
        }
        CornerTransform transform4 = new CornerTransform(getContext(), getContext().getResources().getDimensionPixelOffset(R.dimen.dp_5));
        transform4.setExceptCorner(false, false, true, true);
        GarneVioManager.image().loadCustomRoundImage(image, pic_url, transform4);

        helper.setText(R.id.name_tv, item.getName());

        TextView priceTv = helper.getView(R.id.price_tv);
        SpannableStringBuilder Spannible = new SpannableStringBuilder();
        String symbol = "¥";// 人民币符号
        SpannableString spannableString = new SpannableString(symbol);

        // The symbol has no span, so it keeps the TextView's base size, which is the same result
        // the explicit 1.0 span gives in the extension adapter.
        Spannible.append(spannableString);

        SpannableString spannableString2 = new SpannableString(item.getPrice());
        // The price alone is scaled by 1.4; for example, 13sp text becomes 18.2sp.
        spannableString2.setSpan(
                new RelativeSizeSpan(1.4f),
                0,
                spannableString2.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        Spannible.append(spannableString2);
        priceTv.setText(Spannible);

        // item点击事件
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a true result from ClickFastUtils.isFastClick() lets the click through.
                if (!ClickFastUtils.isFastClick()) return;
                Bundle bundle = new Bundle();
                // The key here is "mGoodsId", unlike the "goodsId" key used by the extension and
                // save adapters.
                bundle.putString("mGoodsId", item.getGoodsId());
                ActivityStartUtils.startActivityWithBundle(getContext(), GroupBuyGoodsDetailActivity.class,bundle);
            }
        });
    }
}
