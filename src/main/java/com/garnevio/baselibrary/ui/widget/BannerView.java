package com.garnevio.baselibrary.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.bannerview.BaseViewHolder;

/**
 * The banner of the base library, used with DeftBannerAdapter.
 */
public class BannerView<T> extends BannerViewPager<T, BaseViewHolder<T>> {

    public BannerView(Context context) {
        super(context);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
