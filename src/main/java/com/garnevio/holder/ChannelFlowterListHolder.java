/*
 * Provides a recycler list row for String items using the holder_chanl_flowter layout; its
 * HolderView looks up no views, binds nothing and ignores taps, so each row shows the layout just
 * as it was inflated.
 */
package com.garnevio.holder;

import android.view.View;

import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.garnevio.R;

public class ChannelFlowterListHolder extends IViewHolder {

    @Override
    protected XViewHolder create(View view, XRecyclerViewAdapter adapter) {
        return new HolderView(view, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.holder_chanl_flowter;
    }

    public class HolderView extends XViewHolder<String> {

        public HolderView(View itemView, XRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View rootView) {

        }

        @Override
        protected void onBindData(String data) {

        }

        @Override
        public void onClick(View view) {

        }
    }
}
