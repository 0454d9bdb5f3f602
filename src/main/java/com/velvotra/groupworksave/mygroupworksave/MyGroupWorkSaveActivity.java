/*
 * Hosts two tabbed pages in a ViewPager: group buys the user started and group buys the user
 * joined. Each tab takes its label from the titles list at the same index as its fragment. Both
 * fragments are also kept in fields, so a result returned to this activity can be forwarded to
 * whichever page is showing. The presenter and view interface add no methods of their own.
 */
package com.velvotra.groupworksave.mygroupworksave;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.garnevio.baselibrary.adapter.BaseTitleFragmentPagerAdapter;
import com.garnevio.baselibrary.ui.activity.BaseMvpActivity;
import com.garnevio.baselibrary.utils.ClickFastUtils;
import com.velvotra.R;
import com.velvotra.groupworksave.mygroupworksave.fragment.myfound.MyFoundGroupWorkSaveFragment;
import com.velvotra.groupworksave.mygroupworksave.fragment.myjoin.MyjoinGroupWorkSaveFragment;

import java.util.ArrayList;

public class MyGroupWorkSaveActivity extends BaseMvpActivity<MyGroupWorkSavePresenter> implements MyGroupWorkSaveView {

    private ImageView back_img;
    private XTabLayout tab_layout;
    private ViewPager viewPager;

    /**
     * titles and fragments are parallel lists: index 0 is the started page and index 1 is the
     * joined page, and onActivityResult relies on that order.
     */
    ArrayList<String> titles = new ArrayList<>();
    ArrayList<Fragment> fragments = new ArrayList<>();
    private BaseTitleFragmentPagerAdapter pagerAdapter;

    private MyFoundGroupWorkSaveFragment myFoundGroupWorkSaveFragment;//我发团的
    private MyjoinGroupWorkSaveFragment myjoinGroupWorkSaveFragment;//我参团的

    @Override
    protected int getLayout() {
        return R.layout.activity_my_group_work_save_layout;
    }

    @Override
    protected void initView() {
        back_img = findViewById(R.id.back_img);
        tab_layout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.viewPager);

        titles.add("我发起的");
        titles.add("我参加的");

        myFoundGroupWorkSaveFragment = new MyFoundGroupWorkSaveFragment();
        myjoinGroupWorkSaveFragment = new MyjoinGroupWorkSaveFragment();

        fragments.add(myFoundGroupWorkSaveFragment);
        fragments.add(myjoinGroupWorkSaveFragment);
        pagerAdapter = new BaseTitleFragmentPagerAdapter(getSupportFragmentManager(),fragments,titles);
        viewPager.setAdapter(pagerAdapter);
        // The limit equals the number of pages, so both fragments stay attached while the user
        // switches tabs, and either one can be called from onActivityResult.
        viewPager.setOffscreenPageLimit(fragments.size());
        tab_layout.setupWithViewPager(viewPager);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickFastUtils.isFastClick()){return;}
                finish();
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 200 triggers a reload, and only on the visible page, whatever the
        // result code. For example, with the joined tab showing (item 1), only the joined fragment
        // fetches again.
        if (requestCode == 200) {
            if (viewPager.getCurrentItem() == 0) {
                myFoundGroupWorkSaveFragment.activityResultLoading();
            } else {
                myjoinGroupWorkSaveFragment.activityResultLoading();
            }
        }
    }

    @Override
    protected MyGroupWorkSavePresenter buildPresenter() {
        return new MyGroupWorkSavePresenter();
    }
}
