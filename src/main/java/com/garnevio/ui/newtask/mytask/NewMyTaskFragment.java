/*
 * Builds a tabbed container. initListener creates four ShowMyTaskFragment pages, each given a
 * "type" argument from a TagBean, and collects their titles. It then hands both lists to
 * NewMyTaskPagerAdapter on the ViewPager, and the XTabLayout mirrors that pager. initView must run
 * first so that tab_layout and viewPager are set.
 */
package com.garnevio.ui.newtask.mytask;

import android.app.Fragment;
import android.os.Build;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import com.androidkun.xtablayout.XTabLayout;
import com.garnevio.R;
import com.garnevio.base.BaseFragment;
import com.garnevio.ui.newtask.mytask.showmytask.ShowMyTaskFragment;

import java.util.ArrayList;
import java.util.List;

public class NewMyTaskFragment extends BaseFragment<NewMyTaskPresenter> implements NewMyTaskView {

    XTabLayout tab_layout;
    ViewPager viewPager;
    NewMyTaskPagerAdapter pagerAdapter;
    /**
     * titles and fragments are filled in parallel, with index i of each belonging to the same tab.
     * The adapter reads both by position, so they must stay the same length and order.
     */
    ArrayList<String> titles = new ArrayList<>();
    ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    protected NewMyTaskPresenter createPresenter() {
        return new NewMyTaskPresenter();
    }

    @Override
    protected void initView(View parentView, Bundle savedInstanceState) {
        tab_layout = (XTabLayout) findViewById(R.id.tab_layout);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        List<TagBean> tabLists  = new ArrayList<>();
        tabLists.add(new TagBean("全部","0"));
        tabLists.add(new TagBean("进行中","1"));
        tabLists.add(new TagBean("已完成","2"));
        tabLists.add(new TagBean("未完成","3"));


        Fragment fragment ;
        TagBean tagBean ;
        Bundle bundle ;
        // For example, the third TagBean gives a page whose bundle holds type="2", and its title
        // lands at index 2 of titles.
        for (int i = 0; i < tabLists.size(); i++ ){
            tagBean = tabLists.get(i);
            fragment = new ShowMyTaskFragment();
            bundle = new Bundle();
            bundle.putString("type",tagBean.getTag());
            fragment.setArguments(bundle);

            titles.add(tagBean.getTitle());
            fragments.add(fragment);
        }

        // getChildFragmentManager is only available from API 17
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            pagerAdapter = new NewMyTaskPagerAdapter(getChildFragmentManager(), fragments, titles);
        } else {
            pagerAdapter = new NewMyTaskPagerAdapter(getFragmentManager(), fragments, titles);
        }

        viewPager.setAdapter(pagerAdapter);
        // Called after setAdapter so the tabs are built from the adapter's pages and their titles.
        tab_layout.setupWithViewPager(viewPager);
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_newmytask_layout;
    }
}
