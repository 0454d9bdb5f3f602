/*
 * Spaces a grid with 10dp between columns, at the left and right edges and under every row. It
 * adds no gap above the first row, since grid is called with top false.
 */
package com.garnevio.spacing;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 10dp gaps between columns and under each row of a grid.
 */
public class SpacingDownItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public SpacingDownItemDecoration(Context context) {
        space = Spacing.dp(context, 10);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Spacing.grid(outRect, view, parent, space, false);
    }
}
