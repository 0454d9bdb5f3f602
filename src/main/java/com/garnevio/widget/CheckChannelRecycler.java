/*
 * Extends XRecyclerView with two constructors that pass straight to the superclass, and measures
 * itself by handing the width and height specs it receives to the superclass unchanged.
 */
package com.garnevio.widget;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;

public class CheckChannelRecycler extends XRecyclerView {
    public CheckChannelRecycler(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CheckChannelRecycler(@NonNull Context context) {
        super(context);
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        int expandSpec = View.MeasureSpec.makeMeasureSpec(200, MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec, heightSpec);
    }
}
