/*
 * Renders one conversation row of a chat list from a ContactEntity and routes taps on it.
 * onBindData stores the bound entity and then chooses the avatar and which of the name or system
 * header blocks to show. It does this by matching the id against the fixed ids
 * "FriendApplication", "GroupApplication", "SysMsg" and "GREET"; any other id is treated as an
 * ordinary chat. onClick uses the same ids to choose which screen to open. A long press on the row
 * container offers to delete the conversation, and the deletion is also announced on the default
 * EventBus.
 */
package com.garnevio.holder;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.entity.db.ContactEntity;
import com.elvatra.yychat.okui.sysmsg.SysMsgActivity;
import com.elvatra.yychat.ui.chatWithFriends.ChatWithFriendsActivity;
import com.elvatra.yychat.ui.groupChat.GroupChatActivity;
import com.elvatra.yychat.uiold.newGroup.NewGroupActivity;
import com.elvatra.yychat.uiold.newfriends.NewFriendsActivity;
import com.elvatra.yychat.utils.ChatModelUtils;
import com.elvatra.yychat.utils.DialogUtils;
import com.elvatra.yychat.utils.DialogUtilsOld;
import com.garnevio.R;

import org.greenrobot.eventbus.EventBus;

/**
 * Supplies the row layout and builds the inner ViewHolder that the adapter binds and reuses.
 */
public class ChatSercretHolder extends IViewHolder {
    @Override
    protected XViewHolder create(View view, XRecyclerViewAdapter recyclerViewAdapter) {
        return new ViewHolder(view, recyclerViewAdapter);
    }

    @Override
    public int getLayout() {
        return R.layout.chat_item_chat_sercret;
    }

    public class ViewHolder extends XViewHolder<ContactEntity> {

        private ImageView mIvHead;
        private TextView mTvNikename;
        private TextView mTvNewTime;
        private TextView mTvNewMsg;
        private TextView mMagicRedDotView;
        private RelativeLayout rl_contain;
        private LinearLayout ll_name;
        private LinearLayout ll_sys;
        /**
         * Set in onBindData and read by the long-press and click handlers, so they always act on
         * whichever entity was last bound to this recycled row.
         */
        ContactEntity contactEntity;

        public ViewHolder(View itemView, XRecyclerViewAdapter recyclerViewAdapter) {
            super(itemView, recyclerViewAdapter);
        }

        @Override
        protected void initView(View view) {
            ll_sys = (LinearLayout) findViewById(R.id.ll_sys);
            ll_name = (LinearLayout) findViewById(R.id.ll_name);
            mIvHead = (ImageView) findViewById(R.id.iv_head);
            mTvNikename = (TextView) findViewById(R.id.tv_nikename);
            mTvNewTime = (TextView) findViewById(R.id.tv_newTime);
            mTvNewMsg = (TextView) findViewById(R.id.tv_newMsg);
            mMagicRedDotView = (TextView) findViewById(R.id.magicRedDotView);
            rl_contain = (RelativeLayout) findViewById(R.id.rl_contain);
            // The long press only opens a confirmation dialog; nothing is deleted unless the user
            // picks SURE.
            rl_contain.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {

                    DialogUtils.delet_order(mContext, new DialogUtilsOld.OnDialogOperationListener() {
                        @Override
                        public void onDialogOperation(DialogUtilsOld.Operation operation) {
                            if (operation == DialogUtilsOld.Operation.SURE) {
                                // Removes the conversation from the app-wide contact store, then
                                // posts the same entity object on the default EventBus so
                                // subscribers elsewhere can react to the deletion.
                                YChatApp.getInstance_1().getContacts().delConversation(contactEntity);
                                EventBus.getDefault().post(contactEntity);
                            }
                        }
                    }).show();
                    return false;
                }
            });

        }

        @Override
        public void onClick(View v) {
            // Each of the first three fixed ids opens its own request or message screen; the
            // "GREET" row opens nothing.
            if (contactEntity.getId().equals("FriendApplication")) {
                Intent intent = new Intent(mContext, NewFriendsActivity.class);
                mContext.startActivity(intent);
            } else if (contactEntity.getId().equals("GroupApplication")) {
                Intent intent = new Intent(mContext, NewGroupActivity.class);
                mContext.startActivity(intent);
            } else if (contactEntity.getId().equals("SysMsg")) {
                Intent intent = new Intent(mContext, SysMsgActivity.class);
                mContext.startActivity(intent);
            } else if (contactEntity.getId().equals("GREET")) {

            } else {
                // For ordinary conversations a leading "@" marks a group: "@123" opens
                // GroupChatActivity, while "123" opens ChatWithFriendsActivity.
                if (itemData.getId().startsWith("@")) {
                    GroupChatActivity.startActivity(mContext, itemData);
                } else {
                    ChatWithFriendsActivity.startActivity(mContext, itemData);
                }
            }
        }

        @Override
        protected void onBindData(ContactEntity itemData) {
            // Stored before any view is touched so that later clicks and long presses use this
            // entity.
            contactEntity = itemData;
            //显示会话信息
            if (itemData.getId().equals("FriendApplication")) {
                ll_name.setVisibility(View.GONE);
                ll_sys.setVisibility(View.VISIBLE);
                mIvHead.setImageResource(R.mipmap.ic_xitongxx);
            } else if (itemData.getId().equals("GroupApplication")) {
                mIvHead.setImageResource(R.mipmap.ic_xitongxx);
            } else if (itemData.getId().equals("SysMsg")) {
                mIvHead.setImageResource(R.mipmap.ic_xitongxx);
            } else if (itemData.getId().equals("GREET")) {
                ll_name.setVisibility(View.GONE);
                ll_sys.setVisibility(View.VISIBLE);
                mIvHead.setImageResource(R.mipmap.ic_hi);
            } else {
                // Ordinary conversations show the name block and load a round avatar from
                // getHeadImg, with default_head passed as the default image.
                ll_name.setVisibility(View.VISIBLE);
                ll_sys.setVisibility(View.GONE);
                X.image().loadCircleImage(mContext, itemData.getHeadImg(), mIvHead, R.mipmap.default_head);
            }
            // The name text is chosen by isGroup() alone, independent of the id checks above:
            // groups show the guild name and all others show the contact name.
            if (!itemData.isGroup()) {
                mTvNikename.setText(itemData.getName());

            } else {
                mTvNikename.setText(itemData.getGuildName());
            }


            // The raw getNewMsgTime value is turned into display text by
            // ChatModelUtils.getLatelyMsgTime.
            mTvNewTime.setText(ChatModelUtils.getLatelyMsgTime(itemData.getNewMsgTime()));
            mTvNewMsg.setText(itemData.getNewMsg());
            //显示未读提示
            if (itemData.getUnreadMsgNum() == 0) {
                mMagicRedDotView.setVisibility(View.INVISIBLE);
            } else {
                //显示未读信息
                if (itemData.getUnreadMsgNum() > 99) {
                    mMagicRedDotView.setText("99+");
                } else {
                    mMagicRedDotView.setText("" + itemData.getUnreadMsgNum());
                }
                mMagicRedDotView.setVisibility(View.VISIBLE);
            }

        }
    }
}
