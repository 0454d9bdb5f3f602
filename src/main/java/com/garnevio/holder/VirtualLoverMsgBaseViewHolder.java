/*
 * Builds the chat row for virtual lover messages in code. The constructor inflates
 * chat_msgitem_base. addView then creates the avatar, a name TextView and a FrameLayout bubble,
 * positions them with RelativeLayout rules for the sender or receiver side, and lets the subclass
 * fill the bubble through addContentView. At bind time onBindItemData stores the message, loads
 * the avatar, clears the name and hands off to the subclass's onBindData.
 */
package com.garnevio.holder;

import android.content.Context;
import android.content.Intent;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.utils.XScreenUtils;
import com.elvatra.yychat.common.MsgTypeEnum;
import com.elvatra.yychat.entity.VirtualLoverMsgEntity;
import com.elvatra.yychat.uiold.contact.contactsInfo.ContactsInfoActivity;
import com.elvatra.yychat.utils.YStringUtils;
import com.elvatra.yychat.utils.db.GroupIdUtils;
import com.garnevio.R;
import com.garnevio.adapter.VirtualLoverMsgListAdapter;
import com.garnevio.entity.VirtualLoverContactEntity;

public abstract class VirtualLoverMsgBaseViewHolder extends RecyclerView.ViewHolder {

    //消息被包裹的内容部分
    protected FrameLayout mMsgContentView;
    //头像
    protected ImageView mIvHead;
    protected TextView tvName;

    protected Context mContext;
    //数据源
    protected VirtualLoverMsgEntity itemData;

    protected VirtualLoverMsgListAdapter adapter;

    protected boolean isSender;
    protected MsgTypeEnum msgTypeEnum;
    protected ViewGroup itemView;
    /**
     * The default head-click action opens ContactsInfoActivity with no extras.
     * setOnHeadClickListener replaces it, and setting null makes avatar taps do nothing because
     * the click handler checks for null.
     */
    private OnHeadClickListener onHeadClickListener = new OnHeadClickListener() {
        @Override
        public void onClick(VirtualLoverMsgEntity msg, boolean leftSide) {
            mContext.startActivity(new Intent(mContext, ContactsInfoActivity.class));
        }
    };

    public OnHeadClickListener getOnHeadClickListener() {
        return onHeadClickListener;
    }

    public void setOnHeadClickListener(OnHeadClickListener onHeadClickListener) {
        this.onHeadClickListener = onHeadClickListener;
    }

    /**
     * This is filled from the adapter only when a receiver row is built, and it is reused at bind
     * time for the avatar; sender rows leave it null.
     */
    private VirtualLoverContactEntity contactEntity;

    public VirtualLoverMsgBaseViewHolder(VirtualLoverMsgListAdapter adapter, @NonNull ViewGroup parent, boolean isSender, MsgTypeEnum msgTypeEnum) {
        // attachToRoot is false so RecyclerView can add the row itself. The layout root must be a
        // ViewGroup for the cast below to succeed.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_msgitem_base, parent, false));
        this.itemView = (ViewGroup) super.itemView;
        this.adapter = adapter;
        mContext = parent.getContext();
        this.isSender = isSender;
        this.msgTypeEnum = msgTypeEnum;
        // addView runs inside this constructor, so the subclass's addContentView executes before
        // the subclass's field initializers and constructor body. A subclass field assigned there
        // must not have an initializer, or it would be overwritten afterwards.
        addView();
    }

    protected void addView() {
        mMsgContentView = new FrameLayout(mContext);
        mMsgContentView.setId(R.id.fl_content);

        // These are pixel sizes from dip2px: 10 for the row and bubble sides, 8 for the bubble's
        // top and bottom, and 16 for the bubble's side facing the avatar.
        int picpadding = XScreenUtils.dip2px(mContext, 10f);
        int topPadding = XScreenUtils.dip2px(mContext, 8f);
        int leftpadding = XScreenUtils.dip2px(mContext, 16f);

        RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        contentParams.addRule(RelativeLayout.CENTER_VERTICAL);

//        添加头像
        int headSize = XScreenUtils.dip2px(mContext, 40f);
        RelativeLayout.LayoutParams headParams = new RelativeLayout.LayoutParams(headSize, headSize);
        mIvHead = new ImageView(mContext);
        // The id is needed because the bubble's LEFT_OF and RIGHT_OF rules and the name's RIGHT_OF
        // rule refer to R.id.iv_head.
        mIvHead.setId(R.id.iv_head);
        mIvHead.setLayoutParams(headParams);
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
        RelativeLayout.LayoutParams nameParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        tvName.setLayoutParams(nameParams);
        // Sender rows put the avatar at the right edge with the bubble to its left, plus 50 dip of
        // left padding on the whole row. Receiver rows mirror this, with the avatar on the left
        // and 50 dip on the right.
        if (isSender) {
            mMsgContentView.setBackgroundResource(R.drawable.chat_pic_lv);
            contentParams.rightMargin = XScreenUtils.dip2px(mContext, 5f);
//            设置上下左右的边距。
            itemView.setPadding(XScreenUtils.dip2px(mContext, 50f), picpadding, picpadding, picpadding);
            contentParams.addRule(RelativeLayout.LEFT_OF, R.id.iv_head);
            headParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            mMsgContentView.setPadding(picpadding, topPadding, leftpadding, topPadding);
        } else {
            contactEntity = adapter.getContactEntity();
            if (contactEntity != null) {
                // Group contacts also place the name right of the avatar and the bubble below the
                // name. In the other two receiver branches, tvName is created but never added to
                // the row.
                if (GroupIdUtils.isGroup(contactEntity.getId())) {
                    mMsgContentView.setBackgroundResource(R.drawable.chat_pic_bai);
                    contentParams.leftMargin = XScreenUtils.dip2px(mContext, 5f);
                    itemView.setPadding(picpadding, picpadding, XScreenUtils.dip2px(mContext, 50f), picpadding);
                    contentParams.addRule(RelativeLayout.RIGHT_OF, R.id.iv_head);
                    mMsgContentView.setPadding(leftpadding, topPadding, picpadding, topPadding);
                    contentParams.addRule(RelativeLayout.BELOW, R.id.tv_nikename);
                    nameParams.leftMargin = XScreenUtils.dip2px(mContext, 10f);
                    nameParams.bottomMargin = XScreenUtils.dip2px(mContext, 5f);
                    nameParams.addRule(RelativeLayout.RIGHT_OF, R.id.iv_head);
                    tvName.setTextColor(mContext.getResources().getColor(R.color.color_33));
                    tvName.setTextSize(10f);
                    itemView.addView(tvName);
                } else {
                    //        ----------接收方-------------------
                    mMsgContentView.setBackgroundResource(R.drawable.chat_pic_bai);
                    contentParams.leftMargin = XScreenUtils.dip2px(mContext, 5f);
//            设置上下左右的边距。  左上右下
                    itemView.setPadding(picpadding, picpadding, XScreenUtils.dip2px(mContext, 50f), picpadding);
                    contentParams.addRule(RelativeLayout.RIGHT_OF, R.id.iv_head);
                    mMsgContentView.setPadding(leftpadding, topPadding, picpadding, topPadding);
                }
            } else {
                //        ----------接收方-------------------
                mMsgContentView.setBackgroundResource(R.drawable.chat_pic_bai);
                contentParams.leftMargin = XScreenUtils.dip2px(mContext, 5f);
//            设置上下左右的边距。  左上右下
                itemView.setPadding(picpadding, picpadding, XScreenUtils.dip2px(mContext, 50f), picpadding);
                contentParams.addRule(RelativeLayout.RIGHT_OF, R.id.iv_head);
                mMsgContentView.setPadding(leftpadding, topPadding, picpadding, topPadding);
            }

        }
        mMsgContentView.setLayoutParams(contentParams);
        itemView.addView(mIvHead);
        itemView.addView(mMsgContentView);
        // addContentView is called last, so the subclass's content goes into a bubble that is
        // already attached with its final params.
        addContentView(mMsgContentView);
    }

    public void onBindItemData(VirtualLoverMsgEntity data) {
        itemData = data;
        if (mIvHead != null) {
            if (isSender) {
                X.image().loadCircleImage(mContext, YStringUtils.getReplaceNullStr(data.getSenderAvatar(), ""), mIvHead, R.mipmap.default_head);
            } else {
                // For receiver rows, the cached contact's head image, or an empty string when no
                // contact was cached, is passed as the replacement for the sender avatar.
                // default_head goes to the image helper in both branches.
                X.image().loadCircleImage(mContext, YStringUtils.getReplaceNullStr(data.getSenderAvatar(), contactEntity != null ? contactEntity.getHeadImg() : ""), mIvHead, R.mipmap.default_head);
            }

        }

        // The name is always cleared to empty text here; nothing in this class sets it to a name.
        if (tvName != null) {
            tvName.setText("");
        }
        onBindData(data);
    }

    public abstract void onBindData(VirtualLoverMsgEntity data);

    public abstract void addContentView(FrameLayout parent);

    /**
     * 头像点击事件
     */
    public interface OnHeadClickListener {
        void onClick(VirtualLoverMsgEntity msg, boolean leftSide);
    }

}
