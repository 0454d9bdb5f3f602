/*
 * Top row of the forward list, holding two entry points: one opens the friend chat list and the
 * other opens the group chat list. Binding writes nothing. Each click reads the bound
 * BaseItemData's name and data and passes both as strings to the chosen activity's startActivity.
 */
package com.elvatra.yychat.ui.forwardMain.holder;

import android.view.View;
import android.widget.LinearLayout;

import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.elvatra.yychat.R;
import com.elvatra.yychat.ui.forwardFriend.ForwardFriendChatListActivity;
import com.elvatra.yychat.ui.forwardGroup.ForwardGroupChatListActivity;
import com.renvaren.base.entity.BaseItemData;

public class ForwardMainTopHolder extends IViewHolder {

    @Override
    public int getLayout() {
        return R.layout.item_forward_main_top;
    }

    @Override
    protected XViewHolder create(View view, XRecyclerViewAdapter adapter) {
        return new ViewHolder(view, adapter);
    }

    private class ViewHolder extends XViewHolder<BaseItemData> {

        protected LinearLayout llFriend;
        protected LinearLayout llGroup;

        public ViewHolder(View itemView, XRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        public void onClick(View v) {
            String name = itemData.getBaseName();
            // Concatenating with "" turns any value into a String; a null base data becomes the
            // text "null".
            String data = itemData.getBaseData() + "";
            // Only ll_friend and ll_group have this listener, so any other id does nothing.
            if (v.getId() == R.id.ll_friend) {
                ForwardFriendChatListActivity.startActivity(ForwardMainTopHolder.this.mContext, name, data);
            } else if (v.getId() == R.id.ll_group) {
                ForwardGroupChatListActivity.startActivity(ForwardMainTopHolder.this.mContext, name, data);
            }
        }

        @Override
        protected void initView(View itemView) {
            // Both containers must get the listener here, since onBindData sets nothing on them.
            llFriend = (LinearLayout) itemView.findViewById(R.id.ll_friend);
            llGroup = (LinearLayout) itemView.findViewById(R.id.ll_group);
            llFriend.setOnClickListener(this);
            llGroup.setOnClickListener(this);
        }

        @Override
        protected void onBindData(BaseItemData data) {
        }
    }
}
