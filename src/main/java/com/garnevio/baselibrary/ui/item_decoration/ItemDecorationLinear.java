/*
 * Adds spacing between the items of a one-direction RecyclerView list. getItemOffsets takes the
 * item's adapter position and the adapter's item count, then fills outRect either with gaps
 * between items only or, when includeEdge is set, with gaps around the list as well.
 */
package com.garnevio.baselibrary.ui.item_decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 线性布局 分割线
 */
public class ItemDecorationLinear extends RecyclerView.ItemDecoration {

    //方向，0为横向，1为竖向
    private int orientation;

    // 分割线距离
    private int spacing;

    // 是否边缘有间隔
    private boolean includeEdge;

    /**
     * @param orientation   分割线方向
     * @param spacing       分割间隔
     * @param includeEdge   是否分割四边
     */
    public ItemDecorationLinear(int orientation,int spacing, boolean includeEdge) {
        this.orientation = orientation;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter().getItemCount();
        // An orientation other than these two adds no spacing at all.
        if (orientation==RecyclerView.HORIZONTAL) {//水平布局
            if (!includeEdge) {
                // Without edges, every item except the first gets a leading gap, so gaps fall only
                // between items; for example, 3 items with spacing 8 get 2 gaps of 8.
                if (position != 0) {
                    outRect.left = spacing;
                }
            } else {
                // With edges, each item gets a left and top gap, and only the last item also gets
                // a right gap, so the row has space at both ends and between each pair.
                outRect.left = spacing;
                outRect.top = spacing;
                if (position == count - 1) {
                    outRect.right = spacing;
                }
            }
        } else if (orientation==RecyclerView.VERTICAL){//垂直布局
            if (!includeEdge) {
                if (position != 0) {
                    outRect.top = spacing;
                }
            } else {
                // Each item gets a gap on both sides and on top, and only the last item gets a
                // bottom gap, so the column has space at both ends without doubling it between
                // items.
                outRect.left = spacing;
                outRect.right = spacing;
                outRect.top = spacing;
                if (position == count - 1) {
                    outRect.bottom = spacing;
                }
            }
        }
    }
}
