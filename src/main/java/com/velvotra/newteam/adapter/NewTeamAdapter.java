/*
 * Binds each EquityDataEntity to a row with an icon, a title and a content text.
 */
package com.velvotra.newteam.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velvotra.R;
import com.garnevio.entity.EquityDataEntity;

import java.util.List;

public class NewTeamAdapter extends BaseQuickAdapter<EquityDataEntity, BaseViewHolder> {
    public NewTeamAdapter(int layoutResId, List<EquityDataEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EquityDataEntity item) {
        ImageView img;
        TextView tv_name;
        TextView tv_content;
        img = helper.getView(R.id.img);
        tv_name = helper.getView(R.id.tv_name);
        tv_content = helper.getView(R.id.tv_content);
        // setImageResource takes an int, so getUrl here returns a drawable resource id, not a web
        // address.
        img.setImageResource(item.getUrl());
        tv_name.setText(item.getTitle());
        tv_content.setText(item.getContent());
    }
}
