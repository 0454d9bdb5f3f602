/*
 * Shows the system message list. initView binds a SysMsgHolder to the recycler view. initData
 * hands that view to the presenter, which pages messages into it, and asks the presenter to mark
 * the ids from the "ids" extra as read. While the screen exists, each NewSysMsgEntity posted on
 * EventBus reloads the list on the main thread.
 */
package com.elvatra.yychat.okui.sysmsg;

import android.content.Intent;
import android.os.Bundle;

import com.elvatra.mvpframework.view.Toolbar;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.elvatra.yychat.R;
import com.elvatra.yychat.base.BaseActivity;
import com.elvatra.yychat.entity.NewSysMsgEntity;
import com.elvatra.yychat.holder.SysMsgHolder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 系统消息
 */
public class SysMsgActivity extends BaseActivity<SysMsgPresenter> implements SysMsgView {

    protected XRecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so events stop arriving once the screen is
        // gone.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(NewSysMsgEntity event) {
        // Relies on the presenter's init having created its page controller.
        mPresenter.refresh();
    }

    @Override
    protected SysMsgPresenter createPresenter() {
        return new SysMsgPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_sysmsg;
    }

    @Override
    protected void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        recyclerView = (XRecyclerView) findViewById(R.id.recyclerView);
        recyclerView.getAdapter().bindHolder(new SysMsgHolder());
    }

    @Override
    protected void initData() {
        // init reads the recycler view through getRecyclerView, so initView must already have
        // assigned it.
        mPresenter.init();
        Intent intent = getIntent();
        String ids = intent.getStringExtra("ids");
        mPresenter.updateSysMessageIsread(ids);
    }

    @Override
    public XRecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    protected void initListener() {

    }
}
