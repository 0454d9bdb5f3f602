/*
 * Spaces a horizontal row of items by a fixed 10dp. Each item gets that gap on its right, and the
 * first item also gets it on its left.
 */
package com.garnevio.spacing;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 10dp gaps in the horizontal row of equity cards.
 */
public class EquityUpDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public EquityUpDecoration(Context context) {
        space = Spacing.dp(context, 10);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Spacing.row(outRect, view, parent, space);
    }
}
