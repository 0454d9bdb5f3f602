/*
 * Shows an invite-record screen with two tabs, labelled for direct and spread invites, each backed
 * by its own fragment in a ViewPager. initView builds the tab entries and the fragment list in the
 * same order, so tab 0 pairs with DirectFragment and tab 1 with SpreadFragment, and hands the
 * fragments to a pager adapter. initListener then links the tab strip to the pager using the views
 * found in initView. Loading happens inside each fragment, not in this screen's presenter.
 */
package com.garnevio.ui.circle.friend.inviterecord;

import android.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.elvatra.mvpframework.adapter.XFragmentPagerAdapter;
import com.elvatra.mvpframework.utils.YContentView;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.common.TabLayoutBindViewPager;
import com.garnevio.entity.TabEntity;
import com.garnevio.ui.circle.friend.inviterecord.directfragment.DirectFragment;
import com.garnevio.ui.circle.friend.inviterecord.spreadfragment.SpreadFragment;

import java.util.ArrayList;

@YContentView(R.layout.activity_inviterecord_layout)
public class InviteRecordActivity extends BaseActivity<InviteRecordPresenter> implements InviteRecordView {

    CommonTabLayout tab_layout;
    ViewPager viewPager;
    ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    ArrayList<Fragment> fragments;
    private TabLayoutBindViewPager tabLayoutBindViewPager;

    /**
     * 创建Presenter
     *
     * @return
     */
    @Override
    protected InviteRecordPresenter createPresenter() {
        return new InviteRecordPresenter();
    }

    /**
     * 初始化View
     */
    @Override
    protected void initView() {
        tab_layout=findViewById(R.id.tab_layout);
        viewPager=findViewById(R.id.viewPager);

        // Tab titles; their order must match the fragments list below because tabs and pages are
        // paired by position.
        mTabEntities.add(new TabEntity("直邀好友", 0, 0));
        mTabEntities.add(new TabEntity("扩散好友", 0, 0));

        fragments=new ArrayList<>();
        fragments.add(new DirectFragment());
        fragments.add(new SpreadFragment());
        tab_layout.setTabData(mTabEntities);


        XFragmentPagerAdapter adapter=new XFragmentPagerAdapter(getFragmentManager(),fragments);
        viewPager.setAdapter(adapter);
        // With two pages a limit of 2 keeps both fragments attached, so switching tabs does not
        // destroy the other tab's fragment.
        viewPager.setOffscreenPageLimit(fragments.size());

    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {

    }

    /**
     * 初始化事件
     */
    @Override
    protected void initListener() {
        // Relies on tab_layout and viewPager having been assigned in initView.
        tabLayoutBindViewPager=new TabLayoutBindViewPager(tab_layout,viewPager);
    }
}
