/*
 * Renders one contact row of the group forward list and turns a tap on it into an EventBus event.
 * The adapter calls getLayout and create to build a ViewHolder. Its initView looks up the child
 * views, and onBindData fills them from a ContactEntity. onClick posts
 * CALL_Select_Forward_ContactEntity_Group carrying that entity, and ForwardGroupChatListActivity
 * receives it.
 */
package com.elvatra.yychat.ui.forwardGroup.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.event.MyEventEntity;
import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.elvatra.yychat.R;
import com.elvatra.yychat.entity.db.ContactEntity;
import com.elvatra.yychat.event.YChatMyEventType;
import com.elvatra.yychat.utils.ChatModelUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 转发-群组聊天Holder
 */
public class ForwardGroupChatListHolder extends IViewHolder {

    private class ViewHolder extends XViewHolder<ContactEntity> {

        protected ImageView ivHead;
        protected TextView tvMsgNum;
        protected TextView tvTitle;
        protected TextView tvMsg;
        protected TextView tvJuli;
        protected LinearLayout llRoot;

        public ViewHolder(View rootView, XRecyclerViewAdapter adapter) {
            super(rootView, adapter);
        }

        @Override
        public void onClick(View v) {
            // The Group event type keeps ForwardMainActivity from reacting, because that screen
            // handles only the Main type.
            MyEventEntity eventEntity = new MyEventEntity(YChatMyEventType.CALL_Select_Forward_ContactEntity_Group);
            // itemData is the entity last bound to this row, so a recycled row sends the contact
            // it currently shows.
            eventEntity.setData(itemData);
            EventBus.getDefault().post(eventEntity);
        }

        @Override
        protected void initView(View rootView) {
            ivHead = (ImageView) rootView.findViewById(R.id.iv_head);
            tvMsgNum = (TextView) rootView.findViewById(R.id.tv_msgNum);
            tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
            tvMsg = (TextView) rootView.findViewById(R.id.tv_msg);
            tvJuli = (TextView) rootView.findViewById(R.id.tv_juli);
            llRoot = (LinearLayout) rootView.findViewById(R.id.ll_root);
        }

        @Override
        protected void onBindData(ContactEntity data) {
            // A null item leaves the row's views holding whatever they showed before.
            if (data == null) {
                return;
            }
            //设置标题
            tvTitle.setText(data.getName());
            //设置头像
            X.image().loadRoundImage(mContext, data.getHeadImg(), ivHead, R.mipmap.ic_bianjitx);
            //信息内容
            tvMsg.setText(data.getNewMsg());
            //时间
            tvJuli.setVisibility(View.VISIBLE);
            // The newest message time is formatted by ChatModelUtils.getLatelyMsgTime.
            tvJuli.setText(ChatModelUtils.getLatelyMsgTime(data.getNewMsgTime()));
        }

    }

    @Override
    protected XViewHolder create(View convertView, XRecyclerViewAdapter adapter) {
        return new ViewHolder(convertView, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.item_forward_group_chat_list;
    }

}
