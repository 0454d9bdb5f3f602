/*
 * Shows live streams in a two-column grid under three tabs and reloads when the tab changes, when
 * the screen resumes, or when the EventBus string "live_stop_error" is posted. The selected tab
 * index is kept in type, and the presenter reads it back through getType for each page request.
 * The activity therefore owns the tab state, while the presenter owns paging. The activity is
 * registered with the default EventBus from onCreate until onDestroy.
 */
package com.garnevio.ui.live.liveList;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.aliyun.common.utils.StringUtils;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.entity.TabEntity;
import com.garnevio.holder.LiveListHolder;
import com.garnevio.holder.def.DefaultNobleHolder;
import com.garnevio.spacing.PersonalitylabelItemDecoration;
import com.garnevio.ui.live.MyLive.MyLiveActivity;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@YContentView(R.layout.activity_live_list)
public class LiveListActivity extends BaseActivity<LiveListPresenter> implements LiveListView {
    private TextView btnRight;
    private XRecyclerViewAdapter mAdaptr;
    private XRecyclerView recyclerView;
    LiveListHolder liveListHolder;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private CommonTabLayout mMCommonTabLayout;
    /**
     * Intent extra passed on to the list holder; an empty value is replaced with "" in initView.
     */
    private String lookTimeTotask;
    /**
     * Index of the selected tab, 0 to 2 in the order the tabs are added; it starts at 0, matching
     * the first tab.
     */
    private int type = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onError(String string) {
        // Other strings posted on the bus are ignored; on a match the list for the current tab is
        // fetched again.
        if (string.equals("live_stop_error")){
            mPresenter.init(type);
        }

    }

    @Override
    protected LiveListPresenter createPresenter() {
        return new LiveListPresenter();
    }

    @Override
    protected void initView() {
        lookTimeTotask=getIntent().getStringExtra("lookTimeTotask");
        if (StringUtils.isEmpty(lookTimeTotask)){
            lookTimeTotask="";
        }
        btnRight = (TextView) findViewById(R.id.btn_right);
        btnRight.setText("我的直播");
        btnRight.setTextColor(Color.parseColor("#1d1d1d"));
        btnRight.setVisibility(View.VISIBLE);
        mMCommonTabLayout = findViewById(R.id.mCommonTabLayout);
        recyclerView = (XRecyclerView) findViewById(R.id.recycler_view);
        // The order of these three entries fixes the positions 0, 1 and 2 that become type.
        mTabEntities.add(new TabEntity("最新推荐", 0, 0));
        mTabEntities.add(new TabEntity("关注", 0, 0));
        mTabEntities.add(new TabEntity("看过", 0, 0));
        mMCommonTabLayout.setTabData(mTabEntities);
        liveListHolder = new LiveListHolder();
        liveListHolder.setLookTimeTotask(lookTimeTotask);
        mAdaptr = recyclerView.getAdapter();
        mAdaptr.bindHolder(liveListHolder);
        GridLayoutManager layoutManager = new GridLayoutManager(this,2);
        recyclerView.getRecyclerView().setLayoutManager(layoutManager);
        mAdaptr.onAttachedToRecyclerView(recyclerView.getRecyclerView());
        mAdaptr.setDefaultHolder(new DefaultNobleHolder(R.drawable.search_icon_contin,"暂无主播"));
        recyclerView.getRecyclerView().addItemDecoration(new PersonalitylabelItemDecoration(mContext, 8));
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        btnRight.setOnClickListener(this);
        mMCommonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // The tab must be stored here because the presenter's request callback reads it
                // through getType, not from the argument passed to init.
                type = position;
                mPresenter.init(type);

            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only the right title button is handled here, after the base class has seen the click.
        if (v.getId() == R.id.btn_right) {
            startActivity(new Intent(mContext, MyLiveActivity.class));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list refreshes on every resume, including the first one after creation. The 0 passed
        // here does not choose the tab, because requests read type, so returning to the screen
        // reloads the last selected tab.
        mPresenter.init(0);
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public XRecyclerView getRecyclerView() {
        return recyclerView;
    }
}
