package com.garnevio.baselibrary.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * BaseFragmentPagerAdapter with a title for each page, for tab layouts bound to the pager.
 */
public class BaseTitleFragmentPagerAdapter extends BaseFragmentPagerAdapter {

    private final List<String> titles;

    public BaseTitleFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm, fragments);
        this.titles = titles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
