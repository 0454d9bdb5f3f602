/*
 * Renders a transfer (money) message inside the chat bubble supplied by MsgBaseViewHolder.
 * addContentView inflates the transfer layout once per holder. onBindData fills the amount and a
 * status line from the message's MsgTransferAccountsEntity. Taps on the whole bubble go to the one
 * static OnTransferAccountsClickListener, which receives the bound message and the direction.
 */
package com.elvatra.yychat.holder;

import androidx.annotation.NonNull;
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
import com.elvatra.yychat.entity.MsgTransferAccountsEntity;

/**
 * 说明：转账
 */
public class MsgTransferAccountsViewHolder extends MsgBaseViewHolder implements View.OnClickListener {
    /**
     * Static, so a single listener serves every instance of this holder, and each call to the
     * setter replaces the previous one.
     */
    private static OnTransferAccountsClickListener onTransferAccountsClickListener;
    private LinearLayout ll_root;
    private TextView tv_name;
    private TextView tv_state;
    private View view_cover;
    private MsgTransferAccountsEntity transferAccountsEntity;

    public static void setOnTransferAccountsClickListener(OnTransferAccountsClickListener onTransferAccountsClickListener) {
        MsgTransferAccountsViewHolder.onTransferAccountsClickListener = onTransferAccountsClickListener;
    }

    public MsgTransferAccountsViewHolder(MsgListAdapter adapter, @NonNull ViewGroup parent, boolean isSender, MsgTypeEnum msgType) {
        super(adapter, parent, isSender, msgType);
    }

    @Override
    public void addContentView(FrameLayout contentView) {
        View rootView = LayoutInflater.from(mContext).inflate(
                R.layout.chat_item_transferaccounts_holder, null);
        ll_root = rootView.findViewById(R.id.ll_root);
        tv_name = rootView.findViewById(R.id.tv_name);
        tv_state = rootView.findViewById(R.id.tv_state);
        view_cover = rootView.findViewById(R.id.view_cover);
        // The bubble background and padding are cleared so the inflated layout draws its own card
        // edge to edge, and the click listener is placed on the whole content area.
        contentView.setBackgroundDrawable(null);
        contentView.setPadding(0, 0, 0, 0);
        contentView.addView(rootView);
        contentView.setOnClickListener(this);
    }

    @Override
    public void onBindData(MsgEntity data) {
        // The content object is cast to MsgTransferAccountsEntity; when it is null the views are
        // left unchanged.
        transferAccountsEntity = (MsgTransferAccountsEntity) data.getContentObj();
        if (transferAccountsEntity != null){
            tv_name.setText(transferAccountsEntity.getMoney());
            // State 0 is the only state treated as open: the text depends on direction and the
            // cover is hidden. Any other state shows the collected text with the cover visible on
            // top.
            if (transferAccountsEntity.getState() == 0){
                if (isSender){
                    tv_state.setText("转账给对方");
                }else {
                    tv_state.setText("转账给我");
                }
                view_cover.setVisibility(View.INVISIBLE);
            }else {
                tv_state.setText("已收钱");
                view_cover.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (onTransferAccountsClickListener != null){
            // itemData comes from the base holder. The tap does nothing if no listener has been
            // registered.
            onTransferAccountsClickListener.onClick(itemData,isSender);
        }
    }

    public interface OnTransferAccountsClickListener {
        void onClick(MsgEntity entity,boolean isSender);
    }
}
