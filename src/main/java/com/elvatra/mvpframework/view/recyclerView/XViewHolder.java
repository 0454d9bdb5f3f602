package com.elvatra.mvpframework.view.recyclerView;

import android.view.View;

import androidx.annotation.IdRes;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 条目ViewHolder: initView once (the adapter calls it after create), onBindData for every item
 */
public abstract class XViewHolder<T> extends RecyclerView.ViewHolder implements View.OnClickListener {
    protected XRecyclerViewAdapter adapter;
    /** 当前条目的数据与在其分组中的位置 */
    protected T itemData;
    protected int position;

    public XViewHolder(View itemView, XRecyclerViewAdapter adapter) {
        super(itemView);
        this.adapter = adapter;
        // a tap on the row goes to the holder's onClick
        itemView.setOnClickListener(this);
    }

    protected abstract void initView(View itemView);

    protected abstract void onBindData(T itemData);

    /**
     * 绑定一条数据 (the adapter calls it; position is the item's place in its section)
     */
    public void onBindItemData(T data, int position) {
        this.itemData = data;
        this.position = position;
        onBindData(data);
    }

    /**
     * 条目在其分组中的位置
     */
    protected int getDataPosition() {
        return position;
    }

    /**
     * 从列表中删除本条目
     */
    protected void remove() {
        adapter.remove(getAdapterPosition());
    }

    protected void notifyDataetChanged() {
        adapter.notifyDataSetChanged();
    }

    protected <V extends View> V findViewById(@IdRes int id) {
        return itemView.findViewById(id);
    }

    @Override
    public void onClick(View v) {
    }
}
