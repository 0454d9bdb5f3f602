/*
 * Shows channels as expandable groups. Each ListBean is a header with its name and online count,
 * and its MapBean entries are child rows shown only while the group is expanded. The expanded flag
 * lives on each ListBean, so it comes from the beans passed to setData, and getChildrenCount reads
 * it to report zero children for collapsed groups. Tapping the spread icon toggles expansion,
 * tapping the header row hands the ListBean to onClick1, and tapping a child hands its MapBean to
 * onClick. The constructor registers the adapter itself as the library's header and child click
 * listener.
 */
package com.garnevio.adapter;

import android.content.Context;
import android.view.View;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.garnevio.R;
import com.garnevio.entity.ChannelSonEntity;

import java.util.List;

public class PubChanlSonAdapter extends GroupedRecyclerViewAdapter implements GroupedRecyclerViewAdapter.OnHeaderClickListener,
        GroupedRecyclerViewAdapter.OnChildClickListener {

    /**
     * Null until setData is called; getGroupCount treats null as no groups.
     */
    private List<ChannelSonEntity.ListBean> mGroups;
    private OnClickListener onClickListener;

    public PubChanlSonAdapter(Context context) {
        super(context);
        setOnHeaderClickListener(this);
        setOnChildClickListener(this);
    }

    public void setData(List<ChannelSonEntity.ListBean> mGroups) {
        this.mGroups = mGroups;
        notifyDataChanged();
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public int getGroupCount() {
        return mGroups == null ? 0 : mGroups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Collapsed groups report zero children, so only their header is laid out.
        if (!isExpand(groupPosition)) {
            return 0;
        }

        List<ChannelSonEntity.ListBean.MapBean> map = mGroups.get(groupPosition).getMap();
        return map != null ? map.size() : 0;
    }

    @Override
    public boolean hasHeader(int groupPosition) {
        // Every group gets a header row, built from live_p_chanl.
        return true;
    }

    @Override
    public boolean hasFooter(int groupPosition) {
        // No group has a footer, so getFooterLayout and onBindFooterViewHolder are never needed
        // and return 0 or do nothing.
        return false;
    }

    @Override
    public int getHeaderLayout(int viewType) {
        return R.layout.live_p_chanl;
    }

    @Override
    public int getFooterLayout(int viewType) {
        return 0;
    }

    @Override
    public int getChildLayout(int viewType) {
        return R.layout.live_child_chanl;
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
        ChannelSonEntity.ListBean entity = mGroups.get(groupPosition);
        // Headers always hide the state icon and lock icon.
        holder.setVisible(R.id.iv_state, View.GONE);
        holder.setText(R.id.tv_name, entity.getName());
        holder.setText(R.id.tv_num, entity.getOnlineNum() + "");
        holder.get(R.id.img_lock).setVisibility(View.GONE);
        // The icon shows the collapse image while expanded and the unfold image while collapsed.
        if (entity.isExpand()) {
            holder.setImageResource(R.id.iv_spread_icon, R.drawable.friend_btn_collapse1);
        } else {
            holder.setImageResource(R.id.iv_spread_icon, R.drawable.friend_btn_unfold1);
        }

        // Groups with a null or empty map hide the toggle with INVISIBLE rather than GONE, so the
        // header keeps the same spacing.
        if (entity.getMap() == null || entity.getMap().size() == 0) {
            holder.setVisible(R.id.iv_spread_icon, View.INVISIBLE);
        } else {
            holder.setVisible(R.id.iv_spread_icon, View.VISIBLE);
        }

        // Toggles through the non-animated overloads, which refresh the whole adapter, so this
        // header rebinds with the matching icon.
        holder.get(R.id.iv_spread_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isExpand(groupPosition)) {
                    collapseGroup(groupPosition);
                } else {
                    expandGroup(groupPosition);
                }
            }
        });
        // setOnClickListener must already have been called before a header row is tapped, since
        // this path calls onClick1 directly.
        holder.get(R.id.line_itme).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickListener.onClick1(entity);
            }
        });
    }

    /**
     * Header taps are handled by the per-view listeners set in onBindHeaderViewHolder, so this
     * callback does nothing.
     */
    @Override
    public void onHeaderClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition) {
    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {
    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {
        List<ChannelSonEntity.ListBean.MapBean> map = mGroups.get(groupPosition).getMap();
        // Guards against a null map, matching getChildrenCount, which reports zero children in
        // that case.
        if (map == null) {
            return;
        }
        ChannelSonEntity.ListBean.MapBean bean = map.get(childPosition);
        holder.setText(R.id.tv_name, bean.getName());
        holder.setVisible(R.id.iv_state, View.GONE);
        holder.setText(R.id.tv_num, bean.getOnlineNum() + "");
    }

    /**
     * Indexes mGroups directly, so setData must already have supplied a list that covers
     * groupPosition.
     */
    public boolean isExpand(int groupPosition) {
        return mGroups.get(groupPosition).isExpand();
    }

    public void expandGroup(int groupPosition) {
        expandGroup(groupPosition, false);
    }

    /**
     * The flag is set before notifying, because getChildrenCount reads it. With animate true, only
     * this group's children are reported as inserted; with animate false, the whole adapter
     * refreshes.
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
     * Clears the flag, then either reports this group's children as removed (animate true) or
     * refreshes everything (animate false).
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
    public void onChildClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition, int childPosition) {
        // Child clicks are dropped while no listener is set; a group with a null map is ignored as
        // well.
        if (onClickListener != null) {
            List<ChannelSonEntity.ListBean.MapBean> map = mGroups.get(groupPosition).getMap();
            if (map == null) {
                return;
            }
            ChannelSonEntity.ListBean.MapBean bean = map.get(childPosition);
            onClickListener.onClick(bean);
        }
    }

    public interface OnClickListener {
        void onClick(ChannelSonEntity.ListBean.MapBean mapBean);

        void onClick1(ChannelSonEntity.ListBean bean);
    }
}
