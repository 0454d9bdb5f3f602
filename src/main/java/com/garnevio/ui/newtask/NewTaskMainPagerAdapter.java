/*
 * Serves the activity's fragment list to a ViewPager and titles each page from a parallel title
 * list; both lists are held by reference, not copied.
 */
package com.garnevio.ui.newtask;

import android.app.Fragment;
import android.app.FragmentManager;
import androidx.legacy.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class NewTaskMainPagerAdapter extends FragmentPagerAdapter {
    private ArrayList<Fragment> mFragments;
    private ArrayList<String> mTitles;

    public NewTaskMainPagerAdapter(FragmentManager fm, ArrayList<Fragment> mFragments, ArrayList<String> mTitles) {
        super(fm);
        this.mFragments = mFragments;
        this.mTitles = mTitles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // mTitles must be at least as long as mFragments, or a tab position throws
        // IndexOutOfBoundsException.
        return mTitles.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes from the fragment list alone.
        return mFragments.size();
    }
}
