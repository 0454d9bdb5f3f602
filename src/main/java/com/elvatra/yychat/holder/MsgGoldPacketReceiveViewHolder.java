/*
 * Shows a received gold-packet message: a note line, a state line, and a cover view that appears
 * once the packet is claimed. Clicks are not handled here. They go to one static listener
 * registered through setOnGoldPackReceiveClickListener, which all instances share. A later
 * registration replaces the earlier one, and clicks do nothing while no listener is set.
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
import com.elvatra.yychat.entity.MsgGoldPacketReceiveEntity;

/**
 * @description：接收的金包消息
 */
public class MsgGoldPacketReceiveViewHolder extends MsgBaseViewHolder implements View.OnClickListener {
    private LinearLayout ll_root;
    private MsgGoldPacketReceiveEntity goldPacketReceiveEntity;
    private TextView tv_name;
    private TextView tv_state;
    private View view_cover;

    public interface OnGoldPackReceiveClickListener {
        void onClick(MsgEntity entity, boolean isSender);
    }

    /**
     * 点击事件
     */
    private static OnGoldPackReceiveClickListener onGoldPackReceiveClickListener;

    public static void setOnGoldPackReceiveClickListener(OnGoldPackReceiveClickListener onClickListener) {
        onGoldPackReceiveClickListener = onClickListener;
    }


    /**
     * 构造方法
     *
     * @param adapter
     * @param parent
     * @param isSender
     * @param msgTypeEnum
     */
    public MsgGoldPacketReceiveViewHolder(MsgListAdapter adapter, @NonNull ViewGroup parent, boolean isSender, MsgTypeEnum msgTypeEnum) {
        super(adapter, parent, isSender, msgTypeEnum);
    }


    @Override
    public void addContentView(FrameLayout layoutContent) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.chat_item_goldpacket_receive_holder, null);
        ll_root = (LinearLayout) itemView.findViewById(R.id.ll_root);
        tv_name = (TextView) itemView.findViewById(R.id.tv_name);
        tv_state = (TextView) itemView.findViewById(R.id.tv_state);
        view_cover = itemView.findViewById(R.id.view_cover);
        // The bubble's background and padding are cleared, so the packet layout fills the frame
        // without the bubble styling.
        layoutContent.setBackgroundDrawable(null);
        layoutContent.setPadding(0, 0, 0, 0);
        layoutContent.addView(itemView);
        layoutContent.setOnClickListener(this);
    }


    @Override
    public void onBindData(MsgEntity msgEntity) {
        // A null message returns early and leaves the views as an earlier bind left them.
        if (msgEntity == null) return;
        goldPacketReceiveEntity = (MsgGoldPacketReceiveEntity) msgEntity.getContentObj();
        if (goldPacketReceiveEntity != null) {
            // A null or empty note shows the default greeting "恭喜发财，大吉大利".
            tv_name.setText(TextUtils.isEmpty(goldPacketReceiveEntity.getNote()) ? "恭喜发财，大吉大利" : goldPacketReceiveEntity.getNote());
            //状态0：待领取  其他：已领取
            if (goldPacketReceiveEntity.getState() == 0) {
                // State 0 shows "领取金包" with the cover INVISIBLE, so it keeps its space but is not
                // drawn. Any other state shows "已领取" with the cover visible.
                tv_state.setText("领取金包");
                view_cover.setVisibility(View.INVISIBLE);
            } else {
                tv_state.setText("已领取");
                view_cover.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    public void onClick(View view) {
        if (null != onGoldPackReceiveClickListener) {
            // Passes the bound itemData and the side flag, not the parsed packet entity, and
            // ignores which view was clicked.
            onGoldPackReceiveClickListener.onClick(itemData, isSender);
        }
    }

}
