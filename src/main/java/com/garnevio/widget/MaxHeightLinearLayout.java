/*
 * Lays out children like a LinearLayout, but measures them against a height cap of five sixths of
 * the screen height in place of the parent's height constraint.
 */
package com.garnevio.widget;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.elvatra.mvpframework.utils.XScreenUtils;

public class MaxHeightLinearLayout extends LinearLayout {
    public MaxHeightLinearLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MaxHeightLinearLayout(@NonNull Context context) {
        super(context);
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height spec is discarded. Integer division floors first, so a 1000 px
        // screen gives 1000 / 6 * 5 = 830 px. A reported screen height of 0 falls back to a 400 px
        // cap.
        super.onMeasure(
                widthMeasureSpec,
                XScreenUtils.getScreenHeight(getContext())!=0?
                        MeasureSpec.makeMeasureSpec(XScreenUtils.getScreenHeight(getContext()) / 6 * 5, MeasureSpec.AT_MOST)
                        : MeasureSpec.makeMeasureSpec(400, MeasureSpec.AT_MOST));
    }
}
