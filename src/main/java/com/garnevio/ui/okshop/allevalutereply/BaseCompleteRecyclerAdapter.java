/*
 * RecyclerView adapter base that keeps the row list, maps each view type to a layout resource and
 * leaves binding to a subclass. The constructor calls setItemLayout, so the layout map is filled
 * before any row is created. setDatas swaps the list without notifying the view, so callers must
 * call a notify method afterward.
 */
package com.garnevio.ui.okshop.allevalutereply;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter whose rows come from one layout per view type (registered in setItemLayout
 * through addItemLayout); subclasses bind each row in onBindBaseViewHoder.
 */
public abstract class BaseCompleteRecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHoder> {

    protected Context mContext;
    /**
     * Maps view type to layout id. get returns 0 for a type that was never added, and inflating 0
     * fails.
     */
    private final SparseIntArray layouts = new SparseIntArray();
    private List<T> datas = new ArrayList<>();

    public BaseCompleteRecyclerAdapter(Context context) {
        this.mContext = context;
        // This runs before a subclass's own field initialisers, so an override should only call
        // addItemLayout with constants.
        setItemLayout();
    }

    /**
     * Registers the row layouts. Subclasses add theirs here.
     */
    protected void setItemLayout() {
    }

    protected void addItemLayout(int viewType, int layoutRes) {
        layouts.put(viewType, layoutRes);
    }

    public void setDatas(List<T> datas) {
        // A null list becomes an empty one, so getItemCount and onBindViewHolder never touch null.
        this.datas = datas == null ? new ArrayList<>() : datas;
    }

    public List<T> getDatas() {
        return datas;
    }

    @Override
    public int getItemViewType(int position) {
        // Always 0 unless a subclass overrides it, so only the layout added for type 0 is used.
        return 0;
    }

    @NonNull
    @Override
    public BaseViewHoder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseViewHoder(LayoutInflater.from(mContext).inflate(layouts.get(viewType), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHoder holder, int position) {
        onBindBaseViewHoder(holder, position, datas.get(position));
    }

    protected abstract void onBindBaseViewHoder(BaseViewHoder holder, int position, T item);

    @Override
    public int getItemCount() {
        return datas.size();
    }
}
