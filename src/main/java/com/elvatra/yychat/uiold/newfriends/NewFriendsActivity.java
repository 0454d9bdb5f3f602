/*
 * Lists friend requests in an XRecyclerView with OkNewFriendsHolder rows. initData has the
 * presenter load the list and mark as read the ids passed in the "ids" extra; the presenter
 * reaches the list through getRecyclerView. Posting a NewFriendsActivity object on EventBus makes
 * the screen reload through init, and that subscription lasts from onCreate to onDestroy.
 */
package com.elvatra.yychat.uiold.newfriends;

import android.os.Bundle;

import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.elvatra.yychat.R;
import com.elvatra.yychat.base.BaseActivity;
import com.elvatra.yychat.entity.NewFriendEntity;
import com.elvatra.yychat.holder.OkNewFriendsHolder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * 新的朋友: the friend requests (system messages of category 0), paged by the presenter into
 * mXRecyclerView. The "ids" extra lists the unread message ids to mark read.
 */
public class NewFriendsActivity extends BaseActivity<NewFriendPresenter> implements NewFriendView {
    protected XRecyclerView mXRecyclerView;

    @Override
    protected int getLayout() {
        return R.layout.chat_activity_new_friends;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered after super.onCreate and unregistered in onDestroy, so a closed screen stops
        // receiving reload events.
        EventBus.getDefault().register(this);
    }

    /**
     * Posting a NewFriendsActivity instance reloads the list (after a request was answered).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(NewFriendsActivity post) {
        mPresenter.init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected NewFriendPresenter createPresenter() {
        return new NewFriendPresenter();
    }

    @Override
    protected void initView() {
        mXRecyclerView = (XRecyclerView) findViewById(R.id.mXRecyclerView);
        mXRecyclerView.getAdapter().bindHolder(new OkNewFriendsHolder());
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
        mPresenter.init();
        // getStringExtra gives null when the extra was not set, and that null is passed on
        // unchanged.
        mPresenter.updateSysMessageIsread(getIntent().getStringExtra("ids"));
    }

    @Override
    public XRecyclerView getRecyclerView() {
        return mXRecyclerView;
    }

    @Override
    public void getData(List<NewFriendEntity> result) {
    }
}
