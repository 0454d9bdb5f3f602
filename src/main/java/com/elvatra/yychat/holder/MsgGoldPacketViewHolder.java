/*
 * Renders a gold-packet chat message. addContentView inflates the packet layout into the bubble
 * frame. onBindData fills in the note and the claimed state from the message's content object.
 * Taps go to a single listener kept in a static field, so whoever calls setOnGoldPackClickListener
 * receives taps from every instance of this holder.
 */
package com.elvatra.yychat.holder;

import androidx.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvatra.yychat.R;
import com.elvatra.yychat.adapter.MsgListAdapter;
import com.elvatra.yychat.common.MsgTypeEnum;
import com.elvatra.yychat.entity.MsgEntity;
import com.elvatra.yychat.entity.MsgGoldPacketEntity;

public class MsgGoldPacketViewHolder extends MsgBaseViewHolder implements View.OnClickListener {

    private LinearLayout ll_root;
    private TextView tv_name;
    private TextView tv_state;
    private MsgGoldPacketEntity goldPacketEntity;
    /**
     * Static, so the one listener set through setOnGoldPackClickListener serves all instances;
     * while it is null, taps do nothing.
     */
    private static OnGoldPackClickListener onGoldPackClickListener;

    public MsgGoldPacketViewHolder(MsgListAdapter adapter, @NonNull ViewGroup viewGroup, boolean sender, MsgTypeEnum msgTypeEnum) {
        super(adapter, viewGroup, sender, msgTypeEnum);
    }

    public static void setOnGoldPackClickListener(OnGoldPackClickListener onGoldPackClickListener) {
        MsgGoldPacketViewHolder.onGoldPackClickListener = onGoldPackClickListener;
    }

    @Override
    public void addContentView(FrameLayout flContent) {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.chat_item_goldpacket_holder, null);
        ll_root = contentView.findViewById(R.id.ll_root);
        tv_name = contentView.findViewById(R.id.tv_name);
        tv_state = contentView.findViewById(R.id.tv_state);
        view_cover = contentView.findViewById(R.id.view_cover);
        // Clears the bubble background and padding so the inflated packet layout fills the frame
        // edge to edge.
        flContent.setBackgroundDrawable(null);
        flContent.setPadding(0, 0, 0, 0);
        flContent.addView(contentView);
        flContent.setOnClickListener(this);
    }

    @Override
    public void onBindData(MsgEntity msgEntity) {
        if (msgEntity == null) {
            return;
        }
        goldPacketEntity = (MsgGoldPacketEntity) msgEntity.getContentObj();
        if (goldPacketEntity != null) {
            // An empty or null note falls back to a fixed default greeting.
            tv_name.setText(TextUtils.isEmpty(goldPacketEntity.getNote()) ? "恭喜发财，大吉大利" : goldPacketEntity.getNote());
            // State 0 shows the claim label and hides the cover; any other state value shows the
            // claimed label and lays the cover over the packet.
            if (goldPacketEntity.getState() == 0) {
                tv_state.setText("领取金包");
                view_cover.setVisibility(View.INVISIBLE);
            } else {
                tv_state.setText("已领取");
                view_cover.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Assigned in addContentView, so onBindData needs addContentView to have run first.
     */
    private View view_cover;

    @Override
    public void onClick(View v) {
        if (onGoldPackClickListener != null) {
            // Passes the bound message and the side flag so the listener can tell its own packets
            // from received ones.
            onGoldPackClickListener.onClick(itemData, isSender);
        }
    }

    public interface OnGoldPackClickListener {
        void onClick(MsgEntity entity, boolean isSender);
    }
}
