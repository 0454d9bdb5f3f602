/*
 * Spaces a grid with separate column and row gaps. The column gaps come from Spacing.grid, and the
 * row offsets it set are then replaced by the vertical gap, above the first row and under every
 * row.
 */
package com.garnevio.spacing;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Gaps in a grid: 10dp each way, or the given column and row gaps in px.
 */
public class SpacingUpDownItemDecoration extends RecyclerView.ItemDecoration {
    private final int horizontal;
    private final int vertical;

    public SpacingUpDownItemDecoration(Context context) {
        this(Spacing.dp(context, 10), Spacing.dp(context, 10));
    }

    public SpacingUpDownItemDecoration(int horizontal, int vertical) {
        this.horizontal = horizontal;
        this.vertical = vertical;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Spacing.grid(outRect, view, parent, horizontal, false);
        // isFirstRow asks the span lookup, so rows are found correctly even with wide items. With
        // spans 2,1,1 in a 2-column grid, position 1 falls in group 1 and gets no top gap.
        outRect.top = isFirstRow(parent, parent.getChildAdapterPosition(view)) ? vertical : 0;
        outRect.bottom = vertical;
    }

    private static boolean isFirstRow(RecyclerView parent, int position) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        if (lm instanceof GridLayoutManager && position >= 0) {
            GridLayoutManager grid = (GridLayoutManager) lm;
            return grid.getSpanSizeLookup().getSpanGroupIndex(position, grid.getSpanCount()) == 0;
        }
        return position == 0;
    }
}
