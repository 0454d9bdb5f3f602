/*
 * Shows a friend k-score screen in one of two modes chosen by the type extra: 1 shows invited
 * friends, and any other value shows friend contributions. Each mode has two tabs backed by
 * FriendKfFragment instances, a total-score header loaded through MyFriendPresenter.request(type),
 * and a title-bar action that loads a rules text and opens it in WebActivity. The friendType extra
 * only chooses which tab opens first.
 */
package com.garnevio.ui.newcircle.friend;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.elvatra.mvpframework.adapter.XFragmentPagerAdapter;
import com.elvatra.mvpframework.utils.StatusBarUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.common.TabLayoutBindViewPager;
import com.garnevio.dialog.CircleShareDialog;
import com.garnevio.entity.TabEntity;
import com.garnevio.ui.WebActivity;
import com.garnevio.ui.newcircle.kf.MyKfTotleBean;
import com.garnevio.widget.TitleBar;

import java.util.ArrayList;

@YContentView(R.layout.activity_my_friend)
public class MyFriendActivity extends BaseActivity<MyFriendPresenter> implements MyFriendView {
    public static final String TYPE = "type";
    public static final String FRIEND_TYPE = "friendType";

    private TitleBar mTitleBar;
    private TextView mKfTv;
    private TextView mDoInviteTv;
    private TextView tv_content_title;
    private CommonTabLayout mTabLayout;
    private ViewPager mViewPager;

    private int type;
    private int friendType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Extras are read before super.onCreate, so type and friendType are already set for any
        // setup that runs inside it; both default to 1 when absent.
        Intent intent = getIntent();
        if (intent != null) {
            type = intent.getIntExtra(TYPE, 1);
            friendType = intent.getIntExtra(FRIEND_TYPE, 1);
        }

        super.onCreate(savedInstanceState);
    }

    @Override
    protected MyFriendPresenter createPresenter() {
        return new MyFriendPresenter();
    }

    @Override
    protected void initView() {
        mTitleBar = findViewById(R.id.title_bar);
        mKfTv = findViewById(R.id.kf_tv);
        mDoInviteTv = findViewById(R.id.do_invite_tv);
        mTabLayout = findViewById(R.id.tab_layout);
        mViewPager = findViewById(R.id.view_pager);
        tv_content_title = findViewById(R.id.tv_content_title);
        if (type == 1) {
            mTitleBar.setTitle("我的好友");
            tv_content_title.setText("邀请好友总收益");
        } else {
            mTitleBar.setTitle("好友贡献");
            tv_content_title.setText("好友贡献总收益");
        }
        mTitleBar.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mode 1 asks for announcement type 3 and the other mode for type 4;
                // getPlayRoleSuccess later uses the same number to choose the page title.
                if (type == 1)
                    mPresenter.getPlayrole(3);
                else
                    mPresenter.getPlayrole(4);
            }
        });
        // Top padding equal to the status bar height keeps the title bar content below the status
        // bar.
        mTitleBar.setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);
        virtualButtonsDoNotCoverPageContent();
    }

    @Override
    protected void initListener() {
        mDoInviteTv.setOnClickListener(new View.OnClickListener() {
            // Created on the first tap and reused on later taps.
            private CircleShareDialog circleShareDialog;

            @Override
            public void onClick(View v) {
                if (circleShareDialog == null) {
                    circleShareDialog = new CircleShareDialog(mContext);
                }
                circleShareDialog.show();
            }
        });
    }

    @Override
    protected void initData() {
        ArrayList<CustomTabEntity> list = new ArrayList<>();
        if (type == 1) {
            list.add(new TabEntity(" 直邀好友", 0, 0));
            list.add(new TabEntity(" 扩散好友", 0, 0));
        } else {
            list.add(new TabEntity(" 直邀好友贡献分", 0, 0));
            list.add(new TabEntity(" 扩散好友贡献分", 0, 0));
        }

        // Mode 1 uses fragment types 1 and 2 and the other mode uses 3 and 4, so each tab loads
        // its own list; the fragments are in the same order as the tab labels above.
        ArrayList<Fragment> list1 = new ArrayList<>();
        if (type == 1) {
            list1.add(FriendKfFragment.instance(1));
            list1.add(FriendKfFragment.instance(2));
        } else {
            list1.add(FriendKfFragment.instance(3));
            list1.add(FriendKfFragment.instance(4));
        }
        mTabLayout.setTabData(list);
        XFragmentPagerAdapter xFragmentPagerAdapter = new XFragmentPagerAdapter(getFragmentManager(), list1);
        mViewPager.setAdapter(xFragmentPagerAdapter);
        new TabLayoutBindViewPager(mTabLayout, mViewPager);
        // An even friendType opens the second tab and an odd one stays on the first; for example,
        // 4 % 2 == 0 selects tab 1, while the default 1 stays on tab 0. Both widgets are set so
        // they agree.
        if (friendType % 2 == 0) {
            mTabLayout.setCurrentTab(1);
            mViewPager.setCurrentItem(1);
        }

        // Sends the same mode to the server to load the total shown in the header.
        mPresenter.request(type);
    }

    /**
     * Entry point that packs both extras read in onCreate.
     */
    public static void start(Context context, int type, int friendType) {
        Intent intent = new Intent(context, MyFriendActivity.class);
        intent.putExtra(TYPE, type);
        intent.putExtra(FRIEND_TYPE, friendType);
        context.startActivity(intent);
    }


    @Override
    public void initUi(MyKfTotleBean totleBean) {
        // The header shows the server total followed by a "K分" suffix.
        mKfTv.setText(totleBean.getTotalKfraction() + "K分");
    }

    @Override
    public void getPlayRoleSuccess(String content, int type) {
        Intent intent = new Intent(MyFriendActivity.this, WebActivity.class);
        intent.putExtra("content", content);
        // Here type is the parameter, which hides the field; 3 gives the invite rules title and
        // any other value gives the contribution title.
        if (type == 3) {
            intent.putExtra("title", "邀请好友规则说明");
        } else {
            intent.putExtra("title", "好友贡献说明");
        }
        startActivity(intent);
    }

    @Override
    public boolean isDarkState() {
        return false;
    }
}
