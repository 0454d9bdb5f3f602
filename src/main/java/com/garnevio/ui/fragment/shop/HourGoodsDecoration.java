/*
 * Adds 12 dp gaps between items of the shop grid. The item at adapter position 0 gets no offset,
 * odd positions get left, right and bottom gaps, and even positions get right and bottom gaps
 * only.
 */
package com.garnevio.ui.fragment.shop;

import android.content.Context;
import android.graphics.Rect;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.elvatra.mvpframework.utils.XScreenUtils;

public class HourGoodsDecoration extends RecyclerView.ItemDecoration {
    /**
     * Gap sizes in pixels, fixed at construction from 12 dp and shared by every call to
     * getItemOffsets.
     */
    private int right, bottom;

    public HourGoodsDecoration(Context context) {
        super();
        right = XScreenUtils.dip2px(context, 12);
        bottom = XScreenUtils.dip2px(context, 12);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int itemCount=parent.getAdapter().getItemCount()-1;
        int position = parent.getChildAdapterPosition(view);
        // Position 0 keeps the all-zero rect that the super call set.
        if (position == 0){
            return;
        }
        // Example: position 3 gets left, right and bottom of 12 dp, while position 4 gets left 0
        // with right and bottom 12 dp; top is 0 in both branches.
        if (position % 2 != 0){
            outRect.top=0;
            outRect.left=right;
            outRect.right=right;
            outRect.bottom=bottom;
        }else {
            outRect.top=0;
            outRect.left=0;
            outRect.right=right;
            outRect.bottom=bottom;
        }
    }

}
