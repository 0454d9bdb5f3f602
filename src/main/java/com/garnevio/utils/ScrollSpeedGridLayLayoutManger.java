/*
 * A GridLayoutManager whose smooth scrolls run at a speed held in the field MILLISECONDS_PER_INCH.
 * smoothScrollToPosition builds a new LinearSmoothScroller on every call, so a speed set by
 * setSpeedSlow or setSpeedFast takes effect on the next scroll.
 */
package com.garnevio.utils;

import android.content.Context;
import android.graphics.PointF;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import android.util.DisplayMetrics;

public class ScrollSpeedGridLayLayoutManger extends GridLayoutManager {
    /**
     * Divided by the screen density in calculateSpeedPerPixel; with this default at density 3, one
     * pixel takes 0.01 ms.
     */
    private float MILLISECONDS_PER_INCH = 0.03f;//default
    private Context contxt;

    public ScrollSpeedGridLayLayoutManger(Context context, int spanCount) {
        super(context, spanCount);
        this.contxt = context;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller linearSmoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                return ScrollSpeedGridLayLayoutManger.this.computeScrollVectorForPosition(targetPosition);
            }
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Both setters multiply by density, so the density cancels out here: after
                // setSpeedSlow on any screen, each pixel takes 0.3*d/d = 0.3 ms.
                return MILLISECONDS_PER_INCH / displayMetrics.density;
                //返回滑动一个pixel需要多少毫秒
            }
        };
        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
    }

    public void setSpeedSlow() {
        MILLISECONDS_PER_INCH = contxt.getResources().getDisplayMetrics().density * 0.3f;
    }

    public void setSpeedFast() {
        MILLISECONDS_PER_INCH = contxt.getResources().getDisplayMetrics().density * (float) 0.03;
    }
}
