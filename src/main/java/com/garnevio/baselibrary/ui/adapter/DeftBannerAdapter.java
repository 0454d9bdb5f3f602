/*
 * Reduces banner binding to one abstract hook: onBind calls the holder's bindData, and every
 * holder made by createViewHolder forwards that call to bindBannerData, passing itself as the
 * holder.
 */
package com.garnevio.baselibrary.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

public abstract class DeftBannerAdapter<T> extends BaseBannerAdapter<T, BaseViewHolder<T>> {
    @Override
    protected void onBind(BaseViewHolder<T> holder, T data, int position, int pageSize) {
        holder.bindData(data,position,pageSize);
    }

    @Override
    public BaseViewHolder<T> createViewHolder(ViewGroup parent, View view, int viewType) {

        // An anonymous holder is used so its bindData can reach the outer adapter's
        // bindBannerData.
        return new BaseViewHolder<T>(view) {
            @Override
            public void bindData(T data, int position, int pageSize) {
                bindBannerData(this,data, position, pageSize);
            }
        };
    }
    protected abstract void bindBannerData(BaseViewHolder<T> holder, T data, int position, int pageSize);
}
