/*
 * Screen that lists group-related system messages in a paged XRecyclerView and can mark a batch of
 * them as read on entry. The presenter owns the paging and the network calls. Each row is drawn by
 * OkNewGroupHolder. Posting a NewGroupActivity object on the default EventBus reloads the list
 * from the first page.
 */
package com.elvatra.yychat.uiold.newGroup;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.elvatra.mvpframework.view.Toolbar;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.elvatra.yychat.R;
import com.elvatra.yychat.base.BaseActivity;
import com.elvatra.yychat.entity.NewFriendEntity;
import com.elvatra.yychat.holder.OkNewGroupHolder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewGroupActivity extends BaseActivity<NewGroupPresenter> implements NewGroupView{
    protected TextView btnRight;
    protected XRecyclerView mXRecyclerView;

    @Override
    protected int getLayout() {
        // Reuses the new-friends layout, so the ids looked up below must exist in it.
        return R.layout.chat_activity_new_friends;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //注册EventBus
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(NewGroupActivity post) {
        // Calls init rather than refresh, which builds a fresh BPageController and reloads the
        // list.
        mPresenter.init();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        //反注册EventBus
        EventBus.getDefault().unregister(this);
    }


    @Override
    protected NewGroupPresenter createPresenter() {
        return new NewGroupPresenter();
    }

    @Override
    protected void initView() {
        btnRight = (TextView) findViewById(R.id.btn_right);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        mXRecyclerView = (XRecyclerView)findViewById(R.id.mXRecyclerView);
        // The holder must be bound before the presenter's page controller starts filling the
        // adapter.
        mXRecyclerView.getAdapter().bindHolder(new OkNewGroupHolder());

    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(mPresenter!=null){
        }

    }


    @Override
    protected void initData() {
        // init reads getRecyclerView, so mXRecyclerView must already be assigned here.
        mPresenter.init();
        //将系统消息标记为已读
        String ids = getIntent().getStringExtra("ids");
        // Only a non-empty ids extra is sent on, because the presenter trims its last character
        // without checking the length.
        if(!TextUtils.isEmpty(ids))
        {
            mPresenter.updateSysMessageIsread(ids);
        }
    }

    @Override
    public XRecyclerView getRecyclerView() {
        return mXRecyclerView;
    }

    @Override
    public void getData(List<NewFriendEntity> result) {

    }

}
