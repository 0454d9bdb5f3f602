/*
 * A tabbed screen that pairs a MagicIndicator tab strip with a ViewPager of fragments. initView
 * creates the navigator and the fragment adapter and attaches each to its view. initData then
 * fills in six tab titles and builds one fragment per title, alternating between a text page that
 * shows the title and a list page. Finally it binds the indicator to the pager so that the
 * indicator follows page changes. initData uses fields that initView sets, so it depends on
 * initView running first.
 */
package com.garnevio.test.otherui;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.garnevio.app.R;
import com.garnevio.baselibrary.interfaces.ITitleBar;
import com.garnevio.baselibrary.ui.activity.BaseActivity;
import com.garnevio.baselibrary.ui.adapter.DeftBannerNavigatorAdapter;
import com.garnevio.baselibrary.ui.adapter.DeftFragmentAdapter;
import com.garnevio.baselibrary.ui.widget.DeftTitleBar;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class TestOtherUIActivity extends BaseActivity {

    DeftFragmentAdapter deftFragmentAdapter;
    MagicIndicator magicindicator;
    DeftBannerNavigatorAdapter testOtherUINavigatorAdapter;
    ViewPager viewpager;

    @Override
    protected int getLayout() {
        return R.layout.activity_test_other_ui;
    }

    @Override
    protected void initView() {
        magicindicator = findViewById(R.id.magicindicator);
        viewpager = findViewById(R.id.viewpager);

        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the tabs across the width of the strip instead of letting it scroll.
        commonNavigator.setAdjustMode(true);
        testOtherUINavigatorAdapter = new DeftBannerNavigatorAdapter();
        commonNavigator.setAdapter(testOtherUINavigatorAdapter);
        magicindicator.setNavigator(commonNavigator);

        deftFragmentAdapter = new DeftFragmentAdapter(getSupportFragmentManager(), 1);
        viewpager.setAdapter(deftFragmentAdapter);
    }

    @Override
    protected void initData() {
        List<String> list = new ArrayList<>();
        list.add("TAB1");
        list.add("TAB2");
        list.add("TAB3");
        list.add("TAB4");
        list.add("TAB5");
        list.add("TAB6");
        testOtherUINavigatorAdapter.setDatas(list, viewpager);
        testOtherUINavigatorAdapter.notifyDataSetChanged();

        List<Fragment> fragmentList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            // Even indexes get a text page that shows the tab's title, and odd indexes get a list
            // page. So TAB1, TAB3 and TAB5 are text pages, and TAB2, TAB4 and TAB6 are list pages.
            if (i % 2 == 0) {
                fragmentList.add(TestLjzBaseFragment.newInstance(list.get(i)));
            } else {
                fragmentList.add(TestLjzBaseListFragment.newInstance());
            }
        }
        deftFragmentAdapter.setData(fragmentList);

        // Binding is done last, after both adapters have their data.
        ViewPagerHelper.bind(magicindicator, viewpager);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected ITitleBar buildTitleBar() {
        DeftTitleBar titleBar = new DeftTitleBar(getContext());
        titleBar.setTitleText("测试OtherUI");
        return titleBar;
    }
}
