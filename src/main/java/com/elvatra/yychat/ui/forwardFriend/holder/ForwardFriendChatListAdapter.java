/*
 * Grouped RecyclerView adapter for the forward-friend list: each contact group has a header and,
 * while expanded, one row per contact. The adapter handles its own clicks. A header tap toggles
 * the group's expand flag and rebinds, and a child tap hands the contact to the registered
 * OnClickContactsListener. Expand state lives on the ContactGroupEntity objects in the list given
 * to setData, not in the adapter. Long-pressing a header opens a dialog that leads to the group
 * manager screen.
 */
package com.elvatra.yychat.ui.forwardFriend.holder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.elvatra.mvpframework.X;
import com.elvatra.yychat.R;
import com.elvatra.yychat.common.MannagerTypeEnum;
import com.elvatra.yychat.entity.db.ContactEntity;
import com.elvatra.yychat.entity.db.ContactGroupEntity;
import com.elvatra.yychat.ui.friendGroupManager.FriendGroupManagerActivity;
import com.elvatra.yychat.utils.ChatModelUtils;
import com.elvatra.yychat.utils.DialogUtilsOld;
import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;

import java.util.List;

public class ForwardFriendChatListAdapter extends GroupedRecyclerViewAdapter implements GroupedRecyclerViewAdapter.OnHeaderClickListener, GroupedRecyclerViewAdapter.OnChildClickListener {

    /**
     * Held by reference from setData. It is null until the first setData, and while it is null the
     * adapter reports no groups.
     */
    private List<ContactGroupEntity> mGroups;
    private OnClickContactsListener onClickContactsListener;


    public ForwardFriendChatListAdapter(Context context) {
        super(context);
        setOnHeaderClickListener(this);
        setOnChildClickListener(this);
    }
    /**
     * Replaces the whole list and rebinds every row; passing null empties the list.
     */
    public void setData(List<ContactGroupEntity> mGroups){
        this.mGroups = mGroups;
        notifyDataChanged();
    }
    public void setOnClickContactsListener(OnClickContactsListener onClickContactsListener) {
        this.onClickContactsListener = onClickContactsListener;
    }
    @Override
    public int getGroupCount() {
        return mGroups == null ? 0 : mGroups.size();
    }
    /**
     * Collapsed groups report zero children, which is how collapsing hides their rows. The expand
     * flag is checked before the child list, and a group with a null child list also counts as
     * zero.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        if (!isExpand(groupPosition)) {
            return 0;
        }
        List<ContactEntity> children = mGroups.get(groupPosition).getChildren();
        return children == null ? 0 : children.size();
    }
    @Override
    public boolean hasHeader(int groupPosition) {
        return true;
    }
    @Override
    public boolean hasFooter(int groupPosition) {
        return false;
    }
    @Override
    public int getHeaderLayout(int viewType) {
        return R.layout.chat_item_friends_group;
    }
    @Override
    public int getFooterLayout(int viewType) {
        return 0;
    }
    @Override
    public int getChildLayout(int viewType) {
        return R.layout.chat_item_friends;
    }
    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
        ContactGroupEntity entity = mGroups.get(groupPosition);
        holder.setText(R.id.tv_group_name, entity.getGroupName());
        // The count reads online/total, so 3 online out of 10 children shows "3/10". A group with
        // no child list shows "0/0".
        if (entity.getChildren() == null) {
            holder.setText(R.id.tv_online_num, "0/0");
        } else {
            holder.setText(R.id.tv_online_num, entity.getOnlineNum() + "/" + entity.getChildren().size());
        }
        ImageView ivState = (ImageView) holder.get(R.id.iv_state);

        /**
         * 设置标签管理长按
         */
        ((RelativeLayout) holder.get(R.id.rl_contain)).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                DialogUtilsOld.getOnlyMSGDialog(mContext, "", new DialogUtilsOld.OnDialogOperationListener() {
                    @Override
                    public void onDialogOperation(DialogUtilsOld.Operation operation) {
                        //点击确定
                        if (operation == DialogUtilsOld.Operation.SURE) {
                            // The group manager is opened, with the people-type enum as its type
                            // extra, only when the dialog is confirmed.
                            mContext.startActivity(new Intent(mContext, FriendGroupManagerActivity.class)
                                    .putExtra("type", MannagerTypeEnum.PEOPLE_TYPE_ENUM));

                        }
                    }
                }).show();
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });

        // The arrow is rotated 90 degrees for an expanded group and reset to 0 otherwise. Both
        // branches are needed because header views are recycled.
        if (entity.isExpand()) {
            ivState.setRotation(90);
        } else {
            ivState.setRotation(0);
        }
    }
    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {
    }
    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {
        ContactEntity entity = mGroups.get(groupPosition).getChildren().get(childPosition);
        holder.setText(R.id.tv_nikename, entity.getName());
        X.image().loadCircleImage(mContext, entity.getHeadImg(), (ImageView) holder.get(R.id.iv_head), R.mipmap.default_head);
        //未读消息条数 0：则不显示
        if (entity.getUnreadMsgNum() == 0) {
            holder.get(R.id.magicRedDotView).setVisibility(View.GONE);
        } else {
            // Visibility is set in both branches because child rows are recycled and may still
            // carry an earlier contact's state.
            holder.setText(R.id.magicRedDotView, entity.getUnreadMsgNum() + "");
            holder.get(R.id.magicRedDotView).setVisibility(View.VISIBLE);
        }
        //最近消息时间
        holder.setText(R.id.tv_newTime, ChatModelUtils.getLatelyMsgTime(entity.getNewMsgTime()));
        //最近消息内容
        holder.setText(R.id.tv_newMsg, entity.getNewMsg());
    }
    /**
     * Requires mGroups to be set and groupPosition to be in range; otherwise the list access
     * throws.
     */
    public boolean isExpand(int groupPosition) {
        return mGroups.get(groupPosition).isExpand();
    }
    public void expandGroup(int groupPosition) {
        expandGroup(groupPosition, false);
    }
    /**
     * The flag is set before notifying, so getChildrenCount already reports the group's children.
     * With animate true only the inserted child rows are notified. The one-argument overload
     * always passes false, which rebinds the whole list and so also redraws the header arrow.
     */
    public void expandGroup(int groupPosition, boolean animate) {
        mGroups.get(groupPosition).setExpand(true);
        if (animate) {
            notifyChildrenInserted(groupPosition);
        } else {
            notifyDataChanged();
        }
    }
    public void collapseGroup(int groupPosition) {
        collapseGroup(groupPosition, false);
    }
    /**
     * Mirrors expandGroup: the flag is cleared before notifying, so getChildrenCount returns 0
     * from then on.
     */
    public void collapseGroup(int groupPosition, boolean animate) {
        mGroups.get(groupPosition).setExpand(false);
        if (animate) {
            notifyChildrenRemoved(groupPosition);
        } else {
            notifyDataChanged();
        }
    }
    @Override
    public void onHeaderClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition) {
        // Header clicks toggle the group and never use the animated path.
        if (isExpand(groupPosition)) {
            collapseGroup(groupPosition);
        } else {
            expandGroup(groupPosition);
        }
    }

    @Override
    public void onChildClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition, int childPosition) {
        // Child taps are dropped while no listener is registered.
        if (onClickContactsListener != null) {
            ContactEntity entity = mGroups.get(groupPosition).getChildren().get(childPosition);
            onClickContactsListener.onClickContacts(entity);
        }
    }
    /**
     * Callback the activity supplies to learn which contact was tapped.
     */
    public interface OnClickContactsListener {
        void onClickContacts(ContactEntity contactEntity);
    }




}
