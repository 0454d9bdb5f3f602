/*
 * Renders first-level GoodsTypeListBean categories as rows, each showing its category name and
 * changing its look by its getIsc() flag.
 */
package com.velvotra.groupworkmanager.groupworksavemanager.selectgoodslist.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velvotra.R;
import com.velvotra.groupworkmanager.groupworksavemanager.selectgoodslist.data.GoodsTypeListBean;

import java.util.List;

public class GoodsClassifyListAdapter extends BaseQuickAdapter<GoodsTypeListBean, BaseViewHolder> {

    public GoodsClassifyListAdapter(int layoutResId, List<GoodsTypeListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsTypeListBean item) {
        // Both branches set background and text color, so a recycled row never keeps the previous
        // item's highlight; true gives the red stroked background with #FF464B text, false the
        // grey background with #666666 text.
        if (item.getIsc()) {
            helper.setBackgroundResource(R.id.item_view_ll, R.drawable.bg_ff464b_alpha6_stroke_ff464b_05_radius_5);
            helper.setTextColor(R.id.content_tv, Color.parseColor("#FF464B"));
        } else {
            helper.setBackgroundResource(R.id.item_view_ll, R.drawable.bg_f5f5f5_radius_5);
            helper.setTextColor(R.id.content_tv, Color.parseColor("#666666"));
        }
        helper.setText(R.id.content_tv, item.getCategoryName());

    }

}
