/*
 * FragmentPagerAdapter over two caller-supplied lists held by reference; the page count comes from
 * the fragment list and each title is read at the same index, so the title list must be at least
 * as long.
 */
package com.garnevio.ui.newtask.taskmanager;

import android.app.Fragment;
import android.app.FragmentManager;
import androidx.legacy.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class NewTaskManagerPagerAdapter   extends FragmentPagerAdapter {

    private ArrayList<Fragment> mFragments;
    private ArrayList<String> mTitles;


    public NewTaskManagerPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments, ArrayList<String> titles) {
        super(fm);
        mFragments = fragments;
        mTitles = titles;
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
