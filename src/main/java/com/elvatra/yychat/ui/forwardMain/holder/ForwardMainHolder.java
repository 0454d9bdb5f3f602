/*
 * Binds a ContactEntity to one row of the forward-target list and turns taps into either a
 * conversation deletion or a selection event. IViewHolder supplies the layout and creates the
 * inner ViewHolder. The adapter feeds that holder through onBindData, and onClick acts on the
 * itemData bound last. A selected row goes out on the default EventBus as a MyEventEntity carrying
 * the contact, so the subscribing screen decides what happens next. The two ids
 * "FriendApplication" and "GroupApplication" get fixed icons and never post a selection.
 */
package com.elvatra.yychat.ui.forwardMain.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.event.MyEventEntity;
import com.elvatra.mvpframework.utils.XScreenUtils;
import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.elvatra.yychat.R;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.entity.db.ContactEntity;
import com.elvatra.yychat.event.YChatMyEventType;
import com.elvatra.yychat.utils.ChatModelUtils;

import org.greenrobot.eventbus.EventBus;

public class ForwardMainHolder extends IViewHolder {

    @Override
    public int getLayout() {
        return R.layout.item_forward_main_item;
    }

    @Override
    protected XViewHolder create(View view, XRecyclerViewAdapter adapter) {
        return new ViewHolder(view, adapter);
    }

    /**
     * View references are filled in initView, which has to run before onBindData because binding
     * writes straight into these views.
     */
    private class ViewHolder extends XViewHolder<ContactEntity> {

        protected ImageView ivHead;
        protected TextView tvMsgNum;
        protected TextView tvTitle;
        protected TextView tvMsg;
        protected TextView tvTime;
        protected LinearLayout llRoot;
        protected TextView tvDel;
        private LinearLayout ll_root;

        public ViewHolder(View itemView, XRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        public void onClick(View v) {
            // The conversation is deleted from the app-wide contacts store before remove() drops
            // the row from the adapter, so the list and the store stay in step.
            if (v.getId() == R.id.tv_del) {
                YChatApp.getInstance_1().getContacts().delConversation(itemData);
                remove();
            } else {
                // Every click other than tv_del comes from ll_root; itemData.getId() must be
                // non-null here or equals throws.
                if(!itemData.getId().equals("FriendApplication") && !itemData.getId().equals("GroupApplication")) {
                    // The contact travels as the event's data, so subscribers receive the full
                    // entity rather than only its id.
                    MyEventEntity event = new MyEventEntity(YChatMyEventType.CALL_Select_Forward_ContactEntity_Main);
                    event.setData(itemData);
                    EventBus.getDefault().post(event);
                }
            }
        }

        @Override
        protected void initView(View itemView) {
            // Only the row root and tv_del are given listeners, and both route to this holder's
            // onClick.
            ll_root = (LinearLayout) itemView.findViewById(R.id.ll_root);
            ll_root.setOnClickListener(this);
            ivHead = (ImageView) itemView.findViewById(R.id.iv_head);
            tvMsgNum = (TextView) itemView.findViewById(R.id.tv_msgNum);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvMsg = (TextView) itemView.findViewById(R.id.tv_msg);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            llRoot = (LinearLayout) itemView.findViewById(R.id.ll_root);
            tvDel = (TextView) itemView.findViewById(R.id.tv_del);
            tvDel.setOnClickListener(this);
        }

        @Override
        protected void onBindData(ContactEntity data) {
            // With null data every view keeps whatever an earlier bind wrote, because RecyclerView
            // reuses holders.
            if (data != null) {
                if (data.getId().equals("FriendApplication")) {
                    ivHead.setImageResource(R.mipmap.ic_yzxx);
                } else if(data.getId().equals("GroupApplication")) {
                    ivHead.setImageResource(R.mipmap.ic_qtz);
                } else{
                    // Ids starting with "@" take the rounded call with ic_bianjitx as placeholder
                    // and a 5dp radius converted to pixels; all other ids take the circle call
                    // with default_head.
                    if (data.getId().startsWith("@")) {
                        X.image().loadRoundImage(ForwardMainHolder.this.mContext, data.getHeadImg(), ivHead,
                                R.mipmap.ic_bianjitx, XScreenUtils.dip2px(ForwardMainHolder.this.mContext, 5.0F));
                    } else {
                        X.image().loadCircleImage(ForwardMainHolder.this.mContext, data.getHeadImg(), ivHead, R.mipmap.default_head);
                    }
                }
                tvTitle.setText(data.getName());
                tvTime.setText(ChatModelUtils.getLatelyMsgTime(data.getNewMsgTime()));
                tvMsg.setText(data.getNewMsg());
                // 未读数量
                if (data.getUnreadMsgNum() == 0) {
                    // INVISIBLE rather than GONE keeps the badge's space, so the surrounding views
                    // do not shift between rows.
                    tvMsgNum.setVisibility(View.INVISIBLE);
                } else {
                    // Counts above 99 are capped: 150 shows "99+", while 42 shows "42".
                    if (data.getUnreadMsgNum() > 99) {
                        tvMsgNum.setText("99+");
                    } else {
                        tvMsgNum.setText(data.getUnreadMsgNum() + "");
                    }
                    tvMsgNum.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
