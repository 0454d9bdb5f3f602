/*
 * Shows a chat message that carries a contact card and opens that contact's settings screen when
 * the card is tapped. addContentView inflates the card layout into the bubble frame and wires up
 * the click. onBindData stores the card entity from the message and fills in the avatar, name and
 * ID. onClick later reads that stored entity, so a message must be bound before a click is
 * handled.
 */
package com.elvatra.yychat.holder;

import android.content.Intent;
import androidx.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.utils.XScreenUtils;
import com.elvatra.yychat.R;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.adapter.MsgListAdapter;
import com.elvatra.yychat.common.MsgTypeEnum;
import com.elvatra.yychat.entity.MsgCardEntity;
import com.elvatra.yychat.entity.MsgEntity;
import com.elvatra.yychat.entity.db.ContactEntity;
import com.elvatra.yychat.uiold.friendSetting.FriendSettingActivity;
import com.vanniktech.emoji.EmojiTextView;

/**
 * description：名片
 */
public class MsgCartViewHolder extends MsgBaseViewHolder implements View.OnClickListener {


    private ImageView imgHead;
    EmojiTextView mTvContent;
    private TextView tvName;
    private TextView tvId;

    public MsgCartViewHolder(MsgListAdapter adapter, @NonNull ViewGroup parent, boolean isSender, MsgTypeEnum msgTypeEnum) {
        super(adapter, parent, isSender, msgTypeEnum);
    }

    @Override
    public void addContentView(FrameLayout layoutContent) {
        int top = XScreenUtils.dip2px(mContext, 10);
        int bottom = XScreenUtils.dip2px(mContext, 8);
        int leftMax = XScreenUtils.dip2px(mContext, 16);
        FrameLayout.LayoutParams lpItem = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // Sender and receiver bubbles get different background drawables; the content view
        // inflated below is the same for both.
        if (isSender) {
            layoutContent.setBackgroundResource(R.drawable.direction_white2);
        } else {
            layoutContent.setBackgroundResource(R.drawable.direction_white);
        }
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.chat_item_card_holder, null);
        imgHead = itemView.findViewById(R.id.img_head);
        tvName = itemView.findViewById(R.id.tv_name);
        tvId = itemView.findViewById(R.id.tv_id);
        // The click listener is set on the inflated card view, not on the frame, and that view
        // gets a fixed id. onClick acts only when the clicked view carries R.id.lin_cart.
        itemView.setOnClickListener(this);
        itemView.setId(R.id.lin_cart);

        layoutContent.addView(itemView, lpItem);
    }

    private MsgEntity msgEntity;
    private MsgCardEntity msgCardEntity;

    @Override
    public void onBindData(MsgEntity msgEntity) {
        this.msgEntity = msgEntity;
        // The cast assumes the message content object is a MsgCardEntity; any other content type
        // throws ClassCastException here.
        msgCardEntity = (MsgCardEntity) msgEntity.getContentObj();
        X.image().loadCircleImage(imgHead, msgCardEntity.getImagePath());
        tvName.setText(msgCardEntity.getName());
        // The ID line is the literal prefix "ID:" followed by the card's IM number, so IM number
        // 12345 shows as "ID:12345".
        tvId.setText("ID:" + msgCardEntity.getImNumber());

    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.lin_cart) {
            //要打开的用户id
            ContactEntity contact = YChatApp.getInstance().getContacts()
                    .getContact(msgCardEntity.getImUserId());
            // The user counts as a friend only when the app's contact lookup returns an entry with
            // a non-empty id. A null lookup or an empty id gives false.
            boolean isFriend = contact != null && !TextUtils.isEmpty(contact.getId());
            // The user id is sent as the string extra "imid", built by concatenating it to an
            // empty string, whatever its declared type.
            mContext.startActivity(new Intent(mContext, FriendSettingActivity.class)
                    .putExtra("imid", "" + msgCardEntity.getImUserId())
                    .putExtra("isFriend", isFriend));
        }
    }
}
