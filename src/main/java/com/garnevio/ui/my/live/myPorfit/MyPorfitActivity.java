/*
 * Lists profit records for the id from the launching intent in a paged list under three tabs.
 * Choosing a tab sets a type "1", "2" or "3" both in the top holder's data and in
 * MyPorfitPresenter. TimeEntity events posted on EventBus supply the year and month. Either change
 * triggers a refresh of the list through the presenter.
 */
package com.garnevio.ui.my.live.myPorfit;

import android.os.Bundle;

import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.Toolbar;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.entity.PorfitTopEntity;
import com.garnevio.entity.TabEntity;
import com.garnevio.entity.TimeEntity;
import com.garnevio.holder.PorfitBottomHolder;
import com.garnevio.holder.PorfitTopHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@YContentView(R.layout.activity_my_porfit)
public class MyPorfitActivity extends BaseActivity<MyPorfitPresenter> implements MyPorfitView {

    private String id;
    protected XRecyclerView recyclerView;
    protected CommonTabLayout mCommonTabLayout;
    private String month;
    private String year;
    /**
     * Filled in initView with three tabs whose positions 0, 1 and 2 map to types "1", "2" and "3"
     * in the tab listener.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with unregister in onDestroy, so events reach this screen
        // only while it exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Runs on the main thread; the year and month are stored so a later tab switch reloads the
     * same period.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(TimeEntity entity) {
        mPresenter.refresh(entity.getYear(),entity.getMonth());
        month=entity.getMonth();
        year=entity.getYear();
    }

    @Override
    protected MyPorfitPresenter createPresenter() {
        return new MyPorfitPresenter();
    }

    @Override
    protected void initView() {
        id = getIntent().getStringExtra("id");
        recyclerView = (XRecyclerView) findViewById(R.id.recyclerView);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        mCommonTabLayout = (CommonTabLayout) findViewById(R.id.mCommonTabLayout);
        mTabEntities.add(new TabEntity(getString(R.string.livegife),0,0));
        mTabEntities.add(new TabEntity(getString(R.string.alubmgift),0,0));
        mTabEntities.add(new TabEntity(getString(R.string.guiz),0,0));
        mCommonTabLayout.setTabData(mTabEntities);
        PorfitTopHolder topHolder = new PorfitTopHolder();
        topHolder.setId(id);
        PorfitBottomHolder bottomHolder = new PorfitBottomHolder();
        // The top holder, which received the id, is bound first; the setData calls in this class
        // all target index 0.
        recyclerView.getAdapter().bindHolder(topHolder);
        recyclerView.getAdapter().bindHolder(bottomHolder);
    }

    @Override
    protected void initListener() {
        mCommonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                //礼物
                if(position==0){
                    List<PorfitTopEntity> list = new ArrayList<>();
                    PorfitTopEntity entity=new PorfitTopEntity();
                    entity.setType("1");
                    list.add(entity);
                    recyclerView.getAdapter().setData(0, list);
                    mPresenter.setType("1");
                    // Until a TimeEntity event arrives, year and month are still null and are
                    // passed to refresh as such.
                    mPresenter.refresh(year,month);
                    //相簿
                }else if(position==1){
                    List<PorfitTopEntity> list = new ArrayList<>();
                    PorfitTopEntity entity=new PorfitTopEntity();
                    entity.setType("2");
                    list.add(entity);
                    recyclerView.getAdapter().setData(0, list);
                    mPresenter.setType("2");
                    mPresenter.refresh(year,month);
                    //贵族
                }else{
                    List<PorfitTopEntity> list = new ArrayList<>();
                    PorfitTopEntity entity=new PorfitTopEntity();
                    entity.setType("3");
                    list.add(entity);
                    recyclerView.getAdapter().setData(0, list);
                    mPresenter.setType("3");
                    mPresenter.refresh(year,month);
                }
            }
            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Override
    protected void initData() {
        // This must come first: it stores the id, creates the page controller from getRecyclerview
        // and makes the first request with empty year and month.
        mPresenter.init(id);
        // Matches the presenter's default type "1", so the first tab's top area and the list agree
        // before any tab is touched.
        List<PorfitTopEntity> list = new ArrayList<>();
        PorfitTopEntity entity=new PorfitTopEntity();
        entity.setType("1");
        list.add(entity);
        recyclerView.getAdapter().setData(0, list);
    }

    @Override
    public XRecyclerView getRecyclerview() {
        // Used by MyPorfitPresenter.init to attach its BPageController to this list.
        return recyclerView;
    }
}
