/*
 * Renders each group-size spec option as one TextView that shows its label, its selected or
 * unselected colours and background, and an optional leading icon. Every view is rewritten on each
 * bind, so recycled holders never keep a previous row's look.
 */
package com.velvotra.groupworksave.groupworksaveGoodsdetails.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velvotra.R;
import com.garnevio.ui.okshop.NewShopGoodsSpecBean;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class GroupWorkSaveSpecAdapter extends BaseQuickAdapter<NewShopGoodsSpecBean.DetailVOS, BaseViewHolder> {


    public GroupWorkSaveSpecAdapter(int layoutResId, @Nullable List<NewShopGoodsSpecBean.DetailVOS> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, NewShopGoodsSpecBean.DetailVOS item) {
        TextView people_num_tv = helper.getView(R.id.people_num_tv);
        // A name equal to "自定义" is shown unchanged, and any other name gets "人团" appended, so a
        // name of "3" shows "3人团".
        if (item.getName().equals("自定义")) {
            people_num_tv.setText(item.getName());
        } else {
            people_num_tv.setText(item.getName() + "人团");
        }
        if (item.isSelect()) {
            people_num_tv.setTextColor(Color.parseColor("#F66348"));
            people_num_tv.setBackgroundResource(R.drawable.bg_spec_f66348_radius_4);

        } else {
            people_num_tv.setTextColor(Color.parseColor("#888888"));
            people_num_tv.setBackgroundResource(R.drawable.bg_f5f5f5_radius_5);

        }
        // A peopleNum of "-1" marks the row that gets a leading icon, with the sel or nor variant
        // chosen by selection. setBounds is required because setCompoundDrawables draws using the
        // drawable's own bounds, and without them the icon would have zero size.
        if (item.getPeopleNum().equals("-1")) {
            Drawable drawable;
            if (item.isSelect()) {
                drawable = getContext().getResources().getDrawable(R.mipmap.spgg_btn_custom_sel);
            } else {
                drawable = getContext().getResources().getDrawable(R.mipmap.spgg_btn_custom_nor);

            }
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            people_num_tv.setCompoundDrawables(drawable, null, null, null);
        } else {
            // Clearing the drawables matters because holders are reused, and a view bound earlier
            // to the "-1" row would otherwise keep its icon.
            people_num_tv.setCompoundDrawables(null, null, null, null);
        }

    }
}
