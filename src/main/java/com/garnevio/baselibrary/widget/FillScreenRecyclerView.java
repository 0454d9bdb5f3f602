/*
 * RecyclerView subclass that measures exactly like its parent class, since onMeasure only calls
 * through to super.
 */
package com.garnevio.baselibrary.widget;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

public class FillScreenRecyclerView extends RecyclerView {
    public FillScreenRecyclerView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
    }


}
