// Replacement for BannerViewPager's adapter base (the library is not served): holds the banner items, inflates each
// page from getLayoutId and hands it to the subclass to bind.
package com.zhpan.bannerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Item count is the plain list size and positions map straight to mList, unlike the library, which
 * inflates the count for looping.
 */
public abstract class BaseBannerAdapter<T, VH extends BaseViewHolder<T>> extends RecyclerView.Adapter<VH> {
    protected final List<T> mList = new ArrayList<>();

    public abstract int getLayoutId(int viewType);

    public abstract VH createViewHolder(ViewGroup parent, View view, int viewType);

    protected abstract void onBind(VH holder, T data, int position, int pageSize);

    public List<T> getData() {
        return mList;
    }

    public void setData(List<? extends T> list) {
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        return createViewHolder(parent, view, viewType);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        onBind(holder, mList.get(position), position, mList.size());
    }
}
