/*
 * Shows a chat message whose content object is an MsgATEntity as emoji-capable text inside the
 * bubble built by MsgBaseViewHolder.
 */
package com.elvatra.yychat.holder;

import androidx.annotation.NonNull;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.elvatra.yychat.adapter.MsgListAdapter;
import com.elvatra.yychat.common.MsgTypeEnum;
import com.elvatra.yychat.entity.MsgATEntity;
import com.elvatra.yychat.entity.MsgEntity;
import com.vanniktech.emoji.EmojiTextView;

public class MsgATHolder extends MsgBaseViewHolder {
    EmojiTextView mTvContent;
    private MsgATEntity msgATEntity;

    public MsgATHolder(MsgListAdapter adapter, @NonNull ViewGroup parent, boolean b, MsgTypeEnum ts) {
        super(adapter, parent, b, ts);
    }

    @Override
    public void addContentView(FrameLayout mMsgContentView) {
        mTvContent = new EmojiTextView(mContext);
        mMsgContentView.addView(mTvContent);
    }

    @Override
    public void onBindData(MsgEntity item) {
        // The cast needs the content object to be an MsgATEntity; any other type throws
        // ClassCastException, and a null one fails on getText.
        msgATEntity = (MsgATEntity) item.getContentObj();
        mTvContent.setText(msgATEntity.getText());
    }
}
