/*
 * Extends the grouped-adapter sticky-header frame so that, while a RecyclerView child scrolls, the
 * group of its first visible row is reported to a Listener. onViewAdded hooks a scroll listener
 * onto each RecyclerView child as it is added, and every scroll calls notifyTopGroup.
 * notifyTopGroup maps the first visible adapter position to a group position and fires
 * onChangedGroup only when that group differs from the last one reported, kept in currentGroup.
 */
package com.elvatra.yychat.widget.stickyheaderlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.donkingliang.groupedadapter.widget.StickyHeaderLayout;

/**
 * Sticky-header frame of a grouped list that also tells the listener which group is at the top
 * while the list scrolls (so the letter side bar can follow).
 */
public class MyStickyHeaderLayout extends StickyHeaderLayout {

    public interface Listener {
        void onChangedGroup(int groupPosition);

        void onChangedHeader(BaseViewHolder holder);
    }

    private Listener listener;
    /**
     * The last group passed to onChangedGroup; it starts at -1 so the first resolved group, for
     * example 0, differs and is reported.
     */
    private int currentGroup = -1;

    public MyStickyHeaderLayout(Context context) {
        super(context);
    }

    public MyStickyHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyStickyHeaderLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof RecyclerView) {
            ((RecyclerView) child).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    notifyTopGroup(recyclerView);
                }
            });
        }
    }

    private void notifyTopGroup(RecyclerView recyclerView) {
        // Returns early without a listener, a grouped adapter or a linear layout manager, since
        // the two casts below need both types.
        if (listener == null || !(recyclerView.getAdapter() instanceof GroupedRecyclerViewAdapter)
                || !(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        int first = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        // findFirstVisibleItemPosition gives a negative value when nothing is laid out, for
        // example on an empty list, and that position cannot be mapped to a group.
        if (first < 0) {
            return;
        }
        int group = ((GroupedRecyclerViewAdapter) recyclerView.getAdapter()).getGroupPositionForPosition(first);
        // Scrolling within one group leaves currentGroup unchanged, so the listener hears once per
        // change; scrolling through the rows of group 2 gives a single call with 2.
        if (group != currentGroup) {
            currentGroup = group;
            listener.onChangedGroup(group);
        }
    }
}
