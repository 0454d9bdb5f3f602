/*
 * Binds one group to each row and turns taps into EventBus events. The row's entity is posted with
 * its type set to "1" for the delete button, "2" for the edit button and "3" for a tap on the row
 * itself. The screen registered for UserGroupListEntity events decides what each code does.
 */
package com.elvatra.yychat.ui.friendGroupManager.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.elvatra.yychat.R;
import com.elvatra.yychat.entity.UserGroupListEntity;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import org.greenrobot.eventbus.EventBus;

public class FriendGroupManagerHolder extends IViewHolder {

    @Override
    public int getLayout() {
        return R.layout.item_friend_group_manager;
    }

    @Override
    protected XViewHolder create(View v, XRecyclerViewAdapter adapter) {
        return new ViewHolder(v, adapter);
    }

    public class ViewHolder extends XViewHolder<UserGroupListEntity> {
        public ViewHolder(View v, XRecyclerViewAdapter adapter) {
            super(v, adapter);

        }


        protected TextView tvTitle;
        protected LinearLayout llRoot;
        protected TextView tvEdit;
        protected TextView tvDel;
        protected SwipeMenuLayout swipeMenuLayout;

        @Override
        protected void initView(View itemView) {
            this.tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            this.llRoot = (LinearLayout) itemView.findViewById(R.id.ll_root);
            this.tvEdit = (TextView) itemView.findViewById(R.id.tv_edit);
            this.tvDel = (TextView) itemView.findViewById(R.id.tv_del);
            this.swipeMenuLayout = (SwipeMenuLayout) itemView.findViewById(R.id.swipeMenuLayout);
            tvDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The bound entity itself is changed before posting, so its type field keeps
                    // the last code set.
                    itemData.setType("1");
                    EventBus.getDefault().post(itemData);
                }
            });
            tvEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemData.setType("2");
                    EventBus.getDefault().post(itemData);
                }
            });
            // Row taps go to this holder's onClick below.
            llRoot.setOnClickListener(this);

        }

        @Override
        protected void onBindData(UserGroupListEntity entity) {
            tvTitle.setText(entity.getGroupingName());
            // The groups named "我的好友" and "黑名单" cannot be swiped open. Swipe is set in both
            // branches because a recycled row would otherwise keep the previous row's setting.
            if (TextUtils.equals(entity.getGroupingName(), "我的好友") || TextUtils.equals(entity.getGroupingName(), "黑名单")) {
                swipeMenuLayout.setSwipeEnable(false);
            } else {
                swipeMenuLayout.setSwipeEnable(true);
            }
        }

        @Override
        public void onClick(View v) {
            itemData.setType("3");
            EventBus.getDefault().post(itemData);
        }
    }

}
