/*
 * Spaces a grid evenly by a dp value chosen by the caller, converted to px once in the
 * constructor. Columns, rows and all four outer edges get the same gap.
 */
package com.garnevio.spacing;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Even gaps of the given dp in a grid.
 */
public class PersonalitylabelItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public PersonalitylabelItemDecoration(Context context, int dp) {
        space = Spacing.dp(context, dp);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Spacing.grid(outRect, view, parent, space, true);
    }
}
