/*
 * Task center screen with three tabs, each backed by its own fragment in a ViewPager. initView
 * builds the three tab labels and the three fragments. Each fragment gets a Bundle with a status
 * id of "1", "2" or "3" and the group id read from the intent extra "id". initListener registers
 * the activity as both tab and page listener, and picking a tab moves the pager to the same index.
 * The presenter holds no state and does no work.
 */
package com.garnevio.ui.my.taskCenter;

import android.app.Fragment;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;

import com.elvatra.mvpframework.adapter.XFragmentPagerAdapter;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.Toolbar;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.entity.TabEntity;
import com.garnevio.ui.fragment.taskCenter.TaskFailFragment;
import com.garnevio.ui.fragment.taskCenter.TaskedFragment;
import com.garnevio.ui.fragment.taskCenter.TaskingFragment;

import java.util.ArrayList;

/**
 * 任务中心
 */
@YContentView(R.layout.activity_task_center_my)
public class TaskCenterMyActivity extends BaseActivity<TaskCenterPresenter> implements TaskCenterView, OnTabSelectListener, ViewPager.OnPageChangeListener {

    protected CommonTabLayout mCommonTabLayout;
    /**
     * Tab labels in display order; their indices must match the order of fragments, because
     * onTabSelect uses the tab index as the page index.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    protected ViewPager viewPager;
    private ArrayList<Fragment> fragments;
    private String id;
    @Override
    protected TaskCenterPresenter createPresenter() {
        return new TaskCenterPresenter();
    }

    @Override
    protected void initView() {
        id = getIntent().getStringExtra("id");
        toolbar = findViewById(R.id.toolbar);
        mCommonTabLayout = findViewById(R.id.mCommonTabLayout);
        viewPager = findViewById(R.id.viewPager);
        mTabEntities.add(new TabEntity("进行中",0,0));
        mTabEntities.add(new TabEntity("已完成",0,0));
        mTabEntities.add(new TabEntity("未完成",0,0));
        mCommonTabLayout.setTabData(mTabEntities);

        fragments = new ArrayList<>();
        TaskingFragment taskingFragment = new TaskingFragment();
        TaskedFragment taskedFragment = new TaskedFragment();
        TaskFailFragment taskFailFragment= new TaskFailFragment();
        // Status ids follow page order, so page index 1 receives id "2"; every fragment also gets
        // the same g_id from the intent.
        Bundle bundle1 = new Bundle();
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
        // Built with the framework FragmentManager, which matches the android.app.Fragment list.
        XFragmentPagerAdapter adapter = new XFragmentPagerAdapter(getFragmentManager(),fragments);
        viewPager.setAdapter(adapter);
        // With three pages, any limit of 2 or more keeps every page alive; 3 means no fragment is
        // dropped when the user moves between tabs.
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

    /**
     * This screen declares no recycler of its own, so it meets the view contract by returning
     * null.
     */
    @Override
    public XRecyclerView getRecyclerView() {
        return null;
    }

    @Override
    public void onTabSelect(int position) {
        // Tab index equals page index, because tabs and fragments were added in the same order.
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

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
