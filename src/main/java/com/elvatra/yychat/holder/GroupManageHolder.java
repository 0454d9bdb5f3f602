/*
 * Rows for managing groupings inside a swipe menu layout. Each row shows the grouping name. The
 * menu's delete and update buttons tag the row's UserGroupListEntity with an action code and post
 * it on the default EventBus, and a subscriber tells the two actions apart only by that type
 * field. A plain row tap does nothing.
 */
package com.elvatra.yychat.holder;

import android.view.View;
import android.widget.TextView;

import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.elvatra.yychat.R;
import com.elvatra.yychat.entity.UserGroupListEntity;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import org.greenrobot.eventbus.EventBus;

public class GroupManageHolder extends IViewHolder {
    @Override
    protected XViewHolder create(View itemView, XRecyclerViewAdapter adapter) {
        return new ViewHolder(itemView, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.chat_item_group_manage;
    }

    public class ViewHolder extends XViewHolder<UserGroupListEntity> {

        protected TextView tvName;
        protected TextView tvDelet;
        protected TextView tvUpdate;
        protected SwipeMenuLayout swipe;

        public ViewHolder(View itemView, XRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View view) {
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvDelet = (TextView) view.findViewById(R.id.tv_delet);
            tvUpdate = (TextView) view.findViewById(R.id.tv_update);
            swipe = (SwipeMenuLayout) view.findViewById(R.id.swipe);
            // Listeners are attached once per holder but read itemData when clicked, so after
            // recycling they post whichever item is currently bound.
            tvDelet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The type is written into the entity itself, so the code stays on that object
                    // after the event: 1 from the delete button, 2 from the update button.
                    itemData.setType("1");
                    EventBus.getDefault().post(itemData);
                }
            });

            tvUpdate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemData.setType("2");
                    EventBus.getDefault().post(itemData);
                }
            });
        }

        @Override
        protected void onBindData(UserGroupListEntity itemData) {
            tvName.setText(itemData.getGroupingName());
        }

        @Override
        public void onClick(View view) {
        }
    }

    protected View rootView;

}
