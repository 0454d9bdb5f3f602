/*
 * Binds one team member record to a list row for a BaseQuickAdapter list. Each call fills the row
 * from that member: the avatar is loaded as a circle, and the name, account number and update time
 * are set. The numeric level picks both the level label and whether the purchased or the
 * not-purchased rights text is shown.
 */
package com.velvotra.newteam.offline.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garnevio.baselibrary.GarneVioManager;
import com.velvotra.R;
import com.garnevio.entity.TeamUsersEntity;

import java.util.List;

public class OfflineAdapter extends BaseQuickAdapter<TeamUsersEntity.Users, BaseViewHolder> {
    public OfflineAdapter(int layoutResId, List<TeamUsersEntity.Users> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, TeamUsersEntity.Users item) {
        ImageView imgHead = holder.getView(R.id.img_head);
        TextView tvName = holder.getView(R.id.tv_name);
        TextView tvTime = holder.getView(R.id.tv_time);
        TextView tvPrice = holder.getView(R.id.tv_price);
        TextView tvContent = holder.getView(R.id.tv_content);
        TextView tvLevel = holder.getView(R.id.tv_level);
        TextView tvNumber = holder.getView(R.id.tv_number);
        GarneVioManager.image().loadCircleImage(imgHead,item.getImage());
        tvName.setText("姓名："+item.getNickname());
        tvNumber.setText("OK账号："+item.getImNumber());
        // Levels 1 to 4 each get their own label. Any other value, including 0 or a negative,
        // falls through to the ordinary-user label.
        tvLevel.setText("等级："+(item.getLevel()==2?"店主":(item.getLevel()==1?"尊享主":(item.getLevel()==3?"经销商":(item.getLevel()==4?"团长":"普通用户")))));
        tvTime.setText(item.getUpdateTime());
        // This check is separate from the label mapping above. A level of 5 would show the
        // ordinary-user label but still the purchased-rights text, while 0 or a negative shows the
        // not-purchased text.
        if(item.getLevel()>0){
            tvContent.setText("已购买权益");
        }else{
            tvContent.setText("未购买权益");
        }
    }
}
