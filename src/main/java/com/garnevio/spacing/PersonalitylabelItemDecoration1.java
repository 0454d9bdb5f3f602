package com.garnevio.spacing;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 8dp right of and under each label of a flow of labels.
 */
public class PersonalitylabelItemDecoration1 extends RecyclerView.ItemDecoration {
    private final int space;

    public PersonalitylabelItemDecoration1(Context context) {
        space = Spacing.dp(context, 8);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, space, space);
    }
}
