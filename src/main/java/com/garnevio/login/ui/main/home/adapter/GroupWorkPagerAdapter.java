/*
 * Serves a fixed list of fragments to a ViewPager, and takes each page's title from a parallel
 * list at the same index.
 */
package com.garnevio.login.ui.main.home.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class GroupWorkPagerAdapter extends FragmentPagerAdapter {

    /**
     * The page count comes from this list, so the title list needs at least as many entries or
     * getPageTitle throws.
     */
    private ArrayList<Fragment> mFragments;
    private ArrayList<String> mTitles;
    public GroupWorkPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments, ArrayList<String> titles) {
        super(fm);
        mFragments = fragments;
        mTitles=titles;
    }


    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }

    @Override
    public Fragment getItem(int position) {

        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
