/*
 * Single-layout adapter over moduleBan items. The layout id and the initial list go to
 * BaseQuickAdapter, and convert binds nothing to the holder.
 */
package com.garnevio.login.ui.main.home;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class MyRecyclerViewAdapter extends BaseQuickAdapter<moduleBan, BaseViewHolder> {
    public MyRecyclerViewAdapter(int layoutResId, List<moduleBan> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, moduleBan item) {

    }
}
