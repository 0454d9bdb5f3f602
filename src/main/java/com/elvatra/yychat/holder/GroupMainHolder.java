/*
 * Rows listing the user's groups. Each row shows the group logo as a circle and the name with its
 * member count. A tap opens the group chat for the matching locally stored contact.
 */
package com.elvatra.yychat.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.elvatra.yychat.R;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.entity.UserGroupListEntity;
import com.elvatra.yychat.entity.db.ContactEntity;
import com.elvatra.yychat.ui.groupChat.GroupChatActivity;
import com.elvatra.yychat.utils.db.GroupIdUtils;

public class GroupMainHolder extends IViewHolder {
    @Override
    protected XViewHolder create(View itemView, XRecyclerViewAdapter adapter) {
        return new ViewHolder(itemView, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.chat_item_group_main;
    }

    public class ViewHolder extends XViewHolder<UserGroupListEntity.DetailsListBean> {

        protected ImageView imgHead;
        protected TextView tvName;

        public ViewHolder(View itemView, XRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View view) {
            imgHead = (ImageView) view.findViewById(R.id.img_head);
            tvName = (TextView) view.findViewById(R.id.tv_name);
        }

        @Override
        protected void onBindData(UserGroupListEntity.DetailsListBean itemData) {
            X.image().loadCircleImage(mContext, itemData.getGroupLogo(), imgHead);
            // Example: name Team with a member count of 12 displays Team(12).
            tvName.setText(itemData.getGroupName() + "(" + itemData.getGroupMemberCount() + ")");
        }

        @Override
        public void onClick(View view) {
            // The lookup key is the group id prefixed with @ and passed through
            // GroupIdUtils.getDBId; for example, group id 42 becomes @42 before conversion. The
            // contact found is handed straight to GroupChatActivity.
            ContactEntity contactEntity = YChatApp.getInstance_1().getContacts().
                    getContact(GroupIdUtils.getDBId("@" + itemData.getGroupId()));
            GroupChatActivity.startActivity(mContext, contactEntity);
        }
    }

    private void initView(View view) {
    }

    protected View rootView;

}
