/*
 * Binds each logistics trace entry to one row of a timeline. The station text and time fill two
 * text views. Two connector views above and below the row are shown or hidden by the row's
 * position, so the line starts at the first row and ends at the last.
 */
package com.velvotra.newteam.logitics.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velvotra.R;
import com.garnevio.entity.TracesInfoEntity;

import java.util.List;

public class LogisticsAdapter extends BaseQuickAdapter<TracesInfoEntity, BaseViewHolder> {


    public LogisticsAdapter(int layoutResId, List<TracesInfoEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, TracesInfoEntity entity) {


        TextView tv_content = holder.getView(R.id.tv_content);
        TextView tv_time = holder.getView(R.id.tv_time);
        View view_top = holder.getView(R.id.view_top);
        View view_bottom = holder.getView(R.id.view_bottom);

        // With a single item, position 0 takes this first branch, so its bottom connector stays
        // visible even though it is also the last row.
        if (holder.getAdapterPosition() == 0) {  //第一个
            view_top.setVisibility(View.INVISIBLE);
            view_bottom.setVisibility(View.VISIBLE);

        } else if (holder.getAdapterPosition() == getData().size() - 1) {  //最后一个
            view_top.setVisibility(View.VISIBLE);
            view_bottom.setVisibility(View.INVISIBLE);
        } else {  //中间
            view_top.setVisibility(View.VISIBLE);
            view_bottom.setVisibility(View.VISIBLE);
        }

        tv_content.setText(entity.getAcceptStation());
        tv_time.setText(entity.getAcceptTime());
    }
}
