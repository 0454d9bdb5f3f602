/*
 * Header views come from the adapter, are measured to the list's width, laid out once at the
 * origin and cached per header id. They are never added to the RecyclerView, only drawn onto its
 * canvas. getItemOffsets opens a gap above each section's first row, and onDrawOver paints headers
 * into those gaps plus one pinned at the top for the first visible row. Cached headers keep their
 * first bound content until invalidateHeaders clears them.
 */
package com.elvatra.yychat.widget.expandRecyclerviewadapter;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

/**
 * Draws a section header above the first row of each section, and keeps the header of the
 * section at the top pinned until the next section's header pushes it away.
 */
public class StickyRecyclerHeadersDecoration extends RecyclerView.ItemDecoration {
    private final StickyRecyclerHeadersAdapter adapter;
    private final Map<Long, View> headers = new HashMap<>();

    public StickyRecyclerHeadersDecoration(StickyRecyclerHeadersAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Drops the cached header views, e.g. after the data changed.
     */
    public void invalidateHeaders() {
        headers.clear();
    }

    private boolean isFirstInSection(int position) {
        long id = adapter.getHeaderId(position);
        // Negative ids never start a section; e.g. with ids [1, 1, 2], positions 0 and 2 are first
        // in their sections.
        return id >= 0 && (position == 0 || adapter.getHeaderId(position - 1) != id);
    }

    @SuppressWarnings("unchecked")
    private View getHeader(RecyclerView parent, int position) {
        long id = adapter.getHeaderId(position);
        View header = headers.get(id);
        if (header == null) {
            RecyclerView.ViewHolder holder = adapter.onCreateHeaderViewHolder(parent);
            // Bound with the position of whichever row first asked for this id; later rows with
            // the same id reuse the view.
            adapter.onBindHeaderViewHolder(holder, position);
            header = holder.itemView;
            if (header.getLayoutParams() == null) {
                header.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
            // Exact width with unspecified height lets the header take its own wrap-content
            // height.
            int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);
            header.measure(widthSpec, heightSpec);
            header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
            headers.put(id, header);
        }
        return header;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && isFirstInSection(position)) {
            // This gap is where onDrawOver paints the section's header.
            outRect.top = getHeader(parent, position).getMeasuredHeight();
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || adapter.getHeaderId(position) < 0) {
                continue;
            }
            // Rows in the middle of a section get no header, except the first visible row, which
            // carries the pinned one.
            if (i != 0 && !isFirstInSection(position)) {
                continue;
            }
            View header = getHeader(parent, position);
            int top = Math.max(0, child.getTop() - header.getMeasuredHeight());
            if (i == 0) {
                // Pinned header: pushed up by the next section's first row.
                top = 0;
                for (int j = 1; j < count; j++) {
                    View next = parent.getChildAt(j);
                    int nextPosition = parent.getChildAdapterPosition(next);
                    if (nextPosition != RecyclerView.NO_POSITION && isFirstInSection(nextPosition)
                            && adapter.getHeaderId(nextPosition) != adapter.getHeaderId(position)) {
                        // The next section's header sits in the gap just above its first row, so
                        // the pinned header must end at least one header height above that row's
                        // top. E.g. height 40 and next top 60 give -20, moving the header up 20
                        // px, while a next top of 100 leaves it at 0.
                        top = Math.min(0, next.getTop() - header.getMeasuredHeight() * 2);
                        break;
                    }
                }
            }
            // Save and restore keep each translate from adding onto the next header's.
            canvas.save();
            canvas.translate(0, top);
            header.draw(canvas);
            canvas.restore();
        }
    }
}
