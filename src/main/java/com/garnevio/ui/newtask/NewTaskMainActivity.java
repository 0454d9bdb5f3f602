/*
 * Hosts three tab pages in a ViewPager with a linked tab strip. initView binds the views.
 * initListener then fills the parallel titles and fragments lists, builds the pager adapter over
 * them and links the tabs, so initView must run first. Clicks reach onClick, which drops rejected
 * clicks and closes the screen from the back area.
 */
package com.garnevio.ui.newtask;

import android.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import com.androidkun.xtablayout.XTabLayout;
import com.elvatra.mvpframework.presenter.XBasePresenter;
import com.elvatra.mvpframework.utils.YContentView;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.ui.newtask.mytask.NewMyTaskFragment;
import com.garnevio.ui.newtask.taskhall.NewTaskHallFragment;
import com.garnevio.ui.newtask.taskmanager.NewTaskManagerFragment;
import com.garnevio.utils.OnClickUtils;

import java.util.ArrayList;

@YContentView(R.layout.activity_newtaskmain_layout)
public class NewTaskMainActivity extends BaseActivity {

    RelativeLayout back_rl, role_rl;
    XTabLayout tabLayout;
    ViewPager viewPager;

    /**
     * Titles and fragments are parallel lists: index i in one labels index i in the other, so both
     * must grow together.
     */
    ArrayList<String> titles = new ArrayList<>();
    ArrayList<Fragment> fragments = new ArrayList<>();
    NewTaskMainPagerAdapter adapter;

    @Override
    protected void initView() {
        back_rl = (RelativeLayout) findViewById(R.id.back_rl);
        role_rl = (RelativeLayout) findViewById(R.id.role_rl);
        tabLayout = (XTabLayout) findViewById(R.id.tab_layout);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
    }

    @Override
    protected void initListener() {
        titles.add("任务大厅");
        titles.add("我的任务");
        titles.add("任务管理");
        fragments.add(new NewTaskHallFragment());
        fragments.add(new NewMyTaskFragment());
        fragments.add(new NewTaskManagerFragment());
        adapter = new NewTaskMainPagerAdapter(getFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);
        //设置分页数量留给viewpager  至少等于1
        viewPager.setOffscreenPageLimit(fragments.size());
        // Runs after setAdapter, so the tab strip takes its tabs and labels from the adapter's
        // page titles.
        tabLayout.setupWithViewPager(viewPager);
        back_rl.setOnClickListener(this);
        role_rl.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        //防止点击多次
        if (!OnClickUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.back_rl:
                finish();
                break;
        }
    }

    @Override
    protected XBasePresenter createPresenter() {
        return null;
    }
}
