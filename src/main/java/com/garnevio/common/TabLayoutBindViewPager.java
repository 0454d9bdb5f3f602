/*
 * Keeps a CommonTabLayout and a ViewPager on the same position. Tapping a tab moves the pager, and
 * selecting a page, by swipe or by code, moves the tab. The constructor registers the instance on
 * both views, so creating it is the only call a caller needs to make.
 */
package com.garnevio.common;

import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

public class TabLayoutBindViewPager implements OnTabSelectListener, ViewPager.OnPageChangeListener {
    private CommonTabLayout commonTabLayout;
    private ViewPager viewPager;

    public TabLayoutBindViewPager(CommonTabLayout commonTabLayout, ViewPager viewPager) {
        this.commonTabLayout = commonTabLayout;
        this.viewPager = viewPager;
        // setOnTabSelectListener holds a single listener and replaces any earlier one, while the
        // pager keeps its other listeners.
        commonTabLayout.setOnTabSelectListener(this);
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    public void onTabSelect(int position) {
        viewPager.setCurrentItem(position);
    }

    @Override
    public void onTabReselect(int position) {
        // unuse
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // unuse
    }

    @Override
    public void onPageSelected(int position) {
        // Stops the echo: a tab tap moves the pager, and onPageSelected then finds the tab already
        // at that position.
        if (commonTabLayout.getCurrentTab() != position) {
            commonTabLayout.setCurrentTab(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // unuse
    }
}
