/*
 * Hosts the list of group-saving activities as six tabs, each a GroupWorkSaveListFragment that is
 * told which status to show through its arguments. A click goes back, asks the presenter for the
 * activity explanation, or opens the creation screen. The presenter answers through
 * loadActivityExplainSuccess, which opens a web page with the returned content. Returning from the
 * creation screen reloads only the tab that is currently shown.
 */
package com.velvotra.groupworkmanager.groupworksavemanager.groupworksavelist;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.garnevio.baselibrary.adapter.BaseTitleFragmentPagerAdapter;
import com.garnevio.baselibrary.ui.activity.BaseMvpActivity;
import com.garnevio.ui.WebActivity;
import com.garnevio.baselibrary.utils.ClickFastUtils;
import com.velvotra.R;
import com.velvotra.groupworkmanager.groupworksavemanager.addgroupworksaveactivity.AddGroupWorkSaveActivity;
import com.velvotra.groupworkmanager.groupworksavemanager.groupworksavelist.data.ActivityExplainBean;
import com.velvotra.groupworkmanager.groupworksavemanager.groupworksavelist.fragment.GroupWorkSaveListFragment;

import java.util.ArrayList;

/**
 * 拼省活动列表
 */
public class GroupWorkSaveListActivity extends BaseMvpActivity<GroupWorkSaveListPresenter> implements GroupWorkSaveListView, View.OnClickListener {
    private ImageView img_back;
    private TextView explain_tv;
    private XTabLayout tabLayout;
    private ViewPager viewpager;
    private ImageView add_activity_img;

    /**
     * Tab titles in order; a title's index is the goodsStatus value handed to its fragment.
     */
    ArrayList<String> titles = new ArrayList<>();

    /**
     * Holds the same fragment instances the pager adapter shows, so onActivityResult can reach the
     * current tab by index.
     */
    ArrayList<Fragment> fragments = new ArrayList<>();

    private BaseTitleFragmentPagerAdapter pagerAdapter;


    @Override
    protected int getLayout() {
        return R.layout.activity_group_work_save_list_layout;
    }

    @Override
    protected void initView() {
        img_back = (ImageView) findViewById(R.id.img_back);
        explain_tv = (TextView) findViewById(R.id.explain_tv);
        tabLayout = (XTabLayout) findViewById(R.id.tabLayout);
        viewpager = (ViewPager) findViewById(R.id.viewpager);
        add_activity_img = findViewById(R.id.add_activity_img);
        titles.add("全部");
        titles.add("活动中");
        titles.add("待审核");
        titles.add("未通过");
        titles.add("已过期");
        titles.add("已禁用");
        for (int i = 0; i < titles.size(); i++) {
            GroupWorkSaveListFragment fragment = new GroupWorkSaveListFragment();
            Bundle b = new Bundle();
            // The status argument is the tab index, 0 to 5. For example, the 未通过 tab is index 3,
            // the same code the detail screen treats as not passed.
            b.putInt("goodsStatus", i);
            fragment.setArguments(b);
            fragments.add(fragment);
        }
        pagerAdapter = new BaseTitleFragmentPagerAdapter(getSupportFragmentManager(), fragments, titles);
        viewpager.setAdapter(pagerAdapter);
        // A limit equal to the fragment count keeps all six tabs loaded, so switching tabs does
        // not rebuild them.
        viewpager.setOffscreenPageLimit(fragments.size());
        tabLayout.setupWithViewPager(viewpager);

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        img_back.setOnClickListener(this);
        explain_tv.setOnClickListener(this);
        add_activity_img.setOnClickListener(this);
    }

    @Override
    protected GroupWorkSaveListPresenter buildPresenter() {
        return new GroupWorkSaveListPresenter();
    }

    @Override
    public void onClick(View view) {
        // A click goes on only when ClickFastUtils.isFastClick returns true; otherwise it is
        // dropped.
        if (!ClickFastUtils.isFastClick()) {
            return;
        }
        int id = view.getId();
        if (id == R.id.img_back) {
            finish();
        } else if (id == R.id.explain_tv) {
            // The result comes back asynchronously through loadActivityExplainSuccess.
            getPresenter().getActivityExplain();
        } else if (id == R.id.add_activity_img) {//新建活动
            Intent intent = new Intent(getContext(), AddGroupWorkSaveActivity.class);
            // Request code 200 is the code onActivityResult checks before it refreshes the list.
            startActivityForResult(intent, 200);
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        }

    }

    @Override
    public void loadActivityExplainSuccess(ActivityExplainBean data) {
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("content", data.getContent());
        intent.putExtra("title", "活动说明");
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return with code 200 triggers a reload, whatever the result code, and only the tab
        // showing at that moment is reloaded; the other tabs keep their data.
        if (requestCode == 200) {
            int pos = viewpager.getCurrentItem();
            ((GroupWorkSaveListFragment) fragments.get(pos)).loadNoraml();
        }
    }
}
