/*
 * Renders the third level, GoodsTypeListBean.Children.Childrens, as rows; binding matches the
 * first- and second-level category adapters and differs only in item type.
 */
package com.velvotra.groupworkmanager.groupworksavemanager.selectgoodslist.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velvotra.R;
import com.velvotra.groupworkmanager.groupworksavemanager.selectgoodslist.data.GoodsTypeListBean;

import java.util.List;

public class GoodsClassifyListAdapter3 extends BaseQuickAdapter<GoodsTypeListBean.Children.Childrens, BaseViewHolder> {

    public GoodsClassifyListAdapter3(int layoutResId, List<GoodsTypeListBean.Children.Childrens> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsTypeListBean.Children.Childrens item) {
        // The selected and unselected branches each set both background and text color, so a
        // recycled row shows only the current item's state: selected means red stroke and #FF464B
        // text, otherwise grey fill and #666666 text.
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
