/*
 * Shows incoming friend requests in a paged list whose rows are drawn by MyValidateListHolder.
 * initView finds the views, and initListener wires the holder, the layout manager and the request
 * that loads the list. The list reloads whenever the screen resumes or a NewFriendEntity event
 * arrives. The holder posts that event after accepting a request, so the list refreshes itself
 * after an acceptance.
 */
package com.elvatra.yychat.ui.myValidateList;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.utils.BPageController;
import com.elvatra.mvpframework.view.ClearEditText;
import com.elvatra.mvpframework.view.Toolbar;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.elvatra.yychat.R;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.base.BaseActivity;
import com.elvatra.yychat.common.Api;
import com.elvatra.yychat.entity.NewFriendEntity;
import com.elvatra.yychat.ui.myValidateList.holder.MyValidateListHolder;

import io.reactivex.Observer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyValidateListActivity extends BaseActivity<MyValidateListPresenter> implements MyValidateListView {

    protected com.elvatra.mvpframework.view.ClearEditText editKey;
    protected com.elvatra.mvpframework.view.recyclerView.XRecyclerView xRecyclerView;

    @Override
    protected int getLayout() {
        return R.layout.activity_my_validate_list;
    }

    @Override
    protected MyValidateListPresenter createPresenter() {
        return new MyValidateListPresenter();
    }

    @Override
    protected void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        editKey = (ClearEditText) findViewById(R.id.edit_key);
        xRecyclerView = (XRecyclerView) findViewById(R.id.mXRecyclerView);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        // The holder is bound before any rows are created; the adapter is then attached by hand to
        // the inner RecyclerView.
        xRecyclerView.getAdapter().bindHolder(new MyValidateListHolder());
        xRecyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(mContext));
        xRecyclerView.getAdapter().onAttachedToRecyclerView(xRecyclerView.getRecyclerView());

        BPageController bPageController = new BPageController(xRecyclerView);
        // BPageController calls this for each load and passes in its observer; the request is tied
        // to this activity and keyed by the current user's IM id.
        bPageController.setRequest(new BPageController.OnRequest() {
            @Override
            public void onRequest(int page, Observer observer) {
                Api api = BaseApi.createApi(Api.class);
                BaseApi.request(((XBaseActivity) mContext), api.userFriendsApplyList("1", YChatApp.getInstance_1().getUser().getYChatImId()), observer);
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloads every time the screen becomes visible, including the first time, so initData has
        // nothing to load.
        xRecyclerView.beginRefreshing();
    }

    /**
     * Registering in onCreate and unregistering in onDestroy keeps the EventBus subscription to
     * the activity's lifetime.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //注册事件
        EventBus.getDefault().register(this);
    }


    /**
     * Runs on the main thread because it touches the list view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(NewFriendEntity newFriendEntity){// 刷新界面
        xRecyclerView.beginRefreshing();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        //反注册事件
        EventBus.getDefault().unregister(this);
    }
}
