/*
 * Base for chat-message rows. It inflates a shared item layout, builds an avatar, a name label, a
 * content bubble and a send-status icon in code, and places them for an outgoing or an incoming
 * row. It then hands the bubble to the subclass through addContentView. Binding goes through
 * onBindItemData, which stores the message, loads the avatar, shows the send status for outgoing
 * rows, sets the name text and finally calls the subclass's onBindData. Side and group layout are
 * chosen at construction, and onBindItemData does not revisit them.
 */
package com.elvatra.yychat.holder;

import android.content.Context;
import android.content.Intent;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.utils.XScreenUtils;
import com.elvatra.yychat.R;
import com.elvatra.yychat.adapter.MsgListAdapter;
import com.elvatra.yychat.common.MsgTypeEnum;
import com.elvatra.yychat.entity.MsgEntity;
import com.elvatra.yychat.entity.db.ContactEntity;
import com.elvatra.yychat.uiold.contact.contactsInfo.ContactsInfoActivity;
import com.elvatra.yychat.utils.YStringUtils;
import com.elvatra.yychat.utils.db.GroupIdUtils;
import com.elvatra.yychat.utils.newdb.MsgSendUtils;

public abstract class MsgBaseViewHolder extends RecyclerView.ViewHolder {
    /**
     * Shadows RecyclerView.ViewHolder.itemView with the same view cast to ViewGroup, so children
     * can be added to it directly.
     */
    protected ViewGroup itemView;
    /**
     * The message from the last bind. Avatar taps and long-press menus read it at tap time, so it
     * is null until the first bind.
     */
    protected MsgEntity itemData;
    protected boolean isSender;
    protected Context mContext;
    protected ImageView mIvHead;
    protected TextView tvName;
    protected MsgListAdapter adapter;
    protected MsgTypeEnum msgTypeEnum;
    protected FrameLayout mMsgContentView;

    /**
     * Send-status icon. It is added on every row, but only gets position rules and updates when
     * isSender is true.
     */
    private ImageView status_img;

    public MsgBaseViewHolder(MsgListAdapter adapter, @NonNull ViewGroup parent, boolean isSender, MsgTypeEnum msgTypeEnum) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_msgitem_base, parent, false));

        this.adapter = adapter;
        mContext = parent.getContext();
        this.isSender = isSender;
        this.msgTypeEnum = msgTypeEnum;
        this.itemView = (ViewGroup) super.itemView;

        // addView runs inside the base constructor, before the subclass constructor body and its
        // field initializers. A subclass field declared with an initializer would overwrite
        // whatever addContentView stored in it. This class's own field initializers, including
        // onHeadClickListener, have already run by this point.
        addView();
    }

    /**
     * By default, tapping the avatar opens the sender's contact page. Setting the listener
     * to null turns avatar taps off.
     */
    private OnHeadClickListener onHeadClickListener = new OnHeadClickListener() {
        @Override
        public void onClick(MsgEntity msgEntity, boolean isSender) {
            mContext.startActivity(new Intent(mContext, ContactsInfoActivity.class).putExtra("id", msgEntity.getSenderId()));
        }
    };

    public OnHeadClickListener getOnHeadClickListener() {
        return onHeadClickListener;
    }

    public void setOnHeadClickListener(OnHeadClickListener onHeadClickListener) {
        this.onHeadClickListener = onHeadClickListener;
    }

    private OnReSendListener onReSendListener;

    public OnReSendListener getOnReSendListener() {
        return onReSendListener;
    }

    public void setOnReSendListener(OnReSendListener onReSendListener) {
        this.onReSendListener = onReSendListener;
    }

    protected void remove() {
        // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the holder has no current
        // position, and that value is passed on unchanged.
        adapter.removeItemData(getAdapterPosition());
    }

    protected void addView() {
        mMsgContentView = new FrameLayout(mContext);

        // The id is required because the status icon's LEFT_OF rule refers to fl_content.
        mMsgContentView.setId(R.id.fl_content);
        int padding = XScreenUtils.dip2px(mContext, 10);
        int paddingSmall = XScreenUtils.dip2px(mContext, 8);
        int paddingBig = XScreenUtils.dip2px(mContext, 16);
        int marginSmall = XScreenUtils.dip2px(mContext, 5);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);

        // The status icon is a third of this pixel size, using integer division, so a 40 px avatar
        // gives a 13 px icon.
        int headSize = XScreenUtils.dip2px(mContext, 40);
        RelativeLayout.LayoutParams layoutHeadParams = new RelativeLayout.LayoutParams(headSize, headSize);

        mIvHead = new ImageView(mContext);
        mIvHead.setId(R.id.iv_head);
        mIvHead.setLayoutParams(layoutHeadParams);
        // The listener field is read on each tap, so a later setOnHeadClickListener call affects
        // existing rows, and null makes the tap do nothing.
        mIvHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onHeadClickListener != null) {
                    onHeadClickListener.onClick(itemData, isSender);
                }
            }
        });

        tvName = new TextView(mContext);
        tvName.setId(R.id.tv_nikename);
        RelativeLayout.LayoutParams layoutParamsText = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        tvName.setLayoutParams(layoutParamsText);
        status_img = new ImageView(mContext);
        // Outgoing rows put the bubble left of the right-aligned avatar and the status icon left
        // of the bubble, so all three line up from the right edge.
        if (isSender) {
            mMsgContentView.setBackgroundResource(R.drawable.direction_blue);
            layoutParams.rightMargin = XScreenUtils.dip2px(mContext, 5);

            //整体左侧留白
            itemView.setPadding(XScreenUtils.dip2px(mContext, 50), padding, padding, padding);

            //头像在右侧
            layoutParams.addRule(RelativeLayout.LEFT_OF, R.id.iv_head);
            layoutHeadParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

            mMsgContentView.setPadding(padding, paddingSmall, paddingBig, paddingSmall);

            //发送状态
            RelativeLayout.LayoutParams status_param = new RelativeLayout.LayoutParams(headSize / 3, headSize / 3);
            status_param.addRule(RelativeLayout.CENTER_VERTICAL);
            status_param.addRule(RelativeLayout.LEFT_OF, R.id.fl_content);
            status_param.rightMargin = XScreenUtils.dip2px(mContext, 15);
            status_img.setLayoutParams(status_param);
        } else {

            // The group check uses the adapter's contact at construction time. Only incoming rows
            // in a group add the name label above the bubble; on other rows tvName is created but
            // left out of the layout.
            ContactEntity entity = adapter.getContactEntity();
            if (entity != null && GroupIdUtils.isGroup(entity.getId())) {
                mMsgContentView.setBackgroundResource(R.drawable.direction_white);
                layoutParams.leftMargin = marginSmall;

                //整体右侧留白
                itemView.setPadding(padding, padding, XScreenUtils.dip2px(mContext, 50), padding);

                //头像在左侧
                layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.iv_head);

                mMsgContentView.setPadding(paddingBig, paddingSmall, padding, paddingSmall);

                //显示名字
                layoutParams.addRule(RelativeLayout.BELOW, R.id.tv_nikename);
                layoutParamsText.leftMargin = XScreenUtils.dip2px(mContext, 10);
                layoutParamsText.bottomMargin = XScreenUtils.dip2px(mContext, 5);
                layoutParamsText.addRule(RelativeLayout.RIGHT_OF, R.id.iv_head);
                tvName.setTextColor(mContext.getResources().getColor(R.color.color_33));
                tvName.setTextSize(10);
                itemView.addView(tvName);
            } else {

                mMsgContentView.setBackgroundResource(R.drawable.direction_white);
                layoutParams.leftMargin = XScreenUtils.dip2px(mContext, 5);

                //整体右侧留白
                itemView.setPadding(padding, padding, XScreenUtils.dip2px(mContext, 50), padding);

                //头像在左侧
                layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.iv_head);

                mMsgContentView.setPadding(paddingBig, paddingSmall, padding, paddingSmall);
            }
        }
        mMsgContentView.setLayoutParams(layoutParams);

        itemView.addView(mIvHead);
        itemView.addView(mMsgContentView);
        itemView.addView(status_img);

        //开始内部填充
        addContentView(mMsgContentView);
    }

    public abstract void addContentView(FrameLayout mMsgContentView);

    public void onBindItemData(MsgEntity msgEntity) {

        Log.e("---------<base>", msgEntity.getType() + "");
        itemData = msgEntity;
        //头像
        if (mIvHead != null) {

            if (isSender) {
                X.image().loadCircleImage(mContext, YStringUtils.getReplaceNullStr(msgEntity.getSenderAvatar(), ""), mIvHead, R.mipmap.default_head);
                // now_status must not be null, because a switch on a null String throws
                // NullPointerException. Any value other than "0", "1" or "2" leaves the icon's
                // visibility and image as a previous bind set them on this recycled holder.
                String now_status = MsgSendUtils.getInstance().getNowStatus(msgEntity.getMsgId());
                switch (now_status) {
                    case "1":
                        status_img.setVisibility(View.GONE);
                        MsgSendUtils.getInstance().deleteMsg(msgEntity.getMsgId());
                        break;
                    case "0":
                        status_img.setVisibility(View.VISIBLE);
                        X.image().loadCircleImage(status_img, R.drawable.message_icon_ing);
                        break;
                    case "2":
                        status_img.setVisibility(View.VISIBLE);
                        status_img.setImageResource(R.mipmap.message_icon_failure);
                        // The listener captures msgEntity and now_status from this bind. It calls
                        // onReSendListener with that message only when a listener has been set.
                        status_img.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Log.i("发送消息", "操作中");
                                if (now_status.equals("2")) {
                                    if (onReSendListener != null) {
                                        Log.i("执行本地移除操作", getAdapterPosition() + "");
                                        onReSendListener.onReSend(msgEntity);
                                    }
                                }
                            }
                        });
                        break;
                }
            } else {
                //获取缓存
                ContactEntity contactEntity = adapter.getContactMap().get(itemData.getSenderAvatar());
                X.image().loadCircleImage(mContext, YStringUtils.getReplaceNullStr(msgEntity.getSenderAvatar(), contactEntity == null ? msgEntity.getSenderAvatar() : contactEntity.getHeadImg()), mIvHead, R.mipmap.default_head);
            }
        }
        //名字
        if (tvName != null) {
            // Set on every row. For sender name nick and number 123 this shows nick(123), and a
            // null part prints as null through string concatenation.
            tvName.setText(msgEntity.getSenderName() + "(" + msgEntity.getSenderImNumber() + ")");
        }

        // Called last, so subclasses can rely on itemData being set and on the avatar and name
        // already being bound.
        onBindData(msgEntity);
    }

    public abstract void onBindData(MsgEntity msgEntity);

    /**
     * Receives the bound message and this row's isSender flag.
     */
    public interface OnHeadClickListener {
        void onClick(MsgEntity msgEntity, boolean isSender);
    }

    public interface OnReSendListener {
        void onReSend(MsgEntity msgEntity);
    }
}
