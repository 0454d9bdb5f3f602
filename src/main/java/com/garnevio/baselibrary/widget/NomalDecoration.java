/*
 * Item decoration that insets every item by 10 pixels on each side; the insets of neighbouring
 * items add up, leaving 20 pixels between them.
 */
package com.garnevio.baselibrary.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class NomalDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.set(10, 10, 10, 10);
    }
}
