/*
 * Hosts the team order screen: five tabs over a ViewPager, where each page is an instance of the
 * same list fragment. The type argument tells each fragment which status to show. initView finds
 * the title, back button, tab layout and pager, and initListener makes the back button finish the
 * screen. initData adds the tab labels and builds the fragments in the same order, so the tab at
 * index i labels the page at index i. It then passes the tab layout and pager together to
 * TabLayoutBindViewPager.
 */
package com.velvotra.newteam.teamorder;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.garnevio.baselibrary.adapter.BaseFragmentPagerAdapter;
import com.garnevio.common.TabLayoutBindViewPager;
import com.garnevio.entity.TabEntity;
import com.garnevio.baselibrary.ui.activity.BaseActivity;
import com.velvotra.R;
import com.velvotra.newteam.teamorder.fragment.all.TeamOrderAllFragment;

import java.util.ArrayList;

public class TeamOrderActivity extends BaseActivity {
    TextView title_tv;
    RelativeLayout base_back_rl;
    private CommonTabLayout mCommonTabLayout;
    private ViewPager viewPager;
    /**
     * Pager pages in tab order; the fragment at index i must match the label at index i of
     * mTabEntities.
     */
    ArrayList<Fragment> fragments;
    /**
     * Tab labels, filled in initData; the list is created with the field, so it is never null when
     * initData adds to it.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private TabLayoutBindViewPager tabLayoutBindViewPager;
    /**
     * Each field holds one page. What a page lists is set only by the type in its bundle: for
     * example, teamOrderCompleteFragment gets type 2 and teamOrderwaitSendFragment gets type 1.
     */
    private TeamOrderAllFragment teamOrderAllFragment;
    private TeamOrderAllFragment teamOrderCompleteFragment;
    private TeamOrderAllFragment teamOrderWaitFragment;
    private TeamOrderAllFragment teamOrderwaitSendFragment;
    private TeamOrderAllFragment uncalculatedFragment;

    @Override
    protected int getLayout() {
        return R.layout.activity_teamorder_layout;
    }

    @Override
    protected void initView() {
        title_tv = findViewById(R.id.title_tv);
        base_back_rl = findViewById(R.id.base_back_rl);
        mCommonTabLayout = findViewById(R.id.mCommonTabLayout);
        viewPager = findViewById(R.id.viewPager);
    }


    @Override
    protected void initListener() {
        base_back_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        title_tv.setText("团队订单");
        // Labels are added in the same order as the fragments below: all, pending review,
        // withdrawn, withdrawable, not calculated.
        mTabEntities.add(new TabEntity("全部", 0, 0));
        mTabEntities.add(new TabEntity("待审核", 0, 0));
        mTabEntities.add(new TabEntity("已提现", 0, 0));
        mTabEntities.add(new TabEntity("可提现", 0, 0));
        mTabEntities.add(new TabEntity("未计算", 0, 0));


        mCommonTabLayout.setTabData(mTabEntities);


        // Each page gets its own Bundle with a type key, which TeamOrderAllFragment reads in
        // initView and passes to its presenter. A type of -1 asks for all orders. The values 0, 1,
        // 2 and 5 are the same status codes that ShowTeamOrderAdapter turns into the labels used
        // on these tabs.
        fragments = new ArrayList<>();
        teamOrderAllFragment = new TeamOrderAllFragment();
        Bundle bundle1 = new Bundle();
        //全部订单
        bundle1.putInt("type", -1);
        teamOrderAllFragment.setArguments(bundle1);
        fragments.add(teamOrderAllFragment);
        teamOrderWaitFragment = new TeamOrderAllFragment();
        Bundle bundle2 = new Bundle();
        //待审核
        bundle2.putInt("type", 0);
        teamOrderWaitFragment.setArguments(bundle2);
        fragments.add(teamOrderWaitFragment);
        teamOrderwaitSendFragment = new TeamOrderAllFragment();
        Bundle bundle3 = new Bundle();
        //已提现
        bundle3.putInt("type", 1);
        teamOrderwaitSendFragment.setArguments(bundle3);
        fragments.add(teamOrderwaitSendFragment);
        teamOrderCompleteFragment = new TeamOrderAllFragment();
        Bundle bundle4 = new Bundle();
        //可提现
        bundle4.putInt("type", 2);
        teamOrderCompleteFragment.setArguments(bundle4);
        fragments.add(teamOrderCompleteFragment);
        uncalculatedFragment = new TeamOrderAllFragment();
        Bundle bundle5 = new Bundle();
        //未计算
        bundle5.putInt("type", 5);
        uncalculatedFragment.setArguments(bundle5);
        fragments.add(uncalculatedFragment);

        BaseFragmentPagerAdapter baseFragmentPagerAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(baseFragmentPagerAdapter);
        // With five pages and a limit of 3, the pager keeps up to three pages on each side of the
        // current one. On the first tab, pages 1 to 3 stay loaded, and the last page (index 4) is
        // kept only once the current page is index 1 or later.
        viewPager.setOffscreenPageLimit(3);
        // Created only after the pager has its adapter and the tab layout has its data. The
        // reference is stored in a field but not used again in this class.
        tabLayoutBindViewPager = new TabLayoutBindViewPager(mCommonTabLayout, viewPager);
    }

}
