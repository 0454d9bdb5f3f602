/*
 * Spaces the grid by 8dp all round through Spacing.grid, with a top gap on the first row. Outside
 * a GridLayoutManager it acts as one column, giving 8dp on both sides of each item.
 */
package com.garnevio.spacing;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Even 8dp gaps in the pretty-number grid.
 */
public class virtualShopPrettyNumberItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public virtualShopPrettyNumberItemDecoration(Context context) {
        space = Spacing.dp(context, 8);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Spacing.grid(outRect, view, parent, space, true);
    }
}
