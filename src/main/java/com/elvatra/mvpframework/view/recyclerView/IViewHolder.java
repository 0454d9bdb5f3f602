package com.elvatra.mvpframework.view.recyclerView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 一种条目的布局与ViewHolder工厂, bound to an XRecyclerViewAdapter with bindHolder
 *
 * @param <T> the type of onEventListener, the listener a holder hands its events to
 */
public abstract class IViewHolder<T> {
    /** set by the adapter when it creates a view of this kind */
    protected Context mContext;
    protected T onEventListener;

    /**
     * 条目向外部发送事件的接口 (holders' own listeners extend it)
     */
    public interface OnEventListener {
    }

    public IViewHolder() {
    }

    public IViewHolder(T onEventListener) {
        this.onEventListener = onEventListener;
    }

    protected abstract XViewHolder create(View itemView, XRecyclerViewAdapter adapter);

    /**
     * 创建条目: inflates getLayout() into parent's context, then initView
     */
    public XViewHolder create(ViewGroup parent, XRecyclerViewAdapter adapter) {
        mContext = parent.getContext();
        View itemView = LayoutInflater.from(mContext).inflate(getLayout(), parent, false);
        XViewHolder viewHolder = create(itemView, adapter);
        viewHolder.initView(itemView);
        return viewHolder;
    }

    public abstract int getLayout();

    /**
     * 网格布局中占几列
     */
    public int getSpan() {
        return 1;
    }
}
