/*
 * Task team screen built as two tabs, members and team orders, each a fragment in a ViewPager. The
 * tab bar and pager keep each other in step: a tab tap moves the pager, and a page change sets the
 * tab only when it differs. Both fragments get the guild id, type and dump id from the intent. The
 * invite button copies a join link ending in the user's uid. Nothing here asks the presenter for
 * data, so its view callbacks stay empty.
 */
package com.garnevio.ui.live.taskTeam;

import android.app.Fragment;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.elvatra.mvpframework.adapter.XFragmentPagerAdapter;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.entity.DumpUserListEntity;
import com.garnevio.entity.TabEntity;
import com.garnevio.entity.TaskMemberOrderListEntity;
import com.garnevio.ui.fragment.taskTeam.TaskTeamMemberFragment;
import com.garnevio.ui.fragment.taskTeam.TaskTeamOrderFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务团队
 *
 */
@YContentView(R.layout.activity_task_team)
public class TaskTeamActivity extends BaseActivity<TaskTeamPresenter> implements TaskTeamView, OnTabSelectListener,
        ViewPager.OnPageChangeListener, View.OnClickListener {

    private CommonTabLayout mCommonTabLayout;
    private ViewPager viewPager;
    /**
     * Tab order must match the fragments list: index 0 is members, index 1 is orders.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private XFragmentPagerAdapter xFragmentPagerAdapter;
    private ArrayList<Fragment> fragments;
    private TaskTeamMemberFragment taskTeamMemberFragment; //任务团成员
    private TaskTeamOrderFragment taskTeamOrderFragment; //任务团订单
    private TextView tvExtension;
    //类型
    private int type;
    /**
     * Read from the "dumpId" extra, 0 when absent.
     */
    private int dumpId;

    @Override
    protected TaskTeamPresenter createPresenter() {
        return new TaskTeamPresenter();
    }

    @Override
    protected void initListener() {
        mCommonTabLayout.setOnTabSelectListener(this);
        viewPager.addOnPageChangeListener(this);
        tvExtension.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        String guildId = getIntent().getStringExtra("guildId");
        type = getIntent().getIntExtra("type",0);
        dumpId = getIntent().getIntExtra("dumpId",0);
        mCommonTabLayout = findViewById(R.id.mCommonTabLayout);
        viewPager = findViewById(R.id.viewPager);
        tvExtension = findViewById(R.id.tv_extension);
        mTabEntities.add(new TabEntity("团成员", 0, 0));
        mTabEntities.add(new TabEntity("团队订单", 0, 0));
        mCommonTabLayout.setTabData(mTabEntities);

        fragments = new ArrayList<>();
        taskTeamMemberFragment = new TaskTeamMemberFragment(); //任务团成员
        // The order fragment is given this same Bundle below, so both fragments share one instance
        // carrying guildId, type and dumpId.
        Bundle bundle = new Bundle();
        bundle.putString("guildId",guildId);
        bundle.putInt("type",type);
        bundle.putInt("dumpId",dumpId);
        taskTeamMemberFragment.setArguments(bundle);
        fragments.add(taskTeamMemberFragment);

        taskTeamOrderFragment = new TaskTeamOrderFragment(); //任务团订单
        new Bundle().putString("guildId",guildId);
        bundle.putInt("type",type);
        bundle.putInt("dumpId",dumpId);
        taskTeamOrderFragment.setArguments(bundle);
        fragments.add(taskTeamOrderFragment);
        xFragmentPagerAdapter = new XFragmentPagerAdapter(getFragmentManager(), fragments);
        viewPager.setAdapter(xFragmentPagerAdapter);
        // With one page kept on each side and only two pages, both fragments stay created while
        // switching.
        viewPager.setOffscreenPageLimit(1);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onTabSelect(int position) {
        viewPager.setCurrentItem(position);
    }

    @Override
    public void onTabReselect(int position) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Skips the tab update when the tab already matches, as after a tab tap that moved the
        // pager.
        if (mCommonTabLayout.getCurrentTab() != position) {
            mCommonTabLayout.setCurrentTab(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_extension:
                setClipboard();
                XToastUtil.showToast("邀请码已复制到粘贴板");
                break;
        }
    }

    /**
     * 复制邀请链接
     */
    public void setClipboard() {
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // 将文本内容放到系统剪贴板里。
        cm.setPrimaryClip(ClipData.newPlainText("Label", "http://api.voiceapp.example/biz/join.html#1001#" + UserInfoUtil.getUserInfo().getUid()));
    }

    /**
     * This activity requests nothing from the presenter, so this and the other view callbacks have
     * no work to do.
     */
    @Override
    public void setDate(List<DumpUserListEntity> data) {

    }

    @Override
    public void setOrderDate(List<TaskMemberOrderListEntity> data) {

    }

    @Override
    public void getUrl(String msg) {

    }
}
