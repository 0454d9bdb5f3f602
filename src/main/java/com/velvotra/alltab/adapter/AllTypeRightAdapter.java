/*
 * Binds each second-level category to a card that holds a title and a non-scrolling grid of that
 * category's own children. Each convert call builds a fresh AllRightItemAdapter over the item's
 * children and sets it on the grid. When children is null an empty list is used, so a recycled
 * card shows no old cells. Tapping a cell starts ShopAllGoodsActivity with the tapped child's id.
 */
package com.velvotra.alltab.adapter;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garnevio.baselibrary.GarneVioManager;
import com.garnevio.baselibrary.utils.ActivityStartUtils;
import com.velvotra.R;
import com.velvotra.allgoods.ShopAllGoodsActivity;
import com.velvotra.alltab.data.ClassifiyEntity;
import com.garnevio.widget.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe: 分类详情列表适配器
 */

public class AllTypeRightAdapter extends BaseQuickAdapter<ClassifiyEntity.Data.Children,BaseViewHolder> {

    public AllTypeRightAdapter(int layoutResId, List<ClassifiyEntity.Data.Children> data) {
        super(layoutResId, data);
    }

    /**
     * Points only at the grid adapter from the latest convert call; each card's grid keeps its own
     * adapter reference.
     */
    private AllRightItemAdapter classDetailSubAdapter;
    @Override
    protected void convert(BaseViewHolder helper, final ClassifiyEntity.Data.Children itemData) {
        NoScrollGridView gdView = helper.getView(R.id.listView_right);
        TextView textView = helper.getView(R.id.tv_er_calssifty);
        textView.setText(itemData.getCategoryName());
        if (itemData.getChildren() != null){
            // The grid adapter gets the context from GarneVioManager.app(), not the item view's
            // context.
            classDetailSubAdapter = new AllRightItemAdapter(GarneVioManager.app(),  itemData.getChildren());
            gdView.setAdapter(classDetailSubAdapter);
            gdView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Bundle extra = new Bundle();
                    // The id goes into the bundle as text under "key"; for example an id of 42 is
                    // sent as "42".
                    extra.putString("key", "" + itemData.getChildren().get(position).getId());
                    // getContext is the context BaseQuickAdapter holds, and it is used to start
                    // the goods list screen.
                    ActivityStartUtils.startActivityWithBundle(getContext(), ShopAllGoodsActivity.class, extra);
                }
            });
        }else {
            List<ClassifiyEntity.Data.Children.Childrens> list = new ArrayList<>();
            classDetailSubAdapter = new AllRightItemAdapter(GarneVioManager.app(), list);
            gdView.setAdapter(classDetailSubAdapter);
        }
    }

}
