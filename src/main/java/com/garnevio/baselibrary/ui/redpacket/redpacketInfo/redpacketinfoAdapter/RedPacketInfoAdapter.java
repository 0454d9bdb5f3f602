/*
 * List adapter that binds one receiver row per item of a red packet detail page. It shows the
 * receiver's avatar, name, relative receive time, amount rounded to two places and a best-luck
 * label. It can also mark the current user's own row. sourceType is pushed in by the activity
 * before each list update and controls whether that marker can appear.
 */
package com.garnevio.baselibrary.ui.redpacket.redpacketInfo.redpacketinfoAdapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garnevio.R;
import com.garnevio.baselibrary.GarneVioManager;
import com.garnevio.baselibrary.data.RedPacketDetailBean;
import com.garnevio.baselibrary.utils.DateUtils;

import java.math.BigDecimal;
import java.util.List;

public class RedPacketInfoAdapter extends BaseQuickAdapter<RedPacketDetailBean.Page.Data, BaseViewHolder> {
    /**
     * Source type of the current packet; with 1 the current-user marker is never shown, and 0 is
     * used until the activity sets it.
     */
    private int sourceType = 0;
    public RedPacketInfoAdapter(int layoutResId, @Nullable List<RedPacketDetailBean.Page.Data> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, RedPacketDetailBean.Page.Data data) {
        // The top divider view is hidden only for the first row, so there is no separator above
        // the list.
        if(holder.getAdapterPosition() == 0){
            holder.getView(R.id.view_bg).setVisibility(View.GONE);
        }else{
            holder.getView(R.id.view_bg).setVisibility(View.VISIBLE);
        }

        ImageView img_head = holder.getView(R.id.img_head);
        GarneVioManager.image().loadCircleImage(img_head,data.getUserImg());

        ImageView img_me = holder.getView(R.id.img_me);
        if(sourceType == 1){
            img_me.setVisibility(View.GONE);
        }else{
            // The marker appears when the row's user id equals the logged-in user's id.
            if(data.getUserId().equals(GarneVioManager.user().getUserInfo().getId())){
                img_me.setVisibility(View.VISIBLE);
            }else{
                img_me.setVisibility(View.GONE);
            }
        }
        holder.setText(R.id.name_tv,data.getUserName());
        // The time string is parsed to a long and then formatted as a recent-message time.
        String time_str = DateUtils.getLatelyMsgTime(DateUtils.getLongFromString(data.getCreateTime()));
        holder.setText(R.id.time_tv,time_str);
        // Half-up rounding to two places, e.g. "0.005" shows as "0.01".
        BigDecimal bigDecimal = new BigDecimal(data.getMoney()).setScale(2, BigDecimal.ROUND_HALF_UP);
        holder.setText(R.id.price_tv,bigDecimal.toString());

        TextView lucky_King_tv = holder.getView(R.id.lucky_King_tv);
        // The best-luck label shows only when luckyKing is exactly 1.
        if(data.getLuckyKing() == 1){
            //最佳手气
            lucky_King_tv.setVisibility(View.VISIBLE);
        }else{
            lucky_King_tv.setVisibility(View.GONE);
        }
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }
}
