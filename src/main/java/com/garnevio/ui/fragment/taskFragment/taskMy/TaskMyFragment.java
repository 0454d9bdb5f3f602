/*
 * Shows three task lists as pages of a ViewPager under a matching tab bar. initView reads the "id"
 * argument, builds the tab entries and the three child fragments in the same order, and gives each
 * child its page number and that id. initListener then links tabs and pages so that moving either
 * one moves the other. Tab index and page index are the same number, so the two lists must keep
 * the same order.
 */
package com.garnevio.ui.fragment.taskFragment.taskMy;

import android.app.Fragment;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import com.elvatra.mvpframework.adapter.XFragmentPagerAdapter;
import com.elvatra.mvpframework.view.Toolbar;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.garnevio.R;
import com.garnevio.base.BaseFragment;
import com.garnevio.entity.TabEntity;
import com.garnevio.ui.fragment.taskCenter.TaskFailFragment;
import com.garnevio.ui.fragment.taskCenter.TaskedFragment;
import com.garnevio.ui.fragment.taskCenter.TaskingFragment;

import java.util.ArrayList;

public class TaskMyFragment extends BaseFragment<TaskMyPresenter> implements TaskMyView, OnTabSelectListener,ViewPager.OnPageChangeListener {
    private CommonTabLayout mCommonTabLayout;
    private ViewPager viewPager;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private String id;

    @Override
    protected TaskMyPresenter createPresenter() {
        return new TaskMyPresenter();
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // The fragment must be created with arguments: without them getArguments() returns null
        // and this line throws. A missing "id" key yields null, which each child then receives as
        // "g_id".
        id = getArguments().getString("id");
        // toolbar is not declared in this class, so it is a field inherited from the base class.
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        mCommonTabLayout = (CommonTabLayout) findViewById(R.id.mCommonTabLayout);
        viewPager = (ViewPager) findViewById(R.id.viewPager);

        // The tab order must match the order in which fragments are added below: 0 in progress, 1
        // completed, 2 not completed.
        mTabEntities.add(new TabEntity("进行中", 0, 0));
        mTabEntities.add(new TabEntity("已完成", 0, 0));
        mTabEntities.add(new TabEntity("未完成", 0, 0));
        mCommonTabLayout.setTabData(mTabEntities);
        fragments = new ArrayList<>();
        TaskingFragment taskingFragment = new TaskingFragment();
        TaskedFragment taskedFragment = new TaskedFragment();
        TaskFailFragment taskFailFragment = new TaskFailFragment();
        Bundle bundle1 = new Bundle();
        // Each child gets its own page number as "id" ("1", "2", "3") and the parent's id as
        // "g_id".
        bundle1.putString("id","1");
        bundle1.putString("g_id",id);
        taskingFragment.setArguments(bundle1);
        fragments.add(taskingFragment);

        Bundle bundle2 = new Bundle();
        bundle2.putString("id","2");
        bundle2.putString("g_id",id);
        taskedFragment.setArguments(bundle2);
        fragments.add(taskedFragment);

        Bundle bundle3 = new Bundle();
        bundle3.putString("id","3");
        bundle3.putString("g_id",id);
        taskFailFragment.setArguments(bundle3);
        fragments.add(taskFailFragment);
        XFragmentPagerAdapter adapter = new XFragmentPagerAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // ViewPager keeps this many pages alive on each side of the current one, so with only
        // three pages every child stays created while the user switches tabs.
        viewPager.setOffscreenPageLimit(3);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        mCommonTabLayout.setOnTabSelectListener(this);
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_task_my;
    }

    @Override
    public void onTabSelect(int position) {
        viewPager.setCurrentItem(position);
    }

    @Override
    public void onTabReselect(int position) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The guard skips a redundant update. Tapping tab 2 calls setCurrentItem(2), and the
        // page-selected callback then finds the tab already at 2 and does nothing.
        if (mCommonTabLayout.getCurrentTab() != position) {
            mCommonTabLayout.setCurrentTab(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
