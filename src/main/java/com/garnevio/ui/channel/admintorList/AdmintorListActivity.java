/*
 * Shows a channel's member lists, split by role, in eight swipeable tabs. initView reads the
 * channel id from the intent. initData then builds one AdmintorFragment per title, gives each that
 * id and a numeric type, and binds the pager to the tab bar through the nested PagerAdapter.
 * setNum, setType and the three tab listener callbacks do nothing in this class.
 */
package com.garnevio.ui.channel.admintorList;

import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import androidx.legacy.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.Toolbar;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.ui.fragment.admintor.AdmintorFragment;

@YContentView(R.layout.activity_admintor_list)
public class AdmintorListActivity extends BaseActivity<AdmintorListPresenter> implements AdmintorListView,TabLayout.BaseOnTabSelectedListener {
    protected TabLayout myTab;
    protected ViewPager myVp;
    private String id;
    /**
     * Tab titles, one per role list. Their order fixes each tab's type code in initData, so
     * inserting a title shifts the code of every later tab.
     */
    private String[] mTitles = {"频道持有者", "频道总管理","频道管理员", "一级子频道管理员","二级子频道管理员", "频道会员","频道嘉宾", "临时嘉宾"};
    /**
     * Sized from mTitles so each title has exactly one fragment slot; the adapter reports this
     * length as its page count.
     */
    private Fragment[] mFragments = new Fragment[mTitles.length];

    @Override
    protected AdmintorListPresenter createPresenter() {
        return new AdmintorListPresenter();
    }

    @Override
    protected void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        myTab = (TabLayout) findViewById(R.id.my_tab);
        myVp = (ViewPager) findViewById(R.id.my_vp);
        // Channel id from the launching intent, read here so it is set before initData copies it
        // into each fragment's arguments.
        id=getIntent().getStringExtra("id");
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        for (int i = 0; i < mFragments.length; i++) {
            mFragments[i] = new AdmintorFragment();
            Bundle bundle=new Bundle();
            // Type codes start at 2, not 0: tab index 0 sends "2" and the last of the eight tabs
            // sends "9".
            bundle.putString("type",(i+2)+"");
            bundle.putString("id",id);
            mFragments[i].setArguments(bundle);
        }
        PagerAdapter pagerAdapter = new PagerAdapter(getFragmentManager(), mFragments, mTitles);
        myVp.setAdapter(pagerAdapter);
        //将vp与tab绑定
        myTab.setupWithViewPager(myVp);
        // Registers this activity for tab selection events, which its three handlers ignore.
        myTab.setOnTabSelectedListener(this);
    }

    @Override
    public void setNum(String num) {
    }

    @Override
    public void setType(String type) {
    }


    @Override
    public void onTabSelected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * Serves the fragments built in initData by position instead of creating them on demand, so
     * every tab's fragment and arguments exist before the pager asks for one. getItem,
     * getPageTitle and getCount all index the two arrays passed in, which must be the same length.
     */
    public class PagerAdapter extends FragmentPagerAdapter {

        private Fragment[] mFragments;
        private String[] mTitles;

        public PagerAdapter(FragmentManager fm, Fragment[] mFragments, String[] mTitles) {
            super(fm);
            this.mFragments = mFragments;
            this.mTitles = mTitles;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments[position];
        }

        @Override
        public int getCount() {
            return mFragments.length;
        }
    }

    @Override
    public XRecyclerView getRecyclerView() {
        return null;
    }
}
