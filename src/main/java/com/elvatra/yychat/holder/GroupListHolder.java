/*
 * Rows of a picker that lists groupings by name. Tapping a row posts the chosen
 * UserGroupListEntity on the default EventBus and closes the hosting GroupListActivity, handing
 * the choice to whichever subscriber is registered.
 */
package com.elvatra.yychat.holder;

import android.view.View;
import android.widget.TextView;

import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.elvatra.yychat.R;
import com.elvatra.yychat.entity.UserGroupListEntity;
import com.elvatra.yychat.uiold.groupList.GroupListActivity;

import org.greenrobot.eventbus.EventBus;

public class GroupListHolder extends IViewHolder {
    @Override
    protected XViewHolder create(View itemView, XRecyclerViewAdapter adapter) {
        return new ViewHolder(itemView, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.chat_item_group_list;
    }

    public class ViewHolder extends XViewHolder<UserGroupListEntity> {

        protected TextView tvName;
        GroupListActivity groupListActivity;

        public ViewHolder(View itemView, XRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View view) {
            tvName = (TextView) view.findViewById(R.id.tv_name);
            // Precondition: the adapter's context must be a GroupListActivity, or this cast throws
            // when the row is created.
            groupListActivity = (GroupListActivity)mContext;
        }

        @Override
        protected void onBindData(UserGroupListEntity itemData) {
            tvName.setText(itemData.getGroupingName());
        }

        @Override
        public void onClick(View view) {
            // Posting happens before finish, and EventBus delivers only to subscribers registered
            // at that moment, so the receiving screen must already be registered.
            EventBus.getDefault().post(itemData);
            groupListActivity.finish();
        }
    }

    protected View rootView;

}
