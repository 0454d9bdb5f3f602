/*
 * Renders the second-level GoodsTypeListBean.Children entries as rows, with the same name text and
 * getIsc()-driven highlight as GoodsClassifyListAdapter.
 */
package com.velvotra.groupworkmanager.groupworksavemanager.selectgoodslist.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velvotra.R;
import com.velvotra.groupworkmanager.groupworksavemanager.selectgoodslist.data.GoodsTypeListBean;

import java.util.List;

public class GoodsClassifyListAdapter2 extends BaseQuickAdapter<GoodsTypeListBean.Children, BaseViewHolder> {

    public GoodsClassifyListAdapter2(int layoutResId, List<GoodsTypeListBean.Children> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsTypeListBean.Children item) {
        // Each bind sets both background and text color, so reused views lose any stale highlight:
        // a true getIsc() shows the red stroked background with #FF464B text, false the grey one
        // with #666666 text.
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
