/*
 * Shows a voice-call record in the chat bubble. onBindData parses the message content as JSON into
 * VoiceContent, then picks the icon, text and text colour from the direction and the call status.
 * A tap opens VoiceConversationActivity with the contact of the other party in the conversation.
 */
package com.elvatra.yychat.holder;

import android.content.Intent;
import android.graphics.Color;
import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.elvatra.yychat.R;
import com.elvatra.yychat.adapter.MsgListAdapter;
import com.elvatra.yychat.common.MsgTypeEnum;
import com.elvatra.yychat.entity.MsgEntity;
import com.elvatra.yychat.entity.VoiceContent;
import com.elvatra.yychat.entity.db.ContactEntity;
import com.elvatra.yychat.okui.VoiceConversation.VoiceConversationActivity;

public class MsgVoiceViewHolder extends MsgBaseViewHolder implements OnClickListener {

    private ImageView img;
    private TextView tvContent;

    public MsgVoiceViewHolder(MsgListAdapter adapter, @NonNull ViewGroup parent, boolean isSender, MsgTypeEnum msgType) {
        super(adapter, parent, isSender, msgType);
    }

    @Override
    public void addContentView(FrameLayout contentView) {
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        View rootView = LayoutInflater.from(mContext).inflate(
                R.layout.chat_item_voice_holder, null);
        img = (ImageView) rootView.findViewById(R.id.img);
        tvContent = (TextView) rootView.findViewById(R.id.tv_content);
        // The inflated row is added with wrap-content params, so the bubble sizes to the icon and
        // text.
        contentView.addView(rootView, params);
        contentView.setOnClickListener(this);
    }

    @Override
    public void onBindData(MsgEntity data) {
        // The content is parsed again on every bind. Only statuses 2, 3 and 4 set text, so any
        // other status leaves whatever text the recycled view held.
        VoiceContent voiceContent = JSON.parseObject(data.getContent(), VoiceContent.class);
        if (isSender) {
            img.setImageDrawable(mContext.getResources().getDrawable(R.drawable.voice_white));

            // For status 2 the sender sees a missed call with a call-back prompt and the receiver
            // sees that the call was refused. Status 3 shows the duration from getTime, and status
            // 4 shows cancelled.
            if (voiceContent.getStatus() == 2) {
                tvContent.setText("未接听，点击回拨");
            } else if (voiceContent.getStatus() == 3) {
                tvContent.setText("通话时长 " + voiceContent.getTime());
            } else if (voiceContent.getStatus() == 4) {
                tvContent.setText("已取消");
            }
            // White text on the sender's bubble, dark #1d1d1d text on the receiver's.
            tvContent.setTextColor(Color.parseColor("#ffffff"));
        } else {
            img.setImageDrawable(mContext.getResources().getDrawable(R.drawable.voice_red));

            if (voiceContent.getStatus() == 2) {
                tvContent.setText("对方已拒绝");
            } else if (voiceContent.getStatus() == 3) {
                tvContent.setText("通话时长 " + voiceContent.getTime());
            } else if (voiceContent.getStatus() == 4) {
                tvContent.setText("已取消");
            }
            tvContent.setTextColor(Color.parseColor("#1d1d1d"));
        }
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(mContext, VoiceConversationActivity.class);
        // The other party is the receiver when this user sent the message, otherwise the sender.
        // An id missing from the adapter's contact map puts a null contact extra into the Intent.
        // The extra "type" is always 1 here.
        boolean mIntercom = isSender;
        ContactEntity contactEntity;
        if (mIntercom) {
            contactEntity = adapter.getContactMap().get(itemData.getReceiveId());
        } else {
            contactEntity = adapter.getContactMap().get(itemData.getSenderId());
        }
        intent.putExtra("contactEntity", contactEntity);
        intent.putExtra("type", 1);
        mContext.startActivity(intent);
    }
}
