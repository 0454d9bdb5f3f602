/*
 * Drives a RecyclerView of collapsible channel groups through the GroupedRecyclerViewAdapter
 * library: each ChannelEntity is a group with a header, and the entries in its getMap() list are
 * its children. The expand flag is stored on each group entity and getChildrenCount reads it, so
 * toggling a flag and then notifying is what shows or hides children. The adapter registers itself
 * for header and child clicks, where header taps toggle expansion and child taps go to an optional
 * OnClickListener with the tapped child. setData must run first, since per-group methods read
 * mGroups without a null check.
 */
package com.garnevio.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.elvatra.mvpframework.X;
import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.garnevio.R;
import com.garnevio.entity.channel.ChannelEntity;

import java.util.ArrayList;
import java.util.List;

public class SubChanlAdapter extends GroupedRecyclerViewAdapter
        implements GroupedRecyclerViewAdapter.OnHeaderClickListener, GroupedRecyclerViewAdapter.OnChildClickListener {

    private List<ChannelEntity> mGroups;
    private OnClickListener onClickListener;

    public SubChanlAdapter(Context context) {
        super(context);
        // Registering itself routes clicks to onHeaderClick and onChildClick below.
        setOnHeaderClickListener(this);
        setOnChildClickListener(this);
    }

    public void setData(List<ChannelEntity> mGroups) {
        this.mGroups = mGroups;
        notifyDataChanged();
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener {
        void onClick(ChannelEntity channelEntity);
    }

    @Override
    public int getGroupCount() {
        // A null list yields zero groups, so the library asks for no per-group data before setData
        // is called.
        return mGroups == null ? 0 : mGroups.size();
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
    public int getChildrenCount(int groupPosition) {
        // Collapsed groups report zero children; an expanded group reports its map size, for
        // example 5 for a map of five entries, or 0 when the map is null.
        return isExpand(groupPosition) ? mGroups.get(groupPosition).getMap() == null ? 0 : mGroups.get(groupPosition).getMap().size() : 0;
    }


    @Override
    public int getHeaderLayout(int viewType) {
        return R.layout.live_p_chanl;
    }

    @Override
    public int getFooterLayout(int viewType) {
        // Never asked for, because hasFooter always returns false.
        return 0;
    }


    @Override
    public int getChildLayout(int viewType) {
        return R.layout.live_child_chanl;
    }


    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
        ChannelEntity channelEntity = mGroups.get(groupPosition);
        holder.setText(R.id.tv_name, channelEntity.getName());
        // The arrow icon mirrors the expand flag stored on the entity.
        if (channelEntity.isExpand()) {
            holder.setImageResource(R.id.iv_spread_icon, R.drawable.friend_btn_collapse1);
        } else {
            holder.setImageResource(R.id.iv_spread_icon, R.drawable.friend_btn_unfold1);
        }

        // app_logo_new is passed as the default drawable for the circular group icon.
        X.image().loadCircleImage(channelEntity.getImg(), (ImageView) holder.get(R.id.iv_icon), R.drawable.app_logo_new);
    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {
    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {
        ArrayList<ChannelEntity> channelEntities = mGroups.get(groupPosition).getMap();
        // Guards a group whose map is null.
        if (channelEntities == null) {
            return;
        }
        ChannelEntity channelEntity = channelEntities.get(childPosition);
        holder.setText(R.id.tv_name, channelEntity.getName());
        holder.setText(R.id.tv_describe, channelEntity.getNumber());
        X.image().loadCircleImage(channelEntity.getImg(), (ImageView) holder.get(R.id.iv_icon), R.drawable.app_logo_new);

    }

    public boolean isExpand(int groupPosition) {
        return mGroups.get(groupPosition).isExpand();
    }

    public void expandGroup(int groupPosition) {
        expandGroup(groupPosition, false);
    }

    public void expandGroup(int groupPosition, boolean animate) {
        // The flag is set before notifying, because the notification makes the library re-read
        // getChildrenCount, which depends on it.
        mGroups.get(groupPosition).setExpand(true);
        // The animated path reports only this group's children as inserted; the other path reloads
        // the whole list.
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

    @Override
    public void onHeaderClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition) {
        // Header taps use the non-animated overloads, so each toggle reloads the whole list.
        if (isExpand(groupPosition)) {
            collapseGroup(groupPosition);
        } else {
            expandGroup(groupPosition);
        }
    }

    @Override
    public void onChildClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition, int childPosition) {
        // With no listener set, child taps are ignored.
        if (onClickListener != null) {
            ArrayList<ChannelEntity> channelEntities = mGroups.get(groupPosition).getMap();
            if (channelEntities == null) {
                return;
            }
            ChannelEntity channelEntity = channelEntities.get(childPosition);
            onClickListener.onClick(channelEntity);
        }
    }
}
