/*
 * Shows a red-packet message as a fixed-size card whose image and note text depend on the packet's
 * kind and state. Taps go to a single listener kept in a static field. addContentView inflates the
 * card into the content frame and registers the holder as its click listener. onBindData then
 * chooses the drawable, text and text color from the bound MsgRedPacketEntity. The listener is set
 * through setOnRedPackClickListener and applies to every instance at once until replaced.
 */
package com.elvatra.yychat.holder;

import android.graphics.Color;
import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mvpframework.utils.XScreenUtils;
import com.elvatra.yychat.R;
import com.elvatra.yychat.adapter.MsgListAdapter;
import com.elvatra.yychat.common.MsgTypeEnum;
import com.elvatra.yychat.entity.MsgEntity;
import com.elvatra.yychat.entity.MsgRedPacketEntity;

/**
 * 描述：红包消息
 */
public class MsgRedPacketViewHolder extends MsgBaseViewHolder implements View.OnClickListener {
    private TextView tvContent;
    private ImageView img;
    private MsgRedPacketEntity redPacketEntity;
    /**
     * Static, so one listener is shared by every instance; while it is null, taps do nothing.
     */
    private static OnRedPackClickListener onRedPackClickListener;

    public static void setOnRedPackClickListener(OnRedPackClickListener onRedPackClickListener) {
        MsgRedPacketViewHolder.onRedPackClickListener = onRedPackClickListener;
    }

    public MsgRedPacketViewHolder(MsgListAdapter adapter, @NonNull ViewGroup parent, boolean isSender, MsgTypeEnum type) {
        super(adapter, parent, isSender, type);
    }

    @Override
    public void addContentView(FrameLayout contentView) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.chat_item_redpacket_holder, null);
        tvContent = (TextView) view.findViewById(R.id.tv_content);
        img = (ImageView) view.findViewById(R.id.img);
        // Background and padding are removed so the inflated card alone gives the bubble's
        // appearance. The card is added with width and height from XScreenUtils.dip2px for 154 and
        // 188.
        contentView.setBackgroundDrawable(null);
        contentView.setPadding(0, 0, 0, 0);
        contentView.addView(view, XScreenUtils.dip2px(mContext, 154), XScreenUtils.dip2px(mContext, 188));
        contentView.setOnClickListener(this);
    }

    @Override
    public void onBindData(MsgEntity data) {
        if (data == null) {
            return;
        }
        redPacketEntity = (MsgRedPacketEntity) data.getContentObj();
        if (redPacketEntity != null) {
            // The note is written first and then cleared again below when the state is not 0.
            tvContent.setText(redPacketEntity.getNote());
            // State 0 uses the nor drawable for the redType and keeps the note; any other state
            // uses the sel drawable and empties the text. A redType outside 1 to 4 sets no image,
            // so the ImageView keeps the drawable it already had.
            if (redPacketEntity.getState() == 0) {
                if(redPacketEntity.getRedType()==1){
                    img.setImageResource(R.drawable.red_pin_nor);
                }else if(redPacketEntity.getRedType()==2){
                    img.setImageResource(R.drawable.red_ordinary_nor);
                }else if(redPacketEntity.getRedType()==3){
                    img.setImageResource(R.drawable.red_ling_nor);
                }else if(redPacketEntity.getRedType()==4){
                    img.setImageResource(R.drawable.red_special_nor);
                }
                tvContent.setTextColor(Color.parseColor("#ffdcac"));
            } else {
                if(redPacketEntity.getRedType()==1){
                    img.setImageResource(R.drawable.red_pin_sel);
                }else if(redPacketEntity.getRedType()==2){
                    img.setImageResource(R.drawable.red_ordinary_sel);
                }else if(redPacketEntity.getRedType()==3){
                    img.setImageResource(R.drawable.red_ling_sel);
                }else if(redPacketEntity.getRedType()==4){
                    img.setImageResource(R.drawable.red_special_sel);
                }
                tvContent.setText(null);
                tvContent.setTextColor(Color.parseColor("#EA4122"));
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (onRedPackClickListener != null) {
            // Forwards the inherited itemData and isSender rather than the cast entity, leaving
            // the listener to read the packet itself.
            onRedPackClickListener.onClick(itemData, isSender);
        }
    }

    public interface OnRedPackClickListener {
        void onClick(MsgEntity entity, boolean isSender);
    }

}
