/*
 * Hosts three task pages in a ViewPager under a three-tab bar and keeps tab, page, toolbar title
 * and the rules button in step. Ids from the launching Intent are passed to each page's fragment
 * as arguments. initData asks the presenter for the rules text, which comes back through
 * setWebString and is stored until the rules button opens a dialog that renders it in a WebView.
 */
package com.garnevio.ui.live.newTask;

import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.elvatra.mvpframework.adapter.XFragmentPagerAdapter;
import com.elvatra.mvpframework.utils.WebViewUtils;
import com.elvatra.mvpframework.utils.XMeatUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.Toolbar;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.entity.TabEntity;
import com.garnevio.ui.fragment.taskFragment.taskAdministration.TaskAdministrationFragment;
import com.garnevio.ui.fragment.taskFragment.taskCenter.TaskCenterFragment;
import com.garnevio.ui.fragment.taskFragment.taskMy.TaskMyFragment;

import java.util.ArrayList;

@YContentView(R.layout.activity_new_task)
public class NewTaskActivity extends BaseActivity<NewTaskPresenter> implements NewTaskView, OnTabSelectListener, ViewPager.OnPageChangeListener {


    private CommonTabLayout mTabLayout;
    private ViewPager viewPager;
    /**
     * Tab entries and fragments share indices, 0 hall, 1 my tasks, 2 management, and both page
     * change handlers map positions in the same order.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private TextView btnRight;
    /**
     * Holds the rules HTML from setWebString; until that arrives the dialog renders an empty body.
     */
    private String webString = "";


    @Override
    protected NewTaskPresenter createPresenter() {
        return new NewTaskPresenter();
    }


    @Override
    protected void initView() {
        String id = getIntent().getStringExtra("id");
        String guildId = getIntent().getStringExtra("guildId");
        String name = getIntent().getStringExtra("name");
        String img = getIntent().getStringExtra("img");

        viewPager = (ViewPager) findViewById(R.id.view_pager);
        mTabLayout = (CommonTabLayout) findViewById(R.id.mTabLayout);


        mTabEntities.add(new TabEntity("任务大厅", R.drawable.task_hall_sel, R.drawable.task_hall_nor));
        mTabEntities.add(new TabEntity("我的任务", R.drawable.task_my_sel, R.drawable.task_my_nor));
        mTabEntities.add(new TabEntity("任务管理", R.drawable.task_run_sel, R.mipmap.task_run_nor));
        mTabLayout.setTabData(mTabEntities);


        // The hall fragment gets all four extras, the other two only id; any extra missing from
        // the Intent is stored as null.
        TaskCenterFragment taskCenterFragment = new TaskCenterFragment();
        Bundle taskCenterBundle = new Bundle();
        taskCenterBundle.putString("id", id);
        taskCenterBundle.putString("guildId", guildId);
        taskCenterBundle.putString("name", name);
        taskCenterBundle.putString("img", img);
        taskCenterFragment.setArguments(taskCenterBundle);

        TaskMyFragment taskMyFragment = new TaskMyFragment();
        Bundle taskMyBundle = new Bundle();
        taskMyBundle.putString("id", id);
        taskMyFragment.setArguments(taskMyBundle);

        TaskAdministrationFragment taskAdministrationFragment = new TaskAdministrationFragment();
        Bundle administrationBundle = new Bundle();
        administrationBundle.putString("id", id);
        taskAdministrationFragment.setArguments(administrationBundle);

        fragments.add(taskCenterFragment);
        fragments.add(taskMyFragment);
        fragments.add(taskAdministrationFragment);

        XFragmentPagerAdapter mAdapter = new XFragmentPagerAdapter(getFragmentManager(), fragments);
        viewPager.setAdapter(mAdapter);
        // A limit of 3 covers both neighbours of any page, so all three fragments stay created
        // while switching.
        viewPager.setOffscreenPageLimit(3);
        btnRight = (TextView) findViewById(R.id.btn_right);
        // toolbar is not declared here; it is assigned now so the page handlers can change its
        // title.
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The pager starts on page 0, so the rules button starts visible.
        btnRight.setVisibility(View.VISIBLE);
        btnRight.setText("规则>");
        btnRight.setTextColor(Color.parseColor("#0B59FF"));
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                agreeDialog();
            }
        });


    }

    private void agreeDialog() {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_is_task_agree, null);
        WebView tvContent = (WebView) dialogView.findViewById(R.id.tv_content);
        Button btnSumbit = (Button) dialogView.findViewById(R.id.btn_sumbit);
        WebViewUtils.seWebSettingst(tvContent);
        WebSettings settings = tvContent.getSettings();
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // The template fits the page to the device width, blocks zoom, stretches images to full
        // width with proportional height and wraps long words.
        String s = "<!DOCTYPE html><html><head><meta charset=utf-8>" +
                "<meta name=viewport content=\"width=device-width," +
                "initial-scale=1,maximum-scale=1,minimum-scale=1,user-scalable=no,minimal-ui,viewport-fit=cover\">" +
                "<meta name=screen-orientation content=portrait>" +
                "<meta name=apple-mobile-web-app-capable content=yes>" +
                "<meta name=format-detection content=\"telephone=no\">" +
                "<meta charset=utf-8>" +
                "<style type=\"text/css\">" +
                " img " +
                "{width:100%;" +
                "height:auto;" +
                "}" +
                "body {word-wrap:break-word;}" +
                "</style></head><body>" +
                webString +
                "</body></html>";
        // 未包含完整页面时包一层页面模板
        if (!webString.contains("<html><header>")) {
            // Content that already has "<html><header>" is loaded as is; anything else, including
            // the empty default, gets the template. The HOST_URL value is the base URL, so
            // relative links and images resolve against it.
            tvContent.loadDataWithBaseURL(XMeatUtil.getString("HOST_URL"), s, "text/html", "utf-8", null);
        } else {
            tvContent.loadDataWithBaseURL(XMeatUtil.getString("HOST_URL"), webString, "text/html", "utf-8", null);
        }

        // A new dialog and WebView are built on each tap, so the text shown is whatever webString
        // holds at that moment.
        new AlertDialog.Builder(this).setView(dialogView).show();

    }

    @Override
    protected void initListener() {
        // Tab taps and page swipes each drive the other: onTabSelect moves the pager,
        // onPageSelected moves the tab bar.
        mTabLayout.setOnTabSelectListener(this);
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    protected void initData() {
        mPresenter.getWeb("任务须知说明");
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Acts only when the tab bar shows another position, as after a swipe; it then sets the
        // button, title and tab to match the page.
        if (mTabLayout.getCurrentTab() != position) {
            if (position == 0) {
                btnRight.setVisibility(View.VISIBLE);
                toolbar.setTitle("任务大厅");
            } else if (position == 1) {
                btnRight.setVisibility(View.GONE);
                toolbar.setTitle("我的任务");
            } else {
                // Any position other than 0 and 1 is treated as the management page.
                btnRight.setVisibility(View.GONE);
                toolbar.setTitle("任务管理");
            }
            mTabLayout.setCurrentTab(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    @Override
    public void onTabSelect(int position) {
        // The pager moves first; the title and button mapping below repeats onPageSelected's and
        // must be changed together with it.
        viewPager.setCurrentItem(position);
        if (position == 0) {
            btnRight.setVisibility(View.VISIBLE);
            toolbar.setTitle("任务大厅");
        } else if (position == 1) {
            btnRight.setVisibility(View.GONE);
            toolbar.setTitle("我的任务");
        } else {
            btnRight.setVisibility(View.GONE);
            toolbar.setTitle("任务管理");
        }
    }

    @Override
    public void onTabReselect(int position) {

    }

    @Override
    public void setWebString(String data) {
        // Only stored; a dialog that is already open keeps the text it was built with.
        this.webString = data;

    }
}
