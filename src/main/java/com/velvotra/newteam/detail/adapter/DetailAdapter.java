/*
 * Binds one commission record per list row: the row's time, amount and a status label taken from a
 * fixed mapping of status codes 1 to 3.
 */
package com.velvotra.newteam.detail.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velvotra.R;
import com.garnevio.entity.SelectCommissionEntity;

import java.util.List;

public class DetailAdapter extends BaseQuickAdapter<SelectCommissionEntity, BaseViewHolder> {

    public DetailAdapter(int layoutResId, List<SelectCommissionEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectCommissionEntity item) {
        TextView tv_time=helper.getView(R.id.tv_time);
        TextView tv_price=helper.getView(R.id.tv_price);
        TextView tv_type=helper.getView(R.id.tv_type);
        tv_time.setText(item.getCreateTime());
        // Concatenating with an empty string turns the amount into text, so setText receives
        // characters whatever type the getter returns.
        tv_price.setText(""+item.getMoney());
        // Only statuses 1, 2 and 3 set a label; any other value leaves the label's current text
        // untouched.
        switch (item.getStatus()){
            case 1:
                tv_type.setText("审核中");
                break;

            case 2:
                tv_type.setText("已提");
                break;

            case 3:
                tv_type.setText("已拒绝");
                break;
        }

    }
}
