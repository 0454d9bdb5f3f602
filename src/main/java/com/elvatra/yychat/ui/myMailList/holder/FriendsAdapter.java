/*
 * Shows the contact list as collapsible groups, each with a header row and, while the group is
 * expanded, one row per contact. setData supplies the groups, and every count and bind reads from
 * that list. Each group's own expand flag decides whether its children are counted, so expanding
 * or collapsing sets that flag and then notifies the adapter. The adapter listens to its own
 * clicks: a header click toggles the group, and a child click forwards the contact to the listener
 * given to setOnClickContactsListener. A long press on a header offers to open the group manager
 * screen.
 */
package com.elvatra.yychat.ui.myMailList.holder;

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

public class FriendsAdapter extends GroupedRecyclerViewAdapter implements GroupedRecyclerViewAdapter.OnHeaderClickListener, GroupedRecyclerViewAdapter.OnChildClickListener {

    /**
     * Groups shown by the adapter; null until setData is called, and while null the adapter
     * reports no groups.
     */
    private List<ContactGroupEntity> mGroups;
    /**
     * Receives tapped contacts; it may stay null, in which case child clicks do nothing.
     */
    private OnClickContactsListener onClickContactsListener;

    public FriendsAdapter(Context context) {
        super(context);
        // Registering itself for both kinds of click is what makes onHeaderClick and onChildClick
        // run.
        setOnHeaderClickListener(this);
        setOnChildClickListener(this);
    }
    public void setData(List<ContactGroupEntity> groups) {
        this.mGroups = groups;
        // A full refresh, so group and child counts are read again from the new list.
        notifyDataChanged();
    }

    public void setOnClickContactsListener(OnClickContactsListener onClickContactsListener) {
        this.onClickContactsListener = onClickContactsListener;
    }
    @Override
    public int getGroupCount() {
        return  mGroups == null ? 0 : mGroups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A collapsed group reports zero children, so its rows disappear while its list stays
        // untouched; an expanded group with a null child list also reports zero.
        return isExpand(groupPosition) ? (mGroups.get(groupPosition).getChildren() != null ? mGroups.get(groupPosition).getChildren().size() : 0) : 0;
    }

    @Override
    public boolean hasHeader(int groupPosition) {
        // Every group gets a header row and no footer row.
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
        ContactGroupEntity contactGroupEntity = mGroups.get(groupPosition);
        holder.setText(R.id.tv_group_name, contactGroupEntity.getGroupName());
        if(contactGroupEntity.getChildren() == null){
            holder.setText(R.id.tv_online_num, "0/0");
        }else{
            // Shows online count over total, e.g. 3 online among 10 children gives "3/10"; a null
            // child list shows "0/0".
            holder.setText(R.id.tv_online_num, contactGroupEntity.getOnlineNum() + "/" + contactGroupEntity.getChildren().size());
        }
        ImageView ivState = holder.get(R.id.iv_state);
        RelativeLayout rlContain = holder.get(R.id.rl_contain);
        // The long-press listener is set again on every bind, replacing the one left from the
        // view's previous group.
        rlContain.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                String messgae = "";
                DialogUtilsOld.getOnlyMSGDialog(mContext, messgae, new DialogUtilsOld.OnDialogOperationListener() {
                    @Override
                    public void onDialogOperation(DialogUtilsOld.Operation operation) {
                        // Only a confirming choice opens the group manager, with PEOPLE_TYPE_ENUM
                        // passed as the "type" extra.
                        if (operation == DialogUtilsOld.Operation.SURE) {
                            mContext.startActivity(new Intent(mContext, FriendGroupManagerActivity.class).putExtra("type", MannagerTypeEnum.PEOPLE_TYPE_ENUM));
                    }
                    }
                }).show();
                return false;
            }
        });
        // The arrow points at 90 degrees for an expanded group and 0 for a collapsed one; both
        // branches set it because header views are reused.
        if (contactGroupEntity.isExpand()) {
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
        // childPosition indexes the group's child list, and children are only bound while their
        // group is expanded.
        ContactEntity contactsEntity = mGroups.get(groupPosition).getChildren().get(childPosition);
        holder.setText(R.id.tv_nikename, contactsEntity.getName());
        X.image().loadCircleImage(mContext, contactsEntity.getHeadImg(), (ImageView) holder.get(R.id.iv_head), R.mipmap.default_head);
        // Both branches set the badge's visibility because child views are reused; e.g. 5 unread
        // shows "5", while 0 hides the badge.
        if(contactsEntity.getUnreadMsgNum() == 0){
            holder.get(R.id.magicRedDotView).setVisibility(View.GONE);
        }else{
            holder.setText(R.id.magicRedDotView, contactsEntity.getUnreadMsgNum() + "");
            holder.get(R.id.magicRedDotView).setVisibility(View.VISIBLE);
        }
        holder.setText(R.id.tv_newTime, ChatModelUtils.getLatelyMsgTime(contactsEntity.getNewMsgTime()));
        holder.setText(R.id.tv_newMsg, contactsEntity.getNewMsg());
    }

    /**
     * Reads the flag stored on the group itself, so expand state travels with the data passed to
     * setData.
     */
    public boolean isExpand(int groupPosition) {
        return mGroups.get(groupPosition).isExpand();
    }

    /**
     * Non-animated form, used by header clicks; it rebinds the whole list.
     */
    public void expandGroup(int groupPosition) {
        expandGroup(groupPosition, false);
    }

    public void expandGroup(int groupPosition, boolean animate) {
        // The flag is set before notifying, so getChildrenCount already reports the group's
        // children when the adapter reacts.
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

    public void collapseGroup(int groupPosition, boolean animate) {
        // Clearing the flag makes getChildrenCount return 0 for this group from now on.
        mGroups.get(groupPosition).setExpand(false);

        if (animate) {
            notifyChildrenRemoved(groupPosition);
        } else {
            notifyDataChanged();
        }
    }

    @Override
    public void onHeaderClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition) {
        // Uses the non-animated variants, so each header click refreshes the whole list and
        // rebinds the header arrow.
        if (isExpand(groupPosition)) {
            collapseGroup(groupPosition);
        } else {
            expandGroup(groupPosition);
        }
    }

    @Override
    public void onChildClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition, int childPosition) {
        if(onClickContactsListener != null){
            // The child lookup only happens when a listener is set.
            ContactEntity item = mGroups.get(groupPosition).getChildren().get(childPosition);
            onClickContactsListener.onClickContacts(item);
        }
    }

    /**
     * Callback for the screen hosting the list; it receives the contact whose row was tapped.
     */
    public interface OnClickContactsListener{
        void onClickContacts(ContactEntity contactsEntity);
    }
}
