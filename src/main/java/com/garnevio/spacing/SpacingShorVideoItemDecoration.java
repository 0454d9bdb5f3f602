/*
 * Spaces the grid evenly by 2dp between cells and at every edge, including a top gap on the first
 * row. At density 3 that is (int)(2*3+0.5) = 6px.
 */
package com.garnevio.spacing;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Narrow 2dp gaps in the short-video grid.
 */
public class SpacingShorVideoItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public SpacingShorVideoItemDecoration(Context context) {
        space = Spacing.dp(context, 2);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Spacing.grid(outRect, view, parent, space, true);
    }
}
