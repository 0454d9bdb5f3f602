/*
 * Shows team orders in five tabs, each backed by its own fragment in a ViewPager. Tab i and page i
 * match because the tab entities and the fragments are added in the same order. Each fragment
 * receives a "type" argument from "0" to "4" that matches its index. Two listeners keep the tab
 * bar and the pager in step: a tab tap moves the pager, and a swipe selects the tab.
 */
package com.garnevio.ui.my.team.teamOrder;

import android.app.Fragment;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;

import com.elvatra.mvpframework.adapter.XFragmentPagerAdapter;
import com.elvatra.mvpframework.utils.YContentView;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.entity.TabEntity;
import com.garnevio.ui.fragment.team.teamOrderAll.TeamOrderAllFragment;
import com.garnevio.ui.fragment.team.teamOrderAll.teamOrderComplete.TeamOrderCompleteFragment;
import com.garnevio.ui.fragment.team.teamOrderAll.teamOrderwaitSend.TeamOrderwaitSendFragment;
import com.garnevio.ui.fragment.team.teamOrderAll.teamorderWait.TeamOrderWaitFragment;
import com.garnevio.ui.fragment.team.teamOrderAll.uncalculated.UncalculatedFragment;

import java.util.ArrayList;

@YContentView(R.layout.activity_team_order)
public class TeamOrderActivity extends BaseActivity<TeamOrderPresenter> implements TeamOrderView, OnTabSelectListener, ViewPager.OnPageChangeListener {

    private CommonTabLayout mCommonTabLayout;
    private ViewPager viewPager;
    /**
     * Holds the tab titles, in the same order as fragments.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private TeamOrderAllFragment teamOrderAllFragment;
    private TeamOrderWaitFragment teamOrderWaitFragment;
    private TeamOrderwaitSendFragment teamOrderwaitSendFragment;
    private TeamOrderCompleteFragment teamOrderCompleteFragment;
    private UncalculatedFragment uncalculatedFragment;
    /**
     * Page order for the pager adapter. Index i must match tab i in mTabEntities.
     */
    private ArrayList<Fragment> fragments;

    @Override
    protected TeamOrderPresenter createPresenter() {
        return new TeamOrderPresenter();
    }

    @Override
    protected void initView() {
        mCommonTabLayout = (CommonTabLayout) findViewById(R.id.mCommonTabLayout);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        mTabEntities.add(new TabEntity("全部",0,0));
        mTabEntities.add(new TabEntity("待审核",0,0));
        mTabEntities.add(new TabEntity("已提现",0,0));
        mTabEntities.add(new TabEntity("可提现",0,0));
        mTabEntities.add(new TabEntity("未计算",0,0));
        // There are five titles here. The fragment list below must stay the same length and order,
        // or the tabs and pages drift apart.
        mCommonTabLayout.setTabData(mTabEntities);
        fragments = new ArrayList<>();
        teamOrderAllFragment = new TeamOrderAllFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", "0");
        teamOrderAllFragment.setArguments(bundle);
        fragments.add(teamOrderAllFragment);
        teamOrderWaitFragment = new TeamOrderWaitFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putString("type", "1");
        teamOrderWaitFragment.setArguments(bundle1);
        fragments.add(teamOrderWaitFragment);
        teamOrderwaitSendFragment = new TeamOrderwaitSendFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putString("type", "2");
        teamOrderwaitSendFragment.setArguments(bundle2);
        fragments.add(teamOrderwaitSendFragment);
        teamOrderCompleteFragment=new TeamOrderCompleteFragment();
        Bundle bundle3 = new Bundle();
        bundle3.putString("type", "3");
        teamOrderCompleteFragment.setArguments(bundle3);
        fragments.add(teamOrderCompleteFragment);
        uncalculatedFragment=new UncalculatedFragment();
        Bundle bundle4 = new Bundle();
        bundle4.putString("type", "4");
        uncalculatedFragment.setArguments(bundle4);
        fragments.add(uncalculatedFragment);
        // Framework android.app fragments, so the adapter takes getFragmentManager rather than a
        // support manager.
        XFragmentPagerAdapter adapter = new XFragmentPagerAdapter(getFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // The pager keeps up to 3 pages on each side of the current one. On page 0, pages 1 to 3
        // stay alive and page 4 may be destroyed. From page 2 all five stay alive.
        viewPager.setOffscreenPageLimit(3);
    }

    @Override
    protected void initListener() {
        mCommonTabLayout.setOnTabSelectListener(this);
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    protected void initData() {

    }
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Called after a swipe or after setCurrentItem. The check skips updating the tab bar when it
     * already shows this position, as after a tab tap.
     */
    @Override
    public void onPageSelected(int position) {
        if (mCommonTabLayout.getCurrentTab() != position) {
            mCommonTabLayout.setCurrentTab(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Moves the pager to the tapped tab's page. onPageSelected then finds the tab already
     * matching.
     */
    @Override
    public void onTabSelect(int position) {
        viewPager.setCurrentItem(position);
    }

    @Override
    public void onTabReselect(int position) {

    }
}
