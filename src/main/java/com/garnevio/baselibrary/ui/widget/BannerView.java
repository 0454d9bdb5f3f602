/*
 * Adds no behaviour of its own. Both constructors only hand the context, plus the attribute set
 * when inflated from XML, to BannerViewPager, so all banner logic stays there.
 */
package com.garnevio.baselibrary.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.bannerview.BaseViewHolder;

/**
 * The banner of the base library, used with DeftBannerAdapter.
 */
public class BannerView<T, VH extends BaseViewHolder<T>> extends BannerViewPager<T, VH> {

    public BannerView(Context context) {
        super(context);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
