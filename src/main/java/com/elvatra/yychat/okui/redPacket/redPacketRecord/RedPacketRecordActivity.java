/*
 * Shows red packet records on two pages, received and sent, in a ViewPager tied to a tab bar. Both
 * pages use MySenRedPacketFragment, told apart by a type argument of 1 or 2. Tab taps and page
 * swipes both set the selected fragment's type from its position. The listeners look fragments up
 * by index in the list that initView fills. A right header button opens MammonListActivity.
 */
package com.elvatra.yychat.okui.redPacket.redPacketRecord;

import android.app.Fragment;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.elvatra.mvpframework.adapter.XFragmentPagerAdapter;
import com.elvatra.mvpframework.common.TabLayoutBindViewPager;
import com.elvatra.mvpframework.utils.StatusBarUtil;
import com.elvatra.yychat.R;
import com.elvatra.yychat.base.BaseActivity;
import com.garnevio.entity.TabEntity;
import com.elvatra.yychat.okui.redPacket.mammonList.MammonListActivity;
import com.elvatra.yychat.okui.redPacket.mySenRedPacket.MySenRedPacketFragment;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

public class RedPacketRecordActivity extends BaseActivity<RedPacketRecordPresenter> implements RedPacketRecordView {

    private TextView btnRight;
    private CommonTabLayout mCommonTabLayout;
    private ViewPager mViewPager;
    private TabLayoutBindViewPager tabLayoutBindViewPager;//用来绑定 CommonTabLayout 跟ViewPager
    /**
     * Tab titles, in the same order as fragments: index 0 is received, index 1 is sent.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Pager fragments. Their positions must match mTabEntities, because both listeners cast and
     * index them by tab position.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    protected RedPacketRecordPresenter createPresenter() {
        return new RedPacketRecordPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_red_packet_record;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusIconDark(this, false);
    }

    @Override
    protected void initView() {
        btnRight = findViewById(R.id.btn_right);
        mCommonTabLayout = findViewById(R.id.mCommonTabLayout);
        mViewPager = findViewById(R.id.mViewPager);

        mTabEntities.add(new TabEntity("我收到的",0,0));
        mTabEntities.add(new TabEntity("我发出的",0,0));
        mCommonTabLayout.setTabData(mTabEntities);

        // Page 0 gets type 1 for received packets and page 1 gets type 2 for sent ones, matching
        // the tab order above.
        Bundle bundle1 = new Bundle();
        bundle1.putInt("type", 1);
        MySenRedPacketFragment recommendFragment = new MySenRedPacketFragment();
        recommendFragment.setArguments(bundle1);
        fragments.add(recommendFragment);
        Bundle bundle2 = new Bundle();
        bundle2.putInt("type", 2);
        MySenRedPacketFragment fragment = new MySenRedPacketFragment();
        fragment.setArguments(bundle2);
        fragments.add(fragment);//我发出的
        // The pager adapter uses getFragmentManager(), matching the android.app.Fragment type held
        // in the list.
        XFragmentPagerAdapter xFragmentPagerAdapter = new XFragmentPagerAdapter(getFragmentManager(), fragments);
        mViewPager.setAdapter(xFragmentPagerAdapter);
        // With only two pages, a limit of 2 keeps both fragments alive while switching.
        mViewPager.setOffscreenPageLimit(2);

        btnRight.setTextColor(Color.parseColor("#ffffff"));
        btnRight.setText("财神榜");
    }

    @Override
    protected void initListener() {
        btnRight.setOnClickListener(this);
        // The binder is created here, after initView has found both views it is given.
        tabLayoutBindViewPager = new TabLayoutBindViewPager(mCommonTabLayout, mViewPager);
        mCommonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Position 0 maps to type 1 and any other position to type 2. The pager then moves
                // to the tapped tab.
                if (position == 0) {
                    ((MySenRedPacketFragment)fragments.get(position)).setType(1);
                } else {
                    ((MySenRedPacketFragment)fragments.get(position)).setType(2);
                }
                mViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });


        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Same position-to-type mapping as the tab listener, so a swipe and a tap leave
                // the fragment with the same type.
                if (position == 0) {
                    ((MySenRedPacketFragment)fragments.get(position)).setType(1);
                } else {
                    ((MySenRedPacketFragment)fragments.get(position)).setType(2);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only the right header button is handled here. The base class sees every click first.
        if (v.getId() == R.id.btn_right) {
            startActivity(new Intent(this, MammonListActivity.class));
        }
    }
}
