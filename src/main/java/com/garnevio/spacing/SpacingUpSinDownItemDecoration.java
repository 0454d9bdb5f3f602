/*
 * Spaces a grid evenly by 10dp. With 3 columns and a 10px gap, left/right split as 10/3, 7/6 and
 * 4/10, so each inner gap and each edge comes to 10.
 */
package com.garnevio.spacing;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Even 10dp gaps in a grid.
 */
public class SpacingUpSinDownItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public SpacingUpSinDownItemDecoration(Context context) {
        space = Spacing.dp(context, 10);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Spacing.grid(outRect, view, parent, space, true);
    }
}
