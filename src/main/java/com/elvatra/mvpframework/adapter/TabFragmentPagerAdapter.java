/*
 * Fragment pager adapter that also supplies tab titles, taking each title from the array at the
 * same position as its fragment.
 */
package com.elvatra.mvpframework.adapter;

import android.app.Fragment;
import android.app.FragmentManager;

import java.util.List;

/**
 * 带标题的Fragment页面适配器
 */
public class TabFragmentPagerAdapter extends XFragmentPagerAdapter {
    private final String[] titles;

    public TabFragmentPagerAdapter(FragmentManager fm, List<? extends Fragment> fragments, String[] titles) {
        super(fm, fragments);
        this.titles = titles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The array needs at least as many entries as there are fragments; a shorter one throws
        // ArrayIndexOutOfBoundsException.
        return titles[position];
    }
}
