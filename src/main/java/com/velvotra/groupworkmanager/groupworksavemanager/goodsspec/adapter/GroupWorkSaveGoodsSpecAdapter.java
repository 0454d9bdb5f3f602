/*
 * Binds each spec combination to a list row, showing its name in name_tv and its number followed
 * by the unit suffix in number_tv.
 */
package com.velvotra.groupworkmanager.groupworksavemanager.goodsspec.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velvotra.R;
import com.velvotra.groupworkmanager.groupworksavemanager.goodsspec.data.SelectSpecBean;

import java.util.List;

public class GroupWorkSaveGoodsSpecAdapter extends BaseQuickAdapter<SelectSpecBean, BaseViewHolder> {

    public GroupWorkSaveGoodsSpecAdapter(int layoutResId, List<SelectSpecBean> data) {
        super(layoutResId, data);
        // Clicks on del_img and edit_img reach the owner's child-click listener, which tells them
        // apart by view id.
        addChildClickViewIds(R.id.del_img,R.id.edit_img);
    }

    @Override
    protected void convert(BaseViewHolder holder, SelectSpecBean item) {
        holder.setText(R.id.name_tv,item.getName());
        holder.setText(R.id.number_tv,item.getNumber()+"个");
    }
}
