/*
 * Subclass of the shared tab-to-pager binder, placed in this package and adding no behaviour of
 * its own.
 */
package com.elvatra.mvpframework.common;

import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.CommonTabLayout;

/**
 * CommonTabLayout与ViewPager联动 (the app's binder)
 */
public class TabLayoutBindViewPager extends com.garnevio.common.TabLayoutBindViewPager {
    public TabLayoutBindViewPager(CommonTabLayout commonTabLayout, ViewPager viewPager) {
        super(commonTabLayout, viewPager);
    }
}
