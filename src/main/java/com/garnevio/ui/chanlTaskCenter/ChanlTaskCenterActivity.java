/*
 * Hosts three paged task lists for one channel, filtered by status codes "1", "2" and "3", behind
 * a tab bar. initView reads the channel id from the intent and gives each fragment its own
 * arguments bundle with that status and channel id. The tab layout and the ViewPager are kept on
 * the same position by the two listeners that initListener registers. The activity loads nothing
 * itself; each fragment loads its own list.
 */
package com.garnevio.ui.chanlTaskCenter;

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
import com.garnevio.ui.my.taskCenter.TaskCenterPresenter;
import com.garnevio.ui.my.taskCenter.TaskCenterView;

import java.util.ArrayList;

@YContentView(R.layout.activity_task_center_my)
public class ChanlTaskCenterActivity extends BaseActivity<TaskCenterPresenter> implements TaskCenterView,
        OnTabSelectListener,ViewPager.OnPageChangeListener {
    private ArrayList<Fragment> fragments;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Channel id received from the starting intent and forwarded to every page as "cid".
     */
    private String id;

    protected CommonTabLayout mCommonTabLayout;
    protected ViewPager viewPager;
    

    @Override
    protected TaskCenterPresenter createPresenter() {
        return new TaskCenterPresenter();
    }

    @Override
    protected void initView() {

        // getStringExtra returns null when the extra is absent, and that null is then passed on
        // unchanged to all three pages.
        id = getIntent().getStringExtra("id");

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        mCommonTabLayout = (CommonTabLayout) findViewById(R.id.mCommonTabLayout);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        // Tab order must match the order in which fragments are added below, because positions are
        // passed directly between the tab bar and the pager.
        mTabEntities.add(new TabEntity("待接单",0,0));
        mTabEntities.add(new TabEntity("已接单",0,0));
        mTabEntities.add(new TabEntity("已完成",0,0));
        mCommonTabLayout.setTabData(mTabEntities);
        fragments = new ArrayList<>();

        WaitGetOrderFragment waitOrderFragment = new WaitGetOrderFragment();
        AlreadyGetOrderFragment alreadyGetOrderFragment = new AlreadyGetOrderFragment();
        DoneOrderFragment doneOrderFragment = new DoneOrderFragment();


        // A separate Bundle is needed for each page; one shared bundle would leave every fragment
        // holding the last "id" written.
        Bundle bundle = new Bundle();
        bundle.putString("id", "1");
        bundle.putString("cid", id);
        waitOrderFragment.setArguments(bundle);
        fragments.add(waitOrderFragment);

        Bundle bundle2 = new Bundle();
        bundle2.putString("id", "2");
        bundle2.putString("cid", id);
        alreadyGetOrderFragment.setArguments(bundle2);
        fragments.add(alreadyGetOrderFragment);

        Bundle bundle3 = new Bundle();
        bundle3.putString("id", "3");
        bundle3.putString("cid", id);
        doneOrderFragment.setArguments(bundle3);
        fragments.add(doneOrderFragment);

        XFragmentPagerAdapter adapter = new XFragmentPagerAdapter(getFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // With three pages, a limit of 3 keeps every fragment alive, so swiping does not rebuild a
        // page or drop its loaded list.
        viewPager.setOffscreenPageLimit(3);
    }

    @Override
    protected void initListener() {

        // A tab click sets the pager item, which fires onPageSelected and sets the same tab again,
        // so the round trip ends on one position.
        mCommonTabLayout.setOnTabSelectListener(this);
        viewPager.addOnPageChangeListener(this);

    }

    @Override
    protected void initData() {



    }

    /**
     * Returns null because this activity has no list of its own; the lists belong to the
     * fragments.
     */
    @Override
    public XRecyclerView getRecyclerView() {
        return null;
    }

    @Override
    public void onTabSelect(int position) {
        // Tab clicks drive the pager. Pager swipes update the tabs through onPageSelected.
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
        mCommonTabLayout.setCurrentTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
