/*
 * Shows a two-level channel picker in which each group is a header with a name and an expand
 * arrow, and its children are the group's sub-entries, listed only while the group's expand flag
 * is set. Expansion state lives on the data objects themselves: isExpand, expandGroup and
 * collapseGroup read or write that flag and then notify the grouped adapter. Tapping a header or a
 * child posts a LiveChannel event with the name, the id as a string and code 2 to the default
 * EventBus, then finishes the host, so the context passed in must be an Activity.
 */
package com.garnevio.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.garnevio.R;
import com.garnevio.entity.LiveChannel;
import com.garnevio.entity.LiveChannelEntity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LiveChanlSonAdapter extends GroupedRecyclerViewAdapter implements GroupedRecyclerViewAdapter.OnHeaderClickListener, GroupedRecyclerViewAdapter.OnChildClickListener {
    private List<LiveChannelEntity.DataList> list = new ArrayList<>();

    public LiveChanlSonAdapter(Context mContext) {
        super(mContext);
        // Stores the context in the inherited mContext field, which the click handlers cast to
        // Activity.
        this.mContext = mContext;
    }

    public void setData(List<LiveChannelEntity.DataList> list) {
        this.list = list;
        notifyDataChanged();
    }

    @Override
    public int getHeaderLayout(int viewType) {
        return R.layout.live_yi_channel;
    }

    @Override
    public int getChildLayout(int viewType) {
        return R.layout.live_er_channel;
    }

    @Override
    public int getFooterLayout(int viewType) {
        // Returns 0 as the layout id because hasFooter is false for every group.
        return 0;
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
    public int getGroupCount() {
        return list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A collapsed group reports zero children, and an expanded group reports zero when its
        // child list is null; for example, an expanded group with 4 children gives 4 and the same
        // group collapsed gives 0.
        return isExpand(groupPosition) ? list.get(groupPosition).getList() == null ? 0 : list.get(groupPosition).getList().size() : 0;
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
        LiveChannelEntity.DataList group = list.get(groupPosition);
        holder.setText(R.id.tv_name, group.getName());

        if (group.isExpand()) {
            // The arrow follows the stored flag, showing ic_xia when expanded and ic_you when
            // collapsed.
            holder.setImageResource(R.id.iv_spread_icon, R.mipmap.ic_xia);
        } else {
            holder.setImageResource(R.id.iv_spread_icon, R.mipmap.ic_you);
        }

        if (group.getList() == null || group.getList().size() == 0) {
            // For groups with no children the arrow is hidden with INVISIBLE, which keeps its
            // space in the header layout.
            holder.get(R.id.iv_spread_icon).setVisibility(View.INVISIBLE);
        } else {
            holder.get(R.id.iv_spread_icon).setVisibility(View.VISIBLE);
        }


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the group again from the current list at click time.
                LiveChannelEntity.DataList group = list.get(groupPosition);
                EventBus.getDefault().post(new LiveChannel(group.getName(), group.getId() + "", 2));
                ((Activity) mContext).finish();
            }
        });

        holder.get(R.id.iv_spread_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the non-animated overloads, so the whole list is refreshed and this header
                // is bound again with the swapped arrow.
                if (isExpand(groupPosition)) {
                    collapseGroup(groupPosition);
                } else {
                    expandGroup(groupPosition);
                }
            }
        });
    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {

    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {

        List<LiveChannelEntity.DataList.List2> childList = list.get(groupPosition).getList();
        if (childList == null) {
            // With no child list the row is left unbound and gets no click handler.
            return;
        }
        LiveChannelEntity.DataList.List2 child = childList.get(childPosition);
        holder.setText(R.id.tv_name, child.getName());


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new LiveChannel(child.getName(), child.getId() + "", 2));
                ((Activity) mContext).finish();
            }
        });
    }

    @Override
    public void onHeaderClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition) {

    }

    @Override
    public void onChildClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition, int childPosition) {

    }

    public boolean isExpand(int groupPosition) {
        // Throws IndexOutOfBoundsException for a position outside the current list.
        return list.get(groupPosition).isExpand();
    }

    public void expandGroup(int groupPosition) {
        expandGroup(groupPosition, false);
    }

    public void expandGroup(int groupPosition, boolean animate) {
        // The flag is set before notifying so that the child count the adapter reads back already
        // includes the children; with animate true only those child rows are announced as
        // inserted, otherwise the whole grouped list is refreshed.
        list.get(groupPosition).setExpand(true);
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
        // The flag is cleared first so that getChildrenCount already returns 0 when the removal or
        // refresh is processed.
        list.get(groupPosition).setExpand(false);
        if (animate) {
            notifyChildrenRemoved(groupPosition);
        } else {
            notifyDataChanged();
        }
    }


}
