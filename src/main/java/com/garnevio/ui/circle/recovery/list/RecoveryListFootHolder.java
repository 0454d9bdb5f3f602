/*
 * Provides the footer row shown under the recovery list. The outer class gives the adapter a fixed
 * layout. Its inner FootHolder finds no views, binds nothing and ignores clicks, so the footer
 * shows only what the layout itself contains.
 */
package com.garnevio.ui.circle.recovery.list;

import android.view.View;

import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.garnevio.R;

public class RecoveryListFootHolder extends IViewHolder {
    @Override
    protected XViewHolder create(View itemView, XRecyclerViewAdapter adapter) {
        return new FootHolder(itemView,adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.holder_recoverylist_layout_foot;
    }

    /**
     * Typed to Object because the footer section's data is never read.
     */
    class FootHolder extends XViewHolder<Object> {

        public FootHolder(View itemView, XRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View convertView) {

        }

        @Override
        protected void onBindData(Object data) {

        }

        @Override
        public void onClick(View v) {

        }
    }
}
