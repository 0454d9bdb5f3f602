/*
 * Draws one row of the group-chat list from a ContactEntity. The row shows the name, a round
 * avatar from the head image, the newest message's text, and that message's time formatted by
 * ChatModelUtils. Tapping a row opens GroupChatActivity with the row's item data, which comes from
 * the XViewHolder base class. Every view used in binding is looked up once in initView.
 */
package com.elvatra.yychat.ui.myGroupChatList.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.elvatra.yychat.R;
import com.elvatra.yychat.entity.db.ContactEntity;
import com.elvatra.yychat.ui.groupChat.GroupChatActivity;
import com.elvatra.yychat.utils.ChatModelUtils;

public class MyGroupChatListHolder extends IViewHolder {

    @Override
    protected XViewHolder create(View view, XRecyclerViewAdapter xRecyclerViewAdapter) {
        return new ViewHolder(view, xRecyclerViewAdapter);
    }

    @Override
    public int getLayout() {
        return R.layout.item_my_group_chat_list;
    }

    private class ViewHolder extends XViewHolder<ContactEntity> {
        protected ImageView ivHead;
        protected TextView tvMsgNum;
        protected TextView tvTitle;
        protected TextView tvMsg;
        protected TextView tvJuli;
        protected LinearLayout llRoot;

        public ViewHolder(View itemView, XRecyclerViewAdapter xRecyclerViewAdapter) {
            super(itemView, xRecyclerViewAdapter);
        }

        @Override
        public void onClick(View v) {
            // itemData is the base class's field for the bound item; it is passed on to
            // GroupChatActivity as the chat to open.
            GroupChatActivity.startActivity(MyGroupChatListHolder.this.mContext, itemData);
        }

        @Override
        protected void initView(View itemView) {

            ivHead = (ImageView) itemView.findViewById(R.id.iv_head);
            tvMsgNum = (TextView) itemView.findViewById(R.id.tv_msgNum);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvMsg = (TextView) itemView.findViewById(R.id.tv_msg);
            tvJuli = (TextView) itemView.findViewById(R.id.tv_juli);
            llRoot = (LinearLayout) itemView.findViewById(R.id.ll_root);

        }

        @Override
        protected void onBindData(ContactEntity entity) {
            // A null entity is skipped, leaving the views as they were.
            if (entity != null) {
                tvTitle.setText(entity.getName());
                X.image().loadRoundImage(MyGroupChatListHolder.this.mContext, entity.getHeadImg(), ivHead, R.mipmap.ic_bianjitx);

                tvMsg.setText(entity.getNewMsg());
                // The time view is made visible on every bind. Its text comes from the newest
                // message's time.
                tvJuli.setVisibility(View.VISIBLE);
                tvJuli.setText(ChatModelUtils.getLatelyMsgTime(entity.getNewMsgTime()));

            }
        }

    }

}
