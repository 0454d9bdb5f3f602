/*
 * Serves pages and tab titles by position from the two lists passed in, keeping those same list
 * objects. getCount follows only the fragment list, so a position past the end of titles makes
 * getPageTitle throw IndexOutOfBoundsException.
 */
package com.garnevio.ui.newtask.mytask;

import android.app.Fragment;
import android.app.FragmentManager;
import androidx.legacy.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class NewMyTaskPagerAdapter extends FragmentPagerAdapter {

    private ArrayList<Fragment> mFragments;
    private ArrayList<String> mTitles;

    public NewMyTaskPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments, ArrayList<String> titles) {
        super(fm);
        this.mFragments = fragments;
        this.mTitles = titles;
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
