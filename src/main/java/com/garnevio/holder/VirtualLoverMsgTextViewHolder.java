/*
 * Text message row for the virtual lover chat. It puts an EmojiTextView inside the base holder's
 * bubble and sets it to the message content on every bind.
 */
package com.garnevio.holder;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.elvatra.yychat.common.MsgTypeEnum;
import com.elvatra.yychat.entity.VirtualLoverMsgEntity;
import com.garnevio.adapter.VirtualLoverMsgListAdapter;
import com.vanniktech.emoji.EmojiTextView;

public class VirtualLoverMsgTextViewHolder extends VirtualLoverMsgBaseViewHolder {


    /**
     * It has no initializer because addContentView assigns it during the super constructor; an
     * initializer would run afterwards and reset it to null.
     */
    private EmojiTextView mTvContent;


    public VirtualLoverMsgTextViewHolder(VirtualLoverMsgListAdapter adapter, ViewGroup parent, boolean isSender, MsgTypeEnum msgTypeEnum) {
        super(adapter, parent, isSender, msgTypeEnum);
    }

    @Override
    public void addContentView(FrameLayout parent) {
        mTvContent = new EmojiTextView(mContext);
        ViewGroup.LayoutParams contentParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        parent.addView(mTvContent, contentParams);
    }

    @Override
    public void onBindData(VirtualLoverMsgEntity msg) {
        mTvContent.setText(msg.getContent());

    }

}
