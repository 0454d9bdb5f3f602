/*
 * Spaces RecyclerView items laid out two per row: every item gets bottom spacing and no top
 * spacing, and its left and right margins are halved on the side facing the other column.
 */
package com.elvatra.yychat.utils;

import android.content.Context;
import android.graphics.Rect;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.elvatra.mvpframework.utils.XScreenUtils;

/**
 * 针对红包记录
 * 上下间距相同
 * 左右分左右
 */
public class RedPacketSpacingUpSinDownItemDecoration extends RecyclerView.ItemDecoration {


    int top, bottom,left,right;

    public RedPacketSpacingUpSinDownItemDecoration(Context mContext) {
        this.top = XScreenUtils.dip2px(mContext, 14);
        this.bottom = XScreenUtils.dip2px(mContext, 14);
        this.left = XScreenUtils.dip2px(mContext, 14);
        this.right = XScreenUtils.dip2px(mContext, 14);
    }

    /**
     * Left and right stay 0 here, so only the bottom offset has any effect.
     */
    public RedPacketSpacingUpSinDownItemDecoration(int top, int bottom) {
        this.top = top;
        this.bottom = bottom;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        int position = parent.getChildAdapterPosition(view); // 项数组中的位置
        outRect.top = 0;
        outRect.bottom = bottom;
        // With 14dp as 42px, position 0 gets left 42 and right 21, and position 1 gets left 21 and
        // right 42, so the middle gap (21+21) equals each outer edge. NO_POSITION (-1) gives mod
        // -1 and is treated like an odd item.
        int mod=position%2;
        if (mod==0){
            outRect.right = right/2;
        }else {
            outRect.right = right;
        }
        if (mod!=0) {
            outRect.left = left/2;
        }else {
            outRect.left = left;
        }
    }
}
