/*
 * Binds each sent red-packet record to a list row. A row shows a type icon and label, the packet
 * count with the creation date, the money rounded to two decimals and a status line. Tapping the
 * row opens RedPacketInfoActivity for that packet.
 */
package com.garnevio.baselibrary.ui.redpacket.redpacketrecord.sendredpacketrecordfragment.adapter;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garnevio.R;
import com.garnevio.baselibrary.data.SendRedPacketRecordBean;
import com.garnevio.baselibrary.ui.redpacket.redpacketInfo.RedPacketInfoActivity;
import com.garnevio.baselibrary.utils.ActivityStartUtils;
import com.garnevio.baselibrary.utils.ClickFastUtils;
import com.garnevio.baselibrary.utils.DateUtils;
import com.garnevio.baselibrary.utils.StrUtils;

import java.math.BigDecimal;
import java.util.List;

public class SendRedPacketRecordAdapter extends BaseQuickAdapter<SendRedPacketRecordBean.Page.Data, BaseViewHolder> {
    public SendRedPacketRecordAdapter(int layoutResId, @Nullable List<SendRedPacketRecordBean.Page.Data> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, SendRedPacketRecordBean.Page.Data bean) {
        ImageView img_red_type = holder.getView(R.id.img_red_type);
        // Type 1 gets the yellow icon and the 拼手气红包 label; any other type is shown as 普通红包 with
        // the red icon.
        if (bean.getType() == 1){
            //拼手气
            img_red_type.setImageResource(R.mipmap.redpacket_icon_psq_yellow);
            holder.setText(R.id.name_tv,"拼手气红包");
        }else{
            //普通
            img_red_type.setImageResource(R.mipmap.redpacket_icon_pt_red);
            holder.setText(R.id.name_tv,"普通红包");
        }
        // createTime is parsed to a long by DateUtils.getLongFromString and turned back into its
        // decimal string. That string is passed with the pattern yyyy-MM-dd to
        // DateUtils.getLongFromMD, whose result is the shown date. A record with num 5 reads
        // 包5个红包, two spaces, then that date.
        String time = DateUtils.getLongFromMD(DateUtils.getLongFromString(bean.getCreateTime())+"","yyyy-MM-dd");
        holder.setText(R.id.time_tv,"包" + bean.getNum() + "个红包" + "  " + time);
        //设置四舍五入
        BigDecimal bigDecimal = new BigDecimal(bean.getMoney()).setScale(2, BigDecimal.ROUND_HALF_UP);
        holder.setText(R.id.price_tv, bigDecimal.toString());

        //1是领完
        if (bean.getIsOver() == 1){
            // isOver 1 takes priority over any refund, so the status reads 已领完 even when
            // refundMoney is positive.
            holder.setText(R.id.refund_tv,"已领完");
        }else{
            // A non-empty refundMoney above zero shows the refund rounded half-up to two places
            // with K币. Otherwise the progress is shown, such as 已领取3/5个 for 3 received of 5.
            if (!StrUtils.isEmpty(bean.getRefundMoney()) && Double.parseDouble(bean.getRefundMoney()) > 0){
                BigDecimal return_money = new BigDecimal(bean.getRefundMoney()).setScale(2, BigDecimal.ROUND_HALF_UP);
                holder.setText(R.id.refund_tv,"退款" + return_money.toString() + "K币");
            }else {
                holder.setText(R.id.refund_tv,"已领取" + bean.getReceived() + "/" + bean.getNum() + "个");
            }
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // As in the received list, the tap opens the detail screen only when
                // ClickFastUtils.isFastClick() returns true, passing the record id and type "2".
                if (ClickFastUtils.isFastClick() == false){
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("id", bean.getId());
                bundle.putString("type","2");
                ActivityStartUtils.startActivityWithBundle(getContext(), RedPacketInfoActivity.class,bundle);
            }
        });
    }
}
