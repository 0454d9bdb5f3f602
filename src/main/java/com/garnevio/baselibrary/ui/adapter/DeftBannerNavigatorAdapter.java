/*
 * Supplies titles and a line indicator to a CommonNavigator from a list of strings. The count and
 * each title come from the list, and tapping a title moves the optional ViewPager to that index.
 * The list and the pager are held by reference and replaced together by the constructors or
 * setDatas, so the one-argument forms clear any pager set before.
 */
package com.garnevio.baselibrary.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.viewpager.widget.ViewPager;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class DeftBannerNavigatorAdapter extends CommonNavigatorAdapter {
    List<String> mDatas;
    ViewPager mViewPager;

    public DeftBannerNavigatorAdapter() {
        this(null);
    }

    public DeftBannerNavigatorAdapter(List<String> mDatas) {
        this(mDatas, null);
    }

    public DeftBannerNavigatorAdapter(List<String> mDatas, ViewPager viewPager) {
        this.mDatas = mDatas;
        mViewPager = viewPager;
    }

    public void setDatas(List<String> mDatas) {
        setDatas(mDatas, null);
    }

    public void setDatas(List<String> mDatas, ViewPager viewPager) {
        this.mDatas = mDatas;
        mViewPager = viewPager;
    }

    public List<String> getDatas() {
        return mDatas;
    }

    @Override
    public int getCount() {
        // A null list is treated as empty.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        ColorTransitionPagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
        simplePagerTitleView.setPadding(0, 0, 0, 0);
        simplePagerTitleView.setNormalColor(Color.GRAY);
        simplePagerTitleView.setSelectedColor(Color.BLACK);
        simplePagerTitleView.setText(mDatas.get(index));
        simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a pager, as after the one-argument setDatas, taps do nothing.
                if (mViewPager != null) {
                    // The title's position in mDatas is used as the page position, so the list
                    // order must match the pager's pages.
                    mViewPager.setCurrentItem(index);
                }
            }
        });
        return simplePagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // MODE_EXACTLY draws the line at the fixed 10dp width set below rather than at the title's
        // width.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        // Sizes are given in dp and converted to pixels for this context's density.
        indicator.setLineHeight(UIUtil.dip2px(context, 3));
        indicator.setLineWidth(UIUtil.dip2px(context, 10));
        indicator.setRoundRadius(UIUtil.dip2px(context, 2));
        indicator.setStartInterpolator(new AccelerateInterpolator());
        indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
        indicator.setColors(Color.parseColor("#00c853"));
        return indicator;
    }
}
