/*
 * Shows one tab and one pager page for each noble type that NobleListPresenter loads. The tab bar
 * and pager are found in initView and bound together in initListener. When the presenter delivers
 * the type list, setTabData builds one NobleTagFragment per type, passing it that type's id. Each
 * tab and its page come from the same list entry in the same order. The activity also closes
 * itself when a screen it receives a result from reports success.
 */
package com.garnevio.ui.channel.nobleList;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import com.elvatra.mvpframework.adapter.XFragmentPagerAdapter;
import com.elvatra.mvpframework.utils.StatusBarUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.common.TabLayoutBindViewPager;
import com.garnevio.entity.channel.NobleTypeEntity;

import java.util.ArrayList;

/**
 * <p>描述：贵族列表</p>
 */
@YContentView(R.layout.activity_noble_list)
public class NobleListActivity extends BaseActivity<NobleListPresenter> implements NobleListView, View.OnClickListener, OnTabSelectListener {
    /**
     * Pages for the pager, filled in setTabData in the same order as the tab entries.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ViewPager mViewPager;
    private CommonTabLayout mMCommonTabLayout;
    private TabLayoutBindViewPager tabLayoutBindViewPager;
    /**
     * Kept from setTabData so a tab position can be mapped back to its type; stays null until the
     * list arrives.
     */
    private ArrayList<NobleTypeEntity> nobleTypes;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passes false to StatusBarUtil.setStatusIconDark after the base setup has run.
        StatusBarUtil.setStatusIconDark(this, false);
    }

    @Override
    protected NobleListPresenter createPresenter() {
        return new NobleListPresenter();
    }

    @Override
    protected void initView() {
        mMCommonTabLayout = findViewById(R.id.mCommonTabLayout);
        mMCommonTabLayout.setOnTabSelectListener(this);
        mViewPager = findViewById(R.id.view_pager);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        // Needs both views already found in initView, so it must run after initView.
        tabLayoutBindViewPager = new TabLayoutBindViewPager(mMCommonTabLayout, mViewPager);

    }

    @Override
    public void setTabData(ArrayList<NobleTypeEntity> nobleTypeEntities) {
        // Index i of this list, of mCustomTabEntities and of fragments all refer to the same noble
        // type.
        nobleTypes = nobleTypeEntities;
        ArrayList<CustomTabEntity> mCustomTabEntities = new ArrayList<>();
        for (NobleTypeEntity nobleType : nobleTypeEntities) {
            //初始化一个贵族类型的子模块 并把所有的子模块加入fragments
            fragments.add(new NobleTagFragment(nobleType.getId()));
            //添加子模块的 tabEntity 到定义好的数组中去
            mCustomTabEntities.add(nobleType);
        }
        mMCommonTabLayout.setTabData(mCustomTabEntities);
        XFragmentPagerAdapter pagerAdapter;
        // Uses the platform fragment manager because the pages are android.app.Fragment instances.
        pagerAdapter = new XFragmentPagerAdapter(getFragmentManager(), fragments);
        mViewPager.setAdapter(pagerAdapter);
        // Keeps up to three pages on each side of the current one alive. For example, with four
        // types, every page stays created while any tab is shown.
        mViewPager.setOffscreenPageLimit(3);
    }

    @Override
    public void onTabSelect(int position) {
        // Guards taps that arrive before setTabData has stored the list.
        if (nobleTypes != null) {
            nobleTypes.get(position).getId();
        }
    }

    @Override
    public void onTabReselect(int position) {

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK closes the list; a cancelled or failed result leaves it open.
        if (resultCode == Activity.RESULT_OK) {
            finish();
        }
    }
}
