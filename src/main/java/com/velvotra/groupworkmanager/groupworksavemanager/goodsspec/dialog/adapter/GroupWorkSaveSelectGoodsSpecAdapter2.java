/*
 * Binds each spec value to a row with a square checkbox image and a text label, both driven by the
 * value's select flag.
 */
package com.velvotra.groupworkmanager.groupworksavemanager.goodsspec.dialog.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velvotra.R;
import com.velvotra.groupworkmanager.groupworksavemanager.goodsspec.data.GoodsSpecValueBean;

import java.util.List;

public class GroupWorkSaveSelectGoodsSpecAdapter2 extends BaseQuickAdapter<GoodsSpecValueBean, BaseViewHolder> {
    public GroupWorkSaveSelectGoodsSpecAdapter2(int layoutResId, List<GoodsSpecValueBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsSpecValueBean item) {


        // Each branch sets both the checkbox image and the text colour, so a recycled row shows
        // the current value's state rather than that of an earlier value.
        if(item.isSelect()){
            helper.setImageResource(R.id.select_img,R.mipmap.check_sel_square);
            helper.setTextColor(R.id.spec_name_tv, Color.parseColor("#FF464B"));
        }else{
            helper.setImageResource(R.id.select_img,R.mipmap.check_nor_square);
            helper.setTextColor(R.id.spec_name_tv, Color.parseColor("#222222"));
        }

        helper.setText(R.id.spec_name_tv,item.getValue());
    }
}
