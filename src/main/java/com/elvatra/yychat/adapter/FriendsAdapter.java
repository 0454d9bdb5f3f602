/*
 * Shows contacts as collapsible sections on GroupedRecyclerViewAdapter: each ContactGroupEntity
 * gives one header row and, only while its expand flag is set, one row per child ContactEntity.
 * The constructor registers the adapter as its own header and child click listener. A header click
 * flips that group's flag and refreshes the list, and a child click passes the contact to the
 * registered listener. The expand state lives on the entity objects given to setData, so it lasts
 * as long as those objects are kept.
 */
package com.elvatra.yychat.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.elvatra.mvpframework.X;
import com.elvatra.yychat.R;
import com.elvatra.yychat.entity.db.ContactEntity;
import com.elvatra.yychat.entity.db.ContactGroupEntity;
import com.elvatra.yychat.utils.ChatModelUtils;

import java.util.List;

/**
 * Contacts grouped by grouping; a header opens or closes its group, a contact is handed to the
 * listener.
 */
public class FriendsAdapter extends GroupedRecyclerViewAdapter implements GroupedRecyclerViewAdapter.OnHeaderClickListener, GroupedRecyclerViewAdapter.OnChildClickListener {

    /**
     * Held as passed in, not copied; it is null until setData, and getGroupCount reports null as
     * zero groups.
     */
    private List<ContactGroupEntity> mGroups;
    private OnClickContactsListener onClickContactsListener;

    public FriendsAdapter(Context context) {
        super(context);
        setOnHeaderClickListener(this);
        setOnChildClickListener(this);
    }

    /**
     * Replaces the whole list and refreshes every row; expand flags come from the new entities.
     */
    public void setData(List<ContactGroupEntity> list) {
        mGroups = list;
        notifyDataChanged();
    }

    public void setOnClickContactsListener(OnClickContactsListener onClickContactsListener) {
        this.onClickContactsListener = onClickContactsListener;
    }

    @Override
    public int getGroupCount() {
        return mGroups == null ? 0 : mGroups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A collapsed group reports no children, so only its header row is laid out.
        if (!mGroups.get(groupPosition).isExpand()) {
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
        return R.layout.chat_item_friends;
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
        ContactGroupEntity entity = mGroups.get(groupPosition);
        holder.setText(R.id.tv_group_name, entity.getGroupName());
        // The number after the slash is the full child count, taken whether or not the group is
        // open, e.g. 3 online of 12 gives "3/12".
        int size = entity.getChildren() == null ? 0 : entity.getChildren().size();
        holder.setText(R.id.tv_online_num, entity.getOnlineNum() + "/" + size);
        // The arrow turns 90 degrees for an open group and rests at 0 when closed.
        holder.get(R.id.iv_state).setRotation(entity.isExpand() ? 90 : 0);
    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {
    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {
        ContactEntity entity = mGroups.get(groupPosition).getChildren().get(childPosition);
        // A non-empty remark is shown in place of the contact's own name.
        holder.setText(R.id.tv_nikename, TextUtils.isEmpty(entity.getRemarks()) ? entity.getName() : entity.getRemarks());
        X.image().loadCircleImage(mContext, entity.getHeadImg(), (ImageView) holder.get(R.id.iv_head), R.mipmap.default_head);
        // The badge is hidden at zero unread; otherwise it shows the count as text, e.g. 5 gives
        // "5".
        if (entity.getUnreadMsgNum() == 0) {
            holder.get(R.id.magicRedDotView).setVisibility(View.GONE);
        } else {
            holder.setText(R.id.magicRedDotView, entity.getUnreadMsgNum() + "");
            holder.get(R.id.magicRedDotView).setVisibility(View.VISIBLE);
        }
        holder.setText(R.id.tv_newTime, ChatModelUtils.getLatelyMsgTime(entity.getNewMsgTime()));
        holder.setText(R.id.tv_newMsg, entity.getNewMsg());
    }

    @Override
    public void onHeaderClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition) {
        ContactGroupEntity entity = mGroups.get(groupPosition);
        // Flips the flag on the shared entity, then refreshes everything so getChildrenCount is
        // asked again and the children appear or vanish.
        entity.setExpand(!entity.isExpand());
        notifyDataChanged();
    }

    @Override
    public void onChildClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition, int childPosition) {
        // With no listener set, a contact click does nothing.
        if (onClickContactsListener != null) {
            onClickContactsListener.onClickContacts(mGroups.get(groupPosition).getChildren().get(childPosition));
        }
    }

    public interface OnClickContactsListener {
        void onClickContacts(ContactEntity entity);
    }
}
