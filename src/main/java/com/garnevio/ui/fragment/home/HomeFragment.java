/*
 * Builds the home screen as a set of tab pages backed by a ViewPager. The pages come from a cached
 * navigation config, or from three fixed tabs when no usable config is cached. The header's search
 * and my-channel areas open their activities. Subscriptions on the default EventBus, registered in
 * onCreate and removed in onDestroy, keep a floating now-in-channel view up to date. When a live
 * room changes, they close it through LiveManager according to the entrant type held by that view.
 */
package com.garnevio.ui.fragment.home;

import android.app.Fragment;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aliyun.common.utils.StringUtils;
import com.elvatra.mvpframework.adapter.XFragmentPagerAdapter;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.presenter.XBasePresenter;
import com.elvatra.mvpframework.utils.StatusBarUtil;
import com.elvatra.mvpframework.view.IBaseView;
import com.elvatra.yychat.event.DynamicMessage;
import com.elvatra.yychat.utils.ChildToMainEventBus;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garnevio.R;
import com.garnevio.base.BaseFragment;
import com.garnevio.common.Api;
import com.garnevio.common.TabLayoutBindViewPager;
import com.garnevio.entity.NavigationBottomEntity;
import com.garnevio.entity.TabEntity;
import com.garnevio.entity.event.JoinAndQuit;
import com.garnevio.ui.channel.channelSearch.ChannelSearchActivity;
import com.garnevio.ui.channel.myChanl.MyChanlActivity;
import com.garnevio.ui.fragment.channelList.ChannelListFragment;
import com.garnevio.ui.fragment.dynamicList.NewDynamicListFragment;
import com.garnevio.ui.fragment.makeFriends.MakeFriendsFragment;
import com.garnevio.ui.newlive.LiveManager;
import com.garnevio.ui.newlive.data.LiveDataToHomeShow;
import com.garnevio.ui.newlive.data.LiveEventBusEntity;
import com.garnevio.ui.newlive.data.NewEntrantsEntity;
import com.garnevio.ui.newlive.data.NewLiveInfoEntity;
import com.garnevio.utils.db.DbUtils;
import com.garnevio.widget.UserNowChannelLiveView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseFragment implements IBaseView, View.OnClickListener {

    RelativeLayout to_search;
    RelativeLayout to_mychannel;

    //直播的view
    UserNowChannelLiveView now_channel_view;
    /**
     * mTabEntities and fragments are parallel lists: tab i is shown above page i, so loadShow
     * always adds to both together.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private CommonTabLayout mMCommonTabLayout;
    private TabLayoutBindViewPager tabLayoutBindViewPager;
    private ViewPager mMViewPager;
    /**
     * This field is only assigned on the fallback path of loadShow and stays null when the pages
     * come from the cached config.
     */
    private NewDynamicListFragment dynamicListFragment;
    private ImageView mIvChannelHead;
    private TextView mTvChannelTitle;
    private ImageView mBtnChannelClose;//关闭直播按钮
    private RelativeLayout statusBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here pairs with the unregister call in onDestroy, so events reach this
        // fragment for as long as it exists, not only while it is visible.
        EventBus.getDefault().register(this);
    }

    @Override
    public int getContentView() {
        return R.layout.home_fragment;
    }

    @Override
    protected boolean getStatusBar() {
        return false;
    }

    /**
     * Returning null means this fragment has no presenter, and none of its code touches
     * mPresenter.
     */
    @Override
    protected XBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        to_search = (RelativeLayout) findViewById(R.id.to_search_rl);
        to_mychannel = (RelativeLayout) findViewById(R.id.to_mychannel);
        mMCommonTabLayout = (CommonTabLayout) findViewById(R.id.mCommonTabLayout);
        mMViewPager = (ViewPager) findViewById(R.id.mViewPager);
        mIvChannelHead = (ImageView) findViewById(R.id.iv_channel_head);
        mTvChannelTitle = (TextView) findViewById(R.id.tv_channel_title);
        mBtnChannelClose = (ImageView) findViewById(R.id.btn_channel_close);
        now_channel_view = (UserNowChannelLiveView) findViewById(R.id.user_now_channel_view);
        //状态栏占位高度
        statusBar = view.findViewById(R.id.statusBar);
        // The placeholder view is sized to the status bar height so that the content starts below
        // the status bar.
        statusBar.getLayoutParams().height = StatusBarUtil.getStatusBarHeight(getActivity());
        //调用选中的数据
        loadShow();
        XFragmentPagerAdapter fragmentPagerAdapter;
        // getChildFragmentManager exists on android.app.Fragment only from API 17
        // (JELLY_BEAN_MR1). Older devices fall back to the shared fragment manager.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            fragmentPagerAdapter = new XFragmentPagerAdapter(getChildFragmentManager(), fragments);
        } else {
            fragmentPagerAdapter = new XFragmentPagerAdapter(getFragmentManager(), fragments);
        }
        mMViewPager.setAdapter(fragmentPagerAdapter);
        // With a limit of 4 pages on each side, all three default pages stay created once they
        // have been built.
        mMViewPager.setOffscreenPageLimit(4);

    }

    /**
     * Clearing both lists first makes repeated calls rebuild the tabs rather than append to them.
     * Only the first entry of the cached list is read. Each of its top items adds a page when its
     * status is 0: serial 1 adds the channel list, serial 2 adds make-friends, serial 3 adds the
     * dynamic list, and any other serial is skipped. Tabs follow the config's order; for example,
     * items (serial 3, status 0) then (serial 1, status 1) give one tab showing the dynamic list.
     */
    public void loadShow() {
        mTabEntities.clear();
        fragments.clear();
        String str = DbUtils.getInstance().loadInfoByTag("tab");
        if (!StringUtils.isEmpty(str)) {
            Gson gson = new Gson();
            List<NavigationBottomEntity> navigationBottomEntities = gson.fromJson(str, new TypeToken<List<NavigationBottomEntity>>() {
            }.getType());
            if (navigationBottomEntities.size() > 0) {
                NavigationBottomEntity navigationBottomEntity = navigationBottomEntities.get(0);
                List<NavigationBottomEntity.NavigationTopEntity> iconTopDTOS = navigationBottomEntity.getIconTopDTOS();
                // When this list exists and is non-empty, the method returns after the loop even
                // if no item had status 0, so the tabs stay empty and the fallback is not used.
                if (iconTopDTOS != null && iconTopDTOS.size() > 0) {
                    for (int i = 0; i < iconTopDTOS.size(); i++) {
                        NavigationBottomEntity.NavigationTopEntity topEntity = iconTopDTOS.get(i);
                        if (topEntity.getSerialNumber() == 1) {
                            if (topEntity.getStatus() == 0) {
                                mTabEntities.add(new TabEntity(topEntity.getIconName(), 0, 0));
                                ChannelListFragment channelListFragment = new ChannelListFragment();
                                fragments.add(channelListFragment);
                            }
                        } else if (topEntity.getSerialNumber() == 2) {
                            if (topEntity.getStatus() == 0) {
                                mTabEntities.add(new TabEntity(topEntity.getIconName(), 0, 0));
                                MakeFriendsFragment makeFriendsFragment = new MakeFriendsFragment();
                                fragments.add(makeFriendsFragment);
                            }
                        } else if (topEntity.getSerialNumber() == 3) {
                            if (topEntity.getStatus() == 0) {
                                mTabEntities.add(new TabEntity(topEntity.getIconName(), 0, 0));
                                Bundle bundle = new Bundle();
                                // The dynamic list is created with a null imUserId and type 1, the
                                // same arguments the fallback path passes.
                                bundle.putString("imUserId", null);
                                bundle.putInt("type", 1);
                                NewDynamicListFragment newDynamicListFragment = new NewDynamicListFragment();
                                newDynamicListFragment.setArguments(bundle);
                                fragments.add(newDynamicListFragment);
                            }
                        }
                    }
                    mMCommonTabLayout.setTabData(mTabEntities);
                    return;
                }
            }
        }
        // Reached when nothing is cached under "tab", when the cached list is empty, or when its
        // first entry has no top items. One tab title comes from a string resource, and the other
        // two are literal strings.
        mTabEntities.add(new TabEntity(getString(R.string.channel), 0, 0));
        mTabEntities.add(new TabEntity("直播", 0, 0));
        mTabEntities.add(new TabEntity("社区", 0, 0));
        mMCommonTabLayout.setTabData(mTabEntities);
        ChannelListFragment channelListFragment = new ChannelListFragment();
        fragments.add(channelListFragment);
        MakeFriendsFragment makeFriendsFragment = new MakeFriendsFragment();
        fragments.add(makeFriendsFragment);
        Bundle bundle = new Bundle();
        bundle.putString("imUserId", null);
        bundle.putInt("type", 1);
        dynamicListFragment = new NewDynamicListFragment();
        dynamicListFragment.setArguments(bundle);
        fragments.add(dynamicListFragment);
    }

    @Override
    protected void initListener() {
        to_search.setOnClickListener(this);
        to_mychannel.setOnClickListener(this);
        // The binder needs both the tab layout and the pager, which initView has already looked
        // up.
        tabLayoutBindViewPager = new TabLayoutBindViewPager(mMCommonTabLayout, mMViewPager);
    }

    @Override
    protected void initData() {
    }

    /**
     * 查找总 圈子通知数量
     */
    private void findCircleMessageCount() {
        // On success the count is only read into a local variable. Errors and completion are
        // ignored, so a failed request leaves nothing changed.
        BaseApi.request(BaseApi.createApi(Api.class).findCircleMessageCount(), new Observer<CommonEntity<Integer>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
            }

            @Override
            public void onNext(CommonEntity<Integer> commonEntity) {
                if (commonEntity.isSuccess()) {
                    int count = commonEntity.getData();
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Each event replaces the room and entrant info shown in the floating view; a null event is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UserInToChannelSuccess(LiveDataToHomeShow showData) {
        if (showData != null) {
            now_channel_view.setChannelInfo(showData.getLiveInfoEntity(), showData.getEntrantsEntity());
        }
    }

    /**
     * Nothing happens unless the floating view already holds both the room and the entrant info.
     * For a "change" tag, the room is closed by the LiveManager method matching the entrant type,
     * and an unknown type does nothing. An "intowayChange" tag resets the entry mode to "0". The
     * tag must not be null, because a string switch throws a NullPointerException on null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatLiveChange(ChildToMainEventBus eventBusEntity) {
        if (eventBusEntity == null) {
            return;
        }
        NewLiveInfoEntity liveInfoEntity = now_channel_view.getLiveInfoEntity();
        NewEntrantsEntity entrantsEntity = now_channel_view.getEntrantsEntity();
        if (liveInfoEntity == null || entrantsEntity == null) {
            return;
        }
        switch (eventBusEntity.getTag()) {
            case "change":
                switch (entrantsEntity.getEntrants_type()) {
                    case "anchor":
                        LiveManager.getInstance().Type_Anchor_close(liveInfoEntity, entrantsEntity);
                        break;
                    case "audience":
                        LiveManager.getInstance().Type_Audience_close(liveInfoEntity, entrantsEntity);
                        break;
                    case "user":
                        LiveManager.getInstance().Type_User_close(liveInfoEntity, entrantsEntity);
                        break;
                    case "teacher":
                        LiveManager.getInstance().Type_Teacher_close(liveInfoEntity, entrantsEntity);
                        break;
                    case "student":
                        LiveManager.getInstance().Type_Student_close(liveInfoEntity, entrantsEntity);
                        break;
                }
                break;
            case "intowayChange":
                LiveManager.getInstance().setIntoWay("0");
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveChange(LiveEventBusEntity eventBusEntity) {
        Log.i("HomeFragment", "触发更改" + eventBusEntity.getTag());
        if (eventBusEntity == null) {
            return;
        }
        NewLiveInfoEntity liveInfoEntity = now_channel_view.getLiveInfoEntity();
        NewEntrantsEntity entrantsEntity = now_channel_view.getEntrantsEntity();
        // The close logic runs only when the floating view holds both entities, and only for the
        // "change" tag.
        if (liveInfoEntity != null && entrantsEntity != null) {
            switch (eventBusEntity.getTag()) {
                case "change":
                    Log.i("HomeFragment", "触发更改" + entrantsEntity.getEntrants_type());
                    switch (entrantsEntity.getEntrants_type()) {
                        case "anchor":
                            LiveManager.getInstance().Type_Anchor_close(liveInfoEntity, entrantsEntity);
                            break;
                        case "audience":
                            LiveManager.getInstance().Type_Audience_close(liveInfoEntity, entrantsEntity);
                            break;
                        case "user":
                            LiveManager.getInstance().Type_User_close(liveInfoEntity, entrantsEntity);
                            break;
                        case "teacher":
                            LiveManager.getInstance().Type_Teacher_close(liveInfoEntity, entrantsEntity);
                            break;
                        case "student":
                            LiveManager.getInstance().Type_Student_close(liveInfoEntity, entrantsEntity);
                            break;
                    }
                    break;
            }
        }
        // This check sits outside the entity check, so a "quit" tag hides the floating view even
        // when it holds no room info.
        if (eventBusEntity.getTag().equals("quit")) {
            //直播关闭
            now_channel_view.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(JoinAndQuit joinAndQuit) {
    }

    /**
     * Every DynamicMessage event starts a new request for the circle message count.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dynamicEvent(DynamicMessage msg) {
        findCircleMessageCount();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops EventBus from delivering to this fragment after it is destroyed;
        // without it the default bus would keep a reference to the fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View view) {
        // The search area opens the channel search activity with type 0. The my-channel area is
        // started through mContext rather than through the fragment's startActivity.
        switch (view.getId()) {
            case R.id.to_search_rl:
                Intent intent = new Intent(mContext, ChannelSearchActivity.class);
                intent.putExtra("type", 0);
                startActivity(intent);
                break;

            case R.id.to_mychannel:
                Intent intent2 = new Intent(mContext, MyChanlActivity.class);
                mContext.startActivity(intent2);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


}
