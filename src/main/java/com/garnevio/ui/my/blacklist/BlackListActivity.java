/*
 * Shows the current user's blacklist in a recycler view and reloads it whenever a BlackList event
 * arrives. The presenter fetches the list in initData and again on each event, then hands the
 * result back through setData. The activity stays registered with the default EventBus from
 * onCreate until onDestroy.
 */
package com.garnevio.ui.my.blacklist;

import android.os.Bundle;
import android.view.View;

import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.entity.BlackListEntity;
import com.garnevio.entity.event.BlackList;
import com.garnevio.holder.BlackListHolder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的黑名单
 */
@YContentView(R.layout.activity_black_list)
public class BlackListActivity extends BaseActivity<BlackListPresenter> implements BlackListView, View.OnClickListener {

    protected XRecyclerView recyclerView;

    @Override
    protected BlackListPresenter createPresenter() {
        return new BlackListPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy bracket the activity's life, so events
        // stop reaching it once it is destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {
        recyclerView = (XRecyclerView) findViewById(R.id.recyclerView);
        recyclerView.getAdapter().bindHolder(new BlackListHolder());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(BlackList entity) {
        mPresenter.selectBlacklistListByUserId();
    }

    @Override
    protected void initData() {
        mPresenter.selectBlacklistListByUserId();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setData(List<BlackListEntity> data) {
        recyclerView.getAdapter().setData(0, data);
    }


    @Override
    public void onClick(View v) {

    }
}
