/*
 * Shows a tab strip bound to a pager whose pages are an optional mic-order list followed by the
 * online-user list. onCreate copies the launch extras into fields before calling super.onCreate,
 * so they are already set when initView reads type and speakModel to decide whether the first tab
 * exists. initView builds the tab titles and fragments, and initListener then ties the two widgets
 * together through TabLayoutBindViewPager.
 */
package com.garnevio.ui.live.onlineNum;

import android.app.Fragment;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import com.elvatra.mvpframework.adapter.XFragmentPagerAdapter;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.yychat.common.LiveTypeEnum;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.common.TabLayoutBindViewPager;
import com.garnevio.entity.TabEntity;
import com.garnevio.ui.fragment.maiOrderList.MaiOrderListFragment;
import com.garnevio.ui.fragment.onlineNum.OnlineNumFragment;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

@YContentView(R.layout.activity_online_num)
public class OnlineNumActivity extends BaseActivity<OnlineNumPresenter> implements OnlineNumView {

    private CommonTabLayout mMCommonTabLayout;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private TabLayoutBindViewPager tabLayoutBindViewPager;
    private ViewPager mViewPager;

    private String roomId;
    private LiveTypeEnum type;
    private String id;
    private String guildId;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private String sonChannelId;
    private int speakModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        type = (LiveTypeEnum) getIntent().getSerializableExtra("INTENT_KEY_LIVE_TYPE");
        id = getIntent().getStringExtra("INTENT_KEY_ID");
        guildId = getIntent().getStringExtra("GUILD_ID");
        roomId = getIntent().getStringExtra("LIVE_ROOM_ID");
        sonChannelId = getIntent().getStringExtra("isSon");
        // Defaults to 1, so when the extra is missing the mic-order tab is left out.
        speakModel = getIntent().getIntExtra("SPEAK_MODEL", 1);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected OnlineNumPresenter createPresenter() {
        return new OnlineNumPresenter();
    }

    @Override
    protected void initView() {
        mMCommonTabLayout = findViewById(R.id.mCommonTabLayout);
        mViewPager = findViewById(R.id.viewPager);
        // The same condition guards the fragment at the later step, which keeps tab titles and
        // pages index-aligned. For example, CHANNEL with speakModel 2 gives tabs [mic list,
        // online] over pages [MaiOrderListFragment, OnlineNumFragment], while any other case gives
        // one tab and one page.
        if ((type == LiveTypeEnum.CHANNEL || type == LiveTypeEnum.ATTEND_LECTURES) && speakModel == 2) {
            mTabEntities.add(new TabEntity("麦序列表", 0, 0));
        }
        mTabEntities.add(new TabEntity("当前在线人数", 0, 0));
        mMCommonTabLayout.setTabData(mTabEntities);


        if ((type == LiveTypeEnum.CHANNEL || type == LiveTypeEnum.ATTEND_LECTURES) && speakModel == 2) {
            fragments.add(new MaiOrderListFragment());
        }
        OnlineNumFragment onlineNumFragment = new OnlineNumFragment();
        // The online list gets the room, guild, sub-channel and live type through its arguments
        // rather than reading the activity intent.
        Bundle bundle = new Bundle();
        bundle.putString("guildId", guildId);
        bundle.putString("sonChannelId", sonChannelId);
        bundle.putString("roomId", roomId);
        bundle.putSerializable("type", type);
        // isPrivateChat defaults to true when the caller did not set it.
        bundle.putBoolean("isPrivateChat", getIntent().getBooleanExtra("isPrivateChat", true));
        onlineNumFragment.setArguments(bundle);
        fragments.add(onlineNumFragment);
        XFragmentPagerAdapter adapter = new XFragmentPagerAdapter(getFragmentManager(), fragments);
        mViewPager.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        // Runs after initView, because the binder needs both the tab layout and the pager with its
        // adapter already in place.
        tabLayoutBindViewPager = new TabLayoutBindViewPager(mMCommonTabLayout, mViewPager);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The back button only closes the screen and sets no result.
            case R.id.btn_back:
                finish();
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this activity from the default EventBus when it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
