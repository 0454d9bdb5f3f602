/*
 * Pairs the holder_string layout with SelectLocationEntity items, and create() wraps each inflated
 * view in the inner ViewHolder. That holder's initView, onBindData and click handlers have empty
 * bodies, so each row shows the layout exactly as inflated.
 */
package com.garnevio.holder;

import android.view.View;

import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.garnevio.R;
import com.garnevio.entity.SelectLocationEntity;

public class SelectLocationHolder extends IViewHolder implements View.OnClickListener {
    @Override
    public int getLayout() {
        return R.layout.holder_string;
    }

    @Override
    protected XViewHolder create(View view, XRecyclerViewAdapter adapter) {
        return new ViewHolder(view, adapter);
    }

    /**
     * Binding here never reads the SelectLocationEntity, so the same layout appears whatever the
     * item holds.
     */
    public class ViewHolder extends XViewHolder<SelectLocationEntity>{

        public ViewHolder(View item, XRecyclerViewAdapter adapter) {
            super(item, adapter);
        }

        @Override
        protected void initView(View view) {

        }

        @Override
        public void onClick(View view) {

        }
        @Override
        protected void onBindData(SelectLocationEntity data) {

        }


    }


    @Override
    public void onClick(View view) {

    }
}
