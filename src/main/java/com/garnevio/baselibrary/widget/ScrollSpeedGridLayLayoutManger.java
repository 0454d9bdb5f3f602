/*
 * A GridLayoutManager whose smooth scrolls run at an adjustable speed. smoothScrollToPosition
 * builds a LinearSmoothScroller that takes its direction from this manager and its per-pixel time
 * from the MILLISECONDS_PER_INCH field. setSpeedSlow and setSpeedFast overwrite that field.
 */
package com.garnevio.baselibrary.widget;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class ScrollSpeedGridLayLayoutManger extends GridLayoutManager {

    /**
     * Despite its name, this value divided by the density gives milliseconds per pixel, and a
     * higher value means a slower scroll.
     */
    private float MILLISECONDS_PER_INCH = 0.03f;
    private Context contxt;

    public ScrollSpeedGridLayLayoutManger(Context context, int spanCount) {
        super(context, spanCount);
        this.contxt = context;
    }


    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {

        LinearSmoothScroller mLinearSmoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                return ScrollSpeedGridLayLayoutManger.this.computeScrollVectorForPosition(targetPosition);

            }
            /**
             * 控制移动速度
             */
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // After setSpeedFast at density 3 the field is 0.09, so each pixel takes 0.09 / 3
                // = 0.03 ms at any density.
                return (MILLISECONDS_PER_INCH / displayMetrics.density);    //返回滑动一个pixel需要多少毫秒

            }
        };
        mLinearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(mLinearSmoothScroller);
    }

     public void setSpeedSlow(){
        // Slow is ten times the fast value, which gives 0.3 ms per pixel once it is divided by the
        // density.
        MILLISECONDS_PER_INCH = contxt.getResources().getDisplayMetrics().density * 0.3f;
    }

    public void setSpeedFast(){
        MILLISECONDS_PER_INCH =  contxt.getResources().getDisplayMetrics().density * 0.03f;
    }
}
