/*
 * Shows contact groups as an expandable grouped list, with one header per group and that group's
 * contacts as children, and lets the user tick contacts. Expansion state lives on each
 * ContactGroupEntity and selection on each ContactEntity. The list passed to setData is kept by
 * reference and read directly, so those flags are shared with the caller. Header taps toggle
 * expansion; child taps flip the tick and pass the contact to the registered listener.
 */
package com.elvatra.yychat.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.elvatra.mvpframework.X;
import com.elvatra.yychat.R;
import com.elvatra.yychat.entity.db.ContactEntity;
import com.elvatra.yychat.entity.db.ContactGroupEntity;
import com.elvatra.yychat.utils.ChatModelUtils;
import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;

import java.util.List;

public class AddFriendsAdapter extends GroupedRecyclerViewAdapter implements GroupedRecyclerViewAdapter.OnHeaderClickListener, GroupedRecyclerViewAdapter.OnChildClickListener {

    private List<ContactGroupEntity> mGroups;

    public AddFriendsAdapter(Context context) {
        super(context);
        setOnHeaderClickListener(this);
        setOnChildClickListener(this);
    }

    /**
     * The caller's list is kept as is; later changes to it appear only after another refresh.
     */
    public void setData(List<ContactGroupEntity> list) {
        mGroups = list;
        notifyDataChanged();
    }

    public List<ContactGroupEntity> getData(){
        return mGroups;
    }

    private OnClickContactsListener onClickContactsListener;

    public void setOnClickContactsListener(OnClickContactsListener onClickContactsListener) {
        this.onClickContactsListener = onClickContactsListener;
    }

    @Override
    public int getGroupCount() {
        return mGroups == null ? 0 : mGroups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Collapsed groups report no children, so collapsing hides rows without touching the data;
        // a group with null children also counts as empty.
        if (!isExpand(groupPosition)) {
            return 0;
        }
        List<ContactEntity> children = mGroups.get(groupPosition).getChildren();
        return children != null ? children.size() : 0;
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
        return R.layout.chat_item_add_friends;
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
        ContactGroupEntity entity = mGroups.get(groupPosition);
        holder.setText(R.id.tv_group_name, entity.getGroupName());
        // The counter reads online/total, so 3 online out of 10 children gives 3/10; null children
        // show 0/0.
        if (entity.getChildren() == null) {
            holder.setText(R.id.tv_online_num, "0/0");
        } else {
            holder.setText(R.id.tv_online_num, entity.getOnlineNum() + "/" + entity.getChildren().size());
        }
        ImageView iv_state = (ImageView) holder.get(R.id.iv_state);
        RelativeLayout rl_contain = (RelativeLayout) holder.get(R.id.rl_contain);
        // The arrow is turned 90 degrees while the group is open.
        if (entity.isExpand()) {
            iv_state.setRotation(90);
        } else {
            iv_state.setRotation(0);
        }
    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {
    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {
        ContactEntity entity = mGroups.get(groupPosition).getChildren().get(childPosition);
        // A non-empty remark takes precedence over the name.
        if (TextUtils.isEmpty(entity.getRemarks())) {
            holder.setText(R.id.tv_nikename, entity.getName());
        } else {
            holder.setText(R.id.tv_nikename, entity.getRemarks());
        }
        X.image().loadCircleImage(mContext, entity.getHeadImg(), (ImageView) holder.get(R.id.iv_head), R.mipmap.default_head);
        // The badge is hidden at zero unread; otherwise it shows the count as text, so 5 unread
        // shows 5.
        if (entity.getUnreadMsgNum() == 0) {
            holder.get(R.id.magicRedDotView).setVisibility(View.GONE);
        } else {
            holder.setText(R.id.magicRedDotView, entity.getUnreadMsgNum() + "");
            holder.get(R.id.magicRedDotView).setVisibility(View.VISIBLE);
        }
        holder.setText(R.id.tv_newTime, ChatModelUtils.getLatelyMsgTime(entity.getNewMsgTime()));
        holder.setText(R.id.tv_newMsg, entity.getNewMsg());
        holder.get(R.id.iv_xz).setBackgroundResource(entity.isCheck() ? R.mipmap.xuanze_select : R.mipmap.xuanze_default);
    }

    public boolean isExpand(int groupPosition) {
        return mGroups.get(groupPosition).isExpand();
    }

    public void expandGroup(int groupPosition) {
        expandGroup(groupPosition, false);
    }

    /**
     * The expand flag is set before notifying, because getChildrenCount reads it to size the
     * group; with animate false the whole list is refreshed instead.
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

    public void collapseGroup(int groupPosition, boolean animate) {
        mGroups.get(groupPosition).setExpand(false);
        if (animate) {
            notifyChildrenRemoved(groupPosition);
        } else {
            notifyDataChanged();
        }
    }

    /**
     * Header taps always take the non-animated path, which refreshes the whole list.
     */
    @Override
    public void onHeaderClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition) {
        if (isExpand(groupPosition)) {
            collapseGroup(groupPosition);
        } else {
            expandGroup(groupPosition);

        }
    }

    @Override
    public void onChildClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition, int childPosition) {
        // Nothing happens, not even ticking, until a listener is registered. The icon is updated
        // on the holder directly so the tap shows without rebinding, and the listener receives the
        // entity with its new check state.
        if (onClickContactsListener != null) {
            ContactEntity entity = mGroups.get(groupPosition).getChildren().get(childPosition);
            if (entity.isCheck() == false) {
                entity.setCheck(true);
                holder.get(R.id.iv_xz).setBackgroundResource(R.mipmap.xuanze_select);
            } else {
                entity.setCheck(false);
                holder.get(R.id.iv_xz).setBackgroundResource(R.mipmap.xuanze_default);
            }
            onClickContactsListener.onClickContacts(entity);
        }
    }

    public interface OnClickContactsListener {
        void onClickContacts(ContactEntity entity);
    }
}
