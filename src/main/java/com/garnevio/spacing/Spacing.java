package com.garnevio.spacing;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Shared offsets of the decorations in this package.
 */
class Spacing {

    static int dp(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Even gaps in a grid: space between columns and rows and at the edges.
     */
    static void grid(Rect outRect, View view, RecyclerView parent, int space, boolean top) {
        int position = parent.getChildAdapterPosition(view);
        int spanCount = parent.getLayoutManager() instanceof GridLayoutManager
                ? ((GridLayoutManager) parent.getLayoutManager()).getSpanCount() : 1;
        int column = position % spanCount;
        outRect.left = space - column * space / spanCount;
        outRect.right = (column + 1) * space / spanCount;
        outRect.top = top && position < spanCount ? space : 0;
        outRect.bottom = space;
    }

    /**
     * Gaps in a horizontal row: before the first item and after each.
     */
    static void row(Rect outRect, View view, RecyclerView parent, int space) {
        outRect.left = parent.getChildAdapterPosition(view) == 0 ? space : 0;
        outRect.right = space;
    }
}
