/*
 * Hosts two tabbed pages, a member list and a member order list, each a fragment that receives a
 * guildId argument. The tab bar and the ViewPager are kept in step both ways: selecting a tab
 * switches the page, and swiping a page moves the tab. The extension button copies an invite link
 * with the current user's uid to the clipboard. It uses TaskMemBerPresenter, but its view
 * callbacks are empty and initData loads nothing, so this activity shows no presenter results
 * itself.
 */
package com.garnevio.ui.live.taskMember;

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
import com.garnevio.entity.PuisneMemberEntity;
import com.garnevio.entity.TabEntity;
import com.garnevio.entity.TaskMemberOrderListEntity;
import com.garnevio.ui.fragment.taskMember.TaskMemBerOrderFragment;
import com.garnevio.ui.fragment.taskMember.TaskMemberFragment;

import java.util.ArrayList;
import java.util.List;

@YContentView(R.layout.activity_task_member)
public class TaskMemBerActivity extends BaseActivity<TaskMemBerPresenter> implements TaskMemBerView, OnTabSelectListener, ViewPager.OnPageChangeListener, View.OnClickListener {

    /**
     * Raw list of the two page fragments in tab order: members at index 0, orders at index 1.
     */
    private ArrayList fragments;

    /**
     * The tab titles mean member list and member orders. Their order must match the fragments list
     * so that a tab index equals its page index.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private TaskMemberFragment taskMemberFragment;
    private TaskMemBerOrderFragment taskMemBerOrderFragment;
    private CommonTabLayout mCommonTabLayout;
    private ViewPager viewPager;
    private TextView tvExtension;
    @Override
    protected TaskMemBerPresenter createPresenter() {
        return new TaskMemBerPresenter();
    }

    @Override
    protected void initView() {
        // This is null if the intent carries no such extra, and it is passed on unchanged in the
        // fragment arguments.
        String guildId = getIntent().getStringExtra("guildId");
        mCommonTabLayout = (CommonTabLayout)findViewById(R.id.mCommonTabLayout);
        viewPager = (ViewPager)findViewById(R.id.viewPager);
        tvExtension = (TextView)findViewById(R.id.tv_extension);
        mTabEntities.add(new TabEntity("会员列表", 0, 0));
        mTabEntities.add(new TabEntity("会员订单", 0, 0));
        mCommonTabLayout.setTabData(mTabEntities);
        fragments=new ArrayList();

        taskMemberFragment = new TaskMemberFragment();
        Bundle bundle = new Bundle();
        bundle.putString("guildId", guildId);
        taskMemberFragment.setArguments(bundle);

        fragments.add(taskMemberFragment);
        taskMemBerOrderFragment = new TaskMemBerOrderFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putString("guildId", guildId);
        taskMemBerOrderFragment.setArguments(bundle);
        fragments.add(taskMemBerOrderFragment);
        XFragmentPagerAdapter xFragmentPagerAdapter = new XFragmentPagerAdapter(getFragmentManager(), fragments);
        viewPager.setAdapter(xFragmentPagerAdapter);
        // Keeps one page on each side alive, so with only two pages both fragments stay created
        // while switching.
        viewPager.setOffscreenPageLimit(1);

    }

    @Override
    protected void initListener() {
        mCommonTabLayout.setOnTabSelectListener(this);
        viewPager.addOnPageChangeListener(this);
        tvExtension.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_extension:
                // Copies a link built from the current user's uid, then shows a toast saying the
                // invite code was copied.
                setClipboard();
                XToastUtil.showToast("邀请码已复制到粘贴板");
                break;
        }
    }

    @Override
    public void onTabSelect(int position) {
        viewPager.setCurrentItem(position);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onTabReselect(int position) {

    }

    @Override
    public void onPageScrolled(int position, float v, int i1) {
    }

    @Override
    public void onPageSelected(int position) {
        // The check skips re-setting the tab when the page change came from onTabSelect.
        if (mCommonTabLayout.getCurrentTab()!=position){
            mCommonTabLayout.setCurrentTab(position);
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
    /**
     * 添加到粘贴板
     */
    public void setClipboard() {
        //获取系统剪贴板
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        //创建一个剪贴数据集，包含一个普通文本数据条目（需要复制的数据）
        ClipData clipData = ClipData.newPlainText("Label", "http://api.app.example/biz/join.html#1000#"+ UserInfoUtil.getUserInfo().getUid());
        //把数据集设置（复制）到剪贴板
        clipboard.setPrimaryClip(clipData);
    }

    /**
     * Left empty, so lists delivered by the presenter are not shown on this screen.
     */
    @Override
    public void setMemberList(List<PuisneMemberEntity> data) {

    }

    @Override
    public void setMemberOrdeerList(List<TaskMemberOrderListEntity> data) {

    }

    @Override
    public void getUrl(String data) {

    }
}
