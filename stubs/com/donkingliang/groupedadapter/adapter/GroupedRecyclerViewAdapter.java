// Replacement for GroupedRecyclerViewAdapter (the library is not served): a RecyclerView adapter over groups, each
// shown as an optional header, its children and an optional footer. Subclasses give the counts, layouts and binding;
// this class lays the groups out in one list, inflates the rows and reports header, footer and child clicks.
package com.donkingliang.groupedadapter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.donkingliang.groupedadapter.holder.BaseViewHolder;

public abstract class GroupedRecyclerViewAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    public static final int TYPE_HEADER = 1;
    public static final int TYPE_FOOTER = 2;
    public static final int TYPE_CHILD = 3;

    public interface OnHeaderClickListener {
        void onHeaderClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition);
    }

    public interface OnFooterClickListener {
        void onFooterClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition);
    }

    public interface OnChildClickListener {
        void onChildClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition, int childPosition);
    }

    protected Context mContext;
    private OnHeaderClickListener onHeaderClickListener;
    private OnFooterClickListener onFooterClickListener;
    private OnChildClickListener onChildClickListener;

    public GroupedRecyclerViewAdapter(Context context) {
        mContext = context;
    }

    public abstract int getGroupCount();

    public abstract int getChildrenCount(int groupPosition);

    public abstract boolean hasHeader(int groupPosition);

    public abstract boolean hasFooter(int groupPosition);

    public abstract int getHeaderLayout(int viewType);

    public abstract int getFooterLayout(int viewType);

    public abstract int getChildLayout(int viewType);

    public abstract void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition);

    public abstract void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition);

    public abstract void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition);

    /** Rows taken by one group: header, children, footer. */
    public int countGroupItem(int groupPosition) {
        return (hasHeader(groupPosition) ? 1 : 0) + getChildrenCount(groupPosition) + (hasFooter(groupPosition) ? 1 : 0);
    }

    @Override
    public int getItemCount() {
        int n = 0;
        for (int g = 0; g < getGroupCount(); g++) {
            n += countGroupItem(g);
        }
        return n;
    }

    /** The group a list position falls in, or -1. */
    public int getGroupPositionForPosition(int position) {
        int start = 0;
        for (int g = 0; g < getGroupCount(); g++) {
            start += countGroupItem(g);
            if (position < start) {
                return g;
            }
        }
        return -1;
    }

    /** The list position of a group's first row. */
    public int getPositionForGroupHeader(int groupPosition) {
        int p = 0;
        for (int g = 0; g < groupPosition; g++) {
            p += countGroupItem(g);
        }
        return p;
    }

    /** The child index within its group of a list position, or -1 for a header or footer row. */
    public int getChildPositionForPosition(int groupPosition, int position) {
        int c = position - getPositionForGroupHeader(groupPosition) - (hasHeader(groupPosition) ? 1 : 0);
        return c >= 0 && c < getChildrenCount(groupPosition) ? c : -1;
    }

    /**
     * Only the three fixed types come out here, and the layout getters are given that fixed type;
     * the library also lets subclasses pick view types per header, footer and child row.
     */
    @Override
    public int getItemViewType(int position) {
        int g = getGroupPositionForPosition(position);
        int offset = position - getPositionForGroupHeader(g);
        if (hasHeader(g) && offset == 0) {
            return TYPE_HEADER;
        }
        if (hasFooter(g) && offset == countGroupItem(g) - 1) {
            return TYPE_FOOTER;
        }
        return TYPE_CHILD;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_HEADER ? getHeaderLayout(viewType)
                : viewType == TYPE_FOOTER ? getFooterLayout(viewType) : getChildLayout(viewType);
        View view = LayoutInflater.from(mContext != null ? mContext : parent.getContext()).inflate(layout, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        final int type = getItemViewType(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int p = holder.getAdapterPosition();
                if (p == RecyclerView.NO_POSITION) {
                    return;
                }
                int g = getGroupPositionForPosition(p);
                if (type == TYPE_HEADER && onHeaderClickListener != null) {
                    onHeaderClickListener.onHeaderClick(GroupedRecyclerViewAdapter.this, holder, g);
                } else if (type == TYPE_FOOTER && onFooterClickListener != null) {
                    onFooterClickListener.onFooterClick(GroupedRecyclerViewAdapter.this, holder, g);
                } else if (type == TYPE_CHILD && onChildClickListener != null) {
                    onChildClickListener.onChildClick(GroupedRecyclerViewAdapter.this, holder, g, getChildPositionForPosition(g, p));
                }
            }
        });
        int g = getGroupPositionForPosition(position);
        if (type == TYPE_HEADER) {
            onBindHeaderViewHolder(holder, g);
        } else if (type == TYPE_FOOTER) {
            onBindFooterViewHolder(holder, g);
        } else {
            onBindChildViewHolder(holder, g, getChildPositionForPosition(g, position));
        }
    }

    public void setOnHeaderClickListener(OnHeaderClickListener l) {
        onHeaderClickListener = l;
    }

    public void setOnFooterClickListener(OnFooterClickListener l) {
        onFooterClickListener = l;
    }

    public void setOnChildClickListener(OnChildClickListener l) {
        onChildClickListener = l;
    }

    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    /** The group's children were just shown: insert their rows. */
    public void notifyChildrenInserted(int groupPosition) {
        int first = getPositionForGroupHeader(groupPosition) + (hasHeader(groupPosition) ? 1 : 0);
        notifyItemRangeInserted(first, getChildrenCount(groupPosition));
    }

    /** The group's children were just hidden; their former count is unknown, so the list is redrawn. */
    public void notifyChildrenRemoved(int groupPosition) {
        notifyDataSetChanged();
    }

    public void notifyChildrenChanged(int groupPosition) {
        int first = getPositionForGroupHeader(groupPosition) + (hasHeader(groupPosition) ? 1 : 0);
        notifyItemRangeChanged(first, getChildrenCount(groupPosition));
    }
}
