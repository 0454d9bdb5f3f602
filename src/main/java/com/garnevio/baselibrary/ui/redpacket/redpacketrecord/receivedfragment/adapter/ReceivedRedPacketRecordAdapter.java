/*
 * Renders the red packets the user received as list rows. Each row shows an icon picked from the
 * record type, the user name, the give time and the money rounded to two decimals. Tapping a row
 * opens RedPacketInfoActivity with that record's red packet id and the type extra "2".
 */
package com.garnevio.baselibrary.ui.redpacket.redpacketrecord.receivedfragment.adapter;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garnevio.R;
import com.garnevio.baselibrary.data.GiveRedPacketRecordBean;
import com.garnevio.baselibrary.ui.redpacket.redpacketInfo.RedPacketInfoActivity;
import com.garnevio.baselibrary.utils.ActivityStartUtils;
import com.garnevio.baselibrary.utils.ClickFastUtils;
import com.garnevio.baselibrary.utils.StrUtils;

import java.math.BigDecimal;
import java.util.List;

public class ReceivedRedPacketRecordAdapter extends BaseQuickAdapter<GiveRedPacketRecordBean.Page.Data, BaseViewHolder> {
    public ReceivedRedPacketRecordAdapter(int layoutResId, @Nullable List<GiveRedPacketRecordBean.Page.Data> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, GiveRedPacketRecordBean.Page.Data data) {

        // Only a non-empty type equal to "1" gets the yellow psq icon. Every other value, empty
        // included, falls to the red pt icon, so a reused row always has its icon reset.
        if (StrUtils.isEmpty(data.getType()) == false &&
                data.getType().equals("1")){
            //如果不为空并且为等于1，就为拼手气红包
            holder.setImageResource(R.id.img_red_type, R.mipmap.redpacket_icon_psq_yellow);
        }else {
            holder.setImageResource(R.id.img_red_type, R.mipmap.redpacket_icon_pt_red);
        }

        holder.setText(R.id.name_tv, data.getUserName());
        holder.setText(R.id.time_tv, data.getGiveTime());
        //设置四舍五入
        BigDecimal bigDecimal = new BigDecimal(data.getMoney()).setScale(2, BigDecimal.ROUND_HALF_UP);
        // The money is rounded half-up to two places, so 5 shows as 5.00 and 0.125 as 0.13.
        holder.setText(R.id.price_tv, bigDecimal.toString());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row opens the detail screen only when ClickFastUtils.isFastClick() returns
                // true; otherwise the tap is ignored.
                if (ClickFastUtils.isFastClick() == false){
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("id", data.getRedPacketId());
                bundle.putString("type","2");
                ActivityStartUtils.startActivityWithBundle(getContext(), RedPacketInfoActivity.class,bundle);
            }
        });
    }
}
