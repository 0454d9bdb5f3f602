/*
 * A RecyclerView whose height can be capped by a layout attribute, which is read once at
 * construction and applied at each measure pass.
 */
package com.garnevio.widget;

import android.content.Context;
import android.content.res.TypedArray;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;

import com.garnevio.R;

/**
 * 描述：自定义最大高度RecyclerView
 */
public class MaxHeightRecyclerView extends RecyclerView {
    /**
     * Cap in pixels; 0 or less means no cap. It stays 0 when the view is built with the
     * single-argument constructor, which reads no attributes.
     */
    private int mMaxHeight;

    public MaxHeightRecyclerView(Context context) {
        super(context);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context, attrs);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context, attrs);
    }

    private void initialize(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView);
        // Index 0 is the first attribute of the MaxHeightRecyclerView styleable.
        // getLayoutDimension also accepts match_parent and wrap_content, which come back as
        // negative values and so leave the height uncapped.
        mMaxHeight = a.getLayoutDimension(0, mMaxHeight);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (mMaxHeight > 0) {
            // AT_MOST lets the list shrink to fit its content but never exceed mMaxHeight,
            // whatever height the parent allowed.
            heightSpec = MeasureSpec.makeMeasureSpec(mMaxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthSpec, heightSpec);
    }
}
