/*
 * Binds each TeamMoneyEntity to a bonus row, showing the creator's avatar, name, time and amount.
 */
package com.velvotra.newteam.abount.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garnevio.baselibrary.GarneVioManager;
import com.velvotra.R;
import com.garnevio.entity.TeamMoneyEntity;

import java.util.List;

public class ABoutsAdapter extends BaseQuickAdapter<TeamMoneyEntity, BaseViewHolder> {
    public ABoutsAdapter(int layoutResId, List<TeamMoneyEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeamMoneyEntity item) {
        ImageView img_head;
        TextView tv_time;
        TextView tv_name;
        TextView tv_price;

        img_head = helper.getView(R.id.img_head);
        tv_time = helper.getView(R.id.tv_time);
        tv_name = helper.getView(R.id.tv_name);
        tv_price = helper.getView(R.id.tv_price);
        // The avatar is loaded as a circle through the shared image loader from GarneVioManager.
        GarneVioManager.image().loadCircleImage(img_head, item.getImg());
        tv_name.setText(item.getCreateUserName());
        tv_time.setText(item.getCreateTime());
        // The amount gets a leading plus sign by string concatenation, so 12.5 shows as "+12.5".
        tv_price.setText("+" +item.getMoney());
    }
}
