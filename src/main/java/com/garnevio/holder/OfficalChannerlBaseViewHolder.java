/*
 * Abstract base for chat message rows. The constructor inflates chat_msgitem_base and, through
 * addView, builds the avatar, a nickname view and a FrameLayout message box in code, placing the
 * box right of the avatar on the left side for received messages and left of it on the right side
 * for sent ones. Subclasses put their own content into that box through addContentView, which runs
 * inside the constructor, before any subclass field initialisers have run. On each bind,
 * onBindItemData stores the message, loads the avatar and name, then hands off to the subclass's
 * onBindData.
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
import com.elvatra.yychat.adapter.MsgListAdapter;
import com.elvatra.yychat.common.MsgTypeEnum;
import com.elvatra.yychat.entity.MsgEntity;
import com.elvatra.yychat.entity.db.ContactEntity;
import com.elvatra.yychat.uiold.contact.contactsInfo.ContactsInfoActivity;
import com.elvatra.yychat.utils.YStringUtils;
import com.elvatra.yychat.utils.db.GroupIdUtils;
import com.garnevio.R;

/**
 * @overview 聊天列表item条目基类  负责创建 聊天条目UI
 */

public abstract class OfficalChannerlBaseViewHolder extends RecyclerView.ViewHolder {
    /**
     * item 跟布局
     */
    protected ViewGroup itemView;
    /**
     * 消息框fram布局
     */
    protected FrameLayout mMsgContentView;
    /** 头像 */
    protected ImageView mIvHead;

    protected Context mContext;

    protected MsgTypeEnum msgTypeEnum;

    /**
     * Fixed at construction and read by addView to choose the whole layout, so one holder instance
     * only ever shows one side.
     */
    protected boolean isSender;

    /**
     * Set by onBindItemData and null until the first bind; it is what the avatar click passes to
     * the listener.
     */
    protected MsgEntity itemData;

    protected MsgListAdapter adapter;
    /** 名字 */
    protected TextView tvName;
    /**
     * 头像点击事件回调
     */
    private OnHeadClickListener onHeadClickListener = new OnHeadClickListener(){

        @Override
        public void onClick(MsgEntity itemData, boolean isSender) {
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
     * The parent's context serves both for inflation and as mContext. itemView is recast to
     * ViewGroup because addView adds children to it, so the root of chat_msgitem_base must be a
     * ViewGroup. The fields are assigned before addView because it reads isSender, adapter and
     * mContext.
     */
    public OfficalChannerlBaseViewHolder(MsgListAdapter adapter, @NonNull ViewGroup parent, boolean isSender, MsgTypeEnum msgTypeEvent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_msgitem_base, parent, false));
        this.itemView = (ViewGroup) super.itemView;
        this.adapter = adapter;
        this.mContext=parent.getContext();
        this.isSender=isSender;
        this.msgTypeEnum=msgTypeEvent;
        addView();
    }

    /**
     * Asks the adapter to drop this row's item, located by the holder's current adapter position.
     */
    protected void remove(){
        adapter.removeItemData(getAdapterPosition());
    }


    /**
     * 添加通用布局
     */
    protected void addView(){
        mMsgContentView = new FrameLayout(mContext);
        mMsgContentView.setId(R.id.fl_content);

        // The dp sizes are converted to pixels once and reused for the row and box paddings below.
        int dp10 = XScreenUtils.dip2px(mContext, 10);
        int dp8 = XScreenUtils.dip2px(mContext, 8);
        int dp16 = XScreenUtils.dip2px(mContext, 16);

        // Every row vertically centres the message box. The side branches then add LEFT_OF or
        // RIGHT_OF the avatar.
        RelativeLayout.LayoutParams contentLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        contentLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);

        int mSize = XScreenUtils.dip2px(mContext,40);
        RelativeLayout.LayoutParams headLayoutParams = new RelativeLayout.LayoutParams(mSize, mSize);
        mIvHead = new ImageView(mContext);
        mIvHead.setId(R.id.iv_head);
        mIvHead.setLayoutParams(headLayoutParams);
        mIvHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onHeadClickListener!=null)
                    onHeadClickListener.onClick(itemData,isSender);
            }
        });


        tvName = new TextView(mContext);
        tvName.setId(R.id.tv_nikename);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        tvName.setLayoutParams(layoutParams);


        // Sent rows pin the avatar to the parent's right edge and put the box to its left. The row
        // gets 50dp of left padding, so a long bubble stops short of the far edge.
        if (isSender) {
            mMsgContentView.setBackgroundResource(R.drawable.chat_pic_lv);
            contentLayoutParams.rightMargin  = XScreenUtils.dip2px(mContext, 5);
            itemView.setPadding(XScreenUtils.dip2px(mContext, 50), dp10, dp10, dp10);
            contentLayoutParams.addRule(RelativeLayout.LEFT_OF, R.id.iv_head);
            headLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

            mMsgContentView.setPadding(dp10, dp8, dp16, dp8);
        } else {
            // Received rows check the adapter's current contact. A group id adds the nickname
            // above the box, while a null contact or a non-group id takes the single-chat branch.
            // tvName is still created in every case, so onBindItemData sets its text even when it
            // is not attached.
            ContactEntity sessionEntity = adapter.getContactEntity();

            if(sessionEntity!=null&&GroupIdUtils.isGroup(sessionEntity.getId())){//群聊
                mMsgContentView.setBackgroundResource(R.drawable.chat_pic_bai);
                contentLayoutParams.leftMargin  = XScreenUtils.dip2px(mContext, 5);
                itemView.setPadding(dp10, dp10, XScreenUtils.dip2px(mContext, 50), dp10);
                contentLayoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.iv_head);
                mMsgContentView.setPadding(dp16, dp8, dp10, dp8);

                // In group chats the box sits below the nickname, which itself sits right of the
                // avatar with small left and bottom margins.
                contentLayoutParams.addRule(RelativeLayout.BELOW, R.id.tv_nikename);
                layoutParams.leftMargin  = XScreenUtils.dip2px(mContext, 10);
                layoutParams.bottomMargin  = XScreenUtils.dip2px(mContext, 5);
                layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.iv_head);
                tvName.setTextColor(mContext.getResources().getColor(R.color.color_33));
                tvName.setTextSize(10);

                itemView.addView(tvName);
            }else {//单聊
                mMsgContentView.setBackgroundResource(R.drawable.chat_pic_bai);
                contentLayoutParams.leftMargin  = XScreenUtils.dip2px(mContext, 5);
                itemView.setPadding(dp10, dp10, XScreenUtils.dip2px(mContext, 50), dp10);
                contentLayoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.iv_head);
                mMsgContentView.setPadding(dp16, dp8, dp10, dp8);
            }

        }
        // The params are applied only after all rules are added. The avatar goes in before the
        // box, and the subclass content hook runs last, once mMsgContentView is already in the
        // row.
        mMsgContentView.setLayoutParams(contentLayoutParams);

        itemView.addView(mIvHead);
        itemView.addView(mMsgContentView);

        addContentView(mMsgContentView);
    }

    public void onBindItemData(MsgEntity msgItemEntity){
        this.itemData=msgItemEntity;
        if (mIvHead!=null){
            if (isSender){
                X.image().loadCircleImage(
                        mContext,
                        YStringUtils.getReplaceNullStr(msgItemEntity.getSenderAvatar(),"")
                        ,mIvHead
                        , R.mipmap.default_head);
            }else {
                // For received messages the contact map is looked up by the sender avatar value.
                // The fallback handed to getReplaceNullStr is the contact's head image when an
                // entry exists, otherwise the sender avatar itself.
                ContactEntity data= adapter.getContactMap().get(itemData.getSenderAvatar());
                X.image().loadCircleImage(
                        mContext,
                        YStringUtils.getReplaceNullStr(msgItemEntity.getSenderAvatar(), data==null? msgItemEntity.getSenderAvatar() :data.getHeadImg() )
                        ,mIvHead
                        , R.mipmap.default_head);
            }
        }

        if (tvName!=null)
            tvName.setText(msgItemEntity.getSenderName());
        // The subclass hook runs last, so it sees itemData already set and can overwrite the
        // avatar or name.
        onBindData(msgItemEntity);
    }

    public  abstract void onBindData(MsgEntity itemData);

    /*** 添加主要 内容视图 ***/
    public abstract void addContentView(FrameLayout mMsgContentView);

    /*** 点击头部回调  ***/
    public interface  OnHeadClickListener{
        void onClick(MsgEntity itemData, boolean isSender);
    }

}
