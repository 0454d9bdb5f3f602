/*
 * Hosts a two-tab subscription screen. initView finds the tab bar and the pager, initListener
 * links them through TabLayoutBindViewPager, and initData fills both with matching tab labels and
 * fragments. Every page is kept offscreen, so neither fragment is destroyed on switching. Any
 * change in scroll state hides the soft keyboard. The screen has no presenter of its own.
 */
package com.garnevio.ui.subscribe;

import android.app.Fragment;
import android.content.Context;
import androidx.viewpager.widget.ViewPager;
import android.view.inputmethod.InputMethodManager;

import com.elvatra.mvpframework.adapter.XFragmentPagerAdapter;
import com.elvatra.mvpframework.presenter.XBasePresenter;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.viewPager.XViewPager;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.common.TabLayoutBindViewPager;
import com.garnevio.entity.TabEntity;
import com.garnevio.ui.subscribe.fragment.anchor.SubscribeAnchorFragment;
import com.garnevio.ui.subscribe.fragment.chathost.SubscribeChatHostFragment;

import java.util.ArrayList;

@YContentView(R.layout.activity_subscribe_layout)
public class SubscribeActivity extends BaseActivity {
    CommonTabLayout tabLayout;
    XViewPager viewPager;
    private TabLayoutBindViewPager tabLayoutBindViewPager;
    /**
     * Tab entries and fragments are paired by index, so the two lists must keep the same order and
     * length.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    protected void initView() {
        tabLayout = (CommonTabLayout) findViewById(R.id.top_tab);
        viewPager = (XViewPager) findViewById(R.id.viewpager);
    }

    @Override
    protected void initListener() {
        // Needs tabLayout and viewPager already looked up, so it relies on initView having run
        // first.
        tabLayoutBindViewPager = new TabLayoutBindViewPager(tabLayout, viewPager);
    }

    @Override
    protected void initData() {
        mTabEntities.add(new TabEntity("主播", 0, 0));
        mTabEntities.add(new TabEntity("聊主", 0, 0));
        fragments.add(new SubscribeAnchorFragment());
        fragments.add(new SubscribeChatHostFragment());
        tabLayout.setTabData(mTabEntities);
        // Uses the framework fragment manager, to match the android.app.Fragment type held in the
        // list.
        XFragmentPagerAdapter adapter = new XFragmentPagerAdapter(getFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // The limit equals fragments.size(), which is 2 here, so both pages stay created while the
        // other one is shown.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Runs on every drag, settle and idle change. The null checks skip the hide when
                // no view has focus or the focused view has no window token, which avoids calling
                // getWindowToken on null.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        });

    }

    @Override
    protected XBasePresenter createPresenter() {
        // Returning null gives this screen no presenter.
        return null;
    }
}
