/*
 * Binds each group-buy goods record to a list row and opens that goods' details screen when the
 * row is tapped. convert fills the rounded image, name, status badge and the four price fields
 * from the bean. It then installs a click listener that captures the same bean, so a tap carries
 * that row's own goods and activity ids. Prices arrive as strings and are turned into numbers
 * before they are shown.
 */
package com.velvotra.groupworksave.groupworksavemain.adapter;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garnevio.baselibrary.GarneVioManager;
import com.garnevio.baselibrary.utils.ActivityStartUtils;
import com.garnevio.baselibrary.utils.BdUtils;
import com.garnevio.baselibrary.utils.ClickFastUtils;
import com.garnevio.baselibrary.utils.TouristManager;
import com.velvotra.R;
import com.velvotra.data.GroupWorkSaveGoods;
import com.velvotra.groupworksave.groupworksaveGoodsdetails.GroupWorkSaveGoodsDetailsActivity;

import java.math.BigDecimal;
import java.util.List;

public class GroupWorkSaveMainAdapter extends BaseQuickAdapter<GroupWorkSaveGoods, BaseViewHolder> {

    /**
     * Rows are inflated from layoutResId, and the list passed in is the adapter's data.
     */
    public GroupWorkSaveMainAdapter(int layoutResId, List<GroupWorkSaveGoods> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper,final GroupWorkSaveGoods bean) {
        ImageView imageView = helper.getView(R.id.goods_img);
        GarneVioManager.image().loadRoundImage(getContext(), bean.getGoodsLogo(), imageView,
                R.mipmap.goods_icon_default_small, getContext().getResources().getDimensionPixelOffset(R.dimen.dp_5));
        helper.setText(R.id.goods_name_tv,bean.getGoodsName());
        // Status "1" shows the ongoing label; any other value shows the not-started label.
        if (bean.getActivityStatus().equals("1")){
            helper.setImageResource(R.id.img_status,R.mipmap.ptls_icon_label_ongoing);
        }else {
            helper.setImageResource(R.id.img_status,R.mipmap.ptls_icon_label_nostart);
        }
        String priceTv = bean.getDiscountPrice();

        // The discount price is rounded half-up to exactly two decimals, so "12.345" shows as
        // 12.35 and "8" shows as 8.00.
        BigDecimal bigDecimal = new BigDecimal(priceTv).setScale(2, BigDecimal.ROUND_HALF_UP);
        helper.setText(R.id.price_tv, bigDecimal.toString());

        TextView savePriceTv = helper.getView(R.id.save_price_tv);
        TextView earnPriceTv = helper.getView(R.id.earn_price_tv);
        TextView oldPriceTv = helper.getView(R.id.old_price_tv);


        // These three prices go through BdUtils.getAddResult with "0", adding zero, and its result
        // is shown as text; only the original price gets the ¥ prefix.
        savePriceTv.setText(BdUtils.getAddResult(bean.getSavePrice(),"0").toString());
        earnPriceTv.setText(BdUtils.getAddResult(bean.getEarnPrice(),"0").toString());
        oldPriceTv.setText("¥" + BdUtils.getAddResult(bean.getGoodsOrgPrice(),"0").toString());

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are dropped when isFastClick returns false, and checkIsTourist stops
                // tourists before any navigation.
                if (!ClickFastUtils.isFastClick()) {
                    return;
                }
                if (TouristManager.checkIsTourist(getContext())) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("goodsId",bean.getGoodsId());
                bundle.putString("activityId",bean.getActivityId());
                // The goods id, the activity id and type 0 are passed together to
                // GroupWorkSaveGoodsDetailsActivity.
                bundle.putInt("type",0);
                ActivityStartUtils.startActivityWithBundle(getContext(), GroupWorkSaveGoodsDetailsActivity.class,bundle);
            }
        });
    }
}
