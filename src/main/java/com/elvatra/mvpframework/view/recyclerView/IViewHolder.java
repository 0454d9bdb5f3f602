package com.elvatra.mvpframework.view.recyclerView;

import android.content.Context;
import android.view.View;

/**
 * 一种条目的布局与ViewHolder工厂, bound to an XRecyclerViewAdapter with bindHolder
 */
public abstract class IViewHolder {
    /** set by the adapter when it creates a view of this kind */
    protected Context mContext;

    /**
     * 条目向外部发送事件的接口 (holders' own listeners extend it)
     */
    public interface OnEventListener {
    }

    protected abstract XViewHolder create(View itemView, XRecyclerViewAdapter adapter);

    public abstract int getLayout();

    /**
     * 网格布局中占几列
     */
    public int getSpan() {
        return 1;
    }
}
