/*
 * Shows a money-transfer message card with its amount and whether it was collected, and passes
 * taps to one listener kept in a static field. addContentView inflates the card into the content
 * frame with background and padding removed, and registers the holder for clicks. onBindData fills
 * the amount and picks the state text and cover visibility from the bound
 * MsgTransferAccountsReceiveEntity.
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
import com.elvatra.yychat.entity.MsgTransferAccountsReceiveEntity;

public class MsgTransferAccountsReceiveViewHolder extends MsgBaseViewHolder implements View.OnClickListener {
    private TextView tv_name;
    private TextView tv_state;
    private View view_cover;
    private LinearLayout ll_root;
    private MsgTransferAccountsReceiveEntity transferAccountsReceiveEntity;
    /**
     * Static, so setting it once affects every instance; while it is null, taps are ignored.
     */
    private static OnTransferAccountsReceiveClickListener onTransferAccountsReceiveClickListener;

    public static void setOnTransferAccountsReceiveClickListener(OnTransferAccountsReceiveClickListener onTransferAccountsReceiveClickListener) {
        MsgTransferAccountsReceiveViewHolder.onTransferAccountsReceiveClickListener = onTransferAccountsReceiveClickListener;
    }

    public MsgTransferAccountsReceiveViewHolder(MsgListAdapter adapter, @NonNull ViewGroup parent, boolean isSender, MsgTypeEnum type) {
        super(adapter, parent, isSender, type);
    }

    @Override
    public void addContentView(FrameLayout contentView) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.chat_item_transferaccounts_receive_holder, null);
        ll_root = (LinearLayout) view.findViewById(R.id.ll_root);
        tv_name = (TextView) view.findViewById(R.id.tv_name);
        tv_state = (TextView) view.findViewById(R.id.tv_state);
        view_cover = view.findViewById(R.id.view_cover);
        contentView.setBackgroundDrawable(null);
        contentView.setPadding(0, 0, 0, 0);
        // The card was inflated without a parent and is added without an explicit size, so the
        // frame's default layout params apply.
        contentView.addView(view);
        contentView.setOnClickListener(this);
    }

    @Override
    public void onBindData(MsgEntity data) {
        // data must be non-null, since getContentObj() is called on it before any check; a null
        // content object skips the update.
        transferAccountsReceiveEntity = (MsgTransferAccountsReceiveEntity) data.getContentObj();
        if (transferAccountsReceiveEntity != null) {
            tv_name.setText(transferAccountsReceiveEntity.getMoney());
            // State 0 shows "未收钱" with the cover INVISIBLE, which hides it but keeps its space;
            // any other state shows "已收钱" with the cover visible.
            if (transferAccountsReceiveEntity.getState() == 0) {
                tv_state.setText("未收钱");
                view_cover.setVisibility(View.INVISIBLE);
            } else {
                tv_state.setText("已收钱");
                view_cover.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (onTransferAccountsReceiveClickListener != null) {
            // Passes the inherited itemData and isSender, not the cast entity.
            onTransferAccountsReceiveClickListener.onClick(itemData, isSender);
        }
    }

    public interface OnTransferAccountsReceiveClickListener {
        void onClick(MsgEntity entity, boolean isSender);
    }

}
