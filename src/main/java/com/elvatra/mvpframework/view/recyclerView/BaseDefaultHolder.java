package com.elvatra.mvpframework.view.recyclerView;

import android.view.View;

/**
 * 列表为空或加载出错时显示的条目, bound with the last error (null when the list is just empty)
 */
public abstract class BaseDefaultHolder extends IViewHolder {

    @Override
    protected abstract ViewHolder create(View itemView, XRecyclerViewAdapter adapter);

    public abstract class ViewHolder extends XViewHolder<Throwable> {
        public ViewHolder(View itemView, XRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }
    }
}
