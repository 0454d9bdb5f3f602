/*
 * Channel settings screen that shows two tabs, live-room permissions and speaking/public-screen
 * settings, each backed by a fragment in a ViewPager. The room ID comes from the launching intent
 * and is passed to the permissions fragment when the pages are built in initView. The tab bar and
 * the pager are kept in step by listeners in both directions, so tapping a tab turns the page and
 * swiping a page highlights the tab. The presenter does no work here.
 */
package com.garnevio.ui.live.chanlSetting;

import android.app.Fragment;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;

import com.elvatra.mvpframework.adapter.XFragmentPagerAdapter;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.yychat.common.LiveTypeEnum;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.entity.TabEntity;
import com.garnevio.ui.fragment.liveAuth.LiveAuthFragment;
import com.garnevio.ui.fragment.speak.LiveSpeakSettingFragment;

import java.util.ArrayList;

@YContentView(R.layout.activity_chanl_setting)
public class ChanlSettingActivity extends BaseActivity<ChanlSettingPresenter> implements ChanlSettingView {
    private CommonTabLayout mMCommonTabLayout;
    private ViewPager mMViewPager;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    String id;
    ArrayList<Fragment> fragments = new ArrayList<>();
    private String roomId;
    private LiveTypeEnum type;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The extras are read before super.onCreate, so any setup the base class starts from there
        // already sees roomId.
        id = getIntent().getStringExtra("INTENT_KEY_ID");
        roomId = getIntent().getStringExtra("LIVE_ROOM_ID");
        type = (LiveTypeEnum) getIntent().getSerializableExtra("INTENT_KEY_LIVE_TYPE");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected ChanlSettingPresenter createPresenter() {
        return new ChanlSettingPresenter();
    }

    @Override
    protected void initView() {
        mMCommonTabLayout = (CommonTabLayout) findViewById(R.id.mCommonTabLayout);
        mMViewPager = (ViewPager) findViewById(R.id.mViewPager);

        // Tabs and fragments are added in matching order, so tab index N always shows fragment N;
        // adding one without the other would shift every later page.
        mTabEntities.add(new TabEntity("直播间权限", 0, 0));
        fragments.add(new LiveAuthFragment(roomId));
        mTabEntities.add(new TabEntity("发言及公屏", 0, 0));
        fragments.add(new LiveSpeakSettingFragment());
        // Tab data is set before the adapter so both sides hold the same two entries when the
        // listeners start syncing.
        mMCommonTabLayout.setTabData(mTabEntities);
        XFragmentPagerAdapter xFragmentPagerAdapter = new XFragmentPagerAdapter(getFragmentManager(), fragments);
        mMViewPager.setAdapter(xFragmentPagerAdapter);
    }

    @Override
    protected void initListener() {
        //点击切换fragment
        mMCommonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mMViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // Page-to-tab direction of the sync, so swiping also updates the highlighted tab.
        mMViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int i) {
                mMCommonTabLayout.setCurrentTab(i);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
    }

    @Override
    protected void initData() {

    }


}
