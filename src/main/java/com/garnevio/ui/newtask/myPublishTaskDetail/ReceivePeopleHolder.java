/*
 * Defines the row type for the people list. create wraps each view inflated from
 * holder_receive_people in a HolderView typed on Object, and that holder's initView, onBindData
 * and onClick leave the row exactly as inflated.
 */
package com.garnevio.ui.newtask.myPublishTaskDetail;

import android.view.View;

import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.garnevio.R;

public class ReceivePeopleHolder extends IViewHolder {

    @Override
    protected XViewHolder create(View convertView, XRecyclerViewAdapter adapter) {
        return new HolderView(convertView, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.holder_receive_people;
    }

    /**
     * Typed on Object, so any item the adapter holds can be passed to onBindData.
     */
    public class HolderView extends XViewHolder<Object> {
        public HolderView(View v, XRecyclerViewAdapter adapter) {
            super(v, adapter);
        }

        @Override
        protected void initView(View view) {

        }

        @Override
        protected void onBindData(Object o) {

        }

        @Override
        public void onClick(View v) {

        }
    }
}
