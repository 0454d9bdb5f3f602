/*
 * Hosts a three-page tab screen: initView pairs a CommonTabLayout of three labelled tabs with an
 * XViewPager over three fragments, and initListener keeps the two in step by sending tab taps to
 * the pager and page changes back to the tabs. A toolbar button opens a MenuPopup and the back
 * image closes the activity. Tabs and pages are matched only by index, so the label list and the
 * fragment list must keep the same length and order.
 */
package com.garnevio.ui.im.chatMain;

import android.app.Fragment;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.elvatra.mvpframework.adapter.XFragmentPagerAdapter;
import com.elvatra.mvpframework.utils.XScreenUtils;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.viewPager.XViewPager;
import com.elvatra.yychat.okui.friend.OkFriendsFragment;
import com.elvatra.yychat.okui.group.OkGroupFragment;
import com.elvatra.yychat.uiold.contact.lately.ContactsFragment;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.dialog.MenuPopup;
import com.garnevio.entity.TabEntity;
import com.garnevio.widget.MainBottomTabView;

import java.util.ArrayList;

@YContentView(R.layout.activity_chat_main)
public class ChatMainActivity extends BaseActivity<ChatMainPresenter> implements ChatMainView,OnTabSelectListener, ViewPager.OnPageChangeListener{

    private CommonTabLayout mMCommonTabLayout;
    /**
     * Filled once in initView; it is created here so the adds there have a list to go into.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private XViewPager mMViewPager;
    private MainBottomTabView mMainBottomTabView;
    private ArrayList<Fragment> fragments;
    private MenuPopup menuPopup;
    private ImageView btnMessage;
    private ImageView imgBack;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected ChatMainPresenter createPresenter() {
        return new ChatMainPresenter();
    }

    @Override
    protected void initView() {
        mMCommonTabLayout = (CommonTabLayout) findViewById(R.id.mCommonTabLayout);
        mMViewPager = (XViewPager) findViewById(R.id.viewPager);
        btnMessage = (ImageView) findViewById(R.id.btnMessage);
        imgBack = (ImageView) findViewById(R.id.img_back);
        mMainBottomTabView = (MainBottomTabView) findViewById(R.id.mainBottomTabView);
        mMainBottomTabView.setJump(true);
        // Index 0 here pairs with ContactsFragment, 1 with OkFriendsFragment and 2 with
        // OkGroupFragment below; reordering one list without the other puts the tab bar and the
        // pages out of step.
        mTabEntities.add(new TabEntity("消息", 0, 0));
        mTabEntities.add(new TabEntity("好友", 0, 0));
        mTabEntities.add(new TabEntity("群聊", 0, 0));
        mMCommonTabLayout.setTabData(mTabEntities);

        fragments = new ArrayList<>();
        fragments.add(new ContactsFragment());
        fragments.add(new OkFriendsFragment());
        fragments.add(new OkGroupFragment());
        XFragmentPagerAdapter adapter = new XFragmentPagerAdapter(getFragmentManager(), fragments);
        mMViewPager.setAdapter(adapter);
        // With only three pages, a limit of 3 keeps every fragment alive, so switching tabs does
        // not recreate one.
        mMViewPager.setOffscreenPageLimit(3);
        mMViewPager.setScrollble(true);

    }

    @Override
    protected void initListener() {
        mMCommonTabLayout.setOnTabSelectListener(this);
        mMViewPager.addOnPageChangeListener(this);
        btnMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each click builds a new popup and overwrites the field; the screen width is
                // passed as the horizontal offset from the button.
                menuPopup = new MenuPopup(mContext);
                menuPopup.showAsDropDown(btnMessage, XScreenUtils.getScreenWidth(mContext), 0);
            }
        });

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void onTabSelect(int position) {
        mMViewPager.setCurrentItem(position);
    }

    @Override
    public void onTabReselect(int position) {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // A swipe from page 0 to page 1 gives i = 1 while the tab bar may still show 0, so the tab
        // is moved; when they already match, the call is skipped.
        if (mMCommonTabLayout.getCurrentTab() != i) {
            mMCommonTabLayout.setCurrentTab(i);
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

}
