/*
 * Fallback holder that places a plain EmojiTextView in the bubble and shows the message's raw
 * content string, without reading its content object.
 */
package com.elvatra.yychat.holder;

import androidx.annotation.NonNull;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.elvatra.yychat.adapter.MsgListAdapter;
import com.elvatra.yychat.common.MsgTypeEnum;
import com.elvatra.yychat.entity.MsgEntity;
import com.vanniktech.emoji.EmojiTextView;

/**
 * 不支持的类型
 */
public class MsgOtherViewHolder extends MsgBaseViewHolder {

    EmojiTextView mTvContent;

    public MsgOtherViewHolder(MsgListAdapter adapter, @NonNull ViewGroup viewGroup, boolean sender, MsgTypeEnum msgTypeEnum) {
        super(adapter, viewGroup, sender, msgTypeEnum);
    }

    @Override
    public void addContentView(FrameLayout flContent) {
        mTvContent = new EmojiTextView(mContext);
        flContent.addView(mTvContent);
    }

    @Override
    public void onBindData(MsgEntity msgEntity) {
        // Reads getContent directly, so the text the message carries is displayed as-is.
        mTvContent.setText(msgEntity.getContent());
    }
}
