/*
 * Binds each spec tree entry to a list row, styling the row by the entry's select flag and showing
 * its name.
 */
package com.velvotra.groupworkmanager.groupworksavemanager.goodsspec.dialog.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velvotra.R;
import com.velvotra.groupworkmanager.groupworksavemanager.goodsspec.data.GoodsSpecBean;

import java.util.List;

public class GroupWorkSaveSelectGoodsSpecAdapter extends BaseQuickAdapter<GoodsSpecBean.SpecTreeDTOS, BaseViewHolder> {
    public GroupWorkSaveSelectGoodsSpecAdapter(int layoutResId, List<GoodsSpecBean.SpecTreeDTOS> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsSpecBean.SpecTreeDTOS item) {

        // Both branches set the background and the text colour, so a recycled row never keeps the
        // style of the entry it showed last.
        if(item.isSelect()){
            helper.setBackgroundResource(R.id.spec_ll,R.drawable.bg_left_fe7c52_ff4a6b_right_fff4f4);
            helper.setTextColor(R.id.spec_name_tv, Color.parseColor("#FF464B"));
        }else{
            helper.setBackgroundResource(R.id.spec_ll,R.drawable.bg_f9f9f9);
            helper.setTextColor(R.id.spec_name_tv, Color.parseColor("#222222"));
        }
        // The name is set on every bind, after the styling, whatever the select state.
        helper.setText(R.id.spec_name_tv,item.getName());
    }
}
