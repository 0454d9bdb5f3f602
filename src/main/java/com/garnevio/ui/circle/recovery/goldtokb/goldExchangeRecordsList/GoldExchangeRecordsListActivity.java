/*
 * Shows the gold exchange records as two tabs over a ViewPager, each tab backed by its own
 * ShowGoldExchangeFragment. initView fills the tab titles and the fragment list in the same order,
 * so tab n always shows fragment n. The first fragment gets the "type" argument "0" and the second
 * gets "1". initListener links the tab strip to the pager, so it needs the tab_layout and
 * viewpager fields that initView looks up.
 */
package com.garnevio.ui.circle.recovery.goldtokb.goldExchangeRecordsList;

import android.app.Fragment;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;

import com.elvatra.mvpframework.adapter.XFragmentPagerAdapter;
import com.elvatra.mvpframework.utils.YContentView;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.common.TabLayoutBindViewPager;
import com.garnevio.entity.TabEntity;
import com.garnevio.ui.circle.recovery.goldtokb.goldExchangeRecordsList.fragment.ShowGoldExchangeFragment;

import java.util.ArrayList;

@YContentView(R.layout.activity_exchangerecord_layout_gold)
public class GoldExchangeRecordsListActivity extends BaseActivity<GoldExchangeRecordsListPresenter> implements GoldExchangeRecordsListView{
    @Override
    protected GoldExchangeRecordsListPresenter createPresenter() {
        return new GoldExchangeRecordsListPresenter();
    }

    @Override
    protected void initView() {
        // Both views must be found here before anything below or in initListener uses them.
        tab_layout = (CommonTabLayout) findViewById(R.id.tab_layout);
        viewpager = (ViewPager) findViewById(R.id.viewpager);

        // The titles are added in the same order as the fragments below: the first (待结算) pairs
        // with type "0", the second (已到账) with type "1".
        mTabEntities.add(new TabEntity("待结算", 0, 0));
        mTabEntities.add(new TabEntity("已到账", 0, 0));
        tab_layout.setTabData(mTabEntities);

        fragments = new ArrayList<Fragment>();

        // Each fragment gets its own Bundle, so the two tabs hold separate "type" values.
        ShowGoldExchangeFragment allOrder = new ShowGoldExchangeFragment();
        Bundle bundle = new Bundle();
        // ShowGoldExchangeFragment reads this value in its initView and hands it to its presenter
        // as the filter for the list request.
        bundle.putString("type","0");
        allOrder.setArguments(bundle);
        fragments.add(allOrder);

        ShowGoldExchangeFragment nidingOrder = new ShowGoldExchangeFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putString("type","1");
        nidingOrder.setArguments(bundle1);
        fragments.add(nidingOrder);


        // getFragmentManager is the platform manager, which matches the android.app.Fragment list
        // the adapter is given.
        XFragmentPagerAdapter pagerAdapter = new XFragmentPagerAdapter(getFragmentManager(), fragments);
        viewpager.setAdapter(pagerAdapter);
        //预先加载所有页面
        viewpager.setOffscreenPageLimit(fragments.size());
    }

    @Override
    protected void initListener() {
        // Kept in a field so the binding object stays referenced for as long as the activity
        // lives.
        tabLayoutBindViewPager = new TabLayoutBindViewPager(tab_layout,viewpager);
    }

    /**
     * Set in initView.
     */
    CommonTabLayout tab_layout;
    private TabLayoutBindViewPager tabLayoutBindViewPager;
    ViewPager viewpager;
    /**
     * Starts empty and is filled once in initView with the two tab titles.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Its order sets the page order, which must match mTabEntities.
     */
    ArrayList<Fragment> fragments;

    /**
     * Intentionally empty: all setup happens in initView and initListener.
     */
    @Override
    protected void initData() {

    }


}
